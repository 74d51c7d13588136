// Stand-in for the game's sound engine: where every sound is started or refused, and stopped.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.standin.Out;

public class SoundEngine {
    private final List<SoundInstance> playing = new ArrayList<>();

    public SoundEngine.PlayResult play(SoundInstance sound) {
        playing.add(sound);
        Out.line(String.format("[sound] plays %s (%s, volume %.2f, pitch %.2f)", sound.getIdentifier(),
            sound.getSource().name().toLowerCase(), sound.getVolume(), sound.getPitch()));
        // Always STARTED here; the game's engine can refuse a sound and return NOT_STARTED.
        return PlayResult.STARTED;
    }

    public void stop(SoundInstance sound) {
        if (playing.remove(sound)) Out.line("[sound] stops " + sound.getIdentifier());
    }

    public enum PlayResult {
        STARTED,
        NOT_STARTED
    }
}
