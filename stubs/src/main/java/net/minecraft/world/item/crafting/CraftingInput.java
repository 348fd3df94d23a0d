// Stand-in for the host's net.minecraft.world.item.crafting.CraftingInput.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class CraftingInput implements RecipeInput {
    public static final CraftingInput EMPTY = new CraftingInput(0, 0, List.of());

    private final int width;
    private final int height;
    private final List<ItemStack> items;

    private CraftingInput(int width, int height, List<ItemStack> items) {
        this.width = width;
        this.height = height;
        this.items = items;
    }

    // Empty rows and columns around the filled cells are trimmed off.
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        int minX = width, minY = height, maxX = -1, maxY = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (!items.get(x + y * width).isEmpty()) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (maxX < 0) return EMPTY;
        List<ItemStack> trimmed = new ArrayList<>();
        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) trimmed.add(items.get(x + y * width));
        }
        // Unlike vanilla, no ingredient count or stacked-contents summary is kept with the grid.
        return new CraftingInput(maxX - minX + 1, maxY - minY + 1, List.copyOf(trimmed));
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public ItemStack getItem(int index) {
        return items.get(index);
    }
}
