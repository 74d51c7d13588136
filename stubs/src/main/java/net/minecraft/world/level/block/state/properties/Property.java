// Stand-in for the game's block state property: its name (the value's type is the type of T).
package net.minecraft.world.level.block.state.properties;

public record Property<T>(String getName) {
}
