package com.quavizo.everythingmatter.client;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

/** Removes the multiplayer options button from the pause screen and the brightness slider
 * from the video settings.
 */
@EventBusSubscriber(modid = "everythingmatter", value = Dist.CLIENT)
public final class ClosedDoors {

    /**
     * Labels are matched by their translated text, so the match follows the current language.
     */
    private static final Component MULTIPLAYER_OPTIONS = Component.translatable("menu.multiplayerOptions.button");
    private static final Component BRIGHTNESS = Component.translatable("options.gamma");

    /**
     * Runs after the screen has built its widgets, and again each time the screen is initialised.
     */
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof PauseScreen) {
            remove(event, MULTIPLAYER_OPTIONS);
        } else if (event.getScreen() instanceof VideoSettingsScreen) {
            remove(event, BRIGHTNESS);
        }
    }

    private static void remove(ScreenEvent.Init event, Component label) {
        // A snapshot, because removeListener edits the list it is read from.
        for (GuiEventListener listener : List.copyOf(event.getListenersList())) {
            if (listener instanceof AbstractWidget button && shows(button, label)) {
                event.removeListener(button);
            } else if (listener instanceof ContainerEventHandler container) {
                hide(container, label);
            }
        }
    }

    /**
     * An options list holds its widgets in rows of its own, not among the screen's listeners, so
     * a match there is hidden and switched off where it stands.
     */
    private static void hide(ContainerEventHandler container, Component label) {
        for (GuiEventListener child : container.children()) {
            if (child instanceof AbstractWidget widget && shows(widget, label)) {
                widget.visible = false;
                widget.active = false;
            } else if (child instanceof ContainerEventHandler inner) {
                hide(inner, label);
            }
        }
    }

    private static boolean shows(AbstractWidget widget, Component label) {
        return widget.getMessage().getString().startsWith(label.getString());
    }

    private ClosedDoors() {}
}
