package com.quavizo.everythingmatter.mixin;

import com.quavizo.everythingmatter.client.ClassicAmbience;
import com.quavizo.everythingmatter.client.HeldBreath;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.core.registries.BuiltInRegistries;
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
@Mixin(SoundEngine.class)
public class SoundEngineMixin {

    @Inject(method = "play", at = @At("HEAD"), cancellable = true)
    private void everythingmatter$quiet(SoundInstance sound, CallbackInfoReturnable<SoundEngine.PlayResult> cir) {
        SoundSource source = sound.getSource();
        if (ClassicAmbience.isPost17(BuiltInRegistries.SOUND_EVENT.getValue(sound.getIdentifier()))
                || HeldBreath.isHushed() && source != SoundSource.MUSIC && source != SoundSource.UI) {
            cir.setReturnValue(SoundEngine.PlayResult.NOT_STARTED);
        }
    }
}
