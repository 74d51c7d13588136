/*
 * Drives one game, started once before all tests on the medium island preset, through text
 * commands and checks the output lines that come back for each server rule. Each in call returns
 * the lines its commands produced, and find and count search those lines by text. All tests share
 * that world and its player, so several tests put back what they change before they end: settings,
 * armour and the player's place. Later tests rely on that.
 */
package com.quavizo.everythingmatter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The server's rules on a medium island world, each tried through the player's input. */
class ServerRulesTest extends PlayedTest {

    @BeforeAll
    static void begin() {
        start(true, "everythingmatter:medium");
    }

    @Test
    void spawnsOffTheIslandAreCancelled() {
        // Morning time keeps the night rule out of it, so the cancel at x 300 comes from the spot
        // lying off the island. The summon at 10 70 10 shows the same mob is let in on it.
        find(in("time set 1000", "summon zombie 300 65 0"), "[spawn] zombie at 300 65 0 cancelled");
        find(in("summon zombie 10 70 10"), "joins the world");
    }

    @Test
    void hostileMobsSpawnStrongerAndPassiveOnesDoNot() {
        // A vanilla zombie has 20 health, 3 attack damage and 35 follow range, so all three are
        // raised here, health by 30 / 20 = 1.5. The zombie also spawns at its full raised health.
        // The cow line checks that a passive mob keeps its own values.
        find(in("time set 1000", "summon zombie 10 70 10"), "health 30.0/30.0, attack damage 4.05, follow range 49.0");
        find(in("summon cow 10 70 10"), "health 10.0/10.0, attack damage 2.00, follow range 32.0");
    }

    @Test
    void silentNightsRefuseHostileSpawns() {
        // Time 14000 is night: the zombie is refused while the cow, a passive mob, still joins.
        find(in("time set 14000", "summon zombie 10 70 10"), "cancelled");
        find(in("summon cow 10 70 10"), "joins the world");
        // 110000 is 4 × 24000 + 14000, the same hour four nights later, and there the zombie
        // joins, so only some nights are silent.
        find(in("time set 110000", "summon zombie 10 70 10"), "joins the world");
    }

    @Test
    void thePlainWithersThoseWithoutCopper() {
        assertEquals(0, count(in("gamemode survival", "tp 199 65 0", "tick 40"), "wither"), "within the grace");
        List<String> out = in("tp 250 65 0", "tick 40");
        // Over 40 ticks on the plain at x 250 the warning shows exactly once, not on every tick.
        assertEquals(1, count(out, "[actionbar] Without copper, the plain withers you."));
        find(out, "gains wither 2");
        out = in("equip head copper_helmet", "equip chest copper_chestplate", "equip legs copper_leggings", "equip feet copper_boots", "tick 140");
        find(out, "loses wither");
        // Taking off only the boots brings the wither back, so each of the four copper slots is
        // needed.
        find(in("equip feet air", "tick 40"), "gains wither 2");
        // The boots go back on and 140 ticks pass. Then the player stands bare on the plain in
        // creative, then in spectator, and last in survival back on the island, and none of these
        // steps gains wither.
        out = in("equip feet copper_boots", "tick 140", "equip feet air", "gamemode creative", "tick 40", "gamemode spectator", "tick 40", "gamemode survival", "tp 0 70 0", "tick 40");
        assertEquals(0, count(out, "gains wither"), "creative, spectator or back on the island");
        // Going out to x 250 again still withers, so the game modes and the island visit left the
        // rule in force.
        find(in("tp 250 65 0", "tick 40"), "gains wither 2");
        // Cleanup for the shared player: 200 ticks pass, the other three pieces come off and the
        // player returns to 0 70 0. Later tests start unarmoured and on the island.
        in("tick 200", "equip head air", "equip chest air", "equip legs air", "tp 0 70 0");
    }

    @Test
    void sleeplessNightsComeEveryOtherNight() {
        // The bed sits beside the player, so every sleep below aims at the same block.
        in("tp 0 75 0", "setblock 0 74 1 minecraft:red_bed");
        find(in("time set 13000", "sleep 0 74 1"), "sleeps through the night");
        // Day 1's night (24000 + 13000) is refused with the mod's message, and vanilla reports the
        // reason as other_problem.
        List<String> refused = in("time set 37000", "sleep 0 74 1");
        find(refused, "[actionbar] You cannot sleep tonight.");
        find(refused, "refused: other_problem");
        // Day 2's night (2 × 24000 + 13000) works again, so with period 2 every other night is
        // sleepless.
        find(in("time set 61000", "sleep 0 74 1"), "sleeps through the night");
        // With period 3 the night of day 2 is refused and that of day 3 (85000) is not, so the
        // period moves which nights are sleepless.
        find(in("config set insomniaPeriod 3", "time set 61000", "sleep 0 74 1"), "refused: other_problem");
        find(in("time set 85000", "sleep 0 74 1"), "sleeps through the night");
        in("config set insomniaPeriod 2");
        // 30000 is hour 6000 of day 1, a sleepless date. The refusal is vanilla's not_possible_now
        // and the mod's message stays away, so the mod's rule does not answer this daytime
        // attempt.
        List<String> day = in("time set 30000", "sleep 0 74 1");
        assertEquals(0, count(day, "cannot sleep tonight"));
        find(day, "refused: not_possible_now");
    }

