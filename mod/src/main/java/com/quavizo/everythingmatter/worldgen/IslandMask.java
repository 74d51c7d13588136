package com.quavizo.everythingmatter.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.DensityFunction;

/**
 * A density-function node (leaf, no inputs) that is {@code 1} inside {@code innerRadius} of
 * {@code (centerX, centerZ)} then smoothsteps to {@code 0} at {@code outerRadius}. It is a
 * {@link DensityFunction.SimpleFunction}, so it has no reference dependencies and its {@code compute}
 * uses only the block's {@code (x, z)}.
 */
public record IslandMask(double centerX, double centerZ, double innerRadius, double outerRadius) implements DensityFunction.SimpleFunction {

    /**
     * The centre defaults to the origin, and both radii are required.
     */
    public static final MapCodec<IslandMask> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.DOUBLE.optionalFieldOf("center_x", 0.0).forGetter(IslandMask::centerX),
            Codec.DOUBLE.optionalFieldOf("center_z", 0.0).forGetter(IslandMask::centerZ),
            Codec.DOUBLE.fieldOf("inner_radius").forGetter(IslandMask::innerRadius),
            Codec.DOUBLE.fieldOf("outer_radius").forGetter(IslandMask::outerRadius)
    ).apply(i, IslandMask::new));

    private static final KeyDispatchDataCodec<IslandMask> KEY_CODEC = KeyDispatchDataCodec.of(CODEC);

    @Override
    public double compute(DensityFunction.FunctionContext context) {
        // Only x and z are read, so the value is the same all the way down a column.
        double dx = context.blockX() - centerX;
        double dz = context.blockZ() - centerZ;
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance <= innerRadius) {
            return 1.0;
        }
        if (distance >= outerRadius) {
            return 0.0;
        }
        double span = outerRadius - innerRadius;
        // Avoids dividing by a near-zero span; inside that band the mask reads 0.
        if (span <= 0.0001) {
            return 0.0;
        }
        // t runs from 1 at the inner radius to 0 at the outer radius. Smoothstep 3t²−2t³ gives 0.5
        // at the midpoint, and the clamp absorbs rounding.
        double t = 1.0 - (distance - innerRadius) / span;
        return Mth.clamp(t * t * (3.0 - 2.0 * t), 0.0, 1.0);
    }

    /**
     * minValue and maxValue declare the [0, 1] range that compute stays within.
     */
    @Override
    public double minValue() {
        return 0.0;
    }

    @Override
    public double maxValue() {
        return 1.0;
    }

    @Override
    public KeyDispatchDataCodec<? extends DensityFunction> codec() {
        return KEY_CODEC;
    }
}
