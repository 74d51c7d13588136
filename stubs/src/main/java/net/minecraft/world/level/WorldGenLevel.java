// Stand-in for the game's world view during generation.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public interface WorldGenLevel extends ServerLevelAccessor {
    RegistryAccess registryAccess();
}
