// Stand-in for NeoForge's configuration screen: one widget per option of each of the mod's
// configs, showing its value; setting one writes the file.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;

    public ConfigurationScreen(ModContainer container, Screen parent) {
        super(Component.literal(container.getModId() + " configuration"));
        this.container = container;
    }

    @Override
    protected void build() {
        for (ModConfig config : container.getConfigs()) {
            for (ModConfigSpec.ConfigValue<?> value : config.getSpec().getValues()) {
                addRenderableWidget(new AbstractWidget(
                    () -> Component.literal(config.getType().name().toLowerCase() + " " + value.getPath() + " = " + value.get()), () -> { }));
            }
        }
    }
}
