package com.telvozo.color;

import java.util.Optional;

import net.minecraft.world.item.DyeColor;

/**
 * Derives transparent, glowing, darker and lighter variants of a palette color, and maps a color
 * back to its dye and shade.
 */
public final class PaletteVariants {

    private PaletteVariants() {}

    /**
     * A palette color's shade relative to its dye's canonical vivid hue. {@code NEUTRAL} means the raw vivid
     * dye colour with NO shade offset applied; {@code DARK}/{@code LIGHT} are {@code NEUTRAL} shifted by
     * {@link #DARKEN_AMOUNT} / {@link #LIGHTEN_AMOUNT} (which are non-zero), so they never collide with
     * {@code NEUTRAL} under {@link #identify}.
     */
    public enum Shade { DARK, NEUTRAL, LIGHT }
    public record ShadeMatch(DyeColor dye, Shade shade) { }

    /** Alpha given to the transparent variant. */
    private static final int TRANSPARENT_ALPHA = 140;

    /** Glow level of the glowing variant. */
    private static final int GLOWING_GLOW = 15;

    /** Shade transforms: multiply channels down by this factor (darker) / push toward 255 by this factor (lighter). */
    private static final double DARKEN_AMOUNT = 0.35;
    /**
     * Example for ORANGE red 224: darker gives round(224 * 0.65) = 146, lighter gives round(224 +
     * 31 * 0.35) = 235.
     */
    private static final double LIGHTEN_AMOUNT = 0.35;

    /** Same RGB and glow as {@code base}, with the fixed transparent alpha (140). */
    public static FungalColor transparent(FungalColor base) {
        // Alpha is replaced whatever it was, so an already-transparent color comes back unchanged.
        return new FungalColor(base.r(), base.g(), base.b(), TRANSPARENT_ALPHA, base.glow());
    }

    /** Same RGBA as {@code base}, with full glow. */
    public static FungalColor glowing(FungalColor base) {
        // 15 is the highest glow the codec accepts.
        return new FungalColor(base.r(), base.g(), base.b(), base.a(), GLOWING_GLOW);
    }

    /** Darker variant = each channel scaled by (1 - {@link #DARKEN_AMOUNT}); alpha and glow are kept. */
    public static FungalColor darker(FungalColor base) {
        return new FungalColor(darken(base.r()), darken(base.g()), darken(base.b()), base.a(), base.glow());
    }

    /** Lighter variant = each channel shifted toward 255 by {@link #LIGHTEN_AMOUNT}; alpha and glow are kept. */
    public static FungalColor lighter(FungalColor base) {
        return new FungalColor(lighten(base.r()), lighten(base.g()), lighten(base.b()), base.a(), base.glow());
    }

    /**
     * Inverts darker/lighter: compares RGB exactly against {@code darker(vividOf(d))}/{@code vividOf(d)}/{@code lighter(vividOf(d))}
     * for every {@link DyeColor}. Empty for anything not a canonical vivid shade.
     */
    public static Optional<ShadeMatch> identify(FungalColor color) {
        // The first match wins: dyes in declaration order, and NEUTRAL before DARK before LIGHT
        // within a dye. The candidates take the input's alpha and glow, and only RGB is compared,
        // so those never affect the match.
        for (DyeColor dye : DyeColor.values()) {
            FungalColor vivid = vividOf(dye, color.a(), color.glow());
            if (sameRgb(vivid, color)) {
                return Optional.of(new ShadeMatch(dye, Shade.NEUTRAL));
            }
            if (sameRgb(darker(vivid), color)) {
                return Optional.of(new ShadeMatch(dye, Shade.DARK));
            }
            if (sameRgb(lighter(vivid), color)) {
                return Optional.of(new ShadeMatch(dye, Shade.LIGHT));
            }
        }
        return Optional.empty();
    }

    /**
     * Same shade relationship to the NEW dye's hue, keeping the source's alpha/glow. If the shade can't be
     * identified, the new dye's vivid (NEUTRAL) hue is used.
     */
    public static FungalColor recolor(FungalColor current, DyeColor newDye) {
        // A color matching no dye shade is treated as NEUTRAL, so its own RGB is replaced by the
        // new dye's vivid hue.
        Shade shade = identify(current).map(ShadeMatch::shade).orElse(Shade.NEUTRAL);
        FungalColor vivid = vividOf(newDye, current.a(), current.glow());
        return switch (shade) {
            case DARK -> darker(vivid);
            case NEUTRAL -> vivid;
            case LIGHT -> lighter(vivid);
        };
    }

    /**
     * A canonical vivid shade is reshaded from its vivid base; any other colour is used as the base itself,
     * so NEUTRAL returns it unchanged and DARK/LIGHT shift it directly.
     */
    public static FungalColor reshade(FungalColor current, Shade target) {
        // Shifting from the vivid base instead of the current color means DARK then LIGHT gives
        // lighter(vivid), not lighter(darker(vivid)), so repeated reshading stays on the three
        // canonical shades.
        FungalColor base = identify(current)
                .map(m -> vividOf(m.dye(), current.a(), current.glow()))
                .orElse(current);
        return switch (target) {
            case DARK -> darker(base);
            case NEUTRAL -> base;
            case LIGHT -> lighter(base);
        };
    }

    /** A synthetic palette color at the canonical vivid hue of {@code dye}, carrying the given alpha/glow. */
    private static FungalColor vividOf(DyeColor dye, int alpha, int glow) {
        int rgb = DyeHues.rgbFor(dye);
        // Unpacks 0xRRGGBB into separate channels.
        return new FungalColor((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, alpha, glow);
    }

    private static boolean sameRgb(FungalColor a, FungalColor b) {
        return a.r() == b.r() && a.g() == b.g() && a.b() == b.b();
    }

    private static int darken(int channel) {
        // The clamp only matters for inputs outside 0-255; in-range channels already land in
        // range.
        return clamp((int) Math.round(channel * (1.0 - DARKEN_AMOUNT)));
    }

    private static int lighten(int channel) {
        // 255 stays 255 and 0 becomes round(89.25) = 89.
        return clamp((int) Math.round(channel + (255 - channel) * LIGHTEN_AMOUNT));
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
