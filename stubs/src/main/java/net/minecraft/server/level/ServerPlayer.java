// Stand-in for the game's player on the server: its permission, its respawn point and, in single
// player, the client that receives its payloads.
package net.minecraft.server.level;

import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelData;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    private final MinecraftServer server;
    /** Where payloads to this player are handled; null for a player with no client here. */
    public IPayloadContext client;
    private int permissionLevel;
    private RespawnConfig respawnConfig;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) level;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(int level) {
        this.permissionLevel = level;
    }

    @Override
    public boolean teleportTo(ServerLevel target, double x, double y, double z, Set<?> relative, float yaw, float pitch, boolean reset) {
        super.teleportTo(target, x, y, z, relative, yaw, pitch, reset);
        target.loadAround(blockPosition());
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        serverLevel().loadAround(blockPosition());
    }

    public RespawnConfig getRespawnConfig() {
        return respawnConfig;
    }

    public void setRespawnConfig(RespawnConfig config) {
        this.respawnConfig = config;
    }

    public record RespawnConfig(LevelData.RespawnData respawnData, boolean forced) {
    }
}
