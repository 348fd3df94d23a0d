/*
 * Accepts exactly one fungal cloth and one white or black dye anywhere in a grid of at least two
 * cells, with every other cell empty. assemble finds the same two stacks again and maps white to
 * the LIGHT shade and black to DARK. It then stores PaletteVariants.reshade of the cloth's current
 * color (NEUTRAL when it has none) on a one-item copy.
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
 * Shades a fungal cloth with a single white or black dye: white dye gives the
 * light shade of the cloth's color, black dye the dark one.
 */
public class FungalClothShadeRecipe extends CustomRecipe {
	public FungalClothShadeRecipe(CraftingBookCategory category) {
		super(category);
	}

	@Override
	public boolean matches(CraftingInput input, Level level) {
		int dyeCount = 0;
		int clothCount = 0;
		for (int i = 0; i < input.size(); i++) {
			ItemStack stack = input.getItem(i);
			// Skipping empty cells lets the two items sit in any positions.
			if (stack.isEmpty()) continue;
			if (stack.is(TelvoZoModItems.FUNGAL_CLOTH.get())) {
				clothCount++;
			} else if (stack.getItem() instanceof DyeItem dyeItem && isShadeDye(dyeItem.getDyeColor())) {
				dyeCount++;
			} else {
				return false;
			}
		}
		// Two cloths, two shade dyes or a lone item all fail here.
		return dyeCount == 1 && clothCount == 1;
	}

	@Override
	public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
		DyeColor dye = null;
		ItemStack clothStack = ItemStack.EMPTY;
		for (int i = 0; i < input.size(); i++) {
			ItemStack stack = input.getItem(i);
			// Any dye is taken here because matches already allowed only a white or black one.
			if (stack.getItem() instanceof DyeItem dyeItem) dye = dyeItem.getDyeColor();
			else if (stack.is(TelvoZoModItems.FUNGAL_CLOTH.get())) clothStack = stack;
		}
		if (dye == null || clothStack.isEmpty()) return ItemStack.EMPTY;
		FungalColor current = clothStack.getOrDefault(
				TelvoZoModDataComponents.FUNGAL_COLOR.get(), FungalColor.NEUTRAL);
		// Only white or black reaches this point, so every non-white dye means DARK. For example,
		// black dye on an uncolored cloth yields reshade(NEUTRAL, DARK).
		PaletteVariants.Shade target = dye == DyeColor.WHITE ? PaletteVariants.Shade.LIGHT : PaletteVariants.Shade.DARK;
		// A single cloth keeping the input's other components, such as a custom name.
		ItemStack out = clothStack.copyWithCount(1);
		out.set(TelvoZoModDataComponents.FUNGAL_COLOR.get(), PaletteVariants.reshade(current, target));
		return out;
	}

	private static boolean isShadeDye(DyeColor dye) {
		return dye == DyeColor.WHITE || dye == DyeColor.BLACK;
	}

	@Override
	public boolean canCraftInDimensions(int width, int height) {
		// Two cells is the least room for a cloth and a dye, so a 2x1 or 1x2 grid works.
		return width * height >= 2;
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return TelvoZoModRecipes.FUNGAL_CLOTH_SHADE.get();
	}
}
