package com.quavizo.everythingmatter.mixin;

import com.quavizo.everythingmatter.client.EMClientConfig;
import com.quavizo.everythingmatter.client.NightmareState;

import net.minecraft.client.renderer.LightmapRenderStateExtractor;
import net.minecraft.client.renderer.state.LightmapRenderState;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stamps the Nightmare's light while it runs: block and sky light are cut; during a flash the
 * brightness and night vision are raised; otherwise the world fades toward the configured black,
 * with night vision switched off. Reads the phase from {@link NightmareState}.
 *
 * <p>Injected at {@code extract}'s TAIL. Outside the Nightmare the lightmap is left untouched.
 */
@Mixin(LightmapRenderStateExtractor.class)
public class NightmareLightMixin {

    /**
     * Runs after vanilla has filled the lightmap state, so these writes override vanilla's values
     * for the frame.
     */
    @Inject(method = "extract", at = @At("TAIL"))
    private void everythingmatter$nightmare(LightmapRenderState renderState, float partialTicks, CallbackInfo ci) {
        if (!NightmareState.lightsOut()) return;

        // The Nightmare masters the light before swallowing it: no torch shows in its dark.
        renderState.blockFactor = 0.0F;
        renderState.skyFactor = 0.0F;

        float flash = NightmareState.flash();
        // Flash values of 0.01 or less count as no flash and fall through to the blackout branch,
        // which cuts night vision.
        if (flash > 0.01F) {
            float strength = EMClientConfig.NIGHTMARE_FLASH.get().floatValue();
            // The flash can only brighten. With strength 0.8 and flash 0.5, brightness is raised
            // to at least 0.4.
            renderState.brightness = Math.max(renderState.brightness, strength * flash);
            // Force night vision up with the flash, regardless of whether the player has it.
            renderState.nightVisionEffectIntensity = Math.max(renderState.nightVisionEffectIntensity, flash);
        } else {
            // BLACK: night vision is cut and brightness is pulled toward the configured black level.
            float blackout = NightmareState.blackout();
            if (blackout > 0.0F) {
                float black = EMClientConfig.NIGHTMARE_BLACK.get().floatValue();
                renderState.nightVisionEffectIntensity = 0.0F;
                // The fade can only darken. Brightness 0.6, black 0.1, blackout 0.5 gives 0.35. A
                // black of 0.8 would lerp to 0.7, and min keeps 0.6.
                renderState.brightness = Math.min(renderState.brightness,
                        Mth.lerp(blackout, renderState.brightness, black));
            }
        }
    }
}
