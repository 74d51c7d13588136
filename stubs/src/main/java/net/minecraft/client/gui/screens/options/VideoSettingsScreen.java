// Stand-in for the game's video settings: one row in its options list per option it lists.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;

public class VideoSettingsScreen extends OptionsSubScreen {
    public VideoSettingsScreen() {
        super(Component.translatable("options.videoTitle"));
    }

    private static OptionInstance<?>[] displayOptions(Options options) {
        return new OptionInstance<?>[] {options.renderDistance(), options.gamma(), options.fov(), options.enableVsync()};
    }

    @Override
    protected void addOptions() {
        for (OptionInstance<?> option : displayOptions(Minecraft.getInstance().options)) list.addBig(option);
    }
}
