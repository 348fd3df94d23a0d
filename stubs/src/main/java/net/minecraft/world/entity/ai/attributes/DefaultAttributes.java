// Stand-in for the host's net.minecraft.world.entity.ai.attributes.DefaultAttributes (modded ones come from the launcher's event map).
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;
import host.Launcher;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> VANILLA = Map.of(EntityType.PLAYER, Player.createAttributes().build());

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) { return VANILLA.getOrDefault(type, Launcher.ATTRIBUTES.get(type)); }
}
