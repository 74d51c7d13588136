// Stand-in for the game's options list: one widget among a screen's listeners, its option
// widgets held in rows of its own.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class OptionsList extends AbstractWidget implements ContainerEventHandler {
    private final List<Entry> entries = new ArrayList<>();

    public OptionsList() {
        super(() -> Component.literal(""), () -> { });
    }

    public void addBig(OptionInstance<?> option) {
        // This row's widget does nothing when pressed, unlike the game's option button, which
        // changes its option.
        entries.add(new Entry(List.of(new AbstractWidget(option::caption, () -> { }))));
    }

    @Override
    public List<? extends GuiEventListener> children() {
        return entries;
    }

    protected static class Entry implements ContainerEventHandler {
        private final List<AbstractWidget> children;

        Entry(List<AbstractWidget> children) {
            this.children = children;
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return children;
        }
    }
}
