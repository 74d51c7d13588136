// Stand-in for the game's ambient sounds of a place: a loop, a mood and one-shot additions.
package net.minecraft.world.attribute;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.biome.AmbientAdditionsSettings;
import net.minecraft.world.level.biome.AmbientMoodSettings;

public record AmbientSounds(Optional<Holder<SoundEvent>> loop, Optional<AmbientMoodSettings> mood,
                            List<AmbientAdditionsSettings> additions) {
}
