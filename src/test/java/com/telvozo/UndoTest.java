/*
 * Checks /telvozo undo. Edits inside a canvas are undone one at a time, newest first, and a broken
 * cloth that is restored gets its colour back.
 */
package com.telvozo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UndoTest extends ConsoleTest {
    @Test
    void editsInsideACanvasAreUndoneOneByOne() {
        run(square(0, 64, 0));
        // The placements at 1 63 0 and 5 65 0 lie outside the square, so only the placement at 1
        // 65 0 and its break are recorded.
        run("give telvozo:fungal_cloth", "place 1 65 0", "place 1 63 0", "place 5 65 0", "break 1 65 0");
        assertTrue(run("/telvozo undo").contains("[feedback] TelvoZo: 1 bloc(s) restauré(s)."));
        assertTrue(run("show 1 65 0").contains("fungal_cloth"));
        run("/telvozo undo");
        assertTrue(run("show 1 65 0").contains("minecraft:air"));
        // The break and then the placement have been undone, so the third undo has nothing left.
        assertTrue(run("/telvozo undo").contains("[failure] TelvoZo: rien à annuler."));
    }

    @Test
    void aBreakInsideACubeIsUndoneWithTheClothsColour() {
        run(cube(0, 64, 0));
        run(ImportTest.dye("red_dye"), "place 1 65 1", "break 1 65 1");
        assertTrue(run("/telvozo undo").contains("[feedback] TelvoZo: 1 bloc(s) restauré(s)."));
        // The restored block carries the red cloth's colour (r 142, g 33, b 33), not a default
        // one.
        assertTrue(run("show 1 65 1").contains("Color:{a:255,b:33,g:33,glow:0,r:142}"));
    }
}
