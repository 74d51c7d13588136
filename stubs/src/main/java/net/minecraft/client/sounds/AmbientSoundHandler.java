// Stand-in for the game's ambient sounds: the biome's loop and its additions under open sky, the
// cave mood in the dark, and the underwater sounds as the camera goes in and out of water.
package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;

public class AmbientSoundHandler {
    private SoundInstance loop;
    private boolean underwater;

    public void tick(Minecraft mc) {
        BlockPos eye = BlockPos.containing(mc.player.getEyePosition());
        boolean inWater = mc.level.getBlockState(eye).is(Blocks.WATER);
        if (inWater != underwater) {
            underwater = inWater;
            play(mc, inWater ? SoundEvents.AMBIENT_UNDERWATER_ENTER : SoundEvents.AMBIENT_UNDERWATER_EXIT);
            if (inWater) play(mc, SoundEvents.AMBIENT_UNDERWATER_LOOP);
        }
        if (mc.level.canSeeSky(eye)) {
            playBiomeLayers(mc);
        } else if (mc.level.getRandom().nextInt(600) == 0) {
            play(mc, SoundEvents.AMBIENT_CAVE.value());
        }
    }

    /** The biome's loop, started once, and now and then one of its additions. */
    private void playBiomeLayers(Minecraft mc) {
        if (loop == null) {
            loop = new SimpleSoundInstance(SoundEvents.AMBIENT_BIOME_LOOP.value(), SoundSource.AMBIENT, 0.5F, 1, null, 0, 0, 0);
            mc.getSoundManager().play(loop);
        }
        if (mc.level.getRandom().nextInt(100) == 0) play(mc, SoundEvents.AMBIENT_BIOME_ADDITIONS.value());
    }

    private static void play(Minecraft mc, SoundEvent sound) {
        mc.getSoundManager().play(new SimpleSoundInstance(sound, SoundSource.AMBIENT, 0.5F, 1, mc.level.getRandom(), 0, 0, 0));
    }
}
