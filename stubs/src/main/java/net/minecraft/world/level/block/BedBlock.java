// Stand-in for the game's bed: a block a player can sleep at.
package net.minecraft.world.level.block;

public class BedBlock extends Block {
    public BedBlock(Properties properties) {
        super(properties);
    }
}
