package com.telvozo.client;

import com.telvozo.color.FungalColor;
import com.telvozo.init.TelvoZoModDataComponents;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Rendu de l'item Étoffe Fongique : même teinte 3D que le bloc posé, lue dans la
 * {@linkplain FungalColor couleur} du {@link TelvoZoModDataComponents#FUNGAL_COLOR data component}
 * de l'item ({@link FungalColor#NEUTRAL} à défaut).
 *
 * <p>Pas de {@link net.minecraft.world.level.Level} ici, donc pas de culling de faces : l'item affiche
 * toujours ses 6 faces.
 */
public class FungalClothItemRenderer extends BlockEntityWithoutLevelRenderer {

    public FungalClothItemRenderer(BlockEntityRenderDispatcher blockEntityRenderDispatcher, EntityModelSet entityModelSet) {
        super(blockEntityRenderDispatcher, entityModelSet);
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Item rendering has no level, so all six faces are always drawn. A stack without the
        // colour component renders as FungalColor.NEUTRAL. Glow still forces full light through
        // renderColor.
        FungalColor color = stack.getOrDefault(TelvoZoModDataComponents.FUNGAL_COLOR.get(), FungalColor.NEUTRAL);
        FungalClothRenderer.renderColor(color, poseStack, buffer, packedLight, packedOverlay);
    }
}
