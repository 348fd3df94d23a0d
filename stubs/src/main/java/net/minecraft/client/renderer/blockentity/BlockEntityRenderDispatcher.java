// Stand-in for the host's net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher (renderers are kept by host.ClientHost).
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {}
