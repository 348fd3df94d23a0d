// Stand-in for the host's net.minecraft.world.item.crafting.RecipeSerializer; fromJson stands in for its codec.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

public interface RecipeSerializer<T extends Recipe<?>> {
    T fromJson(JsonObject json);
}
