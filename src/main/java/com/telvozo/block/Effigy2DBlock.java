/*
 * Places a 2D effigy block whose block entity carries a model name. When the block is placed from
 * an item, setPlacedBy copies the item's EFFIGY_NAME component into the new Effigy2DBlockEntity.
 * An item without that component leaves the entity as it was constructed.
 */
package com.telvozo.block;

import com.telvozo.block.entity.Effigy2DBlockEntity;
import com.telvozo.init.TelvoZoModDataComponents;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/** Effigie 2D posée : son entité mémorise le nom du modèle, reçu de l'item à la pose. */
public class Effigy2DBlock extends BaseEntityBlock {
    /**
     * Rebuilds the block from its properties alone, since the block keeps no other settings.
     */
    public static final MapCodec<Effigy2DBlock> CODEC = simpleCodec(Effigy2DBlock::new);

    public Effigy2DBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new Effigy2DBlockEntity(pos, state);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        String name = stack.get(TelvoZoModDataComponents.EFFIGY_NAME.get());
        // The instanceof check also skips the copy when no matching block entity stands at pos.
        if (name != null && level.getBlockEntity(pos) instanceof Effigy2DBlockEntity effigy) {
            effigy.setModelName(name);
        }
    }
}
