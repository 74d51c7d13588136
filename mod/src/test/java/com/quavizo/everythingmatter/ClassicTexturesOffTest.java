package com.quavizo.everythingmatter;

import static com.quavizo.everythingmatter.IslandWorldsTest.count;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** With classicTextures off, the packs are not touched. */
class ClassicTexturesOffTest {
    @TempDir
    Path game;

    @Test
    void theOptionOffChangesNothing() throws Exception {
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/everythingmatter-client.toml"), "classicTextures = false\n");
        assertEquals(0, count(Launcher.start(true, game, "w", null).input("tick 3"), "programmer_art"));
    }
}
