// Stand-in for the host's net.minecraft.client.renderer.texture.AbstractTexture.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {}
