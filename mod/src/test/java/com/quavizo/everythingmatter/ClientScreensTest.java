/*
 * Starts one client without a preset and checks the pause and video screens, the world-type cycle
 * on the create-world screen, the one-time classic texture switch and the mod's config screen. The
 * launch output is kept in a field so that a later test can still read the start lines.
 */
package com.quavizo.everythingmatter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The client's screens, world creation, classic textures and the configuration screen. */
class ClientScreensTest extends PlayedTest {
    /**
     * Holds the launch lines, which only the texture test reads.
     */
    static List<String> start;

    @BeforeAll
    static void begin() {
        start = start(true, null);
    }

    @Test
    void thePauseScreenHasNoMultiplayerOptions() {
        List<String> pause = in("screen pause");
        assertEquals(0, count(pause, "Multiplayer"));
        find(pause, "[Back to Game]");
        find(pause, "[Save and Quit to Title]");
    }

    @Test
    void videoSettingsHaveNoBrightnessAndPinItToZero() throws Exception {
        List<String> video = in("screen video");
        assertEquals(0, count(video, "Brightness"));
        find(video, "[Render Distance: 12]");
        // With the brightness option gone, the frame brightness stays at -0.55.
        find(in("frame"), "brightness -0.55");
        // "stop" writes options.txt, and "restart" brings the game back for the tests that follow.
        in("stop");
        assertTrue(Files.readString(game.resolve("options.txt")).contains("gamma:0.0"));
        in("restart");
    }

    @Test
    void worldCreationDefaultsToMediumWithItsNote() {
        find(in("screen create_world"), "[World Type: Medium] (A medium island, 192 blocks to the edge.)");
        // Each "press 0" moves the world type on: Medium, Freedom, Default, then Extreme Small;
        // "screen again" keeps the last choice.
        find(in("press 0"), "[World Type: Freedom] (A large island, with room to wander.)");
        find(in("screen again"), "[World Type: Freedom]");
        List<String> vanilla = in("press 0");
        assertTrue(find(vanilla, "[World Type: Default]").endsWith("[World Type: Default]"), "no note for a vanilla preset");
        find(in("press 0"), "[World Type: Extreme Small] (A very small island. The fog is never far.)");
        // "press 1" creates the world, and Extreme Small puts its edge at 96 blocks.
        find(in("press 1"), "Map edge at 96.0 blocks");
    }

    @Test
    void classicTexturesAreSwitchedOnOnce() throws Exception {
        assertEquals(1, count(start, "[INFO] enabled the classic 'programmer_art' textures"));
        find(start, "[client] reloading resources with packs [vanilla, programmer_art]");
        // Later ticks do not switch the pack again.
        assertEquals(0, count(in("tick 5"), "programmer_art"));
        assertTrue(Files.readString(game.resolve("options.txt")).contains("resourcePacks:vanilla,programmer_art"));
    }

    @Test
    void theConfigurationScreenShowsAndSetsOptions() throws Exception {
        List<String> screen = in("screen mods");
        find(screen, "[common wakestoneMinutes = 5]");
        find(screen, "[client classicTextures = true]");
        find(in("config set wakestoneMinutes 1"), "[config] wakestoneMinutes = 1");
        assertTrue(Files.readString(game.resolve("config/everythingmatter-common.toml")).contains("wakestoneMinutes = 1"));
        // Setting wakestoneMinutes to 1 gives 1 × 60 s × 20 = 1200 ticks of night vision.
        find(in("setblock 2 40 2 everythingmatter:wakestone", "break 2 40 2"), "night_vision 1 (1200 ticks)");
    }
}
