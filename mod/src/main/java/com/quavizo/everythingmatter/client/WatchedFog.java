package com.quavizo.everythingmatter.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * When a hostile with an unobstructed line to the local player is within {@link #RANGE} blocks,
 * the fog closes in. The client tick eases {@link #factor()} toward 1 while someone is watching
 * and back toward 0 once clear, and {@link EndlessFog} tightens the fog end by it.
 */
@EventBusSubscriber(modid = "everythingmatter", value = Dist.CLIENT)
public final class WatchedFog {

    private static final double RANGE = 24.0D;            // blocks
    /**
     * Starting from 0, the factor after n ticks is 1 - 0.94^n. That is about 0.5 after 11 ticks
     * and about 0.9 after 37.
     */
    private static final float EASE = 0.06F;              // per-client-tick approach

    private static volatile float factor = 0.0f;          // read by EndlessFog.apply

    /** 0 = clear, 1 = someone has line-of-sight within {@link #RANGE}. 0 when disabled. */
    public static float factor() {
        // The config is checked on read as well, so turning it off takes effect before the next
        // tick resets the field.
        return EMClientConfig.WATCHED_FOG.get() ? factor : 0.0f;
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (!EMClientConfig.WATCHED_FOG.get() || mc.level == null || mc.player == null
                || mc.isPaused()) {
            // Snaps to 0 rather than easing, so pausing or leaving the world clears the fog at
            // once.
            factor = 0.0f;
            return;
        }
        boolean watched = watched(mc.level, mc.player);
        // Approaches its target but never reaches it exactly; EndlessFog ignores values of 0.01
        // and below.
        factor += ((watched ? 1.0f : 0.0f) - factor) * EASE;
    }

    /** Any hostile within range with no block between its eyes and the player's eyes. */
    private static boolean watched(ClientLevel level, LocalPlayer player) {
        Vec3 eye = player.getEyePosition();
        double rangeSq = RANGE * RANGE;
        // Only entities the client is rendering are checked. Range is compared as squared distance
        // from the entity's position to the player.
        for (Entity ent : level.entitiesForRendering()) {
            if (!(ent instanceof Enemy) || ent.distanceToSqr(player) > rangeSq) continue;
            Vec3 from = ent.getEyePosition();
            // A miss, or a block hit right at the player's eyes, counts as a clear line.
            BlockHitResult hit =
                    level.clip(new ClipContext(from, eye,
                            ClipContext.Block.COLLIDER,
                            ClipContext.Fluid.NONE, ent));
            // The first clear line is enough. A hit less than 1 block from the eyes (squared
            // distance under 1) counts as clear.
            if (hit.getType() == HitResult.Type.MISS
                    || hit.getLocation().distanceToSqr(eye) < 1.0D) return true;
        }
        return false;
    }

    private WatchedFog() {}
}
