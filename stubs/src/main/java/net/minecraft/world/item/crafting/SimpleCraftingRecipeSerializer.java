// Stand-in for the host's net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    private final Factory<T> factory;

    public SimpleCraftingRecipeSerializer(Factory<T> factory) {
        this.factory = factory;
    }

    @Override
    public T fromJson(JsonObject json) {
        String name = json.has("category") ? json.get("category").getAsString() : "misc";
        // Unknown categories throw IllegalArgumentException; the game's codec reports an error
        // instead.
        return factory.create(CraftingBookCategory.valueOf(name.toUpperCase(java.util.Locale.ROOT)));
    }

    @FunctionalInterface
    public interface Factory<T extends CraftingRecipe> {
        T create(CraftingBookCategory category);
    }
}
