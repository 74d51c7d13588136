// Stand-in for NeoForge's packet distributor: encodes each payload with its stream codec and,
// where the player has a client in this process, decodes it there and runs its handler.
package net.neoforged.neoforge.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.standin.Out;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Payloads never cross a connection here. Each is encoded, then decoded and handled in this
 * process, and dropped when the player has no client.
 */
public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... more) {
        send(player, payload);
        for (CustomPacketPayload next : more) send(player, next);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void send(ServerPlayer player, CustomPacketPayload payload) {
        PayloadRegistrar.Registration registration = PayloadRegistrar.TO_CLIENT.get(payload.type().id());
        if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        RegistryFriendlyByteBuf out = new RegistryFriendlyByteBuf();
        registration.codec().encode(out, payload);
        byte[] bytes = out.toBytes();
        if (player.client == null) return;
        Out.line("[payload] " + payload.type().id() + " to " + player.getName() + " (" + bytes.length + " bytes)");
        Object received = registration.codec().decode(new RegistryFriendlyByteBuf(bytes));
        registration.handler().handle(received, player.client);
    }

    private PacketDistributor() {
    }
}
