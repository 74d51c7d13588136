// Stand-in for the game's chunk section: 16 by 16 by 16 block states, all air until one is set.
package net.minecraft.world.level.chunk;

import java.util.function.Predicate;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    private BlockState[] states;
    private int nonAir;

    public BlockState getBlockState(int x, int y, int z) {
        return states == null ? Blocks.AIR.defaultBlockState() : states[(y << 8) | (z << 4) | x];
    }

    public BlockState setBlockState(int x, int y, int z, BlockState state) {
        if (states == null) {
            if (state.isAir()) return state;
            states = new BlockState[4096];
            java.util.Arrays.fill(states, Blocks.AIR.defaultBlockState());
        }
        int i = (y << 8) | (z << 4) | x;
        BlockState old = states[i];
        if (old.isAir() != state.isAir()) nonAir += state.isAir() ? -1 : 1;
        states[i] = state;
        return old;
    }

    public boolean hasOnlyAir() {
        return nonAir == 0;
    }

    /**
     * This is an exact scan here, while the game's check goes by the palette and can answer yes
     * for a state no longer present.
     */
    public boolean maybeHas(Predicate<BlockState> test) {
        if (states == null) return test.test(Blocks.AIR.defaultBlockState());
        for (BlockState state : states) {
            if (test.test(state)) return true;
        }
        return false;
    }
}
