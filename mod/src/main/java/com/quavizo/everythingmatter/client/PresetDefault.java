package com.quavizo.everythingmatter.client;

import com.quavizo.everythingmatter.EverythingMatter;

import java.util.List;

import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

// Make "Medium" (everythingmatter:medium) the preset selected when the Create
// New World screen opens, unless one of the mod's presets is already selected.
// If Medium is not in the list, the first entry is selected instead.
@EventBusSubscriber(modid = "everythingmatter", value = Dist.CLIENT)
public final class PresetDefault {

    private static final String MEDIUM = "everythingmatter:medium";

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        // Init.Post fires for every screen, so anything other than the Create New World screen is
        // skipped.
        if (!(event.getScreen() instanceof CreateWorldScreen screen)) return;
        // Any failure here is logged, and the screen keeps whatever preset it had already
        // selected.
        try {
            WorldCreationUiState state = screen.getUiState();
            List<WorldCreationUiState.WorldTypeEntry> presets = state.getNormalPresetList();
            // An empty list gives nothing to select, and get(0) below would throw.
            if (presets.isEmpty()) return;
            // Keep the selection if it is already one of our presets.
            if (isOurs(state.getWorldType())) return;

            for (WorldCreationUiState.WorldTypeEntry preset : presets) {
                if (isMedium(preset)) { state.setWorldType(preset); return; }
            }
            // This fallback takes the first entry, whatever it is, when Medium is not in the list.
            state.setWorldType(presets.get(0));
        } catch (Exception e) {
            EverythingMatter.LOGGER.error("Could not set the default world type", e);
        }
    }

    private static boolean isOurs(WorldCreationUiState.WorldTypeEntry entry) {
        return entry != null && name(entry).startsWith("everythingmatter:");
    }

    private static boolean isMedium(WorldCreationUiState.WorldTypeEntry entry) {
        return MEDIUM.equals(name(entry));
    }

    /**
     * A null entry or an entry with no key gives an empty name. That name matches neither the
     * mod's prefix nor MEDIUM, so such entries never count as ours.
     */
    private static String name(WorldCreationUiState.WorldTypeEntry entry) {
        return entry == null || entry.preset() == null || entry.preset().unwrapKey().isEmpty()
                ? ""
                : entry.preset().unwrapKey().get().identifier().toString();
    }

    private PresetDefault() {}
}
