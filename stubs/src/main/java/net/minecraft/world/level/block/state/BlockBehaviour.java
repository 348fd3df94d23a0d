// Stand-in for the host's net.minecraft.world.level.block.state.BlockBehaviour.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    protected abstract MapCodec<? extends Block> codec();

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The game's default is always a full block, and air gets its empty shape from its own
        // block class instead.
        return properties.isAir ? Shapes.empty() : Shapes.block();
    }

    public Properties properties() { return properties; }

    public static class Properties {
        public boolean isAir;
        public boolean canOcclude = true;
        public boolean hasCollision = true;
        public boolean dynamicShape;
        public float destroyTime;
        public float explosionResistance;
        public MapColor mapColor = MapColor.NONE;
        public SoundType soundType = SoundType.STONE;

        public static Properties of() { return new Properties(); }

        public Properties mapColor(MapColor color) { mapColor = color; return this; }
        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }
        public Properties strength(float strength) { return strength(strength, strength); }
        public Properties sound(SoundType sound) { soundType = sound; return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }
        public Properties dynamicShape() { dynamicShape = true; return this; }
        /**
         * The game's air() only marks the block as air, but here it also turns off collision and
         * occlusion.
         */
        public Properties air() { isAir = true; return noCollission(); }
    }
}
