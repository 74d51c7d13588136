// Stand-in for NeoForge's recipe event: the recipe JSONs, open to change before they load.
package net.neoforged.neoforge.event;

import java.util.Map;

import com.google.gson.JsonElement;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

public class ModifyRecipeJsonsEvent extends Event {
    private final Map<Identifier, JsonElement> recipes;

    public ModifyRecipeJsonsEvent(Map<Identifier, JsonElement> recipes) {
        this.recipes = recipes;
    }

    public Map<Identifier, JsonElement> getRecipeJsons() {
        return recipes;
    }
}
