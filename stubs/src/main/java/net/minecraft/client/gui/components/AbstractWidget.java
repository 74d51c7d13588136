// Stand-in for the game's widget: a message, a tooltip and what pressing it does.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class AbstractWidget implements GuiEventListener {
    private final Supplier<Component> message;
    private final Runnable onPress;
    private Tooltip tooltip;
    public boolean active = true;
    public boolean visible = true;

    public AbstractWidget(Supplier<Component> message, Runnable onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public Component getMessage() {
        // Recomputed on each call, where the game's widget keeps a message set through setMessage.
        return message.get();
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public void onPress() {
        if (active) onPress.run();
    }

    @Override
    public String toString() {
        return "[" + getMessage().getString() + "]" + (tooltip == null ? "" : " (" + tooltip.message().getString() + ")");
    }
}
