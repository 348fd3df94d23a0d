// Stand-in for the host's net.minecraft.util.Mth.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static int floor(double v) { return (int) Math.floor(v); }
    /**
     * Exact sine and cosine; the host uses a lookup table.
     */
    public static float sin(float v) { return (float) Math.sin(v); }
    public static float cos(float v) { return (float) Math.cos(v); }
    public static float sqrt(float v) { return (float) Math.sqrt(v); }
}
