/*
 * Registers three block entity types in the telvozo namespace, and each one is tied to one block
 * from TelvoZoModBlocks. The holders can only be resolved once REGISTRY has been added to the mod
 * event bus and the registry event has fired. A static block maps a legacy id onto the effigy
 * type, so that block entity data stored under that id is loaded as an effigy.
 */
package com.telvozo.init;

import com.telvozo.block.entity.Effigy2DBlockEntity;
import com.telvozo.block.entity.EffigyBlockEntity;
import com.telvozo.block.entity.FungalClothBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class TelvoZoModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "telvozo");

    /**
     * The supplier calls TelvoZoModBlocks.FUNGAL_CLOTH.get(), so the block must already be
     * registered; blocks come before block entity types in registry order, and the null in build
     * means no data-fixer type is attached.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FungalClothBlockEntity>> FUNGAL_CLOTH = REGISTRY.register(
        "fungal_cloth",
        () -> BlockEntityType.Builder.of(FungalClothBlockEntity::new, TelvoZoModBlocks.FUNGAL_CLOTH.get()).build(null)
    );

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EffigyBlockEntity>> EFFIGY = REGISTRY.register(
        "effigy",
        () -> BlockEntityType.Builder.of(EffigyBlockEntity::new, TelvoZoModBlocks.EFFIGY.get()).build(null)
    );

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<Effigy2DBlockEntity>> EFFIGY_2D = REGISTRY.register(
        "effigy_2d",
        () -> BlockEntityType.Builder.of(Effigy2DBlockEntity::new, TelvoZoModBlocks.EFFIGY_2D.get()).build(null)
    );

    // Persistence migration: forward map legacy BE-type registry id to the
    // telvozo entry.
    static {
        // Same legacy id as the block alias in TelvoZoModBlocks, so an old effigy block and
        // its stored data both map to effigy.
        REGISTRY.addAlias(
            ResourceLocation.fromNamespaceAndPath("crafttotexture", "saved_object"),
            ResourceLocation.fromNamespaceAndPath("telvozo", "effigy"));
    }
}
