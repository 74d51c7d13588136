// Stand-in for the game's level data: where players respawn.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Only the respawn point here; the game's LevelData interface also covers time and weather.
 */
public class LevelData {
    private RespawnData respawn;

    public LevelData(RespawnData respawn) {
        this.respawn = respawn;
    }

    public RespawnData getRespawnData() {
        return respawn;
    }

    public void setRespawnData(RespawnData respawn) {
        this.respawn = respawn;
    }

    public record RespawnData(GlobalPos globalPos, float yaw, float pitch) {
        public static RespawnData of(ResourceKey<Level> dimension, BlockPos pos, float yaw, float pitch) {
            return new RespawnData(GlobalPos.of(dimension, pos), yaw, pitch);
        }

        public BlockPos pos() {
            return globalPos.pos();
        }
    }
}
