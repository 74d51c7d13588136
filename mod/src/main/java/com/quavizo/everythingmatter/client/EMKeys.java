/*
 * Defines one client key binding, on the apostrophe key by default, and polls it after each client
 * tick so that each press calls Apparition.debugSpawn. The mapping has to be registered through
 * onRegisterKeys before its presses reach the tick handler.
 */
package com.quavizo.everythingmatter.client;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

/** Client key bindings; the watcher key makes an apparition appear on demand. */
public final class EMKeys {
    public static final KeyMapping SHOW_WATCHER = new KeyMapping(
            "key.everythingmatter.show_watcher",
            org.lwjgl.glfw.GLFW.GLFW_KEY_APOSTROPHE,
            KeyMapping.Category.MISC);

    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(SHOW_WATCHER);
    }

    @EventBusSubscriber(modid = "everythingmatter", value = Dist.CLIENT)
    public static final class Input {
        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            while (EMKeys.SHOW_WATCHER.consumeClick()) Apparition.debugSpawn();
        }

        private Input() {
        }
    }

    private EMKeys() {
    }
}
