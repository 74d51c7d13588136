// Stand-in for the game's shared block state properties.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final Property<Direction> HORIZONTAL_FACING =
        new Property<>("facing", List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    public static final Property<DoubleBlockHalf> DOUBLE_BLOCK_HALF = new Property<>("half", List.of(DoubleBlockHalf.values()));
    public static final Property<Boolean> OPEN = new Property<>("open", List.of(false, true));
    public static final Property<Integer> AGE_7 = new Property<>("age", IntStream.rangeClosed(0, 7).boxed().toList());

    private BlockStateProperties() {
    }
}
