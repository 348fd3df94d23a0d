/*
 * Registers two item data component types: the fungal color and an effigy name string. A static
 * block aliases a legacy component id onto the name component, so names on older item stacks still
 * load.
 */
package com.telvozo.init;

import com.telvozo.color.FungalColor;
import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class TelvoZoModDataComponents {
    public static final DeferredRegister<DataComponentType<?>> REGISTRY =
        DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "telvozo");

    /**
     * The persistent codec writes the value into saved item data, and the stream codec sends it to
     * clients so the color can be used when rendering.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<FungalColor>> FUNGAL_COLOR = REGISTRY.register(
        "fungal_color",
        () -> DataComponentType.<FungalColor>builder()
            .persistent(FungalColor.CODEC)
            .networkSynchronized(FungalColor.STREAM_CODEC)
            .build());

    /**
     * A plain UTF-8 string used as an effigy's name, stored and synced the same way as the color.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> EFFIGY_NAME = REGISTRY.register(
        "effigy_name",
        () -> DataComponentType.<String>builder()
            .persistent(Codec.STRING)
            .networkSynchronized(ByteBufCodecs.STRING_UTF8)
            .build());

    // Persistence migration: forward-map the legacy `crafttotexture:saved_object_name`
    // data component onto EFFIGY_NAME.
    static {
        REGISTRY.addAlias(
            ResourceLocation.fromNamespaceAndPath("crafttotexture", "saved_object_name"),
            ResourceLocation.fromNamespaceAndPath("telvozo", "effigy_name"));
    }
}
