// Stand-in for the game's chunk: sections from the bottom of the world up, and structure data.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class ChunkAccess {
    /**
     * These bounds are fixed here, where the game's chunk takes them from its level.
     */
    public static final int MIN_Y = -64;
    public static final int HEIGHT = 384;
    private final ChunkPos pos;
    private final LevelChunkSection[] sections = new LevelChunkSection[HEIGHT / 16];
    private final Map<Structure, StructureStart> starts = new HashMap<>();
    private final Map<Structure, LongSet> references = new HashMap<>();

    public ChunkAccess(ChunkPos pos) {
        this.pos = pos;
        for (int i = 0; i < sections.length; i++) sections[i] = new LevelChunkSection();
    }

    public ChunkPos getPos() {
        return pos;
    }

    public LevelChunkSection[] getSections() {
        return sections;
    }

    public int getSectionYFromSectionIndex(int index) {
        return index + (MIN_Y >> 4);
    }

    public BlockState getBlockState(BlockPos pos) {
        int y = pos.getY() - MIN_Y;
        if (y < 0 || y >= HEIGHT) return Blocks.AIR.defaultBlockState();
        return sections[y >> 4].getBlockState(pos.getX() & 15, y & 15, pos.getZ() & 15);
    }

    public BlockState setBlockState(BlockPos pos, BlockState state) {
        int y = pos.getY() - MIN_Y;
        if (y < 0 || y >= HEIGHT) return Blocks.AIR.defaultBlockState();
        return sections[y >> 4].setBlockState(pos.getX() & 15, y & 15, pos.getZ() & 15, state);
    }

    /**
     * The y of the top block that the heightmap counts, or one below the world if none; air-only
     * sections are skipped.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        BlockPos.MutableBlockPos at = new BlockPos.MutableBlockPos(x, 0, z);
        for (int y = MIN_Y + HEIGHT - 1; y >= MIN_Y; y--) {
            if (sections[(y - MIN_Y) >> 4].hasOnlyAir()) {
                y -= (y - MIN_Y) & 15;
                continue;
            }
            // This scans the blocks on each call, where the game reads a stored heightmap.
            if (type.counts(getBlockState(at.setY(y)))) return y;
        }
        return MIN_Y - 1;
    }

    public Map<Structure, StructureStart> getAllStarts() {
        return starts;
    }

    public Map<Structure, LongSet> getAllReferences() {
        return references;
    }

    public void addReference(Structure structure, long startChunk) {
        references.computeIfAbsent(structure, s -> new LongOpenHashSet()).add(startChunk);
    }
}
