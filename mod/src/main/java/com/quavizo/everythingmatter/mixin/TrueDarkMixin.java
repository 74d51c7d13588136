package com.quavizo.everythingmatter.mixin;

import com.quavizo.everythingmatter.client.EMClientConfig;
import com.quavizo.everythingmatter.client.NightmareState;

import net.minecraft.client.renderer.LightmapRenderStateExtractor;
import net.minecraft.client.renderer.state.LightmapRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * "True dark": when enabled, the lightmap brightness is capped at the configured true-dark
 * level. Injected at {@code extract}'s TAIL; skipped during the Nightmare's lights-out.
 */
@Mixin(LightmapRenderStateExtractor.class)
public class TrueDarkMixin {

    @Inject(method = "extract", at = @At("TAIL"))
    private void everythingmatter$deepenDark(LightmapRenderState renderState, float partialTicks, CallbackInfo ci) {
        // The Nightmare has its own black; the two would fight over brightness.
        if (NightmareState.lightsOut()) return;
        // The Nightmare check runs first, so the Nightmare's own brightness is never capped here.
        if (!EMClientConfig.TRUE_DARK.get()) return;

        // This only caps brightness. With level 0.2, a brightness of 0.5 becomes 0.2, and 0.1
        // stays 0.1.
        renderState.brightness = Math.min(renderState.brightness, EMClientConfig.TRUE_DARK_LEVEL.get().floatValue());
    }
}
