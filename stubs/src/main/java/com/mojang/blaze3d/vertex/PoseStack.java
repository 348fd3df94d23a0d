// Stand-in for the host's com.mojang.blaze3d.vertex.PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;

public class PoseStack {
    private final ArrayDeque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Pose(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1})); }

    public void pushPose() { stack.push(new Pose(stack.peek().m.clone())); }

    public void popPose() { stack.pop(); }

    public Pose last() { return stack.peek(); }

    public void translate(float x, float y, float z) {
        float[] m = last().m;
        for (int r = 0; r < 3; r++) m[r * 4 + 3] += m[r * 4] * x + m[r * 4 + 1] * y + m[r * 4 + 2] * z;
    }

    public void scale(float x, float y, float z) {
        float[] m = last().m;
        for (int r = 0; r < 3; r++) { m[r * 4] *= x; m[r * 4 + 1] *= y; m[r * 4 + 2] *= z; }
    }

    // Host helper (the real stack takes a quaternion): rotates about Z, then Y, then X, in radians.
    public void rotateZYX(float z, float y, float x) {
        rotate(2, z);
        rotate(1, y);
        rotate(0, x);
    }

    private void rotate(int axis, float angle) {
        if (angle == 0) return;
        int a = (axis + 1) % 3, b = (axis + 2) % 3;
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
        float[] m = last().m;
        for (int r = 0; r < 3; r++) {
            float ma = m[r * 4 + a], mb = m[r * 4 + b];
            m[r * 4 + a] = ma * c + mb * s;
            m[r * 4 + b] = mb * c - ma * s;
        }
    }

    public static final class Pose {
        final float[] m;

        Pose(float[] m) { this.m = m; }

        /**
         * With normal set, this stub applies the position matrix's scaled 3x3 part. The real stack
         * keeps a separate normal matrix that inverts a non-uniform scale.
         */
        public float[] transform(float x, float y, float z, boolean normal) {
            float[] o = new float[3];
            for (int r = 0; r < 3; r++) o[r] = m[r * 4] * x + m[r * 4 + 1] * y + m[r * 4 + 2] * z + (normal ? 0 : m[r * 4 + 3]);
            return o;
        }
    }
}
