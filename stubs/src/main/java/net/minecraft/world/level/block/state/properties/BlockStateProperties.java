// Stand-in for the game's shared block state properties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final Property<Direction> HORIZONTAL_FACING = new Property<>("facing");
    public static final Property<DoubleBlockHalf> DOUBLE_BLOCK_HALF = new Property<>("half");
    public static final Property<Boolean> OPEN = new Property<>("open");
    /**
     * Unlike the game's, this keeps no 0 to 7 range.
     */
    public static final Property<Integer> AGE_7 = new Property<>("age");

    private BlockStateProperties() {
    }
}
