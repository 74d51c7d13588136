/*
 * Starts an extreme small island once and checks the finite ore budgets, the surveyor's ledger,
 * wakestone and the traces left near the player. Tests share one game, and mining uses up the
 * island's budget for the rest of the class, so the ledger test mines everything that is left.
 * Config changes are turned back at the end of each test.
 */
package com.quavizo.everythingmatter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.quavizo.everythingmatter.worldgen.IslandMask;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Finite ore, the ledger, wakestone and traces on an extreme small island (68 diamond, 565 iron). */
class OreAndTracesTest extends PlayedTest {

    @BeforeAll
    static void begin() {
        start(true, "everythingmatter:extreme_small");
    }

    /**
     * Puts the ore at 2 40 2 and breaks it, the given number of times, and gathers every output
     * line.
     */
    private List<String> mine(String ore, int times) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < times; i++) out.addAll(in("setblock 2 40 2 minecraft:" + ore, "break 2 40 2"));
        return out;
    }

    @Test
    void theBudgetScalesWithTheIsland() {
        // The island's mask gives budgets of 68 diamond and 565 iron.
        assertEquals(68, FiniteOre.budget(new IslandMask(0, 0, 64, 96), true));
        assertEquals(565, FiniteOre.budget(new IslandMask(0, 0, 64, 96), false));
        assertEquals(271, FiniteOre.budget(new IslandMask(5, 5, 0, 192), true));
        // An all-zero mask gives no iron budget.
        assertEquals(0, FiniteOre.budget(new IslandMask(0, 0, 0, 0), false));
    }

    @Test
    void oreRunsOutAndStaysSpent() {
        List<String> mined = mine("diamond_ore", 68);
        assertEquals(68, count(mined, "drops [1 minecraft:diamond]"));
        assertEquals(1, count(mined, "[actionbar] That was the last diamond."));
        // The deepslate ore uses the same spent diamond budget.
        find(mine("deepslate_diamond_ore", 1), "drops []");
        // The spent budget is still spent after a restart.
        in("restart");
        find(mine("diamond_ore", 1), "drops []");
        // Iron has its own budget, so it still drops.
        find(mine("iron_ore", 1), "drops [1 minecraft:raw_iron]");
    }

    @Test
    void theLedgerCountsAndFindsDiamond() {
        in("tp 0 70 0", "give everythingmatter:surveyor_ledger", "hold everythingmatter:surveyor_ledger");
        List<String> report = in("use");
        find(report, "[chat] Surveyor's Ledger");
        assertTrue(report.stream().anyMatch(line -> line.matches("\\[chat] Diamond left: \\d+")), report::toString);
        find(report, "[chat] Nearest diamond: ");
        // At 400, 400 the player is far beyond the 96-block edge, so no diamond is reported
        // nearby.
        find(in("tp 400 70 400", "use"), "[chat] No diamond nearby.");
        List<String> off = in("config set finiteOre false", "use");
        assertEquals(0, count(off, "left:"));
        in("config set finiteOre true");
        in("tp 0 70 0");
        // Mining both full budgets leaves nothing, whatever earlier tests took.
        mine("diamond_ore", 68);
        mine("iron_ore", 565);
        find(in("use"), "[chat] No diamond or iron remains.");
    }

    @Test
    void wakestoneWakesTheEyes() {
        List<String> woke = in("setblock 2 40 2 everythingmatter:wakestone", "break 2 40 2");
        // This class runs in its own JVM, so wakestoneMinutes keeps its default of 5, which is
        // 6000 ticks.
        find(woke, "gains night_vision 1 (6000 ticks)");
        find(woke, "gains strength 1 (6000 ticks)");
        find(woke, "[sound] minecraft:block.amethyst_block.break at 2 40 2 (blocks, volume 1.00, pitch 0.60)");
        find(woke, "[actionbar] Your eyes clear and your hands steady.");
        assertEquals(0, count(in("config set wakestone false", "setblock 2 40 2 everythingmatter:wakestone", "break 2 40 2"), "[actionbar]"));
        in("config set wakestone true");
    }

    @Test
    void wakestoneLiesUnderTheIslandToBeFound() {
        List<String> found = new ArrayList<>();
        // Chunks -6 to 5 along z 0 cover blocks -96 to 95, across the 96-block island.
        for (int x = -6; x <= 5; x++) found.addAll(in("chunk " + x + " 0 everythingmatter:wakestone"));
        // Only lines that list positions are kept.
        found.removeIf(line -> !line.matches(".*wakestone at -?\\d.*"));
        assertTrue(found.size() > 1, "in several chunks: " + found);
        for (String line : found) {
            // Each listed position has its Y below 60.
            for (String place : line.substring(line.indexOf(" at ") + 4).split(", ")) assertTrue(Integer.parseInt(place.split(" ")[1]) < 60, line);
        }
        String[] at = found.get(0).replaceAll(".* at (\\S+ \\S+ \\S+).*", "$1").split(" ");
        // The player stands on the first wakestone found and breaks it.
        List<String> woke = in("tp " + at[0] + " " + (Integer.parseInt(at[1]) + 1) + " " + at[2], "break " + String.join(" ", at));
        find(woke, "[break] everythingmatter:wakestone");
        find(woke, "[actionbar] Your eyes clear and your hands steady.");
        find(in("tick 6000"), "loses night_vision");
        // Chunk 9 9 starts at block 144, 144, off the island.
        assertEquals(0, count(in("chunk 9 9"), "wakestone"), "none off the island");
    }

    @Test
    void tracesAreLeftOutOfSightAndOnlyForOperators() {
        // Yaw 0 faces +Z, so the view cone points along +Z from x 400.5.
        in("time set 1000", "tp 400.5 65 0.5", "look 0 0");
        for (int i = 0; i < 10; i++) {
            List<String> left = in("/ftf trace");
            find(left, "[chat] A trace was left nearby.");
            // The first line and the one before the chat line are the block lines of a trace.
            for (String line : List.of(left.get(0), left.get(left.size() - 2))) {
                String[] xyz = line.replaceAll("\\[block] (\\S+) (\\S+) (\\S+) is now .*", "$1 $2 $3").split(" ");
                double dx = Integer.parseInt(xyz[0]) + 0.5 - 400.5, dz = Integer.parseInt(xyz[2]) + 0.5 - 0.5;
                // The eyes are at 65 + 1.62 = 66.62.
                double dy = Integer.parseInt(xyz[1]) + 0.5 - 66.62;
                // The cosine to +Z must be at most 0.35, which keeps each trace block about 69.5
                // degrees or more off the facing direction.
                assertTrue(dz / Math.sqrt(dx * dx + dy * dy + dz * dz) <= 0.35, "out of the view cone on open ground: " + line);
            }
        }
        // With traces every minute, 12000 ticks give ten minutes for one to be left.
        assertTrue(count(in("config set traceMinutes 1", "gamemode survival", "tick 12000"), "is now minecraft:") > 0, "now and then by itself");
        // After "deop" the player no longer gets the command at all, so it is unknown.
        find(in("deop Player", "/ftf trace"), "[chat] [error] Unknown or incomplete command");
        in("op Player");
    }
}
