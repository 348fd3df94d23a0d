// Stand-in for the host's com.mojang.blaze3d.vertex.VertexConsumer.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer setColor(int argb);

    VertexConsumer setUv(float u, float v);

    VertexConsumer setOverlay(int overlay);

    VertexConsumer setLight(int light);

    VertexConsumer setNormal(float x, float y, float z);

    default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        float[] p = pose.transform(x, y, z, false);
        return addVertex(p[0], p[1], p[2]);
    }

    /**
     * So under a non-uniform scale, normals differ from the real method, which uses the pose's
     * normal matrix.
     */
    default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        float[] n = pose.transform(x, y, z, true);
        return setNormal(n[0], n[1], n[2]);
    }
}
