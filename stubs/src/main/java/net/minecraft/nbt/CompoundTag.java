// Stand-in for the game's compound tag: named values, saved as JSON with the world.
package net.minecraft.nbt;

import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CompoundTag {
    private final JsonObject json;

    public CompoundTag() {
        this(new JsonObject());
    }

    public CompoundTag(JsonObject json) {
        this.json = json;
    }

    public JsonObject toJson() {
        return json;
    }

    public Optional<CompoundTag> getCompound(String key) {
        JsonElement value = json.get(key);
        // Returns a deep copy here, so edits do not reach this tag; the game returns the stored
        // child itself.
        return value != null && value.isJsonObject() ? Optional.of(new CompoundTag(value.getAsJsonObject().deepCopy())) : Optional.empty();
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        JsonElement value = json.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsBoolean() : fallback;
    }

    public void putBoolean(String key, boolean value) {
        json.addProperty(key, value);
    }

    public void put(String key, CompoundTag tag) {
        json.add(key, tag.json.deepCopy());
    }

    public void merge(CompoundTag other) {
        for (Map.Entry<String, JsonElement> entry : other.json.entrySet()) json.add(entry.getKey(), entry.getValue().deepCopy());
    }
}
