package com.quavizo.everythingmatter.client;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Held-breath beat: a rare global hush. While {@link #isHushed()} is true (~4 seconds) the
 * ambient sound is meant to drop away; at least a minute passes between hushes.
 */
@EventBusSubscriber(modid = "everythingmatter", value = Dist.CLIENT)
public final class HeldBreath {

    private static final int HUSH_TICKS = 80;            // ~4 s
    private static final int MIN_GAP_TICKS = 1200;       // ~60 s between breaths
    /**
     * That is 1 in 6000 per eligible tick, about one hush per five minutes of play at 20 ticks a
     * second once the cooldown has run out.
     */
    private static final double START_CHANCE = 1.0 / 6000.0; // per tick

    private static volatile int hushLeft = 0;
    private static int cooldown = 0;

    /** True while the hush is active. */
    public static boolean isHushed() { return hushLeft > 0; }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Turning the option off ends an active hush at once. The cooldown is left as it was.
        if (!EMClientConfig.HELD_BREATH.get()) { hushLeft = 0; return; }
        Minecraft mc = Minecraft.getInstance();
        // A paused game or no world freezes both counters.
        if (mc.level == null || mc.player == null || mc.isPaused()) return;

        if (hushLeft > 0) {
            hushLeft--;
            return; // already breathing; no new roll mid-hush
        }
        // The cooldown only counts down after the hush ends, so two hushes start at least 1280
        // ticks apart.
        if (cooldown > 0) { cooldown--; return; }

        if (mc.level.getRandom().nextDouble() < START_CHANCE) {
            hushLeft = HUSH_TICKS;
            cooldown = MIN_GAP_TICKS;
        }
    }

    private HeldBreath() {}
}
