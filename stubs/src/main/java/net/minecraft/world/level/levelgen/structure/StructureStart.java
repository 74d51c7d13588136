// Stand-in for the game's structure start in a chunk.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.world.level.ChunkPos;

public record StructureStart(Structure structure, ChunkPos pos) {
}
