/*
 * Checks that each listed decorative block, when given, placed and shown through the console,
 * reports a shape built from the boxes in its bundled JSON block model and never a plain full
 * cube.
 */
package com.telvozo;

import static org.junit.jupiter.api.Assertions.*;

import com.telvozo.export.SavedModelFile;

import java.nio.file.Path;
import java.util.StringJoiner;

import org.junit.jupiter.api.Test;

class DecorativeBlocksTest extends ConsoleTest {
    @Test
    void eachDecorativeBlockTakesItsShapeFromItsBundledModel() throws Exception {
        String[] ids = {"watering_can", "no_48", "cooking_pot", "cup", "i_miss_you", "sieve", "no_108", "empty_lantern"};
        for (int i = 0; i < ids.length; i++) {
            // The expected text looks like "[show] telvozo:cup shape [[a, b, c -> d, e, f], ...]",
            // with one bracketed box for each model element, in the order read returns them.
            StringJoiner shape = new StringJoiner(", ", "[show] telvozo:" + ids[i] + " shape [", "]");
            for (SavedModelFile.Element e : SavedModelFile.read(Path.of("../src/main/resources/assets/telvozo/models/block/" + ids[i] + ".json")))
                shape.add("[" + v(e.from()) + " -> " + v(e.to()) + "]");
            // Block i goes at x = i on y 64, so each of the eight blocks has a position of its
            // own.
            String out = run("give telvozo:" + ids[i], "place " + i + " 64 0", "show " + i + " 64 0");
            assertTrue(out.contains(shape.toString()), out);
            assertFalse(out.contains("[[0.0, 0.0, 0.0 -> 1.0, 1.0, 1.0]]"), out);
        }
    }

    /**
     * Widening to double makes 1f print as "1.0", which matches the full-cube text asserted above.
     */
    static String v(float[] a) { return (double) a[0] + ", " + (double) a[1] + ", " + (double) a[2]; }
}
