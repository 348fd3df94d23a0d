package com.telvozo.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * One block item for each block of TelvoZoModBlocks, under the block's own id. The block holders
 * are read inside the suppliers, so the blocks must already be registered when these run.
 */
public class TelvoZoModItems {
    public static final DeferredRegister<Item> REGISTRY =
        DeferredRegister.create(Registries.ITEM, "telvozo");

    public static final DeferredHolder<Item, BlockItem> FUNGAL_CLOTH = block("fungal_cloth", TelvoZoModBlocks.FUNGAL_CLOTH);
    public static final DeferredHolder<Item, BlockItem> FRAME = block("frame", TelvoZoModBlocks.FRAME);
    public static final DeferredHolder<Item, BlockItem> EFFIGY = block("effigy", TelvoZoModBlocks.EFFIGY);
    public static final DeferredHolder<Item, BlockItem> EFFIGY_2D = block("effigy_2d", TelvoZoModBlocks.EFFIGY_2D);
    public static final DeferredHolder<Item, BlockItem> WATERING_CAN = block("watering_can", TelvoZoModBlocks.WATERING_CAN);
    public static final DeferredHolder<Item, BlockItem> NO_48 = block("no_48", TelvoZoModBlocks.NO_48);
    public static final DeferredHolder<Item, BlockItem> COOKING_POT = block("cooking_pot", TelvoZoModBlocks.COOKING_POT);
    public static final DeferredHolder<Item, BlockItem> CUP = block("cup", TelvoZoModBlocks.CUP);
    public static final DeferredHolder<Item, BlockItem> I_MISS_YOU = block("i_miss_you", TelvoZoModBlocks.I_MISS_YOU);
    public static final DeferredHolder<Item, BlockItem> SIEVE = block("sieve", TelvoZoModBlocks.SIEVE);
    public static final DeferredHolder<Item, BlockItem> NO_108 = block("no_108", TelvoZoModBlocks.NO_108);
    public static final DeferredHolder<Item, BlockItem> EMPTY_LANTERN = block("empty_lantern", TelvoZoModBlocks.EMPTY_LANTERN);

    private static DeferredHolder<Item, BlockItem> block(String name, DeferredHolder<Block, ? extends Block> block) {
        return REGISTRY.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    // Persistence migration: forward-map the legacy item ids, as TelvoZoModBlocks does for the
    // blocks, so old saves keep these items too.
    static {
        REGISTRY.addAlias(
            ResourceLocation.fromNamespaceAndPath("crafttotexture", "structure"),
            ResourceLocation.fromNamespaceAndPath("telvozo", "frame"));
        REGISTRY.addAlias(
            ResourceLocation.fromNamespaceAndPath("crafttotexture", "saved_object"),
            ResourceLocation.fromNamespaceAndPath("telvozo", "effigy"));
    }
}
