/*
 * Starts the game as a dedicated server and checks that a player can join without receiving any
 * payload, and that the difficulty rule still holds. It then looks into the game's class loader to
 * show that the mod's main class was loaded and the four listed client classes were not.
 */
package com.quavizo.everythingmatter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.List;

import net.neoforged.fml.loading.MixinBoot;

import org.junit.jupiter.api.Test;

/** The dedicated server start loads the mod but none of its client classes. */
class ServerStartTest extends PlayedTest {

    @Test
    void startsWithoutClientClasses() throws Exception {
        start(false, null);
        List<String> joined = session.input("login Alex");
        assertTrue(joined.contains("[server] Alex joined the game"), joined::toString);
        assertFalse(joined.stream().anyMatch(line -> line.startsWith("[payload]")), "a player with no client receives nothing");
        assertTrue(session.input("difficulty peaceful").contains("[server] difficulty is easy"));

        // findLoadedClass only reports classes the loader already holds and loads nothing itself,
        // so the check cannot pull the client classes in.
        Method loaded = ClassLoader.class.getDeclaredMethod("findLoadedClass", String.class);
        loaded.setAccessible(true);
        ClassLoader game = MixinBoot.boot(false, null);
        assertTrue(loaded.invoke(game, EverythingMatter.class.getName()) != null);
        for (String name : List.of("client.EverythingMatterClient", "client.EndlessFog", "client.NightmareClient", "client.EMKeys")) {
            assertNull(loaded.invoke(game, "com.quavizo.everythingmatter." + name), name);
        }
    }
}
