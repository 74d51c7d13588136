package com.quavizo.everythingmatter.net;

import com.quavizo.everythingmatter.client.IslandFogState;
import com.quavizo.everythingmatter.client.NightmareState;
import com.quavizo.everythingmatter.worldgen.IslandBounds;
import com.quavizo.everythingmatter.worldgen.IslandMask;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Registers EverythingMatter's network payloads and sends them from the server to clients. */
public final class EMNetwork {

    private EMNetwork() {}

    /** Handler for the {@code RegisterPayloadHandlersEvent}. */
    public static void onRegister(RegisterPayloadHandlersEvent event) {
        // Version string for this payload set. Change it when any payload's encoding changes.
        event.registrar("1")
                .optional() // clients without these payloads can still connect
                .playToClient(IslandRadiusPayload.TYPE, IslandRadiusPayload.STREAM_CODEC, EMNetwork::handleOnClient)
                .playToClient(NightmarePayload.TYPE, NightmarePayload.STREAM_CODEC, EMNetwork::handleNightmare);
    }

    /** Server → client: tell this player where the island ends. */
    public static void sendRadius(ServerPlayer player) {
        // The radius always comes from the overworld's mask, whatever dimension the player is in.
        ServerLevel overworld = player.level().getServer().overworld();
        // Without an island mask the radius is sent as 0.
        IslandMask mask = IslandBounds.maskFor(overworld);
        // The double radius is narrowed to float for the payload.
        float outer = mask == null ? 0f : (float) mask.outerRadius();
        PacketDistributor.sendToPlayer(player, new IslandRadiusPayload(outer));
    }

    private static void handleOnClient(IslandRadiusPayload payload, IPayloadContext context) {
        // Packet handlers run on the netty thread; hop to the client main thread before touching state.
        context.enqueueWork(() -> IslandFogState.set(payload.outerRadius()));
    }

    private static void handleNightmare(NightmarePayload payload, IPayloadContext context) {
        // Same thread hop as handleOnClient: NightmareState is only changed on the client main
        // thread.
        context.enqueueWork(() -> {
            // Angle and scale are read only for a begin. An end ignores them.
            if (payload.running()) NightmareState.begin(payload.approachAngle(), payload.lengthScale());
            else NightmareState.end();
        });
    }
}
