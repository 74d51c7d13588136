// Stand-in for NeoForge's built-in biome modifiers: add_features, read from every mod's
// data/NS/neoforge/biome_modifier/ folder.
package net.neoforged.neoforge.common.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.WorldgenData;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifiers {
    /** Every biome modifier on the class path; add_features is the one type here. */
    public static List<AddFeaturesBiomeModifier> load() {
        List<AddFeaturesBiomeModifier> all = new ArrayList<>();
        for (JsonElement element : WorldgenData.readFolder("neoforge/biome_modifier")) {
            JsonObject json = element.getAsJsonObject();
            if (!json.get("type").getAsString().equals("neoforge:add_features")) throw new IllegalArgumentException("Unknown biome modifier " + json);
            all.add(new AddFeaturesBiomeModifier(ids(json.get("biomes"), "worldgen/biome"),
                ids(json.get("features"), "worldgen/placed_feature").stream().map(PlacedFeature::load).toList(), json.get("step").getAsString()));
        }
        return all;
    }

    /** A holder set written as one id or as #tag. */
    private static Set<Identifier> ids(JsonElement json, String tagKind) {
        String text = json.getAsString();
        return text.startsWith("#") ? WorldgenData.tag(tagKind, Identifier.parse(text.substring(1))) : Set.of(Identifier.parse(text));
    }

    /** The placed features added to the biomes named, at one step of decoration. */
    public record AddFeaturesBiomeModifier(Set<Identifier> biomes, List<PlacedFeature> features, String step) {
    }

    private BiomeModifiers() {
    }
}
