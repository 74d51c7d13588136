package com.quavizo.everythingmatter;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Walk across grass and it may wear into a dirt path. Deliberately slow and infrequent, so trails
 * form along habitual routes.
 */
@EventBusSubscriber(modid = "everythingmatter")
public final class WornPaths {
    private WornPaths() {
    }

    /** Per-tick chance while moving on the ground. */
    private static final double WEAR_CHANCE = 0.02;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!EMConfig.WORN_PATHS.get() || !(event.getEntity() instanceof ServerPlayer player)) return;
        // Creative and spectator players, and anyone airborne, never wear paths.
        if (player.isCreative() || player.isSpectator() || !player.onGround()) return;

        // Only while actually moving horizontally.
        double movedSqr = (player.getX() - player.xOld) * (player.getX() - player.xOld)
                + (player.getZ() - player.zOld) * (player.getZ() - player.zOld);
        // Moving under 0.01 blocks a tick counts as standing still. Moving players wear a path on
        // about 1 tick in 50.
        if (movedSqr < 0.0001 || player.getRandom().nextDouble() >= WEAR_CHANCE) return;

        Level level = player.level();
        // The block under the player's feet.
        BlockPos ground = player.blockPosition().below();
        BlockState state = level.getBlockState(ground);
        // Grass only, with clear air above.
        if (state.is(Blocks.GRASS_BLOCK) && level.getBlockState(ground.above()).isAir()) {
            // Full update flags, so neighbours and clients see the change.
            level.setBlock(ground, Blocks.DIRT_PATH.defaultBlockState(), Block.UPDATE_ALL);
        }
    }
}
