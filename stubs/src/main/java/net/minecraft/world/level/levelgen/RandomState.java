// Stand-in for the game's per-world generation randomness: the seed.
package net.minecraft.world.level.levelgen;

public record RandomState(long seed) {
}
