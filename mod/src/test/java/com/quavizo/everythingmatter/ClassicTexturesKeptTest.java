package com.quavizo.everythingmatter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** A launch that finds the classic pack selected already leaves the options alone. */
class ClassicTexturesKeptTest extends PlayedTest {

    @Test
    void aSecondLaunchLeavesTheSelection() throws Exception {
        Files.writeString(game.resolve("options.txt"), "gamma:0.0\nresourcePacks:vanilla,programmer_art\n");
        assertEquals(0, count(start(true, null), "programmer_art"));
    }
}
