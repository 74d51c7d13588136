/*
 * Cancels the carving pass for chunks whose whole footprint lies at or beyond the island's outer
 * radius. Levels whose generator has no IslandMask carve normally.
 */
package com.quavizo.everythingmatter.mixin;

import com.quavizo.everythingmatter.worldgen.IslandBounds;
import com.quavizo.everythingmatter.worldgen.IslandMask;

import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips carving only in chunks that contain no part of the island.
 */
@Mixin(NoiseBasedChunkGenerator.class)
public class NoiseBasedChunkGeneratorMixin {

    @Inject(method = "applyCarvers", at = @At("HEAD"), cancellable = true)
    private void everythingmatter$skipCarversOffIsland(WorldGenRegion region, long seed, RandomState random, BiomeManager biomeManager, StructureManager structures, ChunkAccess chunk, CallbackInfo ci) {
        // IslandBounds caches the mask per chunk generator, and null means the noise router holds
        // no IslandMask.
        IslandMask mask = IslandBounds.maskFor(region);
        // Tests the chunk block nearest the centre, so a chunk that only touches the island is
        // still carved. For example, with centre (0,0), radius 100, x 96..111 and z 0..15, the
        // nearest point is (96,0), and 9216 < 10000.
        if (mask != null && IslandBounds.isFullyOutside(mask, chunk.getPos())) {
            ci.cancel();
        }
    }
}
