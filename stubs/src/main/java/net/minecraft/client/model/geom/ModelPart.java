// Stand-in for the host's net.minecraft.client.model.geom.ModelPart: a posed part drawing its boxes and children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16F, y / 16F, z / 16F);
        poseStack.rotateZYX(zRot, yRot, xRot);
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, int color) {
        if (!visible || cubes.isEmpty() && children.isEmpty()) return;
        poseStack.pushPose();
        translateAndRotate(poseStack);
        for (Cube cube : cubes) cube.draw(poseStack.last(), buffer, light, overlay, color);
        for (ModelPart child : children.values()) child.render(poseStack, buffer, light, overlay, color);
        poseStack.popPose();
    }

    // A box in model pixels (16 to a block).
    public record Cube(float[] min, float[] max) {
        void draw(PoseStack.Pose pose, VertexConsumer buffer, int light, int overlay, int color) {
            for (int f = 0; f < 6; f++) {
                int a = f / 2, s = f % 2 == 0 ? -1 : 1;
                float[] n = new float[3];
                n[a] = s;
                for (int i = 0; i < 4; i++) {
                    // Corners counter-clockwise seen from outside.
                    int k = s > 0 ? i : 3 - i;
                    float[] p = new float[3];
                    p[a] = (s > 0 ? max : min)[a];
                    p[(a + 1) % 3] = (k == 1 || k == 2 ? max : min)[(a + 1) % 3];
                    p[(a + 2) % 3] = (k >= 2 ? max : min)[(a + 2) % 3];
                    // Each face gets UVs from 0 to 1 across the whole texture, whereas the game's
                    // cubes map every face onto its own region of the texture, taken from the
                    // cube's texture offset.
                    buffer.addVertex(pose, p[0] / 16F, p[1] / 16F, p[2] / 16F).setColor(color).setUv(k == 1 || k == 2 ? 1 : 0, k >= 2 ? 1 : 0)
                            .setOverlay(overlay).setLight(light).setNormal(pose, n[0], n[1], n[2]);
                }
            }
        }
    }
}
