/*
 * Exercises the /telvozo import and undo commands. A captured effigy is rebuilt into the canvas
 * the player looks at and can then be undone. Mismatched dimensions, bad keys and having no canvas
 * in view each fail with a message.
 */
package com.telvozo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ImportTest extends ConsoleTest {
    /**
     * This is the same eight-dye ring as in FungalClothTest, but with the cloth item id in the
     * centre slot.
     */
    static String dye(String d) { return "craft " + (d + " ").repeat(4) + "telvozo:fungal_cloth" + (" " + d).repeat(4); }

    @Test
    void exportedModelIsImportedAndUndone() {
        run(FrameTest.box(0, 64, 0, 5, 5, 5));
        // After capturing, both cloths are broken so the interior is empty. The player then moves
        // above the canvas with pitch 90, looking straight down.
        run(dye("red_dye"), "place 1 65 1", dye("blue_dye"), "place 2 65 1", "give telvozo:effigy Two", "use 0 64 0",
            "break 1 65 1", "break 2 65 1", "move 0.5 70 0.5 0 90");
        assertTrue(run("/telvozo import Dev/Two").contains("[feedback] TelvoZo: effigie « Two » importée (2 bloc(s)"));
        assertTrue(run("show 1 65 1").contains("r:142") && run("show 2 65 1").contains("r:44"));
        // The undo removes both imported blocks as one step.
        assertTrue(run("/telvozo undo").contains("2 bloc(s) restauré(s)"));
        assertTrue(run("show 1 65 1").contains("minecraft:air"));
        run(cube(10, 64, 0));
        assertTrue(run("move 10.5 70 0.5 0 90", "/telvozo import Dev/Two").contains("[failure] TelvoZo: échec de l'import (dimensions 3x3x3"));
    }

    @Test
    void pictureIsImportedIntoA2dCanvasAndBadRequestsFail() {
        run(FrameTest.box(0, 64, 0, 5, 5, 1));
        run("give telvozo:fungal_cloth", "place 1 65 0", "give telvozo:effigy_2d Up", "use 0 64 0", "break 1 65 0",
            "move 2.5 63.5 5.5 180 0");
        String out = run("/telvozo import Dev/Up", "show 1 65 0", "/telvozo import ../../x");
        assertTrue(out.contains("importée (1 bloc(s)") && out.contains("[show] telvozo:fungal_cloth"));
        assertTrue(out.contains("[failure] TelvoZo: clé d'effigie invalide (../../x)."));
        run(square(10, 64, 0));
        // The first import faces the square at 10 64 0. The second uses pitch -90, which looks
        // straight up, and finds no canvas.
        out = run("move 11.5 63.5 5.5 180 0", "/telvozo import Dev/Up", "move 11.5 63.5 5.5 180 -90", "/telvozo import Dev/Up");
        assertTrue(out.contains("[failure] TelvoZo: échec de l'import (dimensions 3x3 ne correspondent"));
        assertTrue(out.contains("[failure] TelvoZo: aucun canevas valide en vue."));
    }
}
