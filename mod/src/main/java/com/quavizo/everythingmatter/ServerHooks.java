package com.quavizo.everythingmatter;

import com.quavizo.everythingmatter.net.EMNetwork;
import com.quavizo.everythingmatter.worldgen.IslandBounds;
import com.quavizo.everythingmatter.worldgen.IslandMask;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

// Server-side hooks: send the map radius to each player who logs in, and log
// whether the overworld has a map edge once the server has started.
@EventBusSubscriber(modid = "everythingmatter")
public final class ServerHooks {

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players are sent the radius. Any other entity on this event is ignored.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // A failed send is logged, not rethrown, so the login still goes ahead.
        try {
            EMNetwork.sendRadius(player);
        } catch (Exception e) {
            EverythingMatter.LOGGER.error("Could not send the map radius", e);
        }
    }

    @SubscribeEvent
    public static void onStarted(ServerStartedEvent event) {
        // This runs once, after the server has started, so it reports on the world that was
        // actually loaded.
        IslandMask mask = IslandBounds.maskFor(event.getServer().overworld());
        // No mask means the overworld was not made with one of the mod's presets.
        if (mask == null) {
            EverythingMatter.LOGGER.warn("This world was not generated with one of the mod's map sizes, so there is no edge and the fog will stay off. Create a new world and pick Extreme Small, Medium or Freedom under World Type.");
        } else {
            EverythingMatter.LOGGER.info("Map edge at {} blocks from the origin.", mask.outerRadius());
        }
    }

    private ServerHooks() {}
}
