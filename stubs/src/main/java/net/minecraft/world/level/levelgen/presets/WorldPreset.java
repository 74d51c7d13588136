// Stand-in for the game's world preset: here, the overworld's noise settings.
package net.minecraft.world.level.levelgen.presets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.WorldgenData;

public record WorldPreset(NoiseGeneratorSettings overworld) {
    /**
     * Reads data/NS/worldgen/world_preset/PATH.json: dimensions, minecraft:overworld, generator,
     * settings, which is a noise settings id or the settings themselves.
     */
    public static WorldPreset load(Identifier id) {
        JsonObject generator = WorldgenData.read("world_preset", id).getAsJsonObject()
            .getAsJsonObject("dimensions").getAsJsonObject("minecraft:overworld").getAsJsonObject("generator");
        JsonElement settings = generator.get("settings");
        if (settings.isJsonPrimitive()) settings = WorldgenData.read("noise_settings", Identifier.parse(settings.getAsString()));
        return new WorldPreset(NoiseGeneratorSettings.CODEC.decode(settings));
    }
}
