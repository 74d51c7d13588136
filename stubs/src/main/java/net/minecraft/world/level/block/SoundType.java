// Stand-in for the game's block sound set: the step and break sounds.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class SoundType {
    public static final SoundType STONE = new SoundType(SoundEvents.STONE_STEP, SoundEvents.STONE_BREAK);
    public static final SoundType GRASS = new SoundType(SoundEvents.GRASS_STEP, SoundEvents.GRASS_BREAK);
    public static final SoundType WOOD = new SoundType(SoundEvents.WOOD_STEP, SoundEvents.WOOD_BREAK);
    public static final SoundType AMETHYST = new SoundType(SoundEvents.AMETHYST_BLOCK_STEP, SoundEvents.AMETHYST_BLOCK_BREAK);

    private final SoundEvent step;
    private final SoundEvent breakSound;

    public SoundType(SoundEvent step, SoundEvent breakSound) {
        this.step = step;
        this.breakSound = breakSound;
    }

    public SoundEvent getStepSound() {
        return step;
    }

    public SoundEvent getBreakSound() {
        return breakSound;
    }
}
