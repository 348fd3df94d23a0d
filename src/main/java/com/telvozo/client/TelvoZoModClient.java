/*
 * Runs only on the client's mod event bus and wires up client-side rendering. It registers the
 * voxel zombie's layer definition, the fungal cloth block entity renderer and the custom zombie's
 * entity renderer, and gives the fungal cloth item a custom item renderer. The layer registered
 * here is the one CustomZombieRenderer bakes.
 */
package com.telvozo.client;

import com.telvozo.init.TelvoZoModBlockEntities;
import com.telvozo.init.TelvoZoModEntities;
import com.telvozo.init.TelvoZoModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

/** Enregistrements côté client : calque du zombie en voxels, rendus du bloc, de l'item et du zombie. */
@EventBusSubscriber(modid = "telvozo", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TelvoZoModClient {

    @SubscribeEvent
    static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(VoxelZombieModel.LAYER_LOCATION, VoxelZombieModel::createBodyLayer);
    }

    @SubscribeEvent
    static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The fungal cloth colour is drawn per block entity by FungalClothRenderer.
        event.registerBlockEntityRenderer(TelvoZoModBlockEntities.FUNGAL_CLOTH.get(), FungalClothRenderer::new);
        event.registerEntityRenderer(TelvoZoModEntities.CUSTOM_ZOMBIE.get(), CustomZombieRenderer::new);
    }

    @SubscribeEvent
    static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        Minecraft minecraft = Minecraft.getInstance();
        // One renderer instance is built when the extensions are registered and returned by every
        // getCustomRenderer call, so all fungal cloth item stacks share it.
        BlockEntityWithoutLevelRenderer renderer =
                new FungalClothItemRenderer(minecraft.getBlockEntityRenderDispatcher(), minecraft.getEntityModels());
        event.registerItem(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return renderer;
            }
        }, TelvoZoModItems.FUNGAL_CLOTH.get());
    }
}
