package com.quavizo.everythingmatter.mixin;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Reaches MapItemSavedData's private constructor, so IslandMap can make a map with its own centre
 * and scale.
 */
@Mixin(MapItemSavedData.class)
public interface MapDataInvoker {

    @Invoker("<init>")
    static MapItemSavedData everythingmatter$create(int centerX, int centerZ, byte scale, boolean trackingPosition,
                                                    boolean unlimitedTracking, boolean locked, ResourceKey<Level> dimension) {
        throw new AssertionError();
    }
}
