package com.telvozo.color;

/**
 * Non-premultiplied RGBA, channels 0-255, with conversions to and from
 * packed ARGB ints.
 */
public record Rgba(int r, int g, int b, int a) {

    public static final Rgba TRANSPARENT = new Rgba(0, 0, 0, 0);

    public int argb() {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public static Rgba fromArgb(int argb) {
        // Alpha is read from the top byte, so an alpha of 128 or more, which packs to a negative
        // int, still decodes to 128-255.
        return new Rgba((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, (argb >>> 24) & 0xFF);
    }
}
