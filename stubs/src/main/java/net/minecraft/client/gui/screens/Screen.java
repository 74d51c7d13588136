// Stand-in for the game's screen: a title and the widgets it builds when opened.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Screen {
    private final Component title;
    protected final List<GuiEventListener> children = new ArrayList<>();

    public Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /** Builds the widgets afresh. */
    public final void init() {
        children.clear();
        build();
    }

    protected void build() {
    }

    protected AbstractWidget addRenderableWidget(AbstractWidget widget) {
        children.add(widget);
        return widget;
    }

    public List<GuiEventListener> children() {
        return children;
    }

    public boolean isPauseScreen() {
        // False by default here, unlike the game's screen, whose default is true.
        return false;
    }
}
