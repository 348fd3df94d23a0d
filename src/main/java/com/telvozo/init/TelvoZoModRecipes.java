package com.telvozo.init;

import com.telvozo.recipe.FungalClothRecolorRecipe;
import com.telvozo.recipe.FungalClothShadeRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Serializers for the two special crafting recipes. Each recipe file under data/telvozo/recipe
 * names one of these ids as its type; the serializer only reads the crafting book category.
 */
public class TelvoZoModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> REGISTRY =
        DeferredRegister.create(Registries.RECIPE_SERIALIZER, "telvozo");

    public static final DeferredHolder<RecipeSerializer<?>, SimpleCraftingRecipeSerializer<FungalClothRecolorRecipe>> FUNGAL_CLOTH_RECOLOR = REGISTRY.register(
        "fungal_cloth_recolor", () -> new SimpleCraftingRecipeSerializer<>(FungalClothRecolorRecipe::new));

    public static final DeferredHolder<RecipeSerializer<?>, SimpleCraftingRecipeSerializer<FungalClothShadeRecipe>> FUNGAL_CLOTH_SHADE = REGISTRY.register(
        "fungal_cloth_shade", () -> new SimpleCraftingRecipeSerializer<>(FungalClothShadeRecipe::new));
}
