/*
 * Starts a medium island once and checks its edge, its terrain inside and outside the mask, the
 * starting map and the monolith. It checks that these survive a restart, then waits near the
 * monolith in rain for lightning and the chest it leaves.
 */
package com.quavizo.everythingmatter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Island worlds from the mod's presets: the edge, the plain, decoration, the map and the monolith. */
class IslandWorldsTest extends PlayedTest {

    @Test
    void mediumWorldHasTheIslandItsMapAndOneMonolith() {
        List<String> start = start(true, "everythingmatter:medium");
        find(start, "[INFO] Map edge at 192.0 blocks from the origin.");
        // Z -144 is three quarters of the 192 radius, and three crying obsidian lines make up the
        // crown.
        assertEquals(3, count(start, "-144 is now minecraft:crying_obsidian"), "the monolith's crown, three quarters of the radius north");
        String map = find(in("inventory"), "minecraft:filled_map #");

        assertTrue(find(session.input("chunk 0 0"), "[chunk]").matches(".*surface (6[5-9]|7\\d).*"), "land rises inside the mask");
        // Chunk 20 starts at block 320, beyond the 192-block edge.
        String plain = find(session.input("chunk 20 0"), "[chunk]");
        assertTrue(plain.contains("surface 64, cave air 0, {}"), "flat, uncarved and undecorated outside: " + plain);
        assertTrue(find(session.input("chunk 40 3"), "[chunk]").matches(".*ore.*structure starts 1.*"), "the stronghold chunk is decorated");
        assertTrue(find(session.input("chunk 41 3"), "[chunk]").matches(".*ore.*references 1"), "and so is one referencing it");

        List<String> drawn = session.input("map");
        // The second map line is all dots, so the map's outer edge is empty.
        assertTrue(count(drawn, "#") > 20 && count(drawn, "\"") > 20 && drawn.get(1).matches("\\[map] \\.+"), "island, ring and empty edge");

        List<String> again = session.input("restart");
        assertEquals(0, count(again, "crying_obsidian"), "no second monolith");
        // The map id after ": " must match after the restart, so the map is kept and not made
        // again.
        assertTrue(session.input("inventory").stream().anyMatch(line -> line.endsWith(map.substring(map.indexOf(": ") + 2))), "same map id");

        // Z -140 is 4 blocks from the crown at -144.
        session.input("tp 0 80 -140");
        session.input("weather rain");
        List<String> strikes = in("tick 36000");
        assertTrue(count(strikes, "lightning_bolt") > 0, "lightning comes in rain with a player near the top");
        // The regex takes the X Y Z of the chest from its "[block]" line so that "block" can list
        // its contents.
        List<String> chest = session.input("block " + find(strikes, "is now minecraft:chest").replaceAll(".*\\[block] (\\S+ \\S+ \\S+).*", "$1"));
        find(chest, "minecraft:coal");
        find(chest, "minecraft:iron_ingot");
    }
}
