// Stand-in for the game's placed feature: a configured feature and the placement modifiers that
// choose where it goes, read from worldgen/placed_feature data.
package net.minecraft.world.level.levelgen.placement;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.WorldgenData;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(ConfiguredFeature feature, List<PlacementModifier> placement) {
    /** data/NS/worldgen/placed_feature/PATH.json: feature, a configured feature id, and placement. */
    public static PlacedFeature load(Identifier id) {
        JsonObject json = WorldgenData.read("placed_feature", id).getAsJsonObject();
        List<PlacementModifier> placement = new ArrayList<>();
        for (JsonElement modifier : json.getAsJsonArray("placement")) placement.add(PlacementModifier.read(modifier.getAsJsonObject()));
        return new PlacedFeature(ConfiguredFeature.load(Identifier.parse(json.get("feature").getAsString())), placement);
    }

    /** Each modifier in turn maps every position so far to none, one or more; the feature goes at each left. */
    public void placeWithBiomeCheck(WorldGenLevel level, RandomSource random, BlockPos origin) {
        Stream<BlockPos> positions = Stream.of(origin);
        for (PlacementModifier modifier : placement) positions = positions.flatMap(pos -> modifier.getPositions(random, pos));
        positions.forEach(pos -> feature.place(level, random, pos));
    }
}
