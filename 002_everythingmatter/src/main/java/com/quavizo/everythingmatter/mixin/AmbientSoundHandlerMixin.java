package com.quavizo.everythingmatter.mixin;

import com.quavizo.everythingmatter.client.ClassicAmbience;

import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.AmbientSoundHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Keeps the biome's ambience loop and its additions silent while {@link ClassicAmbience} asks. */
@Mixin(AmbientSoundHandler.class)
public class AmbientSoundHandlerMixin {

    @Inject(method = "playBiomeLayers", at = @At("HEAD"), cancellable = true)
    private void everythingmatter$noBiomeLayers(Minecraft mc, CallbackInfo ci) {
        if (ClassicAmbience.suppressBiomeLayers()) ci.cancel();
    }
}
