/*
 * Starts a client and checks that the mod loads, that it overrides the difficulty command, gives a
 * guide item and writes both config files. It then edits the common file on disk and restarts, and
 * checks that the new value takes effect.
 */
package com.quavizo.everythingmatter;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** The client start loads the mod with its mixins, subscribers and configs in force. */
class ClientStartTest extends PlayedTest {

    @Test
    void startsWithMixinsSubscribersAndConfigs() throws Exception {
        find(start(true, null), "[loader] constructed com.quavizo.everythingmatter.client.EverythingMatterClient");
        // Asking for peaceful leaves the server at easy.
        find(in("difficulty peaceful"), "[server] difficulty is easy");
        find(in("inventory"), "\"Guide\"");

        Path common = game.resolve("config/everythingmatter-common.toml");
        assertTrue(Files.readString(common).contains("#Range: 1 ~ 20\nsmeltTimeMultiplier = 3"));
        assertTrue(Files.readString(game.resolve("config/everythingmatter-client.toml")).contains("classicTextures = true"));
        Files.writeString(common, Files.readString(common).replace("smeltTimeMultiplier = 3", "smeltTimeMultiplier = 5"));
        // The restart reads the edited file again, and the vanilla 200-tick furnace time times 5
        // gives 1000 ticks.
        find(in("restart", "smelt raw_iron furnace"), "[smelt] minecraft:raw_iron in a furnace: 1000 ticks");
    }
}
