// Stand-in for the game's chest: a block with a chest block entity.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;

public class ChestBlock extends Block {
    public ChestBlock(Properties properties) {
        super(properties);
        registerDefaultState(Map.of("facing", Direction.NORTH));
    }
}
