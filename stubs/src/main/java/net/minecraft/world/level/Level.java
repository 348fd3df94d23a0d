// Stand-in for the host's net.minecraft.world.level.Level: block states, block entities and entities in maps.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import host.Host;
import host.Out;

public abstract class Level implements BlockGetter {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    /**
     * The fixed seed gives the same draws on every run, unlike the game's level random, which is
     * not created from a fixed seed.
     */
    private final RandomSource random = RandomSource.create(42L);

    public boolean isClientSide() { return false; }
    public RegistryAccess registryAccess() { return Host.access(); }
    public RandomSource getRandom() { return random; }
    @Nullable public abstract MinecraftServer getServer();

    @Override public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override @Nullable public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public Map<BlockPos, BlockEntity> blockEntities() { return blockEntities; }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        BlockEntity old = blockEntities.put(blockEntity.getBlockPos(), blockEntity);
        if (old != null && old != blockEntity) old.setRemoved();
    }

    /** Stores the state; a new block gets a fresh block entity and the old one is removed. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored here: no neighbour updates, shape updates or client syncing
        // happen, unlike the game's setBlock.
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && (old.getBlock() != state.getBlock() || !state.hasBlockEntity())) {
            blockEntity.setRemoved();
            blockEntities.remove(pos);
            blockEntity = null;
        }
        if (blockEntity != null) {
            blockEntity.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.newBlockEntity(pos, state);
            if (created != null) {
                setBlockEntity(created);
                created.onLoad();
            }
        }
        return true;
    }


    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        BlockEntity blockEntity = getBlockEntity(pos);
        boolean removed = setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        if (dropBlock) Block.dropResources(state, this, pos, blockEntity, null, ItemStack.EMPTY);
        return removed;
    }

    /**
     * An empty body here, whereas the game's server level sends the changed block to clients.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    public boolean addFreshEntity(Entity entity) {
        // This always accepts the entity and only logs item drops, where the game's method can
        // refuse an entity.
        entities.add(entity);
        if (entity instanceof ItemEntity item) Out.println("[drop] " + item.getItem());
        return true;
    }

    public Iterable<Entity> getAllEntities() { return new ArrayList<>(entities); }

    public List<? extends Player> players() {
        return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Out.println("[sound] " + sound.getLocation() + " at " + pos.toShortString());
    }
}
