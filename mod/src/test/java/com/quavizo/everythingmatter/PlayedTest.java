package com.quavizo.everythingmatter;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.loading.Launcher;
import net.neoforged.fml.loading.Session;

import org.junit.jupiter.api.io.TempDir;

/**
 * A game started on the built mod for one test class (each class runs in its own JVM), and the
 * player's input lines to it.
 */
abstract class PlayedTest {
    @TempDir
    static Path game;
    static Session session;

    /** Starts a client, or a dedicated server, on the world "world"; a new one takes the preset. */
    static List<String> start(boolean client, String preset) {
        session = Launcher.start(client, game, "world", preset);
        return session.input("tick 3");
    }

    static List<String> in(String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) out.addAll(session.input(line));
        return out;
    }

    static String find(List<String> lines, String part) {
        return lines.stream().filter(line -> line.contains(part)).findFirst().orElseThrow(() -> new AssertionError(part + " in " + lines));
    }

    static long count(List<String> lines, String part) {
        return lines.stream().filter(line -> line.contains(part)).count();
    }
}
