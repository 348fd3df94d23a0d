/*
 * Declares the telvozo:giant_mushroom_blocks block tag key. Its members come from tag data files,
 * and MycelialHoeListener checks broken blocks against it.
 */
package com.telvozo.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class TelvoZoModBlockTags {
    private TelvoZoModBlockTags() {}

    public static final TagKey<Block> GIANT_MUSHROOM_BLOCKS = TagKey.create(
        Registries.BLOCK,
        ResourceLocation.fromNamespaceAndPath("telvozo", "giant_mushroom_blocks"));
}
