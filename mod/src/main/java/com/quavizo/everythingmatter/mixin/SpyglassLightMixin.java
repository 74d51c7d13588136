package com.quavizo.everythingmatter.mixin;

import com.quavizo.everythingmatter.client.EMClientConfig;
import com.quavizo.everythingmatter.client.NightmareState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightmapRenderStateExtractor;
import net.minecraft.client.renderer.state.LightmapRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The spyglass gathers light: while the local player is scoping, the lightmap's night vision
 * intensity is raised to full. Disabled by config and during the Nightmare's lights-out.
 */
@Mixin(LightmapRenderStateExtractor.class)
public class SpyglassLightMixin {

    private static final float GATHERED = 1.0F;

    @Inject(method = "extract", at = @At("TAIL"))
    private void everythingmatter$spyglassGathersLight(LightmapRenderState renderState, float partialTicks, CallbackInfo ci) {
        // The config check comes first, so a disabled spyglass never touches the player or the
        // Nightmare state.
        if (!EMClientConfig.SPYGLASS_LIGHT.get()) return;
        // In the true-dark Nightmare the gather is swallowed too — the lie isn't for peeking through.
        if (NightmareState.lightsOut()) return;

        LocalPlayer player = Minecraft.getInstance().player;
        // There is no local player while no world is loaded, so this must bail out before
        // isScoping.
        if (player == null || !player.isScoping()) return;

        // This raises night vision only. Brightness is left for TrueDarkMixin, so the two TAIL
        // injections don't overwrite each other.
        renderState.nightVisionEffectIntensity = Math.max(renderState.nightVisionEffectIntensity, GATHERED);
    }
}
