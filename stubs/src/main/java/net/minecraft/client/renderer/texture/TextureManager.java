// Stand-in for the host's net.minecraft.client.renderer.texture.TextureManager.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();

    /**
     * Stored only; the game loads it.
     */
    public void register(ResourceLocation path, AbstractTexture texture) { byPath.put(path, texture); }
}
