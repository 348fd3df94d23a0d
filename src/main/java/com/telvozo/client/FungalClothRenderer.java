package com.telvozo.client;

import com.telvozo.block.entity.FungalClothBlockEntity;
import com.telvozo.color.FungalColor;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Rendu de l'Étoffe Fongique (bloc simple dont la couleur est un {@link FungalColor}) : cube unitaire
 * entier, testé face par face contre ses voisins pour éviter de rendre les faces cachées.
 */
public class FungalClothRenderer implements BlockEntityRenderer<FungalClothBlockEntity> {

    public FungalClothRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(FungalClothBlockEntity blockEntity, float partialTick, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        FungalColor color = blockEntity.color();
        // A glowing colour ignores the light passed in, in the world and as an item alike.
        int light = packedLightFor(color, packedLight);
        Level level = blockEntity.getLevel();
        BlockPos pos = blockEntity.getBlockPos();
        ColoredCubeRenderer.renderTinted(poseStack, bufferSource, FungalClothPattern.texture(),
                color.toRgba().argb(), light, packedOverlay,
                direction -> isFaceVisible(level, pos, direction, color));
    }

    /** Rendu de la couleur seule, toutes faces visibles (pas de {@link Level} : item en main ou en
     * inventaire). */
    public static void renderColor(FungalColor color, PoseStack poseStack, MultiBufferSource bufferSource,
            int packedLight, int packedOverlay) {
        ColoredCubeRenderer.renderTinted(poseStack, bufferSource, FungalClothPattern.texture(),
                color.toRgba().argb(), packedLightFor(color, packedLight), packedOverlay);
    }

    /** Une couleur lumineuse (glow &gt; 0) se rend pleinement éclairée, quelle que soit la lumière
     * ambiante. */
    private static int packedLightFor(FungalColor color, int packedLight) {
        // Packs the maximum block and sky light, 15 and 15.
        return color.glow() > 0 ? LightTexture.pack(15, 15) : packedLight;
    }

    /** Une face est rendue si aucun voisin plein ne l'occulte ({@link FaceCulling}) et si le voisin
     * n'est pas déjà une autre Étoffe Fongique de la <em>même</em> couleur (évite de rendre la face
     * partagée entre deux blocs de la même teinte). Un niveau absent (rendu hors monde) tient la
     * face pour visible. */
    private static boolean isFaceVisible(@Nullable Level level, BlockPos pos, Direction direction, FungalColor color) {
        // A missing level gives no neighbours to test, so the face is drawn.
        if (level == null) {
            return true;
        }
        // The full-block occlusion test runs first and skips the block-entity lookup for hidden
        // faces.
        if (FaceCulling.neighborOccludesFace(level, pos, direction)) {
            return false;
        }
        BlockPos neighborPos = pos.relative(direction);
        // Only an equal colour hides the shared face. Two adjacent cloths of different colours
        // each draw their own face.
        if (level.getBlockEntity(neighborPos) instanceof FungalClothBlockEntity neighbor
                && neighbor.color().equals(color)) {
            return false;
        }
        return true;
    }
}
