package com.telvozo.color;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.DyeColor;

/**
 * Canonical vivid hue of each dye colour, as a packed 24-bit RGB int. These are
 * the un-shaded base hues a dye's {@link FungalColor} is built from, and the
 * anchor that darker/lighter shades are derived from and classified against.
 */
public final class DyeHues {

    private DyeHues() {}

    /**
     * Filled for all sixteen dyes in the static block below; identify compares RGB against these
     * exact values, so editing one changes which stored colours are recognised.
     */
    private static final Map<DyeColor, Integer> BASE_VIVID = new EnumMap<>(DyeColor.class);

    static {
        BASE_VIVID.put(DyeColor.WHITE, 0xCFD5D6);
        BASE_VIVID.put(DyeColor.ORANGE, 0xE06101);
        BASE_VIVID.put(DyeColor.MAGENTA, 0xA9309C);
        BASE_VIVID.put(DyeColor.LIGHT_BLUE, 0x2489C7);
        BASE_VIVID.put(DyeColor.YELLOW, 0xF8C627);
        BASE_VIVID.put(DyeColor.LIME, 0x5EA919);
        BASE_VIVID.put(DyeColor.PINK, 0xD5658F);
        BASE_VIVID.put(DyeColor.GRAY, 0x37393B);
        BASE_VIVID.put(DyeColor.LIGHT_GRAY, 0x9C9D97);
        BASE_VIVID.put(DyeColor.CYAN, 0x158991);
        BASE_VIVID.put(DyeColor.PURPLE, 0x64209C);
        BASE_VIVID.put(DyeColor.BLUE, 0x2C2F8F);
        BASE_VIVID.put(DyeColor.BROWN, 0x603C20);
        BASE_VIVID.put(DyeColor.GREEN, 0x495B24);
        BASE_VIVID.put(DyeColor.RED, 0x8E2121);
        BASE_VIVID.put(DyeColor.BLACK, 0x080A0F);
    }

    /** Packed 24-bit RGB of the canonical vivid hue of {@code dye} (every {@link DyeColor} is covered). */
    public static int rgbFor(DyeColor dye) {
        // A dye with no entry makes get return null, and unboxing it to int throws
        // NullPointerException.
        return BASE_VIVID.get(dye);
    }
}
