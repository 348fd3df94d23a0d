/*
 * Places a 3D effigy whose block entity stores the model name taken from the placing item's
 * EFFIGY_NAME component. Each getShape call reads the outline from that entity. A model that uses
 * only one vertical half gets that half-block box, and anything else gets the full cube.
 */
package com.telvozo.block;

import com.telvozo.block.entity.EffigyBlockEntity;
import com.telvozo.init.TelvoZoModDataComponents;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Effigie 3D posée : son entité mémorise le nom du modèle, reçu de l'item à la pose, et la forme
 * suit les moitiés que ce modèle occupe.
 */
public class EffigyBlock extends BaseEntityBlock {
    public static final MapCodec<EffigyBlock> CODEC = simpleCodec(EffigyBlock::new);
    /**
     * Box coordinates are in sixteenths of a block, so 0 to 8 is the lower half and 8 to 16 the
     * upper half.
     */
    private static final VoxelShape BOTTOM_HALF = Block.box(0, 0, 0, 16, 8, 16);
    private static final VoxelShape TOP_HALF = Block.box(0, 8, 0, 16, 16, 16);

    public EffigyBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new EffigyBlockEntity(pos, state);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        String name = stack.get(TelvoZoModDataComponents.EFFIGY_NAME.get());
        // A stack without the component, or a missing entity, leaves the entity's model name
        // untouched.
        if (name != null && level.getBlockEntity(pos) instanceof EffigyBlockEntity effigy) {
            effigy.setModelName(name);
        }
    }

    /** Lower half alone, upper half alone, or the full block when both or neither are used. */
    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The inequality selects the one-half case: bottom true and top false gives BOTTOM_HALF,
        // and bottom false and top true gives TOP_HALF. When no EffigyBlockEntity is found, the
        // full block is used.
        if (level.getBlockEntity(pos) instanceof EffigyBlockEntity effigy && effigy.hasBottomHalf() != effigy.hasTopHalf()) {
            return effigy.hasBottomHalf() ? BOTTOM_HALF : TOP_HALF;
        }
        return Shapes.block();
    }
}
