// Stand-in for the host's net.neoforged.neoforge.client.event.EntityRenderersEvent: keeps what mods register.
package net.neoforged.neoforge.client.event;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();

        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier) { layers.put(layer, supplier); }
    }

    public static class RegisterRenderers extends EntityRenderersEvent {
        public final Map<EntityType<?>, EntityRendererProvider<?>> entities = new LinkedHashMap<>();
        public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntities = new LinkedHashMap<>();

        /**
         * Both register methods only fill this event's maps; NeoForge's versions pass providers to
         * the game's EntityRenderers and BlockEntityRenderers registries instead.
         */
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) { entities.put(type, provider); }

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
            blockEntities.put(type, provider);
        }
    }
}
