/*
 * Checks that a full 3x3 grid holds a fungal cloth in the center and one dye color in every other
 * cell, then builds the output by passing the cloth's current color and that dye to
 * PaletteVariants.recolor. assemble relies on matches having run first: it reads the dye only from
 * slot 0 and casts it without a check.
 */
package com.telvozo.recipe;

import com.telvozo.color.FungalColor;
import com.telvozo.color.PaletteVariants;
import com.telvozo.init.TelvoZoModDataComponents;
import com.telvozo.init.TelvoZoModItems;
import com.telvozo.init.TelvoZoModRecipes;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Recolors a fungal cloth at the center of a 3x3 craft with the dye that fills
 * all eight border cells.
 */
public class FungalClothRecolorRecipe extends CustomRecipe {
	/**
	 * Row-major index of the middle cell of a 3x3 grid: row 1, column 1 gives 1 * 3 + 1 = 4.
	 */
	private static final int CENTER = 4;

	public FungalClothRecolorRecipe(CraftingBookCategory category) {
		super(category);
	}

	@Override
	public boolean matches(CraftingInput input, Level level) {
		if (!canCraftInDimensions(input.width(), input.height())) return false;
		DyeColor ring = null;
		for (int i = 0; i < input.size(); i++) {
			ItemStack stack = input.getItem(i);
			if (i == CENTER) {
				if (!stack.is(TelvoZoModItems.FUNGAL_CLOTH.get())) return false;
			} else if (stack.getItem() instanceof DyeItem dyeItem) {
				if (ring == null) ring = dyeItem.getDyeColor();
				else if (dyeItem.getDyeColor() != ring) return false;
			} else {
				// Empty border cells also end here, so all eight must hold dye.
				return false;
			}
		}
		return ring != null;
	}

	@Override
	public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
		ItemStack clothStack = input.getItem(CENTER);
		// A cloth with no color yet counts as NEUTRAL.
		FungalColor current = clothStack.getOrDefault(
				TelvoZoModDataComponents.FUNGAL_COLOR.get(), FungalColor.NEUTRAL);
		// Any border slot would do, since matches rejected mixed colors.
		DyeItem ringDye = (DyeItem) input.getItem(0).getItem();
		FungalColor result = PaletteVariants.recolor(current, ringDye.getDyeColor());
		// A single cloth with the new color, keeping the input's other components.
		ItemStack out = clothStack.copyWithCount(1);
		out.set(TelvoZoModDataComponents.FUNGAL_COLOR.get(), result);
		return out;
	}

	@Override
	public boolean canCraftInDimensions(int width, int height) {
		return width == 3 && height == 3;
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return TelvoZoModRecipes.FUNGAL_CLOTH_RECOLOR.get();
	}
}
