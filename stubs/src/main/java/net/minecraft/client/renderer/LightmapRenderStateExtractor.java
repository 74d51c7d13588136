// Stand-in for the game's lightmap extraction: block and sky light, brightness and night vision.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.state.LightmapRenderState;
import net.minecraft.world.effect.MobEffects;

public class LightmapRenderStateExtractor {
    public void extract(LightmapRenderState state, float partialTicks) {
        Minecraft mc = Minecraft.getInstance();
        state.blockFactor = 1.0F;
        state.skyFactor = mc.level != null && mc.level.isNight() ? 0.2F : 1.0F;
        state.brightness = mc.options.gamma().get().floatValue();
        state.nightVisionEffectIntensity = mc.player != null && mc.player.hasEffect(MobEffects.NIGHT_VISION) ? 1.0F : 0.0F;
    }
}
