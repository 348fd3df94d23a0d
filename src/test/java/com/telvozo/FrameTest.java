/*
 * Checks when frame blocks light up. box builds creative command lines that place a frame on every
 * edge cell of a box, and lit asks whether show reports lit=true. An exact square outline or cube
 * edge should light, and breaking one frame should unlight the whole shape. An extra block, a
 * non-square or non-cube shape, or an outline 35 wide should stay dark.
 */
package com.telvozo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class FrameTest extends ConsoleTest {
    /** Creative lines placing every cell of the sx*sy*sz box lying on two boundaries (a side of 1 counts as one). */
    static String[] box(int x, int y, int z, int sx, int sy, int sz) {
        List<String> l = new ArrayList<>(List.of("gamemode creative", "give telvozo:frame"));
        for (int a = 0; a < sx; a++)
            for (int b = 0; b < sy; b++)
                for (int c = 0; c < sz; c++)
                    if (e(a, sx) + e(b, sy) + e(c, sz) >= 2) l.add("place " + (x + a) + " " + (y + b) + " " + (z + c));
        return l.toArray(String[]::new);
    }

    /**
     * e returns 1 when v is the first or last index of a side of length s. For a 5x5x1 box, c is
     * always 0 and scores 1, so an outline cell such as a 0, b 2 scores 2 and is placed, while an
     * inner cell such as a 2, b 2 scores only 1 and is skipped.
     */
    static int e(int v, int s) { return v == 0 || v == s - 1 ? 1 : 0; }

    boolean lit(int x, int y, int z) { return run("show " + x + " " + y + " " + z).contains("frame[lit=true]"); }

    @Test
    void squareAndCubeLightAndOneBreakUnlightsTheRest() {
        run(square(0, 64, 0));
        run(cube(10, 64, 0));
        assertTrue(lit(1, 66, 0) && lit(12, 66, 2));
        run("break 1 64 0", "break 10 64 1");
        // Breaking a single frame of each shape leaves the frames that remain unlit as well.
        assertTrue(!lit(1, 66, 0) && !lit(12, 66, 2));
    }

    @Test
    void onlyExactSquareOutlinesAndCubeEdgesLight() {
        run(square(0, 64, 0));
        run("place 3 64 0");
        // One extra frame next to the square stops it lighting, and removing that frame lights it
        // again.
        assertTrue(!lit(1, 66, 0));
        run("break 3 64 0");
        assertTrue(lit(1, 66, 0));
        run(box(10, 64, 0, 1, 5, 5));
        run(box(20, 64, 0, 5, 1, 5));
        run(box(0, 64, 10, 34, 34, 1));
        // A flat outline in any of the three planes lights, up to 34x34.
        assertTrue(lit(10, 64, 0) && lit(20, 64, 0) && lit(0, 64, 10));
        run(box(40, 64, 0, 4, 3, 1));
        run(box(50, 64, 0, 3, 3, 4));
        run(box(0, 100, 20, 35, 35, 1));
        run(cube(60, 64, 0));
        run("place 61 65 0");
        // These stay dark: a 4x3 outline, a 3x3x4 box, a 35x35 outline, and a cube with an extra
        // frame at 61 65 0.
        assertTrue(!lit(40, 64, 0) && !lit(50, 64, 0) && !lit(0, 100, 20) && !lit(60, 64, 0));
    }
}
