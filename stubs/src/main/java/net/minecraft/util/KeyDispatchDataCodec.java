// Stand-in for the game's KeyDispatchDataCodec: holds the map codec a typed worldgen object is read with.
package net.minecraft.util;

import com.mojang.serialization.MapCodec;

public record KeyDispatchDataCodec<A>(MapCodec<A> codec) {
    public static <A> KeyDispatchDataCodec<A> of(MapCodec<A> codec) {
        return new KeyDispatchDataCodec<>(codec);
    }
}
