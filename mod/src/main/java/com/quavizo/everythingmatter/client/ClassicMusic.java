package com.quavizo.everythingmatter.client;

import com.quavizo.everythingmatter.EverythingMatter;

import java.util.Set;

import net.minecraft.sounds.Music;
import net.minecraft.sounds.Musics;

/**
 * Narrows the situational music down to the classic tracks and applies the
 * configured delays between them. Nothing is added; tracks are only filtered.
 */
public final class ClassicMusic {

  /** Menu, credits and the End, which are kept as they are. */
  private static final Set<Music> CLASSIC =
      Set.of(Musics.MENU, Musics.CREDITS, Musics.END, Musics.END_BOSS);

  /**
   * Cached, so the same object comes back while the delays are unchanged. It is rebuilt when the
   * config moves.
   */
  private static Music pool;

  /** What should play when vanilla asks for {@code situational}. */
  public static Music filter(Music situational) {
    if (situational == null || !EMClientConfig.CLASSIC_MUSIC_ONLY.get()) {
      return situational;
    }
    // Only menu, credits and End music pass here. Every other situation, ordinary game music
    // included, gets the classic pool.
    if (CLASSIC.contains(situational)) {
      // Same track, with the configured delays.
      return retimed(situational);
    }
    return classicPool();
  }

  private static Music classicPool() {
    int min = minDelay();
    int max = maxDelay(min);
    if (pool == null || pool.minDelay() != min || pool.maxDelay() != max) {
      // Passed false, so it is not marked to replace music already playing.
      pool = new Music(EverythingMatter.MUSIC_CLASSIC, min, max, false);
    }
    return pool;
  }

  /** Returns {@code music} unchanged unless the timing config has moved on. */
  private static Music retimed(Music music) {
    int min = minDelay();
    int max = maxDelay(min);
    if (music.minDelay() == min && music.maxDelay() == max) return music;
    return new Music(music.sound(), min, max, music.replaceCurrentMusic());
  }

  private static int minDelay() {
    return EMClientConfig.MUSIC_MIN_SECONDS.get() * 20;
  }

  /** Never below the minimum, whatever the config says. */
  private static int maxDelay(int min) {
    // For example, a minimum of 300 s and a maximum of 180 s give 6000 ticks for both.
    return Math.max(min, EMClientConfig.MUSIC_MAX_SECONDS.get() * 20);
  }

  private ClassicMusic() {}
}
