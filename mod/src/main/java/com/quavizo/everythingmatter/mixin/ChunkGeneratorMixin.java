package com.quavizo.everythingmatter.mixin;

import com.quavizo.everythingmatter.worldgen.IslandBounds;
import com.quavizo.everythingmatter.worldgen.IslandMask;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels feature and structure placement on chunks that lie outside the island, so nothing
 * decorative appears out on the void. Exception: an overworld chunk holding a start or a reference
 * to the Stronghold keeps its decoration.
 */
@Mixin(ChunkGenerator.class)
public class ChunkGeneratorMixin {

    @Inject(method = "applyBiomeDecoration", at = @At("HEAD"), cancellable = true)
    private void everythingmatter$skipDecorationOffIsland(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager, CallbackInfo ci) {
        // A null mask means the level is not an island world, so vanilla decoration runs
        // untouched.
        IslandMask mask = IslandBounds.maskFor(level);
        if (mask == null) {
            return;
        }
        // Chunks inside the outer radius, or kept by the fade roll, decorate normally and skip the
        // stronghold check.
        if (IslandBounds.shouldDecorate(mask, chunk.getPos())) {
            return;
        }
        // Out in the void: keep only overworld chunks carrying the Stronghold; every other placement is cancelled.
        if (level.getLevel().dimension() != Level.OVERWORLD || !carriesStronghold(level, chunk)) {
            ci.cancel();
        }
    }

    /** Whether this chunk already holds a start or a reference to the Stronghold. */
    private static boolean carriesStronghold(WorldGenLevel level, ChunkAccess chunk) {
        // The stronghold is looked up in the level's registry on every call. A missing entry gives
        // null, which counts as carrying no stronghold.
        Structure stronghold = level.registryAccess().lookupOrThrow(Registries.STRUCTURE).getValue(Identifier.withDefaultNamespace("stronghold"));
        if (stronghold == null) {
            return false;
        }
        // Both maps are checked because a multi-chunk structure has its start in only one chunk
        // and references in the rest.
        return chunk.getAllStarts().containsKey(stronghold) || chunk.getAllReferences().containsKey(stronghold);
    }
}
