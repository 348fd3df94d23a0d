// Stand-in for the host's net.minecraft.client.model.geom.PartPose (offsets only).
package net.minecraft.client.model.geom;

public final class PartPose {
    public final float x, y, z;

    private PartPose(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

    public static PartPose offset(float x, float y, float z) { return new PartPose(x, y, z); }
}
