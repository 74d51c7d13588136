// Stand-in for the game's density function: a value at each block, decoded from worldgen JSON.
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.KeyDispatchDataCodec;

public interface DensityFunction {
    /**
     * A number is a constant, a string names a density function file, and an object names its
     * type, registered as a density function type.
     */
    Codec<DensityFunction> CODEC = new Codec<>() {
        private final Codec<DensityFunction> typed = Codec.dispatch("type",
            BuiltInRegistries.DENSITY_FUNCTION_TYPE::getValue,
            fn -> BuiltInRegistries.DENSITY_FUNCTION_TYPE.getKey(fn.codec().codec()));

        @Override
        public JsonElement encode(DensityFunction value) {
            return typed.encode(value);
        }

        @Override
        public DensityFunction decode(JsonElement json) {
            if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
                return decode(WorldgenData.read("density_function", Identifier.parse(json.getAsString())));
            }
            if (json.isJsonPrimitive()) return new DensityFunctions.Constant(json.getAsDouble());
            return typed.decode(json);
        }
    };

    double compute(FunctionContext context);

    double minValue();

    double maxValue();

    KeyDispatchDataCodec<? extends DensityFunction> codec();

    /** This function with the visitor applied to it and, first, to every function inside it. */
    default DensityFunction mapAll(Visitor visitor) {
        return visitor.apply(this);
    }

    interface SimpleFunction extends DensityFunction {
    }

    interface FunctionContext {
        int blockX();

        int blockY();

        int blockZ();
    }

    record SinglePointContext(int blockX, int blockY, int blockZ) implements FunctionContext {
    }

    @FunctionalInterface
    interface Visitor {
        DensityFunction apply(DensityFunction function);
    }
}
