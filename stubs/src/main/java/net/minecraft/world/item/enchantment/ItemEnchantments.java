// Stand-in for the host's net.minecraft.world.item.enchantment.ItemEnchantments.
package net.minecraft.world.item.enchantment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

    private final Map<Holder<Enchantment>, Integer> enchantments;

    private ItemEnchantments(Map<Holder<Enchantment>, Integer> enchantments) {
        this.enchantments = Collections.unmodifiableMap(new LinkedHashMap<>(enchantments));
    }

    // By holder, else by registry key (a direct holder may stand for a registered entry).
    public int getLevel(Holder<Enchantment> enchantment) {
        // The public class looks up only the holder itself; this fallback by registry key is the
        // stub's own, so a key match can give a level where the game finds none.
        Integer level = enchantments.get(enchantment);
        if (level != null) return level;
        var key = enchantment.unwrapKey();
        for (var e : enchantments.entrySet()) {
            if (key.isPresent() && e.getKey().unwrapKey().equals(key)) return e.getValue();
        }
        return 0;
    }

    public Set<Map.Entry<Holder<Enchantment>, Integer>> entrySet() {
        return enchantments.entrySet();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[");
        enchantments.forEach((holder, level) -> text.append(text.length() > 1 ? ", " : "")
            .append(holder.unwrapKey().map(k -> k.location().toString()).orElse("?")).append(' ').append(level));
        return text.append(']').toString();
    }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> enchantments;

        public Mutable(ItemEnchantments from) {
            this.enchantments = new LinkedHashMap<>(from.enchantments);
        }

        public void set(Holder<Enchantment> enchantment, int level) {
            if (level <= 0) enchantments.remove(enchantment);
            else enchantments.put(enchantment, Math.min(level, 255));
        }

        public void upgrade(Holder<Enchantment> enchantment, int level) {
            if (level > 0) enchantments.merge(enchantment, Math.min(level, 255), Math::max);
        }

        public ItemEnchantments toImmutable() {
            return new ItemEnchantments(enchantments);
        }
    }
}
