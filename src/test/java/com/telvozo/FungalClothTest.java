/*
 * Exercises fungal cloth colours through console crafting. A ring of eight dyes around the held
 * cloth sets its colour, and one white or black dye beside it lightens or darkens it. The colour
 * must survive placing, reloading and breaking. Malformed grids must craft nothing. The renderer
 * must cull faces hidden by same-coloured cloth or by a solid block, and must draw glowing cloth
 * at full light.
 */
package com.telvozo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.block.entity.FungalClothBlockEntity;
import com.telvozo.color.FungalColor;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

import host.Host;

class FungalClothTest extends ConsoleTest {
    static final String RED = ring("red_dye"), BLUE = ring("blue_dye"), CLOTH = "give telvozo:fungal_cloth",
        RED_RGB = "r=142, g=33, b=33", LIGHT_RED = "r=182, g=111, b=111", DARK_RED = "r=92, g=21, b=21";

    static String ring(String dye) {
        // This builds nine grid slots in row order with the held cloth ("hand") in the centre, for
        // example "craft red_dye red_dye red_dye red_dye hand red_dye red_dye red_dye red_dye".
        return "craft " + (dye + " ").repeat(4) + "hand" + (" " + dye).repeat(4);
    }

    @Test
    void redClothKeepsItsColourPlacedReloadedAndBroken() {
        String data = "data {Color:{a:255,b:33,g:33,glow:0,r:142}";
        assertTrue(run(CLOTH, RED, "place 0 64 0", "show 0 64 0").contains(data));
        String out = run("reload", "show 0 64 0", "break 0 64 0");
        assertTrue(out.contains(data), out);
        assertTrue(out.contains("[drop] 1 telvozo:fungal_cloth {telvozo:fungal_color=FungalColor[" + RED_RGB), out);
    }

    @Test
    void recolourThenWhiteGivesLightAndBlackDark() {
        assertTrue(run(CLOTH, RED).contains(RED_RGB));
        assertTrue(run("craft hand white_dye - - - - - - -").contains(LIGHT_RED));
        // The single dye may sit in any slot. Here black is in the last slot and the cloth is in
        // the one before it.
        assertTrue(run(CLOTH, RED, "craft - - - - - - - black_dye hand").contains(DARK_RED));
    }

    @Test
    void shadedClothStaysOnTheCanonicalShadesAndRecolourKeepsTheShade() {
        run(CLOTH, RED, "craft hand white_dye - - - - - - -");
        // A second white dye leaves the light shade unchanged instead of going lighter.
        assertTrue(run("craft hand white_dye - - - - - - -").contains(LIGHT_RED));
        // Black on the light cloth goes straight to the dark shade, not back to the plain colour.
        assertTrue(run("craft - black_dye - - hand - - - -").contains(DARK_RED));
        // The blue ring is crafted onto the dark red cloth, and the asserted result is r=29, g=31,
        // b=93.
        assertTrue(run(BLUE).contains("r=29, g=31, b=93"));
    }

    @Test
    void badGridsGiveNoResult() {
        run(CLOTH);
        // The grids in turn are: a ring with one wrong dye, a ring with a gap, a ring with stone,
        // a lone colour dye beside the cloth, white and black together, and stone beside white.
        for (String grid : new String[] {"red_dye blue_dye red_dye red_dye hand red_dye red_dye red_dye red_dye",
            "red_dye - red_dye red_dye hand red_dye red_dye red_dye red_dye",
            "red_dye red_dye red_dye red_dye stone red_dye red_dye red_dye red_dye",
            "hand red_dye - - - - - - -", "hand white_dye black_dye - - - - - -", "hand stone white_dye - - - - - -"})
            assertTrue(run("craft " + grid).endsWith("\n[craft] no result"), grid);
    }

    @Test
    void clothRendererCullsHiddenAndSameColourFacesAndGlows() {
        run("gamemode creative", CLOTH, RED, "place 0 64 0", "place 1 64 0", "place 2 64 0");
        String out = run("render 1 64 0");
        // The red neighbours at x 0 and x 2 hide the east and west faces, which leaves 4 of 6.
        assertTrue(out.contains("rendered 4 faces") && !out.contains("face east") && !out.contains("face west"), out);
        out = run("render hand");
        // The held item draws all 6 faces. #FF8E2121 is opaque 142, 33, 33, and 7 pieces mean 6
        // occurrences.
        assertTrue(out.contains("rendered 6 faces") && out.split("#FF8E2121 ").length == 7, out);
        run(BLUE, "place 1 64 -1", "give stone", "place 1 65 0");
        out = run("render 1 64 0");
        // The stone above hides the top face, but the blue neighbour on the north does not hide
        // the north face, so north, south and one more face are drawn.
        assertTrue(out.contains("rendered 3 faces") && out.contains("face north"), out);
        ((FungalClothBlockEntity) Host.level().getBlockEntity(new BlockPos(1, 64, 0)))
            .setColor(new FungalColor(142, 33, 33, 255, 15));
        out = run("render 1 64 0");
        // Packed light 15728880 is 0xF000F0, with block and sky light both 15. 15728640 would be
        // sky light 15 with block light 0.
        assertTrue(out.contains("light=15728880") && !out.contains("light=15728640"), out);
    }
}
