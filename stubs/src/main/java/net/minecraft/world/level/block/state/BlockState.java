// Stand-in for the host's net.minecraft.world.level.block.state.BlockState.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import host.DataPacks;

public final class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    public Block getBlock() { return owner; }
    public boolean is(Block block) { return owner == block; }
    public boolean is(TagKey<Block> tag) { return DataPacks.isTagged(tag, BuiltInRegistries.BLOCK.getKey(owner)); }
    public boolean isAir() { return owner.properties().isAir; }
    public boolean canOcclude() { return owner.properties().canOcclude; }
    public boolean hasBlockEntity() { return owner instanceof net.minecraft.world.level.block.EntityBlock; }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        return owner.shapeOf(this, level, pos, CollisionContext.empty());
    }

    public boolean isSolidRender(BlockGetter level, BlockPos pos) {
        return canOcclude() && getShape(level, pos).isFullBlock();
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property.getName() + " on " + this);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property.getName() + " on " + this);
        // This scans every state for the match, whereas the game looks the result up in a
        // precomputed neighbour table.
        for (BlockState state : owner.getStateDefinition().getPossibleStates()) {
            boolean match = true;
            for (Map.Entry<Property<?>, Comparable<?>> e : state.values.entrySet())
                match &= e.getKey() == property ? e.getValue().equals(value) : e.getValue().equals(values.get(e.getKey()));
            if (match) return state;
        }
        throw new IllegalArgumentException(value + " is not a value of " + property.getName());
    }

    @Override public String toString() {
        // This prints the bare block id, whereas the game's state prints the block's own toString,
        // such as Block{minecraft:stone}, before the values.
        String id = String.valueOf(BuiltInRegistries.BLOCK.getKey(owner));
        if (values.isEmpty()) return id;
        return id + values.entrySet().stream().map(e -> e.getKey().getName() + "=" + e.getValue())
            .collect(Collectors.joining(",", "[", "]"));
    }
}
