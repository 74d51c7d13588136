// Stand-in for the game's access to the server level behind a world view.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelReader {
    ServerLevel getLevel();
}
