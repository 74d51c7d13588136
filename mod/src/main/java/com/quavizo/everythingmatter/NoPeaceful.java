package com.quavizo.everythingmatter;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

/**
 * Peaceful does not exist here.
 *
 * A world saved on peaceful is moved to the fallback difficulty when the server starts.
 */
@EventBusSubscriber(modid = EverythingMatter.MODID)
public final class NoPeaceful {

    public static final Difficulty FALLBACK = Difficulty.EASY;

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        MinecraftServer server = event.getServer();
        // This runs once at startup. Switching to peaceful while the server runs is not caught
        // here.
        if (server.getWorldData().getDifficulty() == Difficulty.PEACEFUL) {
            // Passing true forces the change even if the difficulty is locked.
            server.setDifficulty(FALLBACK, true);
        }
    }

    private NoPeaceful() {}
}
