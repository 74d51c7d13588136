/*
 * Writes a client config with classicTextures false before the launch, so the game reads it at
 * start. The test checks that no programmer_art line appears.
 */
package com.quavizo.everythingmatter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** With classicTextures off, the packs are not touched. */
class ClassicTexturesOffTest extends PlayedTest {

    @Test
    void theOptionOffChangesNothing() throws Exception {
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/everythingmatter-client.toml"), "classicTextures = false\n");
        assertEquals(0, count(start(true, null), "programmer_art"));
    }
}
