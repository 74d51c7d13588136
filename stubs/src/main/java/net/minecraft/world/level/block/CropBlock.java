// Stand-in for the game's crop: each random tick grows it one age, up to 7.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class CropBlock extends Block {
    public static final Property<Integer> AGE = BlockStateProperties.AGE_7;

    public CropBlock(Properties properties) {
        super(properties.noCollision());
        registerDefaultState(Map.of("age", 0));
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = state.getValue(AGE);
        // Grows on every random tick, while the game needs light of 9 or more and passes a chance
        // roll.
        if (age < 7) level.setBlock(pos, state.setValue(AGE, age + 1), UPDATE_ALL);
    }
}
