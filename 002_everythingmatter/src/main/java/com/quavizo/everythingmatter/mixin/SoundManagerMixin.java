package com.quavizo.everythingmatter.mixin;

import com.quavizo.everythingmatter.client.ClassicAmbience;
import com.quavizo.everythingmatter.client.HeldBreath;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.sounds.SoundSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Refuses a sound before it starts: the underwater ambience while {@link ClassicAmbience} silences
 * it, and during a {@link HeldBreath} hush every world sound, that is all but music and the
 * interface.
 */
@Mixin(SoundManager.class)
public class SoundManagerMixin {

    @Inject(method = "canPlay", at = @At("HEAD"), cancellable = true)
    private void everythingmatter$quiet(SoundInstance sound, CallbackInfoReturnable<Boolean> cir) {
        SoundSource source = sound.getSource();
        if (ClassicAmbience.isPost17(sound.getSound())
                || HeldBreath.isHushed() && source != SoundSource.MUSIC && source != SoundSource.UI) {
            cir.setReturnValue(false);
        }
    }
}
