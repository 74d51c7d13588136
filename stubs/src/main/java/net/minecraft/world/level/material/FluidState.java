// Stand-in for the game's fluid state: the fluid a block holds, if any.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState(null);
    private final BlockState block;

    public FluidState(BlockState block) {
        this.block = block;
    }

    public boolean isEmpty() {
        return block == null;
    }

    public BlockState createLegacyBlock() {
        return block;
    }
}
