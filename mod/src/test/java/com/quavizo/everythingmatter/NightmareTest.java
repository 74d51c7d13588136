/*
 * Starts a medium island once and runs the nightmare through the "/ftf nightmare" command. It
 * checks the payloads sent, the timed client effects, the damage and the wake back in bed. It also
 * checks stopping, logout and the random start for deep miners. Tests share the game, so each one
 * ends the nightmare or lets it finish.
 */
package com.quavizo.everythingmatter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The nightmare from the client start: the command, the payloads, the client's set piece and the wake. */
class NightmareTest extends PlayedTest {
    static List<String> start;

    @BeforeAll
    static void begin() {
        start = start(true, "everythingmatter:medium");
    }

    @Test
    void theClientLearnsTheIslandRadiusAtLogin() {
        // 4 bytes carry the one float radius.
        find(start, "[payload] everythingmatter:island_radius to Player (4 bytes)");
        // The client sets its fog wall from the radius it received.
        find(in("tp 0 80 0", "frame"), "[frame] fog render 96.0-192.0");
    }

    @Test
    void aNightmareRunsToTheWake() {
        // The player sleeps in a bed at 0 74 1 and then moves away, so the wake has a place to
        // return the player to.
        in("config set apparition false", "tp 0 75 0", "setblock 0 74 1 minecraft:red_bed", "time set 13000", "sleep 0 74 1", "tp 20 30 20");
        List<String> begin = in("/ftf nightmare", "tick 1");
        find(begin, "[chat] The nightmare begins.");
        find(begin, "[payload] everythingmatter:nightmare to Player (9 bytes)");
        find(begin, "[sound] plays minecraft:music_disc.11 (ui");
        // The first tick plus 168 makes 169, one short of the stalk at tick 170, so no figure
        // appears yet.
        List<String> stalk = in("tick 168");
        assertEquals(0, count(stalk, "[particles]"), "no figure before the stalk");
        find(stalk, "minecraft:entity.warden.heartbeat");
        // Two more ticks pass tick 170, and the figure, the closed fog and the dark lightmap
        // appear.
        List<String> figure = in("tick 2", "frame");
        find(figure, "[particles] end_rod x4");
        find(figure, "[frame] fog render 0.0-");
        find(figure, "[frame] lightmap block 0.00, sky 0.00");
        List<String> strikes = in("tick 180", "hurt 3", "tick 100", "frame", "player");
        find(strikes, "[frame] lightmap block 0.00, sky 0.00, brightness -1.60, night vision 0.00");
        // Generic damage from "hurt 3" is cancelled while the nightmare runs.
        find(strikes, "generic damage cancelled");
        List<String> hurt = strikes.stream().filter(line -> line.contains("magic damage")).toList();
        // The magic strikes take 3.8 each, from 20 down to 1.0, and the last one leaves 0.5.
        assertEquals(List.of("16.2", "12.4", "8.6", "4.8", "1.0", "0.5"), hurt.stream().map(line -> line.replaceAll(".*health ", "")).toList());
        find(strikes, "[sound] plays minecraft:entity.warden.roar (ui, volume 1.00, pitch 0.50)");
        find(strikes, "survival, health 1.0/20.0");
        List<String> woke = in("tick 60", "player");
        find(woke, "[actionbar] You wake up.");
        find(woke, "[sound] stops minecraft:music_disc.11");
        // The wake returns the player to the bed, restores full health and clears effects.
        find(woke, "[player] Player at 0.50 75.10 1.50, survival, health 20.0/20.0, movement speed 0.1000, effects []");
        in("config set apparition true");
    }

    @Test
    void stoppingEndsItAndThereMustBeOne() {
        in("/ftf nightmare", "tick 5");
        List<String> stopped = in("/ftf nightmare stop", "tick 1");
        find(stopped, "[chat] The nightmare ends.");
        find(stopped, "[payload] everythingmatter:nightmare");
        find(stopped, "[sound] stops minecraft:music_disc.11");
        find(in("/ftf nightmare stop"), "[chat] [error] There is no nightmare to stop.");
        // From the console there is no player, so the command fails.
        find(in("console /ftf nightmare"), "[chat] [error] A player is required to run this command here");
    }

    @Test
    void loggingOutDropsItAndTheNextLoginIsToldNoneRuns() {
        in("/ftf nightmare", "tick 5", "logout");
        // At login the client is sent the 9-byte nightmare payload again, this time telling it
        // that none runs.
        find(in("login Player"), "[payload] everythingmatter:nightmare to Player (9 bytes)");
        find(in("/ftf nightmare stop"), "There is no nightmare to stop.");
    }

    @Test
    void deepMinersAreFoundAtRandomButNotDuringTheCooldown() {
        // With one minute between chances, 12000 ticks give ten minutes at Y 20 for a nightmare to
        // start.
        in("config set nightmareMinutes 1", "config set nightmareCooldownMinutes 100", "gamemode survival", "tp 0 20 0");
        find(in("tick 12000"), "[sound] plays minecraft:music_disc.11");
        in("/ftf nightmare stop");
        // 6000 ticks are five minutes, well inside the 100-minute cooldown.
        assertEquals(0, count(in("tick 6000"), "music_disc.11"), "the cooldown holds it off");
        // The longer interval and the surface position keep the nightmare away from later tests.
        in("config set nightmareMinutes 120", "tp 0 80 0");
    }
}
