// Stand-in for the game's noise router: here only the final density that decides solid or not.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record NoiseRouter(DensityFunction finalDensity) {
    public static final Codec<NoiseRouter> CODEC = RecordCodecBuilder.create(i -> i.group(
        DensityFunction.CODEC.fieldOf("final_density").forGetter(NoiseRouter::finalDensity)).apply(i, NoiseRouter::new));

    public NoiseRouter mapAll(DensityFunction.Visitor visitor) {
        return new NoiseRouter(finalDensity.mapAll(visitor));
    }
}
