/*
 * Runs after the vanilla fog setup returns and passes its FogData, camera and level to
 * EndlessFog.apply. That method edits the fields in place, so the return value itself is never
 * replaced.
 */
package com.quavizo.everythingmatter.mixin;

import com.quavizo.everythingmatter.client.EndlessFog;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.FogRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hands each frame's fog to {@link EndlessFog} once the game has filled it, before it is used.
 */
@Mixin(FogRenderer.class)
public class FogRendererMixin {

    /**
     * At RETURN the vanilla distances and colour are already set, and EndlessFog uses them as its
     * starting values, such as the pulse lerping from renderDistanceEnd.
     */
    @Inject(method = "setupFog", at = @At("RETURN"))
    private void everythingmatter$endlessFog(Camera camera, int renderDistanceInChunks, DeltaTracker deltaTracker, float darkenWorldAmount,
                                          ClientLevel level, CallbackInfoReturnable<FogData> cir) {
        // A null result is handled inside apply, which returns early on null data.
        EndlessFog.apply(cir.getReturnValue(), camera, level);
    }
}
