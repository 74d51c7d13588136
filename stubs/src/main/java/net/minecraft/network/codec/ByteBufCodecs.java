// Stand-in for the game's ByteBufCodecs: stream codecs of plain values on the stand-in buffer.
package net.minecraft.network.codec;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.RegistryFriendlyByteBuf;

/**
 * The game's plain-value codecs are typed on any ByteBuf; these take only the registry-aware
 * buffer, so they can't encode onto a plain one.
 */
public final class ByteBufCodecs {
    public static final StreamCodec<RegistryFriendlyByteBuf, Boolean> BOOL =
            of(RegistryFriendlyByteBuf::writeBoolean, RegistryFriendlyByteBuf::readBoolean);
    public static final StreamCodec<RegistryFriendlyByteBuf, Integer> INT =
            of(RegistryFriendlyByteBuf::writeInt, RegistryFriendlyByteBuf::readInt);
    public static final StreamCodec<RegistryFriendlyByteBuf, Float> FLOAT =
            of(RegistryFriendlyByteBuf::writeFloat, RegistryFriendlyByteBuf::readFloat);
    public static final StreamCodec<RegistryFriendlyByteBuf, Double> DOUBLE =
            of(RegistryFriendlyByteBuf::writeDouble, RegistryFriendlyByteBuf::readDouble);
    public static final StreamCodec<RegistryFriendlyByteBuf, String> STRING_UTF8 =
            of(RegistryFriendlyByteBuf::writeUtf, RegistryFriendlyByteBuf::readUtf);

    private ByteBufCodecs() {
    }

    private static <V> StreamCodec<RegistryFriendlyByteBuf, V> of(BiConsumer<RegistryFriendlyByteBuf, V> write,
            Function<RegistryFriendlyByteBuf, V> read) {
        return new StreamCodec<>() {
            @Override
            public void encode(RegistryFriendlyByteBuf buffer, V value) {
                write.accept(buffer, value);
            }

            @Override
            public V decode(RegistryFriendlyByteBuf buffer) {
                return read.apply(buffer);
            }
        };
    }
}
