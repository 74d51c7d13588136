// Stand-in for the game's underwater ambience: its sounds as the eyes go in and out of water.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;

public class UnderwaterAmbientSoundHandler implements AmbientSoundHandler {
    private final LocalPlayer player;
    private final SoundManager soundManager;
    private boolean underwater;

    public UnderwaterAmbientSoundHandler(LocalPlayer player, SoundManager soundManager) {
        this.player = player;
        this.soundManager = soundManager;
    }

    @Override
    public void tick() {
        boolean inWater = player.level().getBlockState(BlockPos.containing(player.getEyePosition())).is(Blocks.WATER);
        if (inWater == underwater) return;
        underwater = inWater;
        play(inWater ? SoundEvents.AMBIENT_UNDERWATER_ENTER : SoundEvents.AMBIENT_UNDERWATER_EXIT);
        // This loop is a plain instance that is never stopped here; the game's loop fades out once
        // the player leaves water.
        if (inWater) play(SoundEvents.AMBIENT_UNDERWATER_LOOP);
    }

    private void play(SoundEvent sound) {
        soundManager.play(new SimpleSoundInstance(sound, SoundSource.AMBIENT, 0.5F, 1, player.getRandom(), 0, 0, 0));
    }
}
