// Stand-in for the host's net.neoforged.neoforge.client.extensions.common.IClientItemExtensions.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

public interface IClientItemExtensions {
    /**
     * Makes a new renderer on every call, unlike NeoForge, which returns the item renderer's
     * shared one.
     */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        Minecraft mc = Minecraft.getInstance();
        return new BlockEntityWithoutLevelRenderer(mc.getBlockEntityRenderDispatcher(), mc.getEntityModels());
    }
}
