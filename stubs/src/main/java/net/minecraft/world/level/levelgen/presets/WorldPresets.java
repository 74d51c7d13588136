// Stand-in for the game's world preset keys.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Only NORMAL here; the game also defines FLAT, AMPLIFIED and others.
 */
public final class WorldPresets {
    public static final ResourceKey<WorldPreset> NORMAL = ResourceKey.create(Registries.WORLD_PRESET, Identifier.withDefaultNamespace("normal"));

    private WorldPresets() {
    }
}
