// Stand-in for the host's net.minecraft.advancements.critereon.PlayerTrigger.
package net.minecraft.advancements.critereon;

import host.DataPacks;
import host.Host;
import host.Out;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class PlayerTrigger implements CriterionTrigger<PlayerTrigger.TriggerInstance> {
    public record TriggerInstance() {}

    /**
     * Ignores the player and only prints; the game grants the matching criteria instead.
     */
    public void trigger(ServerPlayer player) {
        ResourceLocation id = Host.registry(Registries.TRIGGER_TYPE).getKey(this);
        Out.println("criterion triggered: " + id);
        for (ResourceLocation advancement : DataPacks.advancementsUsing(id)) {
            Out.println("advancement made: " + advancement);
        }
    }
}
