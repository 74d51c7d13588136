package com.quavizo.everythingmatter.client;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.levelgen.presets.WorldPreset;

/** Gives the world type button a translated tooltip when one of this mod's presets is
 * selected.
 */
public final class PresetNotes {

    public static void annotate(AbstractWidget button, WorldCreationUiState state) {
        Holder<WorldPreset> preset = state.getWorldType().preset();
        // Without a preset no tooltip is set.
        if (preset == null) return;
        // A holder without a key sets no tooltip. Only this mod's presets get one, keyed by path:
        // a preset named x uses everythingmatter.world_type.x.
        preset.unwrapKey()
                .filter(key -> key.identifier().getNamespace().equals("everythingmatter"))
                .ifPresent(key -> button.setTooltip(Tooltip.create(Component.translatable(
                        "everythingmatter.world_type." + key.identifier().getPath()))));
    }

    private PresetNotes() {}
}
