// Stand-in for the game's world view of one chunk being generated.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

/**
 * The game's region also spans neighbouring chunks; this one is a single chunk, and a block
 * outside it reads as air.
 */
public class WorldGenRegion implements WorldGenLevel {
    private final ServerLevel level;
    private final ChunkAccess chunk;

    public WorldGenRegion(ServerLevel level, ChunkAccess chunk) {
        this.level = level;
        this.chunk = chunk;
    }

    @Override
    public ServerLevel getLevel() {
        return level;
    }

    @Override
    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return inChunk(pos) ? chunk.getBlockState(pos) : Blocks.AIR.defaultBlockState();
    }

    /** Only the chunk being generated is written; a block beyond it is left out. */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (inChunk(pos)) chunk.setBlockState(pos, state);
        return inChunk(pos);
    }

    private boolean inChunk(BlockPos pos) {
        return pos.getX() >> 4 == chunk.getPos().x() && pos.getZ() >> 4 == chunk.getPos().z();
    }
}
