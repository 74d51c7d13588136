// Stand-in for the game's pause menu.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    public PauseScreen() {
        super(Component.translatable("menu.game"));
    }

    @Override
    protected void build() {
        for (String key : new String[] {"menu.returnToGame", "gui.advancements", "gui.stats", "menu.options",
            "menu.shareToLan", "menu.multiplayerOptions.button", "menu.returnToMenu"}) {
            // These buttons do nothing when pressed, unlike the game's pause menu.
            addRenderableWidget(new AbstractWidget(() -> Component.translatable(key), () -> { }));
        }
    }

    @Override
    public boolean isPauseScreen() {
        return true;
    }
}
