/*
 * Drives the custom zombie through console commands. It must spawn as an adult and lunge at a
 * player four blocks away on a fixed schedule. It must not lunge in melee range, beyond five
 * blocks or behind a wall. Its rendered model sheds voxels as its health drops.
 */
package com.telvozo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CustomZombieTest extends ConsoleTest {
    @Test
    void zombieSpawnsAdultAndLungesOnceAtFourBlocks() {
        // In a fresh world the host's own roll makes the 4th zombie a baby.
        for (int i = 0; i < 8; i++) assertTrue(run("summon telvozo:custom_zombie " + 20 * i + " 64 0").contains("baby=false"));
        run("move 4 64 0");
        // After the move, the first lunge lands on the tenth tick, then none for the next 100,
        // then another within 21 more.
        assertFalse(run("tick 9").contains("hurt Dev"));
        assertTrue(run("tick 1").contains("hurt Dev"));
        assertFalse(run("tick 100").contains("hurt Dev"));
        assertTrue(run("tick 21").contains("hurt Dev"));
    }

    @Test
    void noLungeInMeleeRangeBeyondFiveBlocksOrBehindAWall() {
        run("summon telvozo:custom_zombie 0 64 0", "move 5.5 64 0");
        // The target is taken in sight; the wall then hides it.
        assertFalse(run("tick 30", "move 1 64 0", "tick 30", "give stone", "place 2 64 0", "give stone",
            "place 2 65 0", "move 4 64 0", "tick 30").contains("hurt"));
        assertTrue(run("break 2 65 0", "tick 30").contains("hurt Dev"));
    }

    @Test
    void voxelModelLosesVoxelsWithHealthAndStretchesTheArmInALunge() {
        String rest = run("summon telvozo:custom_zombie 0 64 0", "move 4 64 0", "render entity");
        assertTrue(rest.contains("rendered 208 cubes"), rest);
        String lunge = run("tick 5", "render entity");
        assertNotEquals(arm(rest), arm(lunge));
        // Full health renders 208 cubes; after hit 6 and 11 ticks, 31 fewer remain.
        assertTrue(run("hit 6", "tick 11", "render entity").contains("rendered 177 cubes"));
    }

    static String arm(String out) { return out.substring(out.indexOf("right arm")); }
}
