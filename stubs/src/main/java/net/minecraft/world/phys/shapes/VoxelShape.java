// Stand-in for the host's net.minecraft.world.phys.shapes.VoxelShape: a union of boxes in block units.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = boxes; }

    public boolean isEmpty() { return boxes.isEmpty(); }
    /**
     * Gives back this same shape, while Minecraft's optimize builds a new, merged one.
     */
    public VoxelShape optimize() { return this; }

    public boolean isFullBlock() {
        return boxes.size() == 1 && boxes.get(0).minX <= 0 && boxes.get(0).minY <= 0 && boxes.get(0).minZ <= 0
            && boxes.get(0).maxX >= 1 && boxes.get(0).maxY >= 1 && boxes.get(0).maxZ >= 1;
    }

    @Override public String toString() { return boxes.toString(); }
}
