package com.quavizo.everythingmatter.client;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/** Keeps only the ambient sound 1.7 had: the cave noise.
 *
 * <p>Blocks, mobs and items keep their own sounds.
 */
public final class ClassicAmbience {

    /**
     * The biome loop and its one-shot layer follow the same switch as the underwater sounds.
     */
    public static boolean suppressBiomeLayers() {
        return EMClientConfig.CLASSIC_AMBIENCE.get();
    }

    /** 1.13 added the underwater track; 1.7 had none. */
    public static boolean suppressUnderwater() {
        return EMClientConfig.CLASSIC_AMBIENCE.get();
    }

    /** Whether the sound is one of the underwater ambience events and those are silenced. */
    public static boolean isPost17(SoundEvent sound) {
        // Compared by identity with the registered events; every sound gives false while the
        // switch is off.
        return suppressUnderwater() && (sound == SoundEvents.AMBIENT_UNDERWATER_ENTER
                || sound == SoundEvents.AMBIENT_UNDERWATER_EXIT
                || sound == SoundEvents.AMBIENT_UNDERWATER_LOOP
                || sound == SoundEvents.AMBIENT_UNDERWATER_LOOP_ADDITIONS
                || sound == SoundEvents.AMBIENT_UNDERWATER_LOOP_ADDITIONS_RARE
                || sound == SoundEvents.AMBIENT_UNDERWATER_LOOP_ADDITIONS_ULTRA_RARE);
    }

    private ClassicAmbience() {}
}
