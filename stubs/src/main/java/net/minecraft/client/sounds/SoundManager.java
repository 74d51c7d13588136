// Stand-in for the game's sound manager: it hands sounds to the engine and prints a refusal.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.standin.Out;

public class SoundManager {
    private final SoundEngine soundEngine = new SoundEngine();

    public SoundEngine.PlayResult play(SoundInstance sound) {
        SoundEngine.PlayResult result = soundEngine.play(sound);
        if (result == SoundEngine.PlayResult.NOT_STARTED) {
            Out.line("[sound] refuses " + sound.getIdentifier() + " (" + sound.getSource().name().toLowerCase() + ")");
        }
        return result;
    }

    public void stop(SoundInstance sound) {
        soundEngine.stop(sound);
    }
}
