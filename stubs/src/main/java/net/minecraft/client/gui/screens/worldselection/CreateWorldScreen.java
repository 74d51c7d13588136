// Stand-in for the game's create-world screen: a world type button that cycles the presets,
// and a button that creates the world on the selected one.
package net.minecraft.client.gui.screens.worldselection;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreateWorldScreen extends Screen {
    private final WorldCreationUiState uiState = new WorldCreationUiState();

    public CreateWorldScreen() {
        super(Component.translatable("selectWorld.create"));
    }

    public WorldCreationUiState getUiState() {
        return uiState;
    }

    @Override
    protected void build() {
        // The world type button cycles only the normal preset list and wraps to its first entry
        // after the last; the game's button also offers the alternate presets while Shift is held.
        addRenderableWidget(new AbstractWidget(
            () -> Component.literal(Component.translatable("selectWorld.mapType").getString() + ": "
                + uiState.getWorldType().describePreset().getString()),
            () -> {
                List<WorldCreationUiState.WorldTypeEntry> types = uiState.getNormalPresetList();
                uiState.setWorldType(types.get((types.indexOf(uiState.getWorldType()) + 1) % types.size()));
            }));
        addRenderableWidget(new AbstractWidget(() -> Component.translatable("selectWorld.create"),
            () -> Minecraft.getInstance().createWorld(uiState.getWorldType().preset().unwrapKey().orElseThrow().identifier())));
    }
}
