package com.quavizo.everythingmatter.mixin;

import java.util.Optional;

import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.minecraft.world.level.levelgen.presets.WorldPresets;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Make "Medium" the pre-selected option when a player creates a new world: if the preset lookup
 * would resolve to vanilla's "normal" preset, our "medium" preset is used instead. The other
 * presets remain selectable.
 */
@Mixin(WorldCreationUiState.class)
public class CreateWorldDefaultMixin {

    /**
     * The world-preset key everythingmatter:medium.
     */
    private static final ResourceKey<WorldPreset> MEDIUM =
            ResourceKey.create(Registries.WORLD_PRESET,
                    Identifier.fromNamespaceAndPath("everythingmatter", "medium"));

    /** Replaces a requested "normal" preset with "medium"; any other preset passes through. */
    @ModifyVariable(method = "findPreset", at = @At("HEAD"), argsOnly = true)
    private static Optional<ResourceKey<WorldPreset>> everythingmatter$defaultToMedium(Optional<ResourceKey<WorldPreset>> presetId) {
        // Only the vanilla normal preset is rewritten. An empty Optional stays empty, and any
        // other preset passes through unchanged.
        if (presetId.filter(WorldPresets.NORMAL::equals).isPresent()) {
            return Optional.of(MEDIUM);
        }
        // Any preset other than normal is returned unchanged.
        return presetId;
    }
}
