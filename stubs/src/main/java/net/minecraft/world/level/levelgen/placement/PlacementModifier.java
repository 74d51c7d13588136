// Stand-in for the game's placement modifiers: rarity_filter, in_square, height_range (uniform
// between absolute heights) and biome.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public interface PlacementModifier {
    Stream<BlockPos> getPositions(RandomSource random, BlockPos pos);

    /** A modifier from its JSON: type and that type's fields. */
    static PlacementModifier read(JsonObject json) {
        return switch (json.get("type").getAsString()) {
            case "minecraft:rarity_filter" -> {
                float chance = 1.0F / json.get("chance").getAsInt();
                yield (random, pos) -> random.nextFloat() < chance ? Stream.of(pos) : Stream.empty();
            }
            case "minecraft:in_square" -> (random, pos) -> Stream.of(pos.offset(random.nextInt(16), 0, random.nextInt(16)));
            case "minecraft:height_range" -> {
                JsonObject height = json.getAsJsonObject("height");
                if (!height.get("type").getAsString().equals("minecraft:uniform")) throw new IllegalArgumentException("Unknown height provider " + height);
                int min = height.getAsJsonObject("min_inclusive").get("absolute").getAsInt();
                int max = height.getAsJsonObject("max_inclusive").get("absolute").getAsInt();
                yield (random, pos) -> Stream.of(new BlockPos(pos.getX(), min + random.nextInt(max - min + 1), pos.getZ()));
            }
            // The stand-in world is one biome, and its features come from its own list: all pass.
            case "minecraft:biome" -> (random, pos) -> Stream.of(pos);
            default -> throw new IllegalArgumentException("Unknown placement modifier " + json);
        };
    }
}
