// Stand-in for the host's net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.annotation.Nullable;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

import host.DataPacks;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;
    public static final MapCodec<Block> CODEC = simpleCodec(Block::new);

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        stateDefinition = builder.create(BlockState::new);
        registerDefaultState(stateDefinition.any());
    }

    public static <B extends Block> MapCodec<B> simpleCodec(Function<BlockBehaviour.Properties, B> factory) {
        // Unlike the game's codec, this one reads no properties: each decode builds a block with
        // default properties.
        return MapCodec.unit(() -> factory.apply(BlockBehaviour.Properties.of()));
    }

    /** A box in sixteenths of a block. */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    @Override protected MapCodec<? extends Block> codec() { return CODEC; }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
    protected final void registerDefaultState(BlockState state) { defaultBlockState = state; }
    public final BlockState defaultBlockState() { return defaultBlockState; }
    public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }

    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {}

    @Override public Item asItem() { return Item.byBlock(this); }

    /** The host's way to reach the protected shape of a state. */
    public VoxelShape shapeOf(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getShape(state, level, pos, context);
    }

    /** Loot of the block, then BlockDropsEvent, then the surviving drops enter the level. */
    public static void dropResources(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity,
            @Nullable Entity breaker, ItemStack tool) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        List<ItemEntity> drops = new ArrayList<>();
        Vec3 c = pos.getCenter();
        for (ItemStack stack : DataPacks.drops(serverLevel, state, blockEntity, tool))
            drops.add(new ItemEntity(level, c.x, c.y, c.z, stack));
        BlockDropsEvent event = new BlockDropsEvent(serverLevel, pos, state, blockEntity, drops, breaker, tool);
        NeoForge.EVENT_BUS.post(event);
        if (!event.isCanceled()) drops.forEach(level::addFreshEntity);
    }

    @Override public String toString() { return "Block{" + net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
