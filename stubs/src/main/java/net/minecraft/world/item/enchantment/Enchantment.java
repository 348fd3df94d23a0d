// Stand-in for the host's net.minecraft.world.item.enchantment.Enchantment (data-driven; read by host.DataPacks).
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Enchantment(Component description, int maxLevel, TagKey<Item> supportedItems) {

}
