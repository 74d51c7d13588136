package com.quavizo.everythingmatter;

import com.quavizo.everythingmatter.worldgen.IslandBounds;
import com.quavizo.everythingmatter.worldgen.IslandMask;

import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

/**
 * Now and then, a night with nothing on it. Hostile spawning in the overworld is refused;
 * everything else is untouched.
 *
 * Which nights are quiet is decided by a hash of the night's number, not rolled at random,
 * so the answer for a given night never changes.
 */
@EventBusSubscriber(modid = EverythingMatter.MODID)
public final class SilentNight {

    private static final long TICKS_PER_DAY = 24000L;
    private static final long DUSK = 12000L;

    @SubscribeEvent
    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        if (!EMConfig.SILENT_NIGHT.get()) return;
        if (!(event.getEntity() instanceof Enemy)) return;
        if (event.getLevel().getLevel().dimension() != Level.OVERWORLD) return;

        // Only in worlds that have an island.
        IslandMask mask = IslandBounds.maskFor(event.getLevel());
        if (mask == null) return;

        long time = event.getLevel().getLevel().getOverworldClockTime();
        if (!isNight(time)) return;

        if (isSilent(nightNumber(time))) {
            event.setSpawnCancelled(true);
        }
    }

    private static boolean isNight(long time) {
        // floorMod keeps negative times in range. Night is the second half of each day, ticks
        // 12000 to 23999.
        return Math.floorMod(time, TICKS_PER_DAY) >= DUSK;
    }

    /** Which night this is, counting every night since creation. */
    private static long nightNumber(long time) {
        // Counting from dusk lets a night keep its number past midnight. Times 12000 to 35999 are
        // night 0, and 36000 starts night 1.
        return Math.floorDiv(time - DUSK, TICKS_PER_DAY);
    }

    /**
     * Decided by a hash of the night's number, so it is stable across reloads and savefiles,
     * and still looks at random from the inside.
     */
    private static boolean isSilent(long night) {
        long h = night * 0x9E3779B97F4A7C15L;
        h ^= (h >>> 30);
        h *= 0xBF58476D1CE4E5B9L;
        h ^= (h >>> 27);
        // floorMod keeps the bucket non-negative even when h is negative. The multiplies and
        // shifts spread consecutive night numbers across the buckets, so with a chance of 9 about
        // one night in nine is silent.
        int bucket = Math.floorMod(h, EMConfig.SILENT_NIGHT_CHANCE.get());
        return bucket == 0;
    }

    private SilentNight() {}
}
