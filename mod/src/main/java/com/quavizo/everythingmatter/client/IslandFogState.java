package com.quavizo.everythingmatter.client;

/**
 * Client-side copy of the island's outer fog radius, used by {@link EndlessFog} as the overworld
 * fog end.
 *
 * NaN means the radius is not known yet (the configured radius is used instead); 0 means there is
 * no island and the fog is skipped; otherwise it is the wall's distance in blocks.
 */
public final class IslandFogState {

    /**
     * Volatile, so a value set on one thread is seen by the next read on another.
     */
    private static volatile float outerRadius = Float.NaN;

    /** Sets the radius; NaN clears it. */
    public static void set(float radius) {
        outerRadius = radius;
    }

    /** True once a radius has been set (i.e. not NaN). */
    public static boolean isKnown() {
        return !Float.isNaN(outerRadius);
    }

    /** The wall's distance in blocks. Only valid while {@link #isKnown()}. */
    public static float outerRadius() {
        return outerRadius;
    }

    /** True when the radius is 0: there is no island, so the fog is skipped. */
    public static boolean isNoIsland() {
        // NaN never equals 0, so an unknown radius is never treated as no island.
        return outerRadius == 0.0F;
    }

    private IslandFogState() {}
}
