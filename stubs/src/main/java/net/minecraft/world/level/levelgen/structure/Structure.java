// Stand-in for the game's structure: only its name matters to the stand-in.
package net.minecraft.world.level.levelgen.structure;

public record Structure(String name) {
}
