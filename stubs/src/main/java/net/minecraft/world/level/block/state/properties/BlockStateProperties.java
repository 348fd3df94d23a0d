// Stand-in for the host's net.minecraft.world.level.block.state.properties.BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    private BlockStateProperties() {}

    public static final BooleanProperty LIT = BooleanProperty.create("lit");
}
