// Stand-in for the host's net.minecraft.client.renderer.texture.OverlayTexture (only the "no overlay" value).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int NO_OVERLAY = 10 << 16;
}
