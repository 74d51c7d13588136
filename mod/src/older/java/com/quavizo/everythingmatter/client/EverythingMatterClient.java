/*
 * Client-only entry point for the mod. It registers the client config and uses NeoForge's generic
 * configuration screen as the mod's settings screen.
 */
package com.quavizo.everythingmatter.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Client-side only wiring: the client config and its configuration screen.
 */
@Mod(value = "everythingmatter", dist = Dist.CLIENT)
public class EverythingMatterClient {

    public EverythingMatterClient(ModContainer container) {
        // Registered as CLIENT type, so each client keeps its own copy of these settings.
        container.registerConfig(ModConfig.Type.CLIENT, EMClientConfig.SPEC);
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
