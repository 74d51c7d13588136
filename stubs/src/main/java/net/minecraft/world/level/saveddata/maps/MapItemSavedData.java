// Stand-in for the game's map data: a 128 by 128 grid of packed colours around a centre.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class MapItemSavedData {
    public final int centerX;
    public final int centerZ;
    public final byte scale;
    public final ResourceKey<Level> dimension;
    public final byte[] colors = new byte[128 * 128];

    private MapItemSavedData(int centerX, int centerZ, byte scale, boolean trackingPosition,
                             boolean unlimitedTracking, boolean locked, ResourceKey<Level> dimension) {
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.scale = scale;
        this.dimension = dimension;
    }

    /** A map read back from the world folder. */
    public static MapItemSavedData of(int centerX, int centerZ, byte scale, ResourceKey<Level> dimension) {
        return new MapItemSavedData(centerX, centerZ, scale, true, false, false, dimension);
    }

    public void setColor(int x, int z, byte color) {
        colors[x + z * 128] = color;
    }
}
