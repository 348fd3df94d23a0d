package com.telvozo;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import host.Console;
import host.Launcher;
import host.Out;

/** Loads the mod into the stand-in host once, then gives each test a fresh world and console. */
abstract class ConsoleTest {
    @TempDir
    Path world;
    Console console;

    @BeforeEach
    void openWorld() throws Exception {
        Launcher.load(Path.of("target/classes"));
        console = new Console(world);
        Out.record();
    }

    /** Runs console lines and returns everything they printed, one string. */
    String run(String... lines) {
        for (String line : lines) console.execute(line);
        return String.join("\n", Out.take());
    }

    /** Creative-mode lines that place the outline of a 3x3 frame upright in the XY plane, origin corner first. */
    static String[] square(int x, int y, int z) {
        List<String> lines = new ArrayList<>(List.of("gamemode creative", "give telvozo:frame"));
        for (int dx = 0; dx < 3; dx++)
            for (int dy = 0; dy < 3; dy++)
                if (dx != 1 || dy != 1) lines.add("place " + (x + dx) + " " + (y + dy) + " " + z);
        return lines.toArray(String[]::new);
    }

    /** Creative-mode lines that place the twelve edges of a 3x3x3 frame cube, whose interior is (x+1, y+1, z+1). */
    static String[] cube(int x, int y, int z) {
        List<String> lines = new ArrayList<>(List.of("gamemode creative", "give telvozo:frame"));
        for (int dx = 0; dx < 3; dx++)
            for (int dy = 0; dy < 3; dy++)
                for (int dz = 0; dz < 3; dz++)
                    if ((dx != 1 ? 1 : 0) + (dy != 1 ? 1 : 0) + (dz != 1 ? 1 : 0) >= 2)
                        lines.add("place " + (x + dx) + " " + (y + dy) + " " + (z + dz));
        return lines.toArray(String[]::new);
    }
}
