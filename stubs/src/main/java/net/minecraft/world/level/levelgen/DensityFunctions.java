// Stand-in for the game's built-in density function types: constants, a height gradient, sums,
// products and a smooth value noise, enough for a world's terrain.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.util.Mth;

public final class DensityFunctions {
    public static void bootstrap() {
        register("constant", Constant.CODEC);
        register("y_clamped_gradient", YClampedGradient.CODEC);
        register("add", Add.CODEC);
        register("mul", Mul.CODEC);
        register("noise", Noise.CODEC);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void register(String name, KeyDispatchDataCodec<?> codec) {
        Identifier id = Identifier.withDefaultNamespace(name);
        // Names already registered are skipped, so bootstrap can run more than once, where the
        // game registers each type once at startup.
        if (BuiltInRegistries.DENSITY_FUNCTION_TYPE.getValue(id) == null) {
            ((net.minecraft.core.Registry) BuiltInRegistries.DENSITY_FUNCTION_TYPE).register(id, codec.codec());
        }
    }

    public record Constant(double value) implements DensityFunction.SimpleFunction {
        static final KeyDispatchDataCodec<Constant> CODEC = KeyDispatchDataCodec.of(RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.DOUBLE.fieldOf("argument").forGetter(Constant::value)).apply(i, Constant::new)));

        public double compute(FunctionContext c) { return value; }
        public double minValue() { return value; }
        public double maxValue() { return value; }
        public KeyDispatchDataCodec<Constant> codec() { return CODEC; }
    }

    /** Linear in y between two heights, held at the end values beyond them. */
    public record YClampedGradient(int fromY, int toY, double fromValue, double toValue) implements DensityFunction.SimpleFunction {
        static final KeyDispatchDataCodec<YClampedGradient> CODEC = KeyDispatchDataCodec.of(RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.INT.fieldOf("from_y").forGetter(YClampedGradient::fromY),
            Codec.INT.fieldOf("to_y").forGetter(YClampedGradient::toY),
            Codec.DOUBLE.fieldOf("from_value").forGetter(YClampedGradient::fromValue),
            Codec.DOUBLE.fieldOf("to_value").forGetter(YClampedGradient::toValue)).apply(i, YClampedGradient::new)));

        public double compute(FunctionContext c) {
            double t = Mth.clamp((c.blockY() - fromY) / (double) (toY - fromY), 0.0, 1.0);
            return Mth.lerp(t, fromValue, toValue);
        }

        public double minValue() { return Math.min(fromValue, toValue); }
        public double maxValue() { return Math.max(fromValue, toValue); }
        public KeyDispatchDataCodec<YClampedGradient> codec() { return CODEC; }
    }

    public record Add(DensityFunction argument1, DensityFunction argument2) implements DensityFunction {
        static final KeyDispatchDataCodec<Add> CODEC = KeyDispatchDataCodec.of(RecordCodecBuilder.mapCodec(i -> i.group(
            DensityFunction.CODEC.fieldOf("argument1").forGetter(Add::argument1),
            DensityFunction.CODEC.fieldOf("argument2").forGetter(Add::argument2)).apply(i, Add::new)));

        public double compute(FunctionContext c) { return argument1.compute(c) + argument2.compute(c); }
        public double minValue() { return argument1.minValue() + argument2.minValue(); }
        public double maxValue() { return argument1.maxValue() + argument2.maxValue(); }
        public KeyDispatchDataCodec<Add> codec() { return CODEC; }

        public DensityFunction mapAll(Visitor v) { return v.apply(new Add(argument1.mapAll(v), argument2.mapAll(v))); }
    }

    public record Mul(DensityFunction argument1, DensityFunction argument2) implements DensityFunction {
        static final KeyDispatchDataCodec<Mul> CODEC = KeyDispatchDataCodec.of(RecordCodecBuilder.mapCodec(i -> i.group(
            DensityFunction.CODEC.fieldOf("argument1").forGetter(Mul::argument1),
            DensityFunction.CODEC.fieldOf("argument2").forGetter(Mul::argument2)).apply(i, Mul::new)));

        public double compute(FunctionContext c) { return argument1.compute(c) * argument2.compute(c); }
        public double minValue() { return Math.min(argument1.minValue() * argument2.minValue(), argument1.maxValue() * argument2.maxValue()); }
        public double maxValue() { return Math.max(argument1.minValue() * argument2.minValue(), argument1.maxValue() * argument2.maxValue()); }
        public KeyDispatchDataCodec<Mul> codec() { return CODEC; }

        public DensityFunction mapAll(Visitor v) { return v.apply(new Mul(argument1.mapAll(v), argument2.mapAll(v))); }
    }

    /** Smooth value noise over x and z in -1..1, one lattice point every xz_scale blocks. */
    public record Noise(double xzScale, long salt) implements DensityFunction.SimpleFunction {
        /**
         * Only xz_scale and an optional salt (default 0) are read here, while the game's noise
         * type also takes noise and y_scale fields.
         */
        static final KeyDispatchDataCodec<Noise> CODEC = KeyDispatchDataCodec.of(RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.DOUBLE.fieldOf("xz_scale").forGetter(Noise::xzScale),
            Codec.LONG.optionalFieldOf("salt", 0L).forGetter(Noise::salt)).apply(i, Noise::new)));

        /**
         * Unlike the game's noise, y plays no part and the world seed is never read, so only salt
         * and position set the value.
         */
        public double compute(FunctionContext c) {
            double fx = c.blockX() / xzScale;
            double fz = c.blockZ() / xzScale;
            int x0 = Mth.floor(fx);
            int z0 = Mth.floor(fz);
            double tx = smooth(fx - x0);
            double tz = smooth(fz - z0);
            return Mth.lerp(tz, Mth.lerp(tx, lattice(x0, z0), lattice(x0 + 1, z0)),
                Mth.lerp(tx, lattice(x0, z0 + 1), lattice(x0 + 1, z0 + 1)));
        }

        /**
         * This is a cubic ease, 3t² − 2t³, where the game's Perlin noise eases with 6t⁵ − 15t⁴ +
         * 10t³; for example, t = 0.25 gives 0.15625 here.
         */
        private static double smooth(double t) {
            return t * t * (3 - 2 * t);
        }

        private double lattice(int x, int z) {
            long h = (x * 0x9E3779B97F4A7C15L) ^ (z * 0xC2B2AE3D27D4EB4FL) ^ salt;
            h ^= h >>> 31;
            h *= 0xBF58476D1CE4E5B9L;
            h ^= h >>> 29;
            return ((h >>> 11) * 0x1.0p-53) * 2 - 1;
        }

        public double minValue() { return -1; }
        public double maxValue() { return 1; }
        public KeyDispatchDataCodec<Noise> codec() { return CODEC; }
    }

    private DensityFunctions() {
    }
}
