// Stand-in for the host's net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import host.Out;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private boolean creative;

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        uuid = gameProfile.getId();
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0f);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Lacks vanilla's attack speed, luck and interaction-range attributes.
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1).add(Attributes.MOVEMENT_SPEED, 0.1);
    }

    public GameProfile getGameProfile() { return gameProfile; }
    public boolean isCreative() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; } // host: the console's gamemode line
    /**
     * Creative blocks every source here; vanilla still lets damage that bypasses invulnerability,
     * such as the void, through.
     */
    @Override public boolean isInvulnerableTo(DamageSource source) { return creative || super.isInvulnerableTo(source); }

    public void displayClientMessage(Component message, boolean actionBar) {
        Out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }
}
