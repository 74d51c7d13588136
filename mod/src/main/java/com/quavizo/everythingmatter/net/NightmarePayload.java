package com.quavizo.everythingmatter.net;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Server → client: the Nightmare has begun for this player, or has ended.
 *
 * @param running whether the Nightmare is starting (true) or ending (false).
 * @param approachAngle the Nightmare's approach angle; ignored when not running.
 * @param lengthScale the Nightmare's length scale; ignored when not running.
 */
public record NightmarePayload(boolean running, float approachAngle, float lengthScale) implements CustomPacketPayload {

    /**
     * The id everythingmatter:nightmare must be the same on server and client, or the payload is
     * not matched.
     */
    public static final Type<NightmarePayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("everythingmatter", "nightmare"));

    /**
     * The wire order is BOOL, FLOAT, FLOAT: 1 + 4 + 4 = 9 bytes. Encode and decode share this
     * order, so reordering fields changes the format.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, NightmarePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL,  NightmarePayload::running,
            ByteBufCodecs.FLOAT, NightmarePayload::approachAngle,
            ByteBufCodecs.FLOAT, NightmarePayload::lengthScale,
            NightmarePayload::new);

    /**
     * This returns the shared TYPE so the handler registered for it receives the payload.
     */
    @Override
    public Type<NightmarePayload> type() {
        return TYPE;
    }
}
