/*
 * Holds only resource keys for two enchantments whose definitions come from data. Callers resolve
 * them through the level's enchantment registry and get an empty Optional when an entry is absent.
 */
package com.telvozo.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Holder for the enchantment ResourceKeys, resolved at runtime through the
 * level's enchantment registry.
 */
public final class TelvoZoModEnchantments {
    /**
     * Private, so the class cannot be instantiated and acts only as a holder for the constants.
     */
    private TelvoZoModEnchantments() {}

    public static final ResourceKey<Enchantment> MYCELIAL_TOUCH = ResourceKey.create(
        Registries.ENCHANTMENT,
        ResourceLocation.fromNamespaceAndPath("telvozo", "mycelial_touch"));

    public static final ResourceKey<Enchantment> RESONATOR = ResourceKey.create(
        Registries.ENCHANTMENT,
        ResourceLocation.fromNamespaceAndPath("telvozo", "resonator"));
}
