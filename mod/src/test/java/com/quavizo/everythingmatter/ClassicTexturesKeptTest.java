package com.quavizo.everythingmatter;

import static com.quavizo.everythingmatter.IslandWorldsTest.count;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A launch that finds the classic pack selected already leaves the options alone. */
class ClassicTexturesKeptTest {
    @TempDir
    Path game;

    @Test
    void aSecondLaunchLeavesTheSelection() throws Exception {
        Files.writeString(game.resolve("options.txt"), "gamma:0.0\nresourcePacks:vanilla,programmer_art\n");
        assertEquals(0, count(Launcher.start(true, game, "w", null).input("tick 3"), "programmer_art"));
    }
}
