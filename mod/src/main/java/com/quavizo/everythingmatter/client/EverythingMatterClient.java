/*
 * Client-only entry point that registers the client config, offers a config screen built from
 * registered configs, and subscribes key registration to the mod event bus.
 */
package com.quavizo.everythingmatter.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "everythingmatter", dist = Dist.CLIENT)
public class EverythingMatterClient {
    public EverythingMatterClient(ModContainer container, IEventBus modEventBus) {
        container.registerConfig(ModConfig.Type.CLIENT, EMClientConfig.SPEC);
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        // Added during construction so the listener is attached before the mod bus posts its
        // key-mapping registration event.
        modEventBus.addListener(EMKeys::onRegisterKeys);
    }
}
