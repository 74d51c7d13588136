// Stand-in for the game's situational music.
package net.minecraft.sounds;

/**
 * The game also has underwater and creative music.
 */
public final class Musics {
    public static final Music MENU = new Music(SoundEvents.MUSIC_MENU, 20, 600, true);
    public static final Music CREDITS = new Music(SoundEvents.MUSIC_CREDITS, 0, 0, true);
    public static final Music END = new Music(SoundEvents.MUSIC_END, 6000, 24000, true);
    public static final Music END_BOSS = new Music(SoundEvents.MUSIC_DRAGON, 0, 0, true);
    public static final Music GAME = new Music(SoundEvents.MUSIC_GAME, 12000, 24000, false);

    private Musics() {
    }
}
