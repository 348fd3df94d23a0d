package com.telvozo.harvest;

import com.telvozo.color.FungalColor;
import com.telvozo.color.PaletteVariants;
import com.telvozo.init.TelvoZoModBlockTags;
import com.telvozo.init.TelvoZoModDataComponents;
import com.telvozo.init.TelvoZoModEnchantments;
import com.telvozo.init.TelvoZoModItems;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

/**
 * Mycelial Touch enchant on a hoe: breaking a giant mushroom block drops a piece
 * of fungal cloth instead of the mushroom block.
 *
 * On BlockDropsEvent we inspect the breaker, verify the held tool carries the
 * enchantment, then clear the drops list and drop a new ItemEntity at the block
 * pos. Durability uses Mojang's hurtAndBreak so Unbreaking is honored.
 */
public class MycelialHoeListener {

    /** Per-break tool durability cost. */
    private static final int EXTRA_DURABILITY_COST = 50;

    /**
     * Runs for every block drop, so the tag check comes first and most breaks return before any
     * registry lookup.
     */
    @SubscribeEvent
    public void onBlockDrops(BlockDropsEvent event) {
        if (!event.getState().is(TelvoZoModBlockTags.GIANT_MUSHROOM_BLOCKS)) return;

        // Breaks with no player as the breaker keep their normal drops.
        if (!(event.getBreaker() instanceof Player player)) return;

        ItemStack tool = player.getMainHandItem();
        if (tool.isEmpty()) return;

        var enchantmentRegistry = event.getLevel().registryAccess()
            .registryOrThrow(Registries.ENCHANTMENT);
        // The enchantment is resolved by key from the level's registry on every drop. If no entry
        // exists, the drops are left untouched.
        Optional<Holder.Reference<Enchantment>> mycelialTouch =
            enchantmentRegistry.getHolder(TelvoZoModEnchantments.MYCELIAL_TOUCH);
        if (mycelialTouch.isEmpty() || EnchantmentHelper.getItemEnchantmentLevel(mycelialTouch.get(), tool) <= 0) {
            return;
        }

        // One light-gray cloth per mushroom block.
        ItemStack cloth = new ItemStack(TelvoZoModItems.FUNGAL_CLOTH.get());
        cloth.set(TelvoZoModDataComponents.FUNGAL_COLOR.get(),
            PaletteVariants.recolor(FungalColor.NEUTRAL, DyeColor.LIGHT_GRAY));

        BlockPos pos = event.getPos();
        // Clearing before adding replaces the mushroom block's own drops instead of adding to
        // them. The cloth spawns at the block centre, e.g. pos (10, 64, -3) gives (10.5, 64.5,
        // -2.5).
        event.getDrops().clear();
        event.getDrops().add(new ItemEntity(
            event.getLevel(),
            pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
            cloth));
        event.setDroppedExperience(0); // cloth drops no XP

        // Charged only after the drops are swapped, so a break that returns early costs no extra
        // durability.
        tool.hurtAndBreak(EXTRA_DURABILITY_COST, player, EquipmentSlot.MAINHAND);
    }
}
