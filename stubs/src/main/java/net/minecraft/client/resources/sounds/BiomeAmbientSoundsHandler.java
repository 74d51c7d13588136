// Stand-in for the game's biome ambience: the loop and additions of the ambient sounds where the
// player stands, and their mood (the cave sound) now and then in the dark.
package net.minecraft.client.resources.sounds;

import java.util.Optional;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.attribute.AmbientSounds;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.AmbientAdditionsSettings;

public class BiomeAmbientSoundsHandler implements AmbientSoundHandler {
    private final LocalPlayer player;
    private final SoundManager soundManager;
    private Optional<Holder<SoundEvent>> loopEvent = Optional.empty();
    private SoundInstance loop;

    public BiomeAmbientSoundsHandler(LocalPlayer player, SoundManager soundManager) {
        this.player = player;
        this.soundManager = soundManager;
    }

    @Override
    public void tick() {
        Level level = player.level();
        AmbientSounds ambientSounds = (AmbientSounds) level.environmentAttributes().getValue(EnvironmentAttributes.AMBIENT_SOUNDS, player.position());
        if (!ambientSounds.loop().equals(loopEvent)) {
            if (loop != null) soundManager.stop(loop);
            loopEvent = ambientSounds.loop();
            // The loop starts and stops at once here, where the game fades a loop in and out.
            loop = loopEvent.map(sound -> new SimpleSoundInstance(sound.value(), SoundSource.AMBIENT, 0.5F, 1, null, 0, 0, 0)).orElse(null);
            if (loop != null) soundManager.play(loop);
        }
        for (AmbientAdditionsSettings addition : ambientSounds.additions()) {
            if (level.getRandom().nextDouble() < addition.tickChance()) play(addition.soundEvent());
        }
        ambientSounds.mood().ifPresent(mood -> {
            // Mood is a random roll under no sky here; the game builds a mood value over time from
            // dark blocks nearby.
            if (!level.canSeeSky(BlockPos.containing(player.getEyePosition())) && level.getRandom().nextInt(mood.tickDelay()) == 0) {
                play(mood.soundEvent());
            }
        });
    }

    private void play(Holder<SoundEvent> sound) {
        soundManager.play(new SimpleSoundInstance(sound.value(), SoundSource.AMBIENT, 0.5F, 1, player.getRandom(), 0, 0, 0));
    }
}
