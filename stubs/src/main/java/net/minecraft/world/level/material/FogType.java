// Stand-in for the game's kinds of fog a camera can be in.
package net.minecraft.world.level.material;

public enum FogType { LAVA, WATER, POWDER_SNOW, NONE }
