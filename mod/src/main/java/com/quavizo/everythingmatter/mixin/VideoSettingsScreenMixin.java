/*
 * After displayOptions returns, drops the gamma option from the returned array and forces the
 * gamma value back to zero.
 */
package com.quavizo.everythingmatter.mixin;

import java.util.Arrays;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Removes the Brightness (gamma) slider from Video Settings and pins brightness at zero.
 */
@Mixin(VideoSettingsScreen.class)
public class VideoSettingsScreenMixin {

    @Inject(method = "displayOptions", at = @At("RETURN"), cancellable = true)
    private static void everythingmatter$hideBrightness(Options options, CallbackInfoReturnable<OptionInstance<?>[]> cir) {
        OptionInstance<Double> gamma = options.gamma();
        // Filters by identity against the instance from options.gamma(), so only that exact option
        // is removed and the rest keep their order.
        cir.setReturnValue(Arrays.stream(cir.getReturnValue()).filter(option -> option != gamma).toArray(OptionInstance[]::new));
        // Writes only when gamma is not already exactly zero.
        if (gamma.get() != 0.0) {
            gamma.set(0.0);
        }
    }
}
