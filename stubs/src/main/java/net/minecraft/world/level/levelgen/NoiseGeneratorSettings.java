// Stand-in for the game's noise settings: sea level and the router.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record NoiseGeneratorSettings(int seaLevel, NoiseRouter noiseRouter) {
    /**
     * The game's codec requires sea_level and gives no default.
     */
    public static final Codec<NoiseGeneratorSettings> CODEC = RecordCodecBuilder.create(i -> i.group(
        Codec.INT.optionalFieldOf("sea_level", 63).forGetter(NoiseGeneratorSettings::seaLevel),
        NoiseRouter.CODEC.fieldOf("noise_router").forGetter(NoiseGeneratorSettings::noiseRouter)).apply(i, NoiseGeneratorSettings::new));
}
