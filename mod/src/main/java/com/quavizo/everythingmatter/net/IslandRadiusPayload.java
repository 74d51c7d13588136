package com.quavizo.everythingmatter.net;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Server → client: where the island ends.
 *
 * @param outerRadius the overworld mask's outer radius in blocks, or 0 when there is no island.
 */
public record IslandRadiusPayload(float outerRadius) implements CustomPacketPayload {

    public static final Type<IslandRadiusPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("everythingmatter", "island_radius"));

    /** One FLOAT: 4 bytes. */
    public static final StreamCodec<RegistryFriendlyByteBuf, IslandRadiusPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, IslandRadiusPayload::outerRadius,
            IslandRadiusPayload::new);

    @Override
    public Type<IslandRadiusPayload> type() {
        return TYPE;
    }
}
