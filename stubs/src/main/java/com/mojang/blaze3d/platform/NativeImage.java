// Stand-in for the host's com.mojang.blaze3d.platform.NativeImage (pixels kept in ABGR, as the host does).
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
    private final int width, height;
    private int[] pixels;

    /**
     * useCalloc is ignored here, because the Java array always starts at zero. The real image
     * zeroes its native memory only when useCalloc is set.
     */
    public NativeImage(int width, int height, boolean useCalloc) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static NativeImage read(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) throw new IOException("not an image");
        NativeImage out = new NativeImage(image.getWidth(), image.getHeight(), false);
        for (int y = 0; y < out.height; y++)
            for (int x = 0; x < out.width; x++) {
                int argb = image.getRGB(x, y);
                out.setPixelRGBA(x, y, (argb & 0xFF00FF00) | (argb & 0xFF) << 16 | (argb >> 16) & 0xFF);
            }
        return out;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public int getPixelRGBA(int x, int y) { return pixels[y * width + x]; }

    public void setPixelRGBA(int x, int y, int abgr) { pixels[y * width + x] = abgr; }

    @Override
    public void close() { pixels = null; }
}
