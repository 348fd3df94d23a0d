package com.telvozo.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.function.Predicate;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

/** Dessine un cube unitaire texturé, teinté par une couleur ARGB, face par face. */
public final class ColoredCubeRenderer {

    private ColoredCubeRenderer() {}

    /** Les six faces. */
    public static void renderTinted(PoseStack poseStack, MultiBufferSource buffer, ResourceLocation texture,
            int argb, int light, int overlay) {
        renderTinted(poseStack, buffer, texture, argb, light, overlay, direction -> true);
    }

    /** Seulement les faces acceptées par {@code faces}. */
    public static void renderTinted(PoseStack poseStack, MultiBufferSource buffer, ResourceLocation texture,
            int argb, int light, int overlay, Predicate<Direction> faces) {
        // Translucent, so that a colour with alpha below 255 blends.
        VertexConsumer consumer = buffer.getBuffer(RenderType.entityTranslucent(texture));
        PoseStack.Pose pose = poseStack.last();
        for (Direction direction : Direction.values()) {
            if (!faces.test(direction)) {
                continue;
            }
            int[] normal = { direction.getStepX(), direction.getStepY(), direction.getStepZ() };
            // The face sits on its normal's axis, at 1 on the positive side, 0 on the negative.
            int axis = normal[0] != 0 ? 0 : normal[1] != 0 ? 1 : 2;
            boolean positive = normal[axis] > 0;
            for (int i = 0; i < 4; i++) {
                // Counter-clockwise seen from outside, so reversed on the negative side.
                int corner = positive ? i : 3 - i;
                float u = corner == 1 || corner == 2 ? 1f : 0f;
                float v = corner >= 2 ? 1f : 0f;
                float[] p = new float[3];
                p[axis] = positive ? 1f : 0f;
                p[(axis + 1) % 3] = u;
                p[(axis + 2) % 3] = v;
                consumer.addVertex(pose, p[0], p[1], p[2]).setColor(argb).setUv(u, v).setOverlay(overlay)
                        .setLight(light).setNormal(pose, normal[0], normal[1], normal[2]);
            }
        }
    }
}
