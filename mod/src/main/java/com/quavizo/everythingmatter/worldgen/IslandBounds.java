package com.quavizo.everythingmatter.worldgen;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseRouter;

/**
 * Reports whether positions and chunks lie over the island described by the {@link IslandMask}
 * in a level's noise router.
 *
 * The mask is discovered once per chunk generator via a {@link NoiseRouter#mapAll} walk and cached;
 * levels without one have no mask.
 */
public final class IslandBounds {

    /**
     * Weak keys let an entry go once its generator is unreachable. Optional.empty caches the "no
     * mask" result too, so the router is walked only once per generator. WeakHashMap alone is not
     * synchronized.
     */
    private static final Map<ChunkGenerator, Optional<IslandMask>> CACHE = Collections.synchronizedMap(new WeakHashMap<>());

    private IslandBounds() {
    }

    /** The island mask for this level, or {@code null} if it isn't an island world. */
    public static IslandMask maskFor(ServerLevelAccessor level) {
        ChunkGenerator generator = level.getLevel().getChunkSource().getGenerator();
        return CACHE.computeIfAbsent(generator, IslandBounds::findMask).orElse(null);
    }

    /**
     * Whether the given XZ position lies at or beyond the island's outer radius.
     */
    public static boolean isOutside(IslandMask mask, double x, double z) {
        double dx = x - mask.centerX();
        double dz = z - mask.centerZ();
        // Compares squared distances to skip the square root. A point exactly on the radius counts
        // as outside.
        return dx * dx + dz * dz >= mask.outerRadius() * mask.outerRadius();
    }

    private static Optional<IslandMask> findMask(ChunkGenerator generator) {
        if (generator instanceof NoiseBasedChunkGenerator noise) {
            NoiseRouter router = noise.generatorSettings().value().noiseRouter();
            AtomicReference<IslandMask> found = new AtomicReference<>();
            // mapAll is used only to visit every node, and each node is returned unchanged.
            // compareAndSet keeps the first mask found and ignores any later ones.
            router.mapAll(fn -> {
                if (fn instanceof IslandMask mask) {
                    found.compareAndSet(null, mask);
                }
                return fn;
            });
            return Optional.ofNullable(found.get());
        }
        return Optional.empty();
    }

    /**
     * Whether a chunk should receive decoration. Chunks whose centre lies within the outer radius are
     * always decorated. Beyond it, a deterministic per-chunk roll keeps a share of chunks that falls
     * linearly to zero over a fade distance of at least 16 blocks.
     */
    public static boolean shouldDecorate(IslandMask mask, ChunkPos pos) {
        double dx = pos.getMiddleBlockX() - mask.centerX();
        double dz = pos.getMiddleBlockZ() - mask.centerZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double outer = mask.outerRadius();
        if (distance <= outer) {
            return true;
        }
        // Example: with outer 200 and inner 150, fade is 50. A chunk centre at 225 gives t 0.5, so
        // about half of those chunks decorate; at 250 or beyond none do. Fade never drops below
        // 16, even when inner is at or above outer.
        double fade = Math.max(16.0, outer - mask.innerRadius());
        double t = (distance - outer) / fade;
        return t < 1.0 && roll(pos) >= t;
    }

    /** A deterministic value in [0, 1) hashed from the chunk coordinates. */
    private static double roll(ChunkPos pos) {
        // Mixes both coordinates with fixed multipliers, then applies shift-xor-multiply steps.
        // The top 53 bits, scaled by 2^-53, give a double in [0, 1).
        long h = (long) pos.x() * 0x9E3779B97F4A7C15L ^ (long) pos.z() * 0xC2B2AE3D27D4EB4FL;
        h ^= h >>> 33;
        h *= 0xFF51AFD7ED558CCDL;
        h ^= h >>> 33;
        return (h >>> 11) * 0x1.0p-53;
    }

    /**
     * Whether the whole footprint of a chunk lies at or beyond the island's outer radius.
     */
    public static boolean isFullyOutside(IslandMask mask, ChunkPos pos) {
        // Clamping the centre into the chunk's block box gives the chunk's nearest point. If the
        // centre lies inside the chunk, the distance is 0 and the chunk counts as outside only
        // when the outer radius is 0.
        double nearestX = Mth.clamp(mask.centerX(), pos.getMinBlockX(), pos.getMaxBlockX());
        double nearestZ = Mth.clamp(mask.centerZ(), pos.getMinBlockZ(), pos.getMaxBlockZ());
        double dx = nearestX - mask.centerX();
        double dz = nearestZ - mask.centerZ();
        return dx * dx + dz * dz >= mask.outerRadius() * mask.outerRadius();
    }
}
