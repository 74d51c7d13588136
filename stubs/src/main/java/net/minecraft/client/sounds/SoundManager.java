// Stand-in for the game's sound manager: it prints what it plays and what it stops.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.standin.Out;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public void play(SoundInstance sound) {
        if (!canPlay(sound)) {
            Out.line("[sound] refuses " + sound.getSound() + " (" + sound.getSource().name().toLowerCase() + ")");
            return;
        }
        playing.add(sound);
        Out.line(String.format("[sound] plays %s (%s, volume %.2f, pitch %.2f)", sound.getSound(),
            sound.getSource().name().toLowerCase(), sound.getVolume(), sound.getPitch()));
    }

    /** Whether a sound may start now; every sound may, in the game itself. */
    private boolean canPlay(SoundInstance sound) {
        return true;
    }

    public void stop(SoundInstance sound) {
        if (playing.remove(sound)) Out.line("[sound] stops " + sound.getSound());
    }
}
