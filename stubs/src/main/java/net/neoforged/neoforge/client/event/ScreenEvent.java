// Stand-in for NeoForge's screen events: a screen's widgets, open to change after it builds them.
package net.neoforged.neoforge.client.event;

import java.util.List;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public abstract static class Init extends ScreenEvent {
        protected Init(Screen screen) {
            super(screen);
        }

        public List<GuiEventListener> getListenersList() {
            return getScreen().children();
        }

        /**
         * This only removes the listener from children(). NeoForge goes through the screen's
         * removeWidget, which also drops it from renderables.
         */
        public void removeListener(GuiEventListener listener) {
            getScreen().children().remove(listener);
        }

        public static class Post extends Init {
            public Post(Screen screen) {
                super(screen);
            }
        }
    }
}
