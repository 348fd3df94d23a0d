// Stand-in for the host's net.minecraft.client.Minecraft: the client's shared services.
package net.minecraft.client;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    /**
     * Created eagerly by this stub; in the game the single instance comes from client startup.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    private final TextureManager textureManager = new TextureManager();
    private final ResourceManager resourceManager = new ResourceManager();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();

    public static Minecraft getInstance() { return INSTANCE; }

    public TextureManager getTextureManager() { return textureManager; }

    public ResourceManager getResourceManager() { return resourceManager; }

    public EntityModelSet getEntityModels() { return entityModels; }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }
}
