// Stand-in for the host's net.minecraft.util.FastColor (ABGR packing, as the host's images use).
package net.minecraft.util;

public class FastColor {
    public static class ABGR32 {
        public static int red(int c) { return c & 0xFF; }

        public static int green(int c) { return c >> 8 & 0xFF; }

        public static int blue(int c) { return c >> 16 & 0xFF; }

        public static int color(int alpha, int blue, int green, int red) { return alpha << 24 | blue << 16 | green << 8 | red; }
    }
}
