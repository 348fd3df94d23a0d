/*
 * Renders CustomZombie entities with VoxelZombieModel and one fixed texture, whatever the entity's
 * state.
 */
package com.telvozo.client;

import com.telvozo.entity.CustomZombie;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/** Rendu du zombie custom avec le modèle en voxels. */
public class CustomZombieRenderer extends MobRenderer<CustomZombie, VoxelZombieModel> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("telvozo", "textures/entity/custom_zombie.png");

    /**
     * Baking needs the layer definition that TelvoZoModClient registers under LAYER_LOCATION, so
     * that registration must happen first.
     */
    public CustomZombieRenderer(EntityRendererProvider.Context context) {
        // Same shadow radius as a vanilla zombie.
        super(context, new VoxelZombieModel(context.bakeLayer(VoxelZombieModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(CustomZombie entity) {
        return TEXTURE;
    }
}
