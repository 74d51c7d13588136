/*
 * Removes the multiplayer options button from the pause menu after the screen has built its
 * widgets. The button is found by its displayed text: each removal walks a snapshot of the
 * screen's listeners.
 */
package com.quavizo.everythingmatter.client;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

/** Removes the multiplayer options button from the pause menu. */
@EventBusSubscriber(modid = "everythingmatter", value = Dist.CLIENT)
public final class ClosedDoors {
    private static final Component MULTIPLAYER_OPTIONS = Component.translatable("menu.multiplayerOptions.button");

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        // The Post phase runs after the screen's init, so the widgets to remove already exist.
        if (!(event.getScreen() instanceof PauseScreen)) return;
        remove(event, MULTIPLAYER_OPTIONS);
    }

    private static void remove(ScreenEvent.Init event, Component label) {
        // The loop iterates a copy because removeListener changes the live list during the loop.
        for (GuiEventListener child : List.copyOf(event.getListenersList())) {
            // Matching compares the resolved strings, so it follows the current language, and any
            // other widget with the same label is removed too.
            if (child instanceof AbstractWidget widget
                    && widget.getMessage().getString().equals(label.getString())) {
                event.removeListener(widget);
            }
        }
    }

    private ClosedDoors() {
    }
}
