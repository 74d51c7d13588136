// Stand-in for the game's chunk generator: structures and decoration (ore veins, the features that
// mods' biome modifiers add, and trees).
package net.minecraft.world.level.chunk;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.neoforged.neoforge.common.world.BiomeModifiers;

public abstract class ChunkGenerator {
    /** The stand-in's one stronghold starts in this chunk, out on the plain east of the origin. */
    public static final ChunkPos STRONGHOLD_CHUNK = new ChunkPos(40, 3);
    /** The one biome of the stand-in world. */
    private static final Identifier PLAINS = Identifier.withDefaultNamespace("plains");
    private List<BiomeModifiers.AddFeaturesBiomeModifier> biomeModifiers;

    /** A stronghold start in its chunk, and references to it in the chunks around. */
    public void createStructures(ChunkAccess chunk) {
        ChunkPos pos = chunk.getPos();
        if (pos.equals(STRONGHOLD_CHUNK)) {
            chunk.getAllStarts().put(StructureManager.STRONGHOLD, new StructureStart(StructureManager.STRONGHOLD, pos));
        } else if (Math.abs(pos.x() - STRONGHOLD_CHUNK.x()) <= 1 && Math.abs(pos.z() - STRONGHOLD_CHUNK.z()) <= 1) {
            chunk.addReference(StructureManager.STRONGHOLD, STRONGHOLD_CHUNK.toLong());
        }
    }

    /**
     * Iron and diamond ore in the stone, with the ore features that biome modifiers add to the
     * plains, and now and then a tree on grass.
     */
    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        ChunkPos pos = chunk.getPos();
        RandomSource random = RandomSource.create(pos.toLong() * 0x9E3779B97F4A7C15L ^ 0x5DEECE66DL);
        for (int i = 0; i < 10; i++) ore(chunk, random, Blocks.IRON_ORE, Blocks.DEEPSLATE_IRON_ORE, -24, 56);
        for (int i = 0; i < 2; i++) ore(chunk, random, Blocks.DIAMOND_ORE, Blocks.DEEPSLATE_DIAMOND_ORE, -60, 12);
        if (biomeModifiers == null) biomeModifiers = BiomeModifiers.load();
        RandomSource featureRandom = RandomSource.create(pos.toLong() * 0xC2B2AE3D27D4EB4FL ^ 0x5DEECE66DL);
        for (BiomeModifiers.AddFeaturesBiomeModifier modifier : biomeModifiers) {
            if (!modifier.biomes().contains(PLAINS) || !modifier.step().equals("underground_ores")) continue;
            modifier.features().forEach(feature -> feature.placeWithBiomeCheck(level, featureRandom, new BlockPos(pos.getMinBlockX(), ChunkAccess.MIN_Y, pos.getMinBlockZ())));
        }
        if (random.nextInt(4) == 0) {
            int x = pos.getMinBlockX() + 2 + random.nextInt(12);
            int z = pos.getMinBlockZ() + 2 + random.nextInt(12);
            int y = chunk.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z);
            if (chunk.getBlockState(new BlockPos(x, y, z)).is(Blocks.GRASS_BLOCK)) {
                for (int dy = 1; dy <= 4; dy++) chunk.setBlockState(new BlockPos(x, y + dy, z), Blocks.OAK_LOG.defaultBlockState());
                chunk.setBlockState(new BlockPos(x, y + 5, z), Blocks.OAK_LEAVES.defaultBlockState());
            }
        }
    }

    private static void ore(ChunkAccess chunk, RandomSource random, Block ore, Block deepOre, int minY, int maxY) {
        BlockPos at = new BlockPos(chunk.getPos().getMinBlockX() + random.nextInt(16), minY + random.nextInt(maxY - minY),
            chunk.getPos().getMinBlockZ() + random.nextInt(16));
        BlockState there = chunk.getBlockState(at);
        if (there.is(Blocks.STONE)) chunk.setBlockState(at, ore.defaultBlockState());
        else if (there.is(Blocks.DEEPSLATE)) chunk.setBlockState(at, deepOre.defaultBlockState());
    }
}
