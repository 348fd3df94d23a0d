/*
 * Binds the "I Miss You" block to its bundled model file, from which the parent class computes its
 * shape.
 */
package com.telvozo.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Bloc fixe, non éditable : « I Miss You ». */
public class IMissYouBlock extends FixedEffigyBlock {
    public static final MapCodec<IMissYouBlock> CODEC = simpleCodec(IMissYouBlock::new);

    public IMissYouBlock(BlockBehaviour.Properties properties) {
        // Resolves to /assets/telvozo/models/block/i_miss_you.json, whose elements become the
        // shape's boxes.
        super(properties, "i_miss_you");
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
