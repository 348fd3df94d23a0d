/*
 * A non-editable watering can block whose shape FixedEffigyBlock builds from the bundled model
 * file "watering_can".
 */
package com.telvozo.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class WateringCanBlock extends FixedEffigyBlock {
    /**
     * simpleCodec builds the block codec from this properties-only constructor.
     */
    public static final MapCodec<WateringCanBlock> CODEC = simpleCodec(WateringCanBlock::new);

    public WateringCanBlock(BlockBehaviour.Properties properties) {
        super(properties, "watering_can");
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
