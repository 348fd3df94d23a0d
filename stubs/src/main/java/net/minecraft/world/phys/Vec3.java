// Stand-in for the host's net.minecraft.world.phys.Vec3.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x, y, z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 add(Vec3 v) { return add(v.x, v.y, v.z); }
    public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
    public double length() { return Math.sqrt(x * x + y * y + z * z); }
    public double distanceToSqr(Vec3 v) { double dx = v.x - x, dy = v.y - y, dz = v.z - z; return dx * dx + dy * dy + dz * dz; }
    public Vec3 normalize() { double l = length(); return l < 1.0E-4 ? ZERO : scale(1 / l); }
    public double x() { return x; }
    public double y() { return y; }
    public double z() { return z; }
    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
