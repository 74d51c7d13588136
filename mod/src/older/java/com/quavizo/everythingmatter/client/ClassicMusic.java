package com.quavizo.everythingmatter.client;

import java.util.Set;

import net.minecraft.sounds.Music;
import net.minecraft.sounds.Musics;

/** Plays only the music that existed up to 1.7.
 *
 * <p>This does not add music. Tracks outside {@code game}, {@code menu}, {@code creative},
 * {@code credits}, {@code end} and {@code end_boss} are replaced by the overworld pool.
 */
public final class ClassicMusic {

    private static final Set<Music> CLASSIC =
            Set.of(Musics.GAME, Musics.MENU, Musics.CREATIVE, Musics.CREDITS, Musics.END, Musics.END_BOSS);

    /** Keeps classic tracks and swaps any other situational music for {@code game}, both
     * with the configured delays. {@code null} stays {@code null}. */
    public static Music filter(Music situational) {
        // With the option off, vanilla music passes through unchanged, delays included.
        if (situational == null || !EMClientConfig.CLASSIC_MUSIC_ONLY.get()) return situational;
        if (CLASSIC.contains(situational)) return retimed(situational);
        // Biome, dimension or any other later music.
        return retimed(Musics.GAME);
    }

    /** Applies the configured silence between tracks, converted to ticks. */
    private static Music retimed(Music music) {
        // Seconds to ticks at 20 per second: 60 s becomes 1200 ticks.
        int minDelay = EMClientConfig.MUSIC_MIN_SECONDS.get() * 20;
        // A maximum below the minimum is raised to it: min 300 s and max 180 s both give 6000
        // ticks.
        int maxDelay = Math.max(minDelay, EMClientConfig.MUSIC_MAX_SECONDS.get() * 20);
        // Returns the same instance when the delays already match, so no new Music is made each
        // call.
        if (music.minDelay() == minDelay && music.maxDelay() == maxDelay) return music;
        // Keeps the sound and whether it replaces the current track.
        return new Music(music.sound(), minDelay, maxDelay, music.replaceCurrentMusic());
    }

    private ClassicMusic() {}
}
