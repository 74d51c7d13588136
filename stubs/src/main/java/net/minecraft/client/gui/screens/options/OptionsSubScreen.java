// Stand-in for the game's options screens: their options go into an options list.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class OptionsSubScreen extends Screen {
    protected OptionsList list;

    protected OptionsSubScreen(Component title) {
        super(title);
    }

    @Override
    protected void build() {
        list = new OptionsList();
        addRenderableWidget(list);
        addOptions();
    }

    protected abstract void addOptions();
}
