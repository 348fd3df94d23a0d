// Stand-in for the host's net.minecraft.client.renderer.LightTexture (packed block and sky light).
package net.minecraft.client.renderer;

public class LightTexture {
    public static int pack(int block, int sky) { return block << 4 | sky << 20; }
}
