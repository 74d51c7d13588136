// Stand-in for the game's heightmaps: the first free y above the top block that counts.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(state -> !state.isAir()),
        WORLD_SURFACE(state -> !state.isAir()),
        MOTION_BLOCKING(state -> state.getBlock().properties().solid || !state.getFluidState().isEmpty()),
        /**
         * Only oak leaves are left out here, where the game leaves out every leaves block.
         */
        MOTION_BLOCKING_NO_LEAVES(state -> (state.getBlock().properties().solid || !state.getFluidState().isEmpty())
            && !state.is(Blocks.OAK_LEAVES));

        private final Predicate<BlockState> counts;

        Types(Predicate<BlockState> counts) {
            this.counts = counts;
        }

        public boolean counts(BlockState state) {
            return counts.test(state);
        }
    }

    private Heightmap() {
    }
}
