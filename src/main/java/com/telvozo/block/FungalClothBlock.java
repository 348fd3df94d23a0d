/*
 * Places the fungal cloth block, whose colour lives entirely in a FungalClothBlockEntity. The
 * block keeps no state of its own, so the codec and block entity creation are its only overrides.
 */
package com.telvozo.block;

import com.telvozo.block.entity.FungalClothBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Étoffe Fongique : sa couleur vit dans son entité, qui la dessine (FungalClothRenderer). */
public class FungalClothBlock extends BaseEntityBlock {
    public static final MapCodec<FungalClothBlock> CODEC = simpleCodec(FungalClothBlock::new);

    public FungalClothBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed cloth gets a fresh entity that starts NEUTRAL until the item components or a
        // saved tag give it a colour.
        return new FungalClothBlockEntity(pos, state);
    }
}
