// Stand-in for the game's door: two halves that open and close together.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

public class DoorBlock extends Block {
    public static final Property<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
    public static final Property<Boolean> OPEN = BlockStateProperties.OPEN;

    public DoorBlock(Properties properties) {
        super(properties.noCollision());
        registerDefaultState(Map.of("half", DoubleBlockHalf.LOWER, "open", false, "facing", Direction.NORTH));
    }

    public boolean isOpen(BlockState state) {
        return state.getValue(OPEN);
    }

    public void setOpen(Entity opener, Level level, BlockState state, BlockPos pos, boolean open) {
        if (!state.is(this) || isOpen(state) == open) return;
        BlockPos other = state.getValue(HALF) == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
        // No door sound or game event goes with the change here, unlike the game.
        level.setBlock(pos, state.setValue(OPEN, open), UPDATE_ALL);
        BlockState otherState = level.getBlockState(other);
        if (otherState.is(this)) level.setBlock(other, otherState.setValue(OPEN, open), UPDATE_ALL);
    }
}
