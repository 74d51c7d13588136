/*
 * On the create-world screen, finds the world type button by its label and gives it a tooltip when
 * the selected preset belongs to this mod. The init handler reads the screen's UI state through
 * the accessor mixin and annotates the button straight away. It then registers a listener on that
 * state, so each later change runs renote again. renote clears the old tooltip before annotate
 * looks up the preset's key and builds a translation key from the key's path.
 */
package com.quavizo.everythingmatter.client;

import com.quavizo.everythingmatter.mixin.CreateWorldScreenAccessor;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

/** Gives the world type button a translated tooltip when one of this mod's presets is
 * selected.
 */
@EventBusSubscriber(modid = "everythingmatter", value = Dist.CLIENT)
public final class PresetNotes {

    private static final Component WORLD_TYPE = Component.translatable("selectWorld.mapType");

    /**
     * When the create-world screen is set up, and whenever its world type changes, the world type
     * button is annotated afresh.
     */
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof CreateWorldScreen screen)) return;
        WorldCreationUiState state = ((CreateWorldScreenAccessor) screen).everythingmatter$uiState();
        for (GuiEventListener listener : event.getListenersList()) {
            // A prefix match, so text that follows the label on the button does not stop the
            // match.
            if (listener instanceof AbstractWidget button && button.getMessage().getString().startsWith(WORLD_TYPE.getString())) {
                renote(button, state);
                // The listener receives the updated state, and that state is used instead of the
                // one captured above.
                state.addListener(changed -> renote(button, changed));
            }
        }
    }

    private static void renote(AbstractWidget button, WorldCreationUiState state) {
        // Cleared first because annotate only sets a tooltip for this mod's namespace; without
        // this, a tooltip left over from a mod preset would stay after switching to any other
        // preset.
        button.setTooltip(null);
        annotate(button, state);
    }

    public static void annotate(AbstractWidget button, WorldCreationUiState state) {
        Holder<WorldPreset> preset = state.getWorldType().preset();
        // A world type without a preset holder leaves the button with no tooltip.
        if (preset == null) return;
        // A key with no registry name produces no tooltip. For example, a preset with the path
        // "plain" in this namespace gets the tooltip key "everythingmatter.world_type.plain".
        preset.unwrapKey()
                .filter(key -> key.identifier().getNamespace().equals("everythingmatter"))
                .ifPresent(key -> button.setTooltip(Tooltip.create(Component.translatable(
                        "everythingmatter.world_type." + key.identifier().getPath()))));
    }

    private PresetNotes() {}
}
