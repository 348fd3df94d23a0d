// Stand-in for the host's net.minecraft.core.registries.BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

import host.Host;

/**
 * Each registry is taken from Host.registry instead of being created and bootstrapped here as in
 * the game.
 */
public final class BuiltInRegistries {
    private BuiltInRegistries() {}

    public static final MappedRegistry<Block> BLOCK = Host.registry(Registries.BLOCK);
    public static final MappedRegistry<Item> ITEM = Host.registry(Registries.ITEM);
    public static final MappedRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = Host.registry(Registries.BLOCK_ENTITY_TYPE);
    public static final MappedRegistry<EntityType<?>> ENTITY_TYPE = Host.registry(Registries.ENTITY_TYPE);
    public static final MappedRegistry<DataComponentType<?>> DATA_COMPONENT_TYPE = Host.registry(Registries.DATA_COMPONENT_TYPE);
    public static final MappedRegistry<RecipeSerializer<?>> RECIPE_SERIALIZER = Host.registry(Registries.RECIPE_SERIALIZER);
    public static final MappedRegistry<CriterionTrigger<?>> TRIGGER_TYPES = Host.registry(Registries.TRIGGER_TYPE);
}
