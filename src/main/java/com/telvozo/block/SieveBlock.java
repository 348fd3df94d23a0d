/*
 * A non-editable sieve block whose shape FixedEffigyBlock builds from the bundled model file
 * "sieve".
 */
package com.telvozo.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SieveBlock extends FixedEffigyBlock {
    /**
     * simpleCodec builds the block codec from this properties-only constructor.
     */
    public static final MapCodec<SieveBlock> CODEC = simpleCodec(SieveBlock::new);

    public SieveBlock(BlockBehaviour.Properties properties) {
        super(properties, "sieve");
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
