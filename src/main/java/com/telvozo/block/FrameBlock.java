package com.telvozo.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** Bloc de cadre : LIT tant qu'il fait partie d'un canevas valide (voir FrameStateListener). */
public class FrameBlock extends Block {
    public static final MapCodec<FrameBlock> CODEC = simpleCodec(FrameBlock::new);
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    public FrameBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A frame starts unlit; FrameStateListener lights it once its component is validated.
        registerDefaultState(stateDefinition.any().setValue(LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LIT);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
