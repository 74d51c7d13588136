// Stand-in for the game's configured feature, read from worldgen/configured_feature data: the ore
// type only, a small vein.
package net.minecraft.world.level.levelgen.feature;

import java.util.Arrays;

import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.WorldgenData;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public record ConfiguredFeature(OreConfiguration config) {
    /** data/NS/worldgen/configured_feature/PATH.json: type and config. */
    public static ConfiguredFeature load(Identifier id) {
        JsonObject json = WorldgenData.read("configured_feature", id).getAsJsonObject();
        if (!json.get("type").getAsString().equals("minecraft:ore")) throw new IllegalArgumentException("Unknown feature type in " + id);
        return new ConfiguredFeature(OreConfiguration.read(json.getAsJsonObject("config")));
    }

    /**
     * A walk of size steps from the origin: each block that a target matches takes the target's
     * state, unless it touches air and the discard chance says so.
     */
    public void place(WorldGenLevel level, RandomSource random, BlockPos origin) {
        BlockPos at = origin;
        for (int i = 0; i < config.size(); i++, at = at.relative(Direction.values()[random.nextInt(6)])) {
            BlockState there = level.getBlockState(at);
            for (OreConfiguration.TargetBlockState target : config.targetStates()) {
                if (target.target().contains(there.getBlock()) && !discarded(level, random, at)) {
                    level.setBlock(at, target.state(), 2);
                    break;
                }
            }
        }
    }

    private boolean discarded(WorldGenLevel level, RandomSource random, BlockPos at) {
        float chance = config.discardChanceOnAirExposure();
        return chance > 0 && random.nextFloat() < chance && Arrays.stream(Direction.values()).anyMatch(d -> level.getBlockState(at.relative(d)).isAir());
    }
}
