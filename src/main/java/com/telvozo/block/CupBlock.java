/*
 * Binds the cup block to its bundled model file, from which the parent class computes the block's
 * shape.
 */
package com.telvozo.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Bloc fixe, non éditable : une tasse. */
public class CupBlock extends FixedEffigyBlock {
    public static final MapCodec<CupBlock> CODEC = simpleCodec(CupBlock::new);

    public CupBlock(BlockBehaviour.Properties properties) {
        // This id resolves to /assets/telvozo/models/block/cup.json, whose element boxes form the
        // shape.
        super(properties, "cup");
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
