// Stand-in for the host's net.minecraft.world.item.ItemStack: an item, a count and its data components.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;

import host.DataPacks;
import host.Out;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
        DataComponentMap defaults = this.item.components();
        for (DataComponentType<?> type : defaults.keySet()) components.put(type, defaults.get(type));
    }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return DataPacks.isTagged(tag, BuiltInRegistries.ITEM.getKey(getItem())); }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void shrink(int amount) { count -= amount; }

    @SuppressWarnings("unchecked") @Nullable
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked") @Nullable
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked") @Nullable
    public <T> T remove(DataComponentType<? extends T> type) { return (T) components.remove(type); }



    public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }
    /**
     * Stored unclamped; vanilla clamps it to between 0 and the max damage.
     */
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, damage); }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    /**
     * Ignores the unbreakable component, which makes vanilla report false.
     */
    public boolean isDamageableItem() { return getMaxDamage() > 0; }

    /** Wears the item by {@code amount}; it breaks at its max damage. Creative players spend nothing. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!isDamageableItem() || (entity instanceof Player player && player.isCreative())) return;
        // Vanilla first lets Unbreaking cancel part of the amount.
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) {
            Out.println("[break] " + getItem() + " broke");
            // Vanilla also tells the entity that the item in that slot broke.
            shrink(1);
        }
    }


    public ItemEnchantments getEnchantments() { return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY); }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(getEnchantments());
        mutable.upgrade(enchantment, level);
        set(DataComponents.ENCHANTMENTS, mutable.toImmutable());
    }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = copy();
        copy.count = count;
        return copy;
    }

    /**
     * Even an empty stack gets a fresh copy; vanilla returns EMPTY itself.
     */
    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    /**
     * Vanilla prints only count and item; this also lists components besides max stack size and
     * max damage.
     */
    @Override public String toString() {
        if (isEmpty()) return "0 minecraft:air";
        String shown = components.entrySet().stream()
            .filter(e -> e.getKey() != DataComponents.MAX_STACK_SIZE && e.getKey() != DataComponents.MAX_DAMAGE)
            .map(e -> e.getKey() + "=" + (e.getValue() instanceof Component c ? c.getString() : e.getValue()))
            .collect(Collectors.joining(", "));
        return getCount() + " " + getItem() + (shown.isEmpty() ? "" : " {" + shown + "}");
    }
}
