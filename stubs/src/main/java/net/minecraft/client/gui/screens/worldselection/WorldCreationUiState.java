// Stand-in for the game's create-world state: the world types on offer and the one selected.
package net.minecraft.client.gui.screens.worldselection;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.WorldgenData;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.minecraft.world.level.levelgen.presets.WorldPresets;

public class WorldCreationUiState {
    private final List<WorldTypeEntry> normalPresetList = new ArrayList<>();
    private final List<Consumer<WorldCreationUiState>> listeners = new ArrayList<>();
    private WorldTypeEntry worldType;

    /** The world types are the presets listed by every world_preset tag "normal" on the class path. */
    public WorldCreationUiState() {
        // Presets come from tag data on the class path here, where the game takes the normal tag
        // from its loaded registries.
        for (Identifier id : WorldgenData.tag("worldgen/world_preset", WorldPresets.NORMAL.identifier())) {
            normalPresetList.add(new WorldTypeEntry(new Holder.Reference<>(
                ResourceKey.create(Registries.WORLD_PRESET, id), WorldPreset.load(id))));
        }
        worldType = new WorldTypeEntry(findPreset(Optional.of(WorldPresets.NORMAL), normalPresetList).orElse(null));
    }

    private static Optional<Holder<WorldPreset>> findPreset(Optional<ResourceKey<WorldPreset>> key, List<WorldTypeEntry> entries) {
        for (WorldTypeEntry entry : entries) {
            if (key.isPresent() && entry.preset().is(key.get())) return Optional.of(entry.preset());
        }
        return Optional.empty();
    }

    public List<WorldTypeEntry> getNormalPresetList() {
        return normalPresetList;
    }

    public WorldTypeEntry getWorldType() {
        return worldType;
    }

    public void setWorldType(WorldTypeEntry type) {
        this.worldType = type;
        listeners.forEach(listener -> listener.accept(this));
    }

    public void addListener(Consumer<WorldCreationUiState> listener) {
        listeners.add(listener);
    }

    public record WorldTypeEntry(Holder<WorldPreset> preset) {
        public Component describePreset() {
            return preset == null ? Component.translatable("generator.custom") : preset.unwrapKey()
                .map(key -> Component.translatable("generator." + key.identifier().getNamespace() + "." + key.identifier().getPath()))
                .orElse(Component.translatable("generator.custom"));
        }
    }
}
