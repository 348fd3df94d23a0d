// Stand-in for the host's net.minecraft.client.renderer.texture.DynamicTexture: a texture held as an image in memory.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture extends AbstractTexture {
    private final NativeImage pixels;

    public DynamicTexture(NativeImage pixels) { this.pixels = pixels; }
}
