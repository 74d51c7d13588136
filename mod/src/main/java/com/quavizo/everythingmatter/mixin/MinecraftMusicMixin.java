/*
 * Each time situational music is chosen, the game's pick goes through ClassicMusic and its result
 * replaces the method's return value.
 */
package com.quavizo.everythingmatter.mixin;

import com.quavizo.everythingmatter.client.ClassicMusic;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.Music;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Passes the game's choice of situational music through {@link ClassicMusic}. */
@Mixin(Minecraft.class)
public class MinecraftMusicMixin {

    /**
     * cancellable = true is what allows setReturnValue at this injection point.
     */
    @Inject(method = "getSituationalMusic", at = @At("RETURN"), cancellable = true)
    private void everythingmatter$classicMusic(CallbackInfoReturnable<Music> cir) {
        // The original choice is fed in, and filter's result becomes what callers receive.
        cir.setReturnValue(ClassicMusic.filter(cir.getReturnValue()));
    }
}
