// Stand-in for the game's ore configuration: target states, with tag_match rule tests, a size and
// a discard chance on air exposure.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.WorldgenData;

public record OreConfiguration(List<TargetBlockState> targetStates, int size, float discardChanceOnAirExposure) {
    /** targets (each a target rule and a state {"Name": id}), size and discard_chance_on_air_exposure. */
    public static OreConfiguration read(JsonObject json) {
        List<TargetBlockState> targets = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray("targets")) {
            JsonObject rule = element.getAsJsonObject().getAsJsonObject("target");
            if (!rule.get("predicate_type").getAsString().equals("minecraft:tag_match")) throw new IllegalArgumentException("Unknown rule test " + rule);
            Set<Block> blocks = WorldgenData.tag("block", Identifier.parse(rule.get("tag").getAsString())).stream()
                .map(BuiltInRegistries.BLOCK::getValue).collect(Collectors.toSet());
            targets.add(new TargetBlockState(blocks, BlockState.parse(element.getAsJsonObject().getAsJsonObject("state").get("Name").getAsString())));
        }
        return new OreConfiguration(targets, json.get("size").getAsInt(), json.get("discard_chance_on_air_exposure").getAsFloat());
    }

    /** The blocks the target's tag holds, and the state they become. */
    public record TargetBlockState(Set<Block> target, BlockState state) {
    }
}
