/*
 * Registers the custom zombie entity type, maps its legacy id onto the new one, and supplies its
 * attribute set on the mod bus. A living entity type needs a registered attribute supplier before
 * it can be spawned, which is why onAttributeCreation exists.
 */
package com.telvozo.init;

import com.telvozo.entity.CustomZombie;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(modid = "telvozo", bus = EventBusSubscriber.Bus.MOD)
public class TelvoZoModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY =
        DeferredRegister.create(Registries.ENTITY_TYPE, "telvozo");

    /**
     * The hitbox is 0.6 wide and 1.95 tall, with eyes at 1.74; the tracking range is 8 chunks, and
     * the string passed to build names the type for data fixing.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CustomZombie>> CUSTOM_ZOMBIE = REGISTRY.register(
        "custom_zombie",
        () -> EntityType.Builder.<CustomZombie>of(CustomZombie::new, MobCategory.MONSTER)
            .sized(0.6f, 1.95f)
            .eyeHeight(1.74f)
            .clientTrackingRange(8)
            .build("custom_zombie"));

    // Persistence migration: forward-map the legacy zombie id onto the new one.
    static {
        REGISTRY.addAlias(
            ResourceLocation.fromNamespaceAndPath("crafttotexture", "custom_zombie"),
            ResourceLocation.fromNamespaceAndPath("telvozo", "custom_zombie"));
    }

    @SubscribeEvent
    static void onAttributeCreation(EntityAttributeCreationEvent event) {
        // Builds the attribute supplier defined by CustomZombie and binds it to this type.
        event.put(CUSTOM_ZOMBIE.get(), CustomZombie.createAttributes().build());
    }
}