    @Test
    void nightsRunSlower() {
        // 0.8333333 is 5/6 of the daytime rate of 1.0.
        find(in("time set 13000", "tick 1", "time"), "clock rate 0.8333333");
        // At 5/6 speed, 1200 ticks move the clock 1200 × 5/6 = 1000, from 14000 to 15000. 14999,
        // one short of that, is accepted too.
        List<String> night = in("time set 14000", "tick 1200", "time");
        assertTrue(night.get(night.size() - 1).matches("\\[time] (14999|15000),.*"), "1200 ticks move the night clock 1000: " + night);
        find(in("time set 1000", "tick 1", "time"), "clock rate 1.0");
    }

    @Test
    void peacefulBecomesEasy() throws Exception {
        find(in("difficulty peaceful"), "[server] difficulty is easy");
        in("stop");
        // The command above left the save holding the quoted name "EASY", and the replace depends
        // on that. After the edit the restart loads a peaceful world, which the server raises to
        // easy.
        Path level = game.resolve("saves/world/level.json");
        Files.writeString(level, Files.readString(level).replace("\"EASY\"", "\"PEACEFUL\""));
        List<String> restarted = in("restart");
        find(restarted, "difficulty peaceful");
        find(restarted, "[server] difficulty is easy");
    }

    @Test
    void oreSmeltsSlowerAndFoodDoesNot() {
        // Raw iron takes 600 ticks in a furnace and 300 in a blast furnace, three times vanilla's
        // 200 and 100. Diamond ore gets the same 300, while beef keeps vanilla's 200 and 100.
        find(in("smelt raw_iron furnace"), "600 ticks");
        find(in("smelt raw_iron blast_furnace"), "300 ticks");
        find(in("smelt diamond_ore blast_furnace"), "300 ticks");
        find(in("smelt beef furnace"), "200 ticks");
        find(in("smelt beef smoker"), "100 ticks");
    }

    @Test
    void theKitComesOnce() throws Exception {
        List<String> kit = in("inventory");
        find(kit, "\"Guide\" model everythingmatter:guide book \"forced to feel\" by a memory, 2 pages");
        find(kit, "minecraft:filled_map");
        find(kit, "minecraft:spyglass");
        // After logout, login and a restart, the inventory has as many [inventory] lines as the
        // first listing, so the kit was not handed out again.
        assertEquals(kit.size(), in("logout", "login Player", "restart", "inventory").stream().filter(l -> l.startsWith("[inventory]")).count());
        Files.createDirectories(game.resolve("saves/world/players"));
        // Bob's save is written before his first login, with all 36 slots (0 to 35) holding 64
        // cobblestone each. So the kit's book finds no room and is dropped at his feet.
        StringBuilder full = new StringBuilder("{\"x\":0,\"y\":70,\"z\":0,\"gameMode\":\"SURVIVAL\",\"data\":{},\"inventory\":{");
        for (int i = 0; i < 36; i++) full.append(i == 0 ? "" : ",").append('"').append(i).append("\":{\"id\":\"minecraft:cobblestone\",\"count\":64}");
        Files.writeString(game.resolve("saves/world/players/Bob.json"), full.append("}}").toString());
        find(in("login Bob"), "[drop] Bob drops 1 minecraft:written_book");
        // Both players log out and Player logs back in, leaving the session with the one player
        // that later tests use.
        in("logout Bob", "logout Player", "login Player");
    }

    @Test
    void sprintingCarriesThePenalty() {
        // Walking speed 0.1 with vanilla's 30% sprint boost is 0.13, and a penalty of 0.15 gives
        // 0.13 × 0.85 = 0.1105.
        find(in("sprint on", "tick 1", "player"), "movement speed 0.1105");
        // Penalty 0.9 leaves 0.13 × 0.1 = 0.013. The next line puts 0.15 back for later tests.
        find(in("config set sprintPenalty 0.9", "tick 1", "player"), "movement speed 0.0130");
        in("config set sprintPenalty 0.15");
        // Without sprint the speed is the plain 0.1, so the penalty touches sprinting only.
        find(in("sprint off", "tick 1", "player"), "movement speed 0.1000");
    }

    @Test
    void walkingWearsGrassIntoPaths() {
        in("gamemode survival", "tp 0.5 80 0.5", "walk 0 1");
        assertTrue(count(in("walk 0 80"), "is now minecraft:dirt_path") > 0);
        // Walking back over the same ground in creative makes no dirt_path at all.
        assertEquals(0, count(in("gamemode creative", "walk 0 -80"), "dirt_path"));
    }

    @Test
    void foodIsScarcer() {
        int beef = 0;
        for (int i = 0; i < 200; i++) {
            // The cow's entity number is cut from its spawn line so that the kill command can
            // target it.
            String cow = find(in("summon cow 10 70 10"), "[spawn] cow#").replaceAll("\\[spawn] cow#(\\d+).*", "$1");
            // Only drop lines ending in minecraft:beef count, each adding the number after
            // "drops".
            for (String line : in("kill " + cow)) if (line.endsWith("minecraft:beef")) beef += Integer.parseInt(line.replaceAll(".* drops (\\d+) .*", "$1"));
        }
        // Under 370 beef from 200 cows means under 1.85 beef a cow on average.
        assertTrue(beef < 370, "about 333 with trimming, 400 without: " + beef);
        int grew = 0;
        for (int i = 0; i < 30; i++) {
            // Each run replaces the wheat with a fresh plant, gives it 7 random ticks and adds the
            // number after "changed on". Thirty runs make the 210 ticks.
            grew += Integer.parseInt(find(in("setblock 3 74 3 minecraft:wheat", "randomtick 3 74 3 7"), "[randomtick]").replaceAll(".*changed on (\\d+) .*", "$1"));
        }
        // The bounds 95 and 155 are about 45% and 74% of 210.
        assertTrue(grew > 95 && grew < 155, "about 60% of 210 random ticks grow: " + grew);
    }
}
