/*
 * Rewrites the Difficulty argument of setDifficulty before its body runs, so a Peaceful request is
 * applied as NoPeaceful.FALLBACK.
 */
package com.quavizo.everythingmatter.mixin;

import com.quavizo.everythingmatter.NoPeaceful;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Replaces a request for "Peaceful" difficulty with {@link NoPeaceful#FALLBACK}.
 */
@Mixin(MinecraftServer.class)
public class ServerDifficultyMixin {

    /**
     * argsOnly makes this target the method's own Difficulty parameter, and every value other than
     * Peaceful passes through unchanged.
     */
    @ModifyVariable(method = "setDifficulty", at = @At("HEAD"), argsOnly = true)
    private Difficulty everythingmatter$refusePeaceful(Difficulty difficulty) {
        return difficulty == Difficulty.PEACEFUL ? NoPeaceful.FALLBACK : difficulty;
    }
}
