// Stand-in for the game's block sound set: here, the step sound.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * Step sound only, while the game's set adds break, place, hit and fall sounds.
 */
public class SoundType {
    public static final SoundType STONE = new SoundType(SoundEvents.STONE_STEP);
    public static final SoundType GRASS = new SoundType(SoundEvents.GRASS_STEP);
    public static final SoundType WOOD = new SoundType(SoundEvents.WOOD_STEP);
    public static final SoundType AMETHYST = new SoundType(SoundEvents.AMETHYST_BLOCK_STEP);

    private final SoundEvent step;

    public SoundType(SoundEvent step) {
        this.step = step;
    }

    public SoundEvent getStepSound() {
        return step;
    }
}
