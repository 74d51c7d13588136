// Stand-in for the game's biome lookup: the stand-in world is one plains biome.
package net.minecraft.world.level.biome;

public class BiomeManager {
}
