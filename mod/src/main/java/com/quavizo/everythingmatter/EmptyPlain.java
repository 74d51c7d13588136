package com.quavizo.everythingmatter;

import com.quavizo.everythingmatter.worldgen.IslandBounds;
import com.quavizo.everythingmatter.worldgen.IslandMask;

import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

/**
 * Keeps mobs off the plain outside the island.
 *
 * Any spawn in the overworld that would finalize outside the island is cancelled.
 */
@EventBusSubscriber(modid = EverythingMatter.MODID)
public final class EmptyPlain {

    @SubscribeEvent
    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        // Spawns in other dimensions are never touched.
        if (event.getLevel().getLevel().dimension() != Level.OVERWORLD) return;

        IslandMask mask = IslandBounds.maskFor(event.getLevel());
        // Without a mask, spawns go ahead unchanged.
        if (mask == null) return;

        // Only X and Z are tested, so a spawn's height makes no difference.
        if (IslandBounds.isOutside(mask, event.getX(), event.getZ())) {
            event.setSpawnCancelled(true);
        }
    }

    private EmptyPlain() {}
}
