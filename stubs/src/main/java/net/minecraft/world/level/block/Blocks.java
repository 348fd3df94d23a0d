// Stand-in for the host's net.minecraft.world.level.block.Blocks: the few vanilla blocks the stand-in world holds.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;

public final class Blocks {
    private Blocks() {}

    public static final Block AIR = register("air", new Block(Properties.of().air()));
    public static final Block STONE = register("stone", new Block(Properties.of().mapColor(MapColor.STONE).strength(1.5f, 6f)));
    /**
     * No sound is set, so dirt and the mushroom blocks keep STONE, where the game uses GRAVEL for
     * dirt and WOOD for mushroom blocks.
     */
    public static final Block DIRT = register("dirt", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.5f)));
    public static final Block BROWN_MUSHROOM_BLOCK = register("brown_mushroom_block", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.2f)));
    public static final Block RED_MUSHROOM_BLOCK = register("red_mushroom_block", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.2f)));
    public static final Block MUSHROOM_STEM = register("mushroom_stem", new Block(Properties.of().mapColor(MapColor.WOOL).strength(0.2f)));

    private static Block register(String name, Block block) {
        BuiltInRegistries.BLOCK.register(ResourceKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name)), block);
        return block;
    }
}
