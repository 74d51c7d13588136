/*
 * Plays one footstep sound at a time behind the walking player. Each client tick counts a shared
 * cooldown down, and once it reaches zero, a walking, grounded, non-spectating player triggers a
 * small random roll. A successful roll picks a point behind and slightly to one side, plays the
 * step sound of the block under that point, and restarts the cooldown.
 */
package com.quavizo.everythingmatter.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Footsteps that now and then step up behind the walking player.
 */
@EventBusSubscriber(modid = "everythingmatter", value = Dist.CLIENT)
public final class Footsteps {

    /** Per-tick chance once off cooldown, while walking on the ground. */
    private static final double CHANCE = 1.0 / 8400.0;

    /** At least 3000 ticks between steps overall. */
    private static final int MIN_GAP_TICKS = 3000;

    private static final double BEHIND_MIN = 1.8;
    private static final double BEHIND_MAX = 3.2;    // metres straight behind
    private static final double OFF_CENTRE = 0.45;   // fraction of BEHIND, each side

    private static int cooldown = 0;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (!EMClientConfig.FOOTSTEPS.get()) return;
        if (mc.level == null || mc.player == null || mc.isPaused()) return;

        if (cooldown > 0) {
            cooldown--;
            return;
        }

        LocalPlayer player = mc.player;
        if (!player.onGround() || player.isSpectator()) return;
        // A squared horizontal speed below 0.001, about 0.03 blocks per tick, counts as standing
        // still.
        if (player.getDeltaMovement().horizontalDistanceSqr() < 0.001) return;

        // This averages about 8400 qualifying ticks after the cooldown before a step plays.
        if (mc.level.getRandom().nextDouble() >= CHANCE) return;
        step(mc, mc.level, player);
        cooldown = MIN_GAP_TICKS;
    }

    private static void step(Minecraft mc, ClientLevel level, LocalPlayer player) {
        // The vector keeps its vertical part, but only x and z are used, so looking steeply up or
        // down pulls the step toward the player.
        Vec3 back = player.getViewVector(1.0f).normalize().scale(-1.0);
        double distance = BEHIND_MIN +
            level.getRandom().nextDouble() * (BEHIND_MAX - BEHIND_MIN);
        // For example, a distance of 2.5 allows up to 1.125 blocks to either side.
        double side = (level.getRandom().nextDouble() * 2 - 1)
            * OFF_CENTRE * distance;

        // (-back.z, back.x) is the horizontal perpendicular of back, and the y offset of 0 keeps
        // the sound at foot height.
        Vec3 at = player.position().add(
            back.x * distance - back.z * side,
            0,
            back.z * distance + back.x * side);

        // The tread of whatever ground is actually under the spot.
        SoundType tread = groundSound(level, at, player);
        mc.getSoundManager().play(new SimpleSoundInstance(
            tread.getStepSound(),
            SoundSource.PLAYERS,
            0.55f, 0.75f,                      // subtle, and distant
            level.getRandom(),
            at.x, at.y, at.z));
    }

    private static SoundType groundSound(ClientLevel level, Vec3 at,
                                         LocalPlayer player) {
        BlockPos under = BlockPos.containing(at).below();
        BlockState state = level.getBlockState(under);
        // Air under the spot, such as past a ledge, falls back to the stone tread.
        return state.isAir() ? SoundType.STONE
            : state.getSoundType(level, under, player);
    }

    private Footsteps() {}
}
