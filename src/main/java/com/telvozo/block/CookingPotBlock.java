/*
 * A non-editable cooking pot block whose shape FixedEffigyBlock builds from the bundled model file
 * "cooking_pot".
 */
package com.telvozo.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CookingPotBlock extends FixedEffigyBlock {
    /**
     * simpleCodec builds the block codec from this properties-only constructor.
     */
    public static final MapCodec<CookingPotBlock> CODEC = simpleCodec(CookingPotBlock::new);

    public CookingPotBlock(BlockBehaviour.Properties properties) {
        super(properties, "cooking_pot");
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
