// Stand-in for the host's net.minecraft.client.renderer.RenderType: names how a buffer's faces are drawn.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public final class RenderType {
    private final String name;

    private RenderType(String name, ResourceLocation texture) { this.name = name + "[" + texture + "]"; }

    /**
     * A new instance each call; the game caches one per texture.
     */
    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }

    public static RenderType entityTranslucent(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }

    @Override
    public String toString() { return name; }
}
