// Stand-in for the game's reasons an entity comes into the world.
package net.minecraft.world.entity;

public enum EntitySpawnReason { NATURAL, COMMAND, EVENT, SPAWN_ITEM_USE }
