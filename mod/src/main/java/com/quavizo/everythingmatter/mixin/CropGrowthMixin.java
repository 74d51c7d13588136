package com.quavizo.everythingmatter.mixin;

import com.quavizo.everythingmatter.EMConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Food scarcity: a global crop slowdown. With FOOD_SCARCITY enabled, each crop uses only ~60% of
 * its random ticks, so farms grow more slowly.
 */
@Mixin(CropBlock.class)
public class CropGrowthMixin {

    private static final double SKIP_CHANCE = 0.4;

    /**
     * Cancelling at HEAD skips the whole random tick, not just the growth step. Keeping 60% of
     * ticks means a crop takes about 1.67 times as long.
     */
    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void everythingmatter$slowGrowth(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        // The config is checked first, so no random number is drawn when scarcity is off.
        if (EMConfig.FOOD_SCARCITY.get() && random.nextDouble() < SKIP_CHANCE) {
            ci.cancel();
        }
    }
}
