/*
 * Checks the music filter against the client config. Classic situations keep their own track, with
 * delays taken from the config in seconds; others get one cached pool track; null input or a
 * switched-off setting passes through. Each test puts back the static config values it changes,
 * which the other tests assume.
 */
package com.quavizo.everythingmatter.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.quavizo.everythingmatter.EverythingMatter;

import net.minecraft.sounds.Music;
import net.minecraft.sounds.Musics;

import org.junit.jupiter.api.Test;

/** ClassicMusic keeps the classic situations' tracks, retimed, and swaps every other for the pool. */
class ClassicMusicTest {
    @Test
    void classicSituationsAreRetimed() {
        Music menu = ClassicMusic.filter(Musics.MENU);
        assertSame(Musics.MENU.sound(), menu.sound());
        // 1200 and 3600 ticks are the config's 60 and 180 seconds at 20 ticks a second.
        assertEquals(1200, menu.minDelay());
        assertEquals(3600, menu.maxDelay());
        assertEquals(true, menu.replaceCurrentMusic());
        EMClientConfig.MUSIC_MIN_SECONDS.set(300);
        EMClientConfig.MUSIC_MAX_SECONDS.set(1200);
        // 300 and 1200 seconds are 6000 and 24000 ticks, the vanilla End music's own delays, so
        // the same instance comes back.
        assertSame(Musics.END, ClassicMusic.filter(Musics.END), "already on the configured delays");
        EMClientConfig.MUSIC_MIN_SECONDS.set(60);
        EMClientConfig.MUSIC_MAX_SECONDS.set(180);
    }

    @Test
    void everyOtherSituationGetsTheCachedPool() {
        Music pool = ClassicMusic.filter(Musics.GAME);
        assertSame(EverythingMatter.MUSIC_CLASSIC, pool.sound());
        assertEquals(false, pool.replaceCurrentMusic());
        assertSame(pool, ClassicMusic.filter(Musics.GAME));
        EMClientConfig.MUSIC_MIN_SECONDS.set(300);
        Music longer = ClassicMusic.filter(Musics.GAME);
        // A 300-second minimum is 6000 ticks, and the 180-second maximum, 3600 ticks, is raised to
        // match it.
        assertEquals(6000, longer.minDelay());
        assertEquals(6000, longer.maxDelay(), "the maximum never falls below the minimum");
        EMClientConfig.MUSIC_MIN_SECONDS.set(60);
    }

    @Test
    void offOrNothingPassesThrough() {
        assertNull(ClassicMusic.filter(null));
        EMClientConfig.CLASSIC_MUSIC_ONLY.set(false);
        assertSame(Musics.GAME, ClassicMusic.filter(Musics.GAME));
        EMClientConfig.CLASSIC_MUSIC_ONLY.set(true);
    }
}
