// Stand-in for the host's net.minecraft.world.item.crafting.CraftingRecipe.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    CraftingBookCategory category();
}
