/*
 * Registers the mod's blocks in the telvozo namespace through a DeferredRegister, so each holder
 * resolves only after the block registry event. The frame, fungal cloth and two effigy blocks each
 * set their own behaviour properties. The eight blocks after decorProperties all share one
 * stone-like property set. A static block forwards two legacy block ids onto the frame and effigy
 * entries, so that older saves load with those blocks in place.
 */
package com.telvozo.init;

import com.telvozo.block.CookingPotBlock;
import com.telvozo.block.CupBlock;
import com.telvozo.block.Effigy2DBlock;
import com.telvozo.block.EffigyBlock;
import com.telvozo.block.EmptyLanternBlock;
import com.telvozo.block.FrameBlock;
import com.telvozo.block.FungalClothBlock;
import com.telvozo.block.IMissYouBlock;
import com.telvozo.block.No108Block;
import com.telvozo.block.No48Block;
import com.telvozo.block.SieveBlock;
import com.telvozo.block.WateringCanBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class TelvoZoModBlocks {
    public static final DeferredRegister<Block> REGISTRY =
        DeferredRegister.create(Registries.BLOCK, "telvozo");

    /**
     * noOcclusion stops this block from hiding the faces of neighbouring blocks, which suits
     * shapes that are not full cubes.
     */
    public static final DeferredHolder<Block, FungalClothBlock> FUNGAL_CLOTH = REGISTRY.register(
        "fungal_cloth",
        () -> new FungalClothBlock(BlockBehaviour.Properties.of()
            .mapColor(MapColor.WOOL)
            .strength(0.8f)
            .sound(SoundType.WOOL)
            .noOcclusion()));

    /**
     * The two-argument strength sets break time to 1.5 and explosion resistance to 6.0, where the
     * one-argument calls use a single value for both.
     */
    public static final DeferredHolder<Block, FrameBlock> FRAME = REGISTRY.register(
        "frame",
        () -> new FrameBlock(BlockBehaviour.Properties.of()
            .mapColor(MapColor.STONE)
            .strength(1.5f, 6.0f)
            .sound(SoundType.STONE)));

    /**
     * dynamicShape tells the game that the collision and outline shape can vary, so it is not
     * cached per state.
     */
    public static final DeferredHolder<Block, EffigyBlock> EFFIGY = REGISTRY.register(
        "effigy",
        () -> new EffigyBlock(BlockBehaviour.Properties.of()
            .mapColor(MapColor.STONE)
            .strength(1.0f)
            .sound(SoundType.STONE)
            .noOcclusion()
            .dynamicShape()));

    /**
     * noCollission lets entities pass through this block.
     */
    public static final DeferredHolder<Block, Effigy2DBlock> EFFIGY_2D = REGISTRY.register(
        "effigy_2d",
        () -> new Effigy2DBlock(BlockBehaviour.Properties.of()
            .mapColor(MapColor.STONE)
            .strength(1.0f)
            .sound(SoundType.WOOD)
            .noOcclusion()
            .noCollission()));

    // Shared properties for the decorative blocks below.
    private static BlockBehaviour.Properties decorProperties() {
        // Each call builds a fresh Properties object, so no two blocks share a mutable builder.
        return BlockBehaviour.Properties.of()
            .mapColor(MapColor.STONE)
            .strength(1.0f)
            .sound(SoundType.STONE)
            .noOcclusion();
    }

    public static final DeferredHolder<Block, WateringCanBlock> WATERING_CAN = REGISTRY.register(
        "watering_can", () -> new WateringCanBlock(decorProperties()));

    public static final DeferredHolder<Block, No48Block> NO_48 = REGISTRY.register(
        "no_48", () -> new No48Block(decorProperties()));

    public static final DeferredHolder<Block, CookingPotBlock> COOKING_POT = REGISTRY.register(
        "cooking_pot", () -> new CookingPotBlock(decorProperties()));

    public static final DeferredHolder<Block, CupBlock> CUP = REGISTRY.register(
        "cup", () -> new CupBlock(decorProperties()));

    public static final DeferredHolder<Block, IMissYouBlock> I_MISS_YOU = REGISTRY.register(
        "i_miss_you", () -> new IMissYouBlock(decorProperties()));

    public static final DeferredHolder<Block, SieveBlock> SIEVE = REGISTRY.register(
        "sieve", () -> new SieveBlock(decorProperties()));

    public static final DeferredHolder<Block, No108Block> NO_108 = REGISTRY.register(
        "no_108", () -> new No108Block(decorProperties()));

    public static final DeferredHolder<Block, EmptyLanternBlock> EMPTY_LANTERN = REGISTRY.register(
        "empty_lantern", () -> new EmptyLanternBlock(decorProperties()));

    // Persistence migration: forward-map legacy registry ids (`crafttotexture`
    // namespace) onto the `telvozo` entries so older saves load with
    // their blocks.
    static {
        // Block ids saved under the legacy frame name load as telvozo:frame.
        REGISTRY.addAlias(
            ResourceLocation.fromNamespaceAndPath("crafttotexture", "structure"),
            ResourceLocation.fromNamespaceAndPath("telvozo", "frame"));
        // The same legacy id is also aliased in TelvoZoModBlockEntities, so an old effigy's block
        // and its stored data both resolve to effigy.
        REGISTRY.addAlias(
            ResourceLocation.fromNamespaceAndPath("crafttotexture", "saved_object"),
            ResourceLocation.fromNamespaceAndPath("telvozo", "effigy"));
    }
}
