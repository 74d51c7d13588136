package com.quavizo.everythingmatter;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.clock.ServerClockManager;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.clock.WorldClocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Day is still day. Night is still night, still the danger, still the time you
 * cannot see to place a torch. It just lasts an age.
 *
 * Nights alone are slowed, by dropping the rate of the "overworld" clock while
 * the night half runs; day runs at the normal rate. The rate is checked on
 * every server tick.
 */
@EventBusSubscriber(modid = "everythingmatter")
public final class LongNights {
    private static final long TICKS_PER_DAY = 24_000L;
    /** Where night begins in clock time, and the real minutes half a day takes. */
    private static final long DUSK = 12_000L;
    /**
     * 12,000 ticks at 20 ticks a second is 10 minutes.
     */
    private static final double HALF_DAY_MINUTES = 10.0;

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        ServerLevel overworld = server.overworld();
        if (overworld == null) {
            return;
        }

        Optional<? extends Holder<WorldClock>> clock =
                server.registryAccess().get(WorldClocks.OVERWORLD);
        if (clock.isEmpty()) {
            return;
        }

        Holder<WorldClock> holder = clock.get();
        ServerClockManager clocks = server.clockManager();
        float wanted = wantedRate(clocks.getTotalTicks(holder));
        // Set only on change, so the rate is written once per dusk and dawn rather than on every
        // tick.
        if (clocks.getRate(holder) != wanted) {
            clocks.setRate(holder, wanted);
        }
    }

    private static float wantedRate(long clockTime) {
        // floorMod keeps negative clock times in 0 to 23,999, and night is the upper half.
        if (!EMConfig.LONG_NIGHTS.get() || Math.floorMod(clockTime, TICKS_PER_DAY) < DUSK) {
            // Day runs at the normal rate.
            return 1.0F;
        }
        // For example, 10 extra minutes gives a target of 20 and a rate of 0.5, so night takes 20
        // real minutes. With 0 extra minutes the rate is 1.0.
        double target = HALF_DAY_MINUTES + EMConfig.EXTRA_NIGHT_MINUTES.get();
        return (float) (HALF_DAY_MINUTES / target);
    }

    private LongNights() {
    }
}
