package com.quavizo.everythingmatter.mixin;

import com.quavizo.everythingmatter.client.EndlessFog;
import com.mojang.blaze3d.shaders.Uniform;

import net.minecraft.client.renderer.ShaderInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Before a shader is applied, push the fog origin into its EMOrigin uniform, if
// it has one, and tell EndlessFog the shader's name.
@Mixin(ShaderInstance.class)
public class ShaderOriginMixin {

    /**
     * At HEAD, the uniform is set before the rest of apply runs.
     */
    @Inject(method = "apply", at = @At("HEAD"))
    private void everythingmatter$pushOrigin(CallbackInfo ci) {
        ShaderInstance shader = (ShaderInstance) (Object) this;
        Uniform origin = shader.m_173348_("EMOrigin");
        // Shaders without an EMOrigin uniform are left untouched and are not reported to
        // EndlessFog.
        if (origin == null) return;
        origin.m_5889_(EndlessFog.originX(), EndlessFog.originY(), EndlessFog.originZ());
        EndlessFog.sawPatchedShader(shader.m_173365_());
    }
}
