/*
 * Binds this fixed block to its bundled model file "no_108", from which the parent class computes
 * its shape.
 */
package com.telvozo.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Bloc fixe, non éditable : n° 108. */
public class No108Block extends FixedEffigyBlock {
    public static final MapCodec<No108Block> CODEC = simpleCodec(No108Block::new);

    public No108Block(BlockBehaviour.Properties properties) {
        // An empty element list in that file gives a full cube instead.
        super(properties, "no_108");
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
