// Stand-in for the game's noise generator: blocks from the router's final density, then caves.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class NoiseBasedChunkGenerator extends ChunkGenerator {
    private final Holder<NoiseGeneratorSettings> settings;

    public NoiseBasedChunkGenerator(Holder<NoiseGeneratorSettings> settings) {
        this.settings = settings;
    }

    public Holder<NoiseGeneratorSettings> generatorSettings() {
        return settings;
    }

    /** Solid where the final density is above zero, water below sea level, air above; grass on top. */
    public void fillFromNoise(ChunkAccess chunk) {
        DensityFunction density = settings.value().noiseRouter().finalDensity();
        int seaLevel = settings.value().seaLevel();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = chunk.getPos().getMinBlockX(); x <= chunk.getPos().getMaxBlockX(); x++) {
            for (int z = chunk.getPos().getMinBlockZ(); z <= chunk.getPos().getMaxBlockZ(); z++) {
                int soil = 0;
                for (int y = ChunkAccess.MIN_Y + ChunkAccess.HEIGHT - 1; y >= ChunkAccess.MIN_Y; y--) {
                    BlockState state;
                    if (y == ChunkAccess.MIN_Y) {
                        state = Blocks.BEDROCK.defaultBlockState();
                    } else if (density.compute(new DensityFunction.SinglePointContext(x, y, z)) > 0) {
                        // Grass, dirt, bedrock and deepslate are all set in this one pass, where
                        // the game fills only stone and water here and leaves the rest to surface
                        // rules, with deepslate blending in between y 0 and 8.
                        state = soil == 0 && y >= seaLevel - 1 ? Blocks.GRASS_BLOCK.defaultBlockState()
                            : soil < 4 ? Blocks.DIRT.defaultBlockState()
                            : y < 0 ? Blocks.DEEPSLATE.defaultBlockState() : Blocks.STONE.defaultBlockState();
                        soil++;
                    } else {
                        state = y < seaLevel ? Blocks.WATER.defaultBlockState() : Blocks.AIR.defaultBlockState();
                        soil = 0;
                    }
                    if (!state.isAir()) chunk.setBlockState(pos.set(x, y, z), state);
                }
            }
        }
    }

    /** One cave worm in about every third chunk: a tunnel of air through the stone. */
    public void applyCarvers(WorldGenRegion region, long seed, RandomState random, BiomeManager biomeManager,
                             StructureManager structureManager, ChunkAccess chunk) {
        // Here the seed and chunk position alone set the cave, and region, random, biomeManager
        // and structureManager go unread, unlike the game's carvers, which come from each biome.
        RandomSource rand = RandomSource.create(seed ^ chunk.getPos().toLong() * 0x5DEECE66DL);
        if (rand.nextInt(3) != 0) return;
        double x = chunk.getPos().getMinBlockX() + rand.nextInt(16);
        double y = 10 + rand.nextInt(40);
        double z = chunk.getPos().getMinBlockZ() + rand.nextInt(16);
        double heading = rand.nextDouble() * Math.PI * 2;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int step = 0; step < 24; step++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -2; dz <= 2; dz++) {
                        pos.set((int) x + dx, (int) y + dy, (int) z + dz);
                        if (pos.getX() >> 4 != chunk.getPos().x() || pos.getZ() >> 4 != chunk.getPos().z()) continue;
                        BlockState state = chunk.getBlockState(pos);
                        if (state.is(Blocks.STONE) || state.is(Blocks.DEEPSLATE) || state.is(Blocks.DIRT)) {
                            chunk.setBlockState(pos, Blocks.AIR.defaultBlockState());
                        }
                    }
                }
            }
            heading += (rand.nextDouble() - 0.5) * 0.6;
            x += Math.cos(heading);
            z += Math.sin(heading);
            y += rand.nextInt(3) - 1;
        }
    }
}
