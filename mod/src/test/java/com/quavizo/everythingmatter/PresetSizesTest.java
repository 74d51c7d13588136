/*
 * Creates worlds from each preset in one game. It checks the edge distance that each island
 * reports, and that a world from the vanilla preset warns and leaves ore and the ledger alone.
 */
package com.quavizo.everythingmatter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Each preset makes an island of its own size; the vanilla preset makes none. */
class PresetSizesTest extends PlayedTest {

    @Test
    void presetsDifferInSizeAndVanillaHasNoIsland() {
        find(start(true, "everythingmatter:extreme_small"), "Map edge at 96.0 blocks");
        List<String> screen = session.input("screen create_world");
        find(screen, "[World Type: Medium]");
        find(session.input("press 0"), "[World Type: Freedom]");
        // Freedom puts its edge at 384 blocks, four times Extreme Small's 96.
        find(session.input("press 1"), "Map edge at 384.0 blocks");
        session.input("screen create_world");
        session.input("press 0");
        // Two presses from Medium reach Default, and "press 1" creates that world.
        find(session.input("press 0"), "[World Type: Default]");
        List<String> vanilla = session.input("press 1");
        find(vanilla, "[WARN] This world was not generated with one of the mod's map sizes");
        assertEquals(0, count(vanilla, "crying_obsidian"));
        // Without an island there is no budget, so diamond keeps dropping each time.
        for (int i = 0; i < 3; i++) find(in("setblock 2 40 2 minecraft:diamond_ore", "break 2 40 2"), "drops [1 minecraft:diamond]");
        assertEquals(0, count(in("give everythingmatter:surveyor_ledger", "hold everythingmatter:surveyor_ledger", "use"), "[chat]"),
            "no island, no ore counted and no report");
    }
}
