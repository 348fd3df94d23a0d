// Stand-in for the host's net.minecraft.world.item.Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final DataComponentMap components;

    public Item(Properties properties) { this.components = properties.components.build(); }

    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }

    public DataComponentMap components() { return components; }
    @Override public Item asItem() { return this; }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public static class Properties {
        /**
         * Starts with max stack size alone; vanilla items also get common default components such
         * as empty lore and enchantments.
         */
        final DataComponentMap.Builder components = DataComponentMap.builder().set(DataComponents.MAX_STACK_SIZE, 64);


        public Properties durability(int max) {
            components.set(DataComponents.MAX_STACK_SIZE, 1).set(DataComponents.MAX_DAMAGE, max).set(DataComponents.DAMAGE, 0);
            return this;
        }
    }
}
