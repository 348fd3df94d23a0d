/*
 * Binds the empty lantern block to its bundled model file, from which the parent class computes
 * its shape.
 */
package com.telvozo.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Bloc fixe, non éditable : la lanterne vide. */
public class EmptyLanternBlock extends FixedEffigyBlock {
    public static final MapCodec<EmptyLanternBlock> CODEC = simpleCodec(EmptyLanternBlock::new);

    public EmptyLanternBlock(BlockBehaviour.Properties properties) {
        // If this model cannot be read, the parent falls back to a full cube and logs a warning.
        super(properties, "empty_lantern");
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
