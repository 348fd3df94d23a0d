/*
 * A palette colour that bundles RGBA channels with a glow level. It has a range-checked codec for
 * saved data and a var-int stream codec for the network, plus conversions to Rgba and to packed
 * RGB.
 */
package com.telvozo.color;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * A single palette color: a non-premultiplied RGBA quad plus a glow level,
 * carried as one atom.
 *
 * @param glow emissive level 0-15
 */
public record FungalColor(int r, int g, int b, int a, int glow) {

    /** Default neutral grey, fully opaque and not glowing. */
    public static final FungalColor NEUTRAL = new FungalColor(156, 156, 156, 255, 0);

    /**
     * Decoding rejects any channel outside 0-255 and any glow outside 0-15, under the keys r, g,
     * b, a and glow.
     */
    public static final Codec<FungalColor> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.intRange(0, 255).fieldOf("r").forGetter(FungalColor::r),
            Codec.intRange(0, 255).fieldOf("g").forGetter(FungalColor::g),
            Codec.intRange(0, 255).fieldOf("b").forGetter(FungalColor::b),
            Codec.intRange(0, 255).fieldOf("a").forGetter(FungalColor::a),
            Codec.intRange(0, 15).fieldOf("glow").forGetter(FungalColor::glow)
    ).apply(instance, FungalColor::new));

    /**
     * Fields are written and read in the fixed order r, g, b, a, glow, so both sides must agree on
     * this order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FungalColor> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, FungalColor::r,
                    ByteBufCodecs.VAR_INT, FungalColor::g,
                    ByteBufCodecs.VAR_INT, FungalColor::b,
                    ByteBufCodecs.VAR_INT, FungalColor::a,
                    ByteBufCodecs.VAR_INT, FungalColor::glow,
                    FungalColor::new
            );

    public Rgba toRgba() {
        return new Rgba(r, g, b, a);
    }

    /**
     * Glow is passed in separately because Rgba has no glow, and toRgba drops it.
     */
    public static FungalColor fromRgba(Rgba rgba, int glow) {
        return new FungalColor(rgba.r(), rgba.g(), rgba.b(), rgba.a(), glow);
    }

    /** Packed 0xRRGGBB. */
    public int rgb() {
        // Alpha and glow are left out. With channels in 0-255 each fills one byte, so NEUTRAL
        // packs to 0x9C9C9C.
        return (r << 16) | (g << 8) | b;
    }
}
