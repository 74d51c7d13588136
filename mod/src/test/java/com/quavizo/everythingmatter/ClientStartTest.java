package com.quavizo.everythingmatter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.loading.MixinBoot;

import org.junit.jupiter.api.Test;

/** The client start loads the mod with its mixins, subscribers and configs in force. */
class ClientStartTest extends PlayedTest {

    @Test
    void startsWithMixinsSubscribersAndConfigs() throws Exception {
        start(true, null);
        assertTrue(session.input("difficulty peaceful").contains("[server] difficulty is easy"));
        assertTrue(session.input("inventory").stream().anyMatch(line -> line.contains("\"Guide\"")));

        Path common = game.resolve("config/everythingmatter-common.toml");
        assertTrue(Files.readString(common).contains("smeltTimeMultiplier = 3"));
        assertTrue(Files.exists(game.resolve("config/everythingmatter-client.toml")));
        Files.writeString(common, Files.readString(common).replace("smeltTimeMultiplier = 3", "smeltTimeMultiplier = 5"));
        session.input("restart");
        List<String> screen = session.input("screen mods");
        assertTrue(screen.stream().anyMatch(line -> line.contains("[common smeltTimeMultiplier = 5]")), screen::toString);
        // The value as the mod itself reads it, from its class in the game's class loader.
        Object value = Class.forName(EMConfig.class.getName(), true, MixinBoot.boot(true, null))
            .getField("SMELT_TIME_MULTIPLIER").get(null);
        assertEquals(5, value.getClass().getMethod("get").invoke(value));
    }
}
