package com.quavizo.everythingmatter;

import static com.quavizo.everythingmatter.IslandWorldsTest.count;
import static com.quavizo.everythingmatter.IslandWorldsTest.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.loading.Launcher;
import net.neoforged.fml.loading.Session;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each preset makes an island of its own size; the vanilla preset makes none. */
class PresetSizesTest {
    @TempDir
    Path game;

    @Test
    void presetsDifferInSizeAndVanillaHasNoIsland() {
        Session session = Launcher.start(true, game, "first", "everythingmatter:extreme_small");
        find(session.input("tick 1"), "Map edge at 96.0 blocks");
        List<String> screen = session.input("screen create_world");
        find(screen, "[World Type: Medium]");
        find(session.input("press 0"), "[World Type: Freedom]");
        find(session.input("press 1"), "Map edge at 384.0 blocks");
        session.input("screen create_world");
        session.input("press 0");
        find(session.input("press 0"), "[World Type: Default]");
        List<String> vanilla = session.input("press 1");
        find(vanilla, "[WARN] This world was not generated with one of the mod's map sizes");
        assertEquals(0, count(vanilla, "crying_obsidian"));
    }
}
