// Stand-in for the host's net.minecraft.world.item.crafting.CustomRecipe.
package net.minecraft.world.item.crafting;

/**
 * Stores only the book category; vanilla's CustomRecipe also marks the recipe as special.
 */
public abstract class CustomRecipe implements CraftingRecipe {
    private final CraftingBookCategory category;

    public CustomRecipe(CraftingBookCategory category) {
        this.category = category;
    }

    @Override
    public CraftingBookCategory category() {
        return category;
    }
}
