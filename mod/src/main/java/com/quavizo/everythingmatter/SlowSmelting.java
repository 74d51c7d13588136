package com.quavizo.everythingmatter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ModifyRecipeJsonsEvent;

/**
 * Ore takes longer to smelt.
 *
 * Smelting and blasting recipes whose ingredient is an ore or raw ore get their cooking
 * time multiplied by the configured factor.
 */
@EventBusSubscriber(modid = EverythingMatter.MODID)
public final class SlowSmelting {

    /**
     * These vanilla defaults are used when a recipe has no cookingtime field.
     */
    private static final int SMELTING_TIME = 200;
    private static final int BLASTING_TIME = 100;

    @SubscribeEvent
    public static void onModifyRecipes(ModifyRecipeJsonsEvent event) {
        int multiplier = EMConfig.SMELT_TIME_MULTIPLIER.get();
        // At 1 or less every recipe would stay the same, so the scan is skipped.
        if (multiplier <= 1) return;

        int changed = 0;
        for (Map.Entry<Identifier, JsonElement> entry : event.getRecipeJsons().entrySet()) {
            if (slowDown(entry.getValue(), multiplier)) changed++;
        }

        EverythingMatter.LOGGER.debug("Slowed {} ore cooking recipes by {}x", changed, multiplier);
    }

    /**
     * Edits the cooking time in place, or leaves the recipe alone. Returns whether the
     * recipe was changed.
     */
    private static boolean slowDown(JsonElement json, int multiplier) {
        if (!(json instanceof JsonObject recipe)) return false;

        // A missing or non-string type becomes "" and falls to the default.
        int baseTime = switch (typeOf(recipe)) {
            case "minecraft:smelting" -> SMELTING_TIME;
            case "minecraft:blasting" -> BLASTING_TIME;
            default -> 0;
        };
        // Only smelting and blasting are changed. Smoking, campfire and other types keep their
        // times.
        if (baseTime == 0 || !isOre(recipe)) return false;

        int current = recipe.has("cookingtime") ? recipe.get("cookingtime").getAsInt() : baseTime;
        // This edits the event's JSON in place. For example, raw ore blasting with no cookingtime
        // at multiplier 3 becomes 300.
        recipe.addProperty("cookingtime", current * multiplier);
        return true;
    }

    private static String typeOf(JsonObject recipe) {
        return recipe.has("type") && recipe.get("type").isJsonPrimitive()
                ? recipe.get("type").getAsString() : "";
    }

    /** Matches ore blocks by the "_ore" suffix and raw ore items by "raw_" in the name. */
    private static boolean isOre(JsonObject recipe) {
        JsonElement ingredient = recipe.get("ingredient");
        // Only a plain string ingredient is matched. Object and array ingredients are left alone.
        if (ingredient == null || !ingredient.isJsonPrimitive()) return false;
        String name = ingredient.getAsString();
        // Any id ending in "_ore" or containing "raw_" counts, for example "minecraft:raw_iron".
        return name.endsWith("_ore") || name.contains("raw_");
    }

    private SlowSmelting() {}
}
