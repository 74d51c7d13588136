package com.quavizo.everythingmatter;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

/**
 * Renders the island's map the moment the server comes up, so it is ready
 * before anyone asks for it. The colour scan reads every column of the island
 * and the chunks that come with it.
 */
@EventBusSubscriber(modid = "everythingmatter")
public final class MapPrewarm {
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // When this is off, the map renders on the first IslandMap.get call, and that call pays
        // for the full chunk scan.
        if (!EMConfig.START_WITH_MAP.get()) {
            return;
        }

        // Renders the map and stores its id the first time; later calls reuse the id.
        IslandMap.get(event.getServer().overworld());
    }

    private MapPrewarm() {
    }
}
