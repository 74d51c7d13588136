package com.quavizo.everythingmatter;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

/**
 * Renders the island map when the server starts, so it already exists when the first
 * player joins.
 */
@EventBusSubscriber(modid = EverythingMatter.MODID)
public final class MapPrewarm {

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // With the guide off, the map is only rendered the first time IslandMap.get is called.
        if (!EMConfig.START_WITH_GUIDE.get()) return;
        // The index lives in the overworld's saved data.
        IslandMap.get(event.getServer().overworld());
    }

    private MapPrewarm() {}
}
