/*
 * Drives effigy capture through the console. An effigy item, named by the argument given to it, is
 * used on a frame canvas filled with fungal cloth. The test then reads the files written under the
 * world's telvozo/3d/Dev/<name> folder. It covers a 3D capture with its model, palette, glow, size
 * and front, and a flat capture with its picture and orientation. It also covers refusals for a
 * wrong canvas kind, a foreign block and bad names, none of which may write anything.
 */
package com.telvozo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class EffigyCaptureTest extends ConsoleTest {
    Path dir(String name) { return world.resolve("telvozo/3d/Dev/" + name); }

    String read(String name, String file) throws Exception { return Files.readString(dir(name).resolve(file)); }

    BufferedImage picture(String name) throws Exception { return ImageIO.read(dir(name).resolve("picture.png").toFile()); }

    @Test
    void namedEffigyCapturesA3dCanvasOnce() throws Exception {
        run(cube(0, 64, 0));
        // In Minecraft a yaw of 180 faces north, so the player at z 5.5 stands on the south side
        // of the frame, and front.txt records that side.
        String out = run("give telvozo:fungal_cloth", "place 1 65 1", "give telvozo:effigy Big", "move 1.5 64 5.5 180 0",
            "use 0 64 0", "hand");
        assertTrue(out.contains("criterion triggered: telvozo:effigy_capture"));
        assertTrue(out.contains("telvozo:effigy_name=Dev/Big}"));
        assertTrue(Files.exists(dir("Big").resolve("palette.png")) && Files.exists(dir("Big").resolve("glow.png")));
        assertTrue(read("Big", "model.json").contains("\"elements\""));
        assertEquals("1 1 1", read("Big", "size.txt"));
        assertEquals("south", read("Big", "front.txt"));
        // A second use on the same canvas triggers no criterion, so the capture advancement fires
        // only once.
        assertFalse(run("use 0 64 0").contains("criterion"));
    }

    @Test
    void flatEffigyWritesOnePixelPerCellAndItsOrientation() throws Exception {
        // A box of 5x5x1 is an upright outline in the x-y plane, and a box of 5x1x5 is a floor
        // outline in the x-z plane. Each one leaves a 3x3 interior.
        run(FrameTest.box(0, 64, 0, 5, 5, 1));
        run(FrameTest.box(10, 64, 0, 5, 1, 5));
        run("give telvozo:fungal_cloth", "place 1 65 0", "place 11 64 3", "move 2.5 64 6 180 0",
            "give telvozo:effigy_2d Up", "use 0 64 0", "give telvozo:effigy_2d Floor", "use 10 64 2");
        assertEquals("south\nup", read("Up", "orientation.txt"));
        assertEquals("up\neast", read("Floor", "orientation.txt"));
        BufferedImage up = picture("Up"), floor = picture("Floor");
        // Each picture is 3x3, one pixel for each interior cell, whichever way the canvas lies.
        assertTrue(floor.getWidth() == 3 && floor.getHeight() == 3 && up.getWidth() == 3 && up.getHeight() == 3);
        // ">>> 24" keeps only the alpha byte. The cloth at x 1, y 65 sits in the interior's left
        // column and lowest row, so it shows as the opaque pixel (0, 2), while (0, 0) stays fully
        // transparent.
        assertTrue(up.getRGB(0, 2) >>> 24 == 255 && up.getRGB(0, 0) >>> 24 == 0);
        // The floor cloth at x 11, z 3 lands on pixel (0, 0), and pixel (0, 2) stays empty.
        assertTrue(floor.getRGB(0, 0) >>> 24 == 255 && floor.getRGB(0, 2) >>> 24 == 0);
    }

    @Test
    void wrongCanvasForeignBlockAndBadNamesAreRefused() {
        run(square(0, 64, 0));
        run(cube(10, 64, 0));
        // The stone is broken again before the bad-name attempts, so those uses on the cube can
        // fail only because of their names.
        String out = run("give telvozo:effigy", "use 10 64 0", "give telvozo:effigy A", "use 0 64 0",
            "give stone", "place 11 65 1", "give telvozo:effigy B", "use 10 64 0", "break 11 65 1",
            "give telvozo:effigy ../x", "use 10 64 0", "give telvozo:effigy " + "a".repeat(33), "use 10 64 0");
        assertTrue(out.contains("[use] not cancelled"));
        assertTrue(out.contains("[action bar] TelvoZo: ce cadre n'est pas un canevas 3D valide."));
        assertTrue(out.contains("[action bar] TelvoZo: canevas invalide (bloc hors Étoffe Fongique)."));
        // split returns one more piece than there are matches, so a length of 3 means the
        // invalid-name message appeared exactly twice.
        assertEquals(3, out.split("nom d'enclume invalide").length);
        // With no criterion and no telvozo folder in the world, none of these attempts wrote a
        // capture.
        assertFalse(out.contains("criterion") || Files.exists(world.resolve("telvozo")));
    }
}
