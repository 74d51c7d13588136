// Stand-in for the game's world view during generation.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.block.state.BlockState;

public interface WorldGenLevel extends ServerLevelAccessor {
    RegistryAccess registryAccess();

    boolean setBlock(BlockPos pos, BlockState state, int flags);
}
