/*
 * Captures effigies from a 5x5x5 frame that has one interior layer filled, places them as blocks
 * and checks the model name stored in the block entity and the shape it takes. It also checks the
 * named drops in survival, and that a reload keeps the model until its folder is deleted. After
 * that the name is empty and the shape returns to a full cube.
 */
package com.telvozo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class EffigyPlacementTest extends ConsoleTest {
    /** Fills one layer of a 3x3x3 interior, captures it as Dev/name, places the effigy at 10 64 10 and shows it. */
    String capture(int layer, String name) {
        run(FrameTest.box(0, 64, 0, 5, 5, 5));
        run("give telvozo:fungal_cloth");
        for (int x = 1; x < 4; x++)
            for (int z = 1; z < 4; z++) run("place " + x + " " + layer + " " + z);
        return run("give telvozo:effigy " + name, "use 0 64 0", "place 10 64 10", "show 10 64 10");
    }

    @Test
    void placedEffigyKeepsItsModelTakesItsShapeAndDropsNamed() {
        // Layer 65 is the lowest of the three interior layers (65 to 67), and the placed effigy
        // takes the lower half box. Layer 67 gives the upper half instead.
        String out = capture(65, "Low");
        assertTrue(out.contains("ModelName:\"Dev/Low\"") && out.contains("shape [[0.0, 0.0, 0.0 -> 1.0, 0.5, 1.0]]"));
        run(square(20, 64, 0));
        // The flat effigy is placed beside the 3D one. Both are then broken in survival, so each
        // must drop as an item that keeps its Dev/<name> key.
        out = run("give telvozo:effigy_2d P", "use 20 64 0", "place 11 64 10", "show 11 64 10", "gamemode survival",
            "break 11 64 10", "break 10 64 10");
        assertTrue(out.contains("ModelName:\"Dev/P\""));
        assertTrue(out.contains("[drop] 1 telvozo:effigy_2d {telvozo:effigy_name=Dev/P}"));
        assertTrue(out.contains("[drop] 1 telvozo:effigy {telvozo:effigy_name=Dev/Low}"));
    }

    @Test
    void modelIsKeptOnLoadAndClearedOnceItsFolderIsGone() throws Exception {
        String top = "shape [[0.0, 0.5, 0.0 -> 1.0, 1.0, 1.0]]";
        assertTrue(capture(67, "High").contains(top));
        String out = run("reload", "show 10 64 10");
        assertTrue(out.contains("ModelName:\"Dev/High\"") && out.contains(top));
        try (Stream<java.nio.file.Path> files = Files.walk(world.resolve("telvozo/3d/Dev/High"))) {
            // Sorting in reverse order puts deeper paths first, so each folder is empty by the
            // time it is deleted. File.delete fails on a directory that is not empty.
            files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
        out = run("reload", "show 10 64 10");
        assertTrue(out.contains("ModelName:\"\"") && out.contains("shape [[0.0, 0.0, 0.0 -> 1.0, 1.0, 1.0]]"));
    }
}
