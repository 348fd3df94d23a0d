// Stand-in for the host's net.minecraft.core.component.DataComponents: the vanilla components the host uses.
package net.minecraft.core.component;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class DataComponents {
    private DataComponents() {}

    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size");
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage");
    public static final DataComponentType<Integer> DAMAGE = register("damage");
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name");
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments");

    /**
     * Builds each type with no codec or stream codec, whereas the game's components carry both.
     */
    private static <T> DataComponentType<T> register(String name) {
        DataComponentType<T> type = DataComponentType.<T>builder().build();
        BuiltInRegistries.DATA_COMPONENT_TYPE.register(
            ResourceKey.create(Registries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name)), type);
        return type;
    }
}
