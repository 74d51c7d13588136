package com.quavizo.everythingmatter.mixin;

import com.quavizo.everythingmatter.client.EMClientConfig;

import net.minecraft.client.player.AbstractClientPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * While scoping in first person, multiplies vanilla's field-of-view modifier by the configured
 * spyglass scale, widening the view. Scales of 1 or below leave vanilla's value unchanged.
 */
@Mixin(AbstractClientPlayer.class)
public class SpyglassZoomMixin {

    @Inject(method = "getFieldOfViewModifier", at = @At("RETURN"), cancellable = true)
    private void everythingmatter$widenSpyglass(boolean firstPerson, float effectScale, CallbackInfoReturnable<Float> cir) {
        // The cast through Object is needed because this mixin class is not the target type at
        // compile time.
        AbstractClientPlayer player = (AbstractClientPlayer) (Object) this;
        if (!firstPerson || !player.isScoping() || !player.isUsingItem()) return;

        double scale = EMClientConfig.SPYGLASS_ZOOM_SCALE.get();
        // Only scales above 1 apply, so this can widen the view but never narrow it further.
        if (scale <= 1.0) return;

        // A modifier of 0.1 with scale 3 returns 0.3.
        cir.setReturnValue((float) (cir.getReturnValue() * scale));
    }
}
