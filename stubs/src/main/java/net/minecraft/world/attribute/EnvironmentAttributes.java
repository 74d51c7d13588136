// Stand-in for the game's environment attributes: the ambient sounds of the stand-in's one biome,
// a loop and additions (stand-in sound events) and the cave mood.
package net.minecraft.world.attribute;

import java.util.List;
import java.util.Optional;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.biome.AmbientAdditionsSettings;
import net.minecraft.world.level.biome.AmbientMoodSettings;

public final class EnvironmentAttributes {
    public static final EnvironmentAttribute<AmbientSounds> AMBIENT_SOUNDS = new EnvironmentAttribute<>(new AmbientSounds(
        Optional.of(SoundEvents.AMBIENT_BIOME_LOOP), Optional.of(new AmbientMoodSettings(SoundEvents.AMBIENT_CAVE, 6000)),
        List.of(new AmbientAdditionsSettings(SoundEvents.AMBIENT_BIOME_ADDITIONS, 0.01))));

    private EnvironmentAttributes() {
    }
}
