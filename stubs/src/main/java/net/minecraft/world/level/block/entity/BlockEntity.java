// Stand-in for the host's net.minecraft.world.level.block.entity.BlockEntity.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    @Nullable protected Level level;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    private boolean removed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos.immutable();
        this.blockState = state;
    }

    @Nullable public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState state) { blockState = state; }
    public BlockEntityType<?> getType() { return type; }
    /**
     * An empty body here, whereas the game marks the chunk for saving and updates comparator
     * outputs.
     */
    public void setChanged() {}
    public boolean isRemoved() { return removed; }
    public void setRemoved() { removed = true; }
    public void onLoad() {}

    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {}
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {}

    public final CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        // This writes no data components, unlike the game's save.
        saveAdditional(tag, registries);
        tag.putString("id", String.valueOf(BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type)));
        tag.putInt("x", worldPosition.getX());
        tag.putInt("y", worldPosition.getY());
        tag.putInt("z", worldPosition.getZ());
        return tag;
    }

    public final void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) {
        // Unlike the game's method, this reads no saved components; it only calls loadAdditional.
        loadAdditional(tag, registries);
    }

    /** Creates the block entity of the saved id (aliases followed) and loads it; null for an unknown id. */
    @Nullable
    public static BlockEntity loadStatic(BlockPos pos, BlockState state, CompoundTag tag, HolderLookup.Provider registries) {
        BlockEntityType<?> type = BuiltInRegistries.BLOCK_ENTITY_TYPE.get(ResourceLocation.tryParse(tag.getString("id")));
        if (type == null) return null;
        BlockEntity blockEntity = type.create(pos, state);
        blockEntity.loadWithComponents(tag, registries);
        return blockEntity;
    }

    public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return new CompoundTag(); }

    @Nullable public Packet<ClientGamePacketListener> getUpdatePacket() { return null; }

    protected void collectImplicitComponents(DataComponentMap.Builder builder) {}
    protected void applyImplicitComponents(DataComponentInput input) {}
    public void removeComponentsFromTag(CompoundTag tag) {}

    public final DataComponentMap collectComponents() {
        DataComponentMap.Builder builder = DataComponentMap.builder();
        collectImplicitComponents(builder);
        return builder.build();
    }

    public final void applyComponentsFromItemStack(ItemStack stack) {
        applyImplicitComponents(new DataComponentInput() {
            @Override @Nullable public <T> T get(DataComponentType<T> componentType) { return stack.get(componentType); }
        });
    }

    public interface DataComponentInput {
        @Nullable <T> T get(DataComponentType<T> type);

        default <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
            @SuppressWarnings("unchecked") T value = (T) get((DataComponentType<T>) type);
            return value != null ? value : fallback;
        }
    }
}
