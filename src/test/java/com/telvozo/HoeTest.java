/*
 * Tests the two hoe enchantments through the console. Mycelial touch turns each broken mushroom
 * block into exactly one light-gray fungal cloth. It changes nothing without the enchantment or on
 * another block. Resonator, used on a canvas, plays a bell sound, cancels the use and wears the
 * hoe, then clears the canvas cloth as drops exactly 20 ticks later. It does nothing on a lone
 * frame, and a plain hoe does nothing either.
 */
package com.telvozo;

import static org.junit.jupiter.api.Assertions.*;

import com.telvozo.color.FungalColor;
import com.telvozo.color.PaletteVariants;

import java.util.regex.Pattern;

import net.minecraft.world.item.DyeColor;

import org.junit.jupiter.api.Test;

class HoeTest extends ConsoleTest {
    @Test
    void mycelialHoeTurnsAMushroomBlockIntoOneLightGrayCloth() {
        // Two blocks: with the world's seed the second one rolls vanilla mushrooms.
        String out = run("give red_mushroom_block", "place 0 64 0", "give red_mushroom_block", "place 1 64 0",
            "give iron_hoe", "enchant telvozo:mycelial_touch", "break 0 64 0", "break 1 64 0");
        // The expected drop text is built from recolor(NEUTRAL, LIGHT_GRAY), so it follows the
        // palette code rather than fixed numbers.
        String cloth = "[drop] 1 telvozo:fungal_cloth {telvozo:fungal_color="
            + PaletteVariants.recolor(FungalColor.NEUTRAL, DyeColor.LIGHT_GRAY) + "}";
        // Each break yields one drop, and both are cloth, so the vanilla mushrooms the second
        // block would roll never appear.
        assertEquals(2, count(out, "[drop]"), out);
        assertEquals(2, count(out, cloth), out);
        assertTrue(run("hand").contains("damage=100,"));
    }

    @Test
    void mycelialTouchNeedsBothTheEnchantmentAndAMushroomBlock() {
        String out = run("give red_mushroom_block", "place 0 64 0", "give iron_hoe", "break 0 64 0", "hand");
        assertFalse(out.contains("fungal_cloth"), out);
        assertTrue(out.endsWith("{minecraft:damage=0}"), out);
        for (String line : out.split("\n"))
            if (line.startsWith("[drop]")) assertTrue(line.matches("\\[drop] [12] minecraft:red_mushroom"), line);
        out = run("give stone", "place 1 64 0", "give iron_hoe", "enchant telvozo:mycelial_touch", "break 1 64 0");
        assertFalse(out.contains("fungal_cloth"), out);
        assertTrue(run("hand").contains("damage=0,"));
        // An enchantment id that is not registered is refused.
        assertTrue(run("enchant telvozo:nope").contains("[refused]"));
    }

    @Test
    void resonatorRingsAndClearsTheCanvasTwentyTicksLater() {
        run(square(0, 64, 0));
        run("give telvozo:fungal_cloth", "place 1 65 0", "gamemode survival", "give iron_hoe", "enchant telvozo:resonator");
        String out = run("use 1 66 0", "hand");
        assertTrue(out.contains("[sound] minecraft:block.bell.resonate") && out.contains("[use] cancelled")
            && out.contains("damage=1,"), out);
        // After 19 ticks the cloth is still there, and the next tick clears it, so the delay is
        // exactly 20.
        assertTrue(run("tick 19", "show 1 65 0").contains("[show] telvozo:fungal_cloth"));
        out = run("tick 1", "show 1 65 0");
        assertTrue(out.contains("[drop] 1 telvozo:fungal_cloth") && out.contains("[show] minecraft:air"), out);
    }

    @Test
    void resonatorIgnoresALoneFrameAndAPlainHoe() {
        run(square(0, 64, 0));
        // The first use at 1 66 0 is made with a plain hoe. The enchanted hoe is then used only on
        // the lone frame at 5 64 0.
        String out = run("place 5 64 0", "gamemode survival", "give iron_hoe", "use 1 66 0",
            "enchant telvozo:resonator", "use 5 64 0");
        assertFalse(out.contains("[sound]") || out.contains("[use] cancelled"), out);
        assertTrue(run("hand").contains("damage=0,"));
    }

    /**
     * The limit -1 keeps trailing empty pieces, so pieces minus one equals the number of matches
     * even at the end. For example, "a[drop]b[drop]" gives 3 pieces and so 2 matches.
     * Pattern.quote keeps "[drop]" from being read as a character class.
     */
    static int count(String s, String part) { return s.split(Pattern.quote(part), -1).length - 1; }
}
