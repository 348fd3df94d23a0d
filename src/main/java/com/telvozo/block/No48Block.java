/*
 * Binds this fixed block to its bundled model file "no_48", from which the parent class computes
 * its shape.
 */
package com.telvozo.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Bloc fixe, non éditable : n° 48. */
public class No48Block extends FixedEffigyBlock {
    public static final MapCodec<No48Block> CODEC = simpleCodec(No48Block::new);

    public No48Block(BlockBehaviour.Properties properties) {
        // The shape is read once, here during construction, and then reused for every state.
        super(properties, "no_48");
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
