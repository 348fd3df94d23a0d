// Stand-in for the host's net.minecraft.world.item.Items: the vanilla items the stand-in world uses.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    private Items() {}

    public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));

    static {
        for (Block block : new Block[] {Blocks.STONE, Blocks.DIRT, Blocks.BROWN_MUSHROOM_BLOCK, Blocks.RED_MUSHROOM_BLOCK, Blocks.MUSHROOM_STEM})
            register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
        // Plain items here, though vanilla makes both mushrooms block items for their plant
        // blocks.
        register("red_mushroom", new Item(new Item.Properties()));
        register("brown_mushroom", new Item(new Item.Properties()));
        for (DyeColor color : DyeColor.values()) register(color.getName() + "_dye", new DyeItem(color, new Item.Properties()));
        String[] tiers = {"wooden", "stone", "iron", "golden", "diamond", "netherite"};
        int[] uses = {59, 131, 250, 32, 1561, 2031};
        // Plain items with durability only; vanilla hoes are tool items with tier, mining and
        // attack data.
        for (int i = 0; i < tiers.length; i++) register(tiers[i] + "_hoe", new Item(new Item.Properties().durability(uses[i])));
    }

    private static Item register(String name, Item item) {
        BuiltInRegistries.ITEM.register(ResourceKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name)), item);
        return item;
    }
}
