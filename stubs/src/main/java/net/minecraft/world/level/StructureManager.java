// Stand-in for the game's structure manager: the structures a world places.
package net.minecraft.world.level;

import net.minecraft.world.level.levelgen.structure.Structure;

public class StructureManager {
    public static final Structure STRONGHOLD = new Structure("stronghold");
}
