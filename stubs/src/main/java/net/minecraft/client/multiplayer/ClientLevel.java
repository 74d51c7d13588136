// Stand-in for the game's client level: in single player, a view of the server's level, with
// the particles this client spawns counted by type.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.LevelData;

public class ClientLevel extends Level {
    private final ServerLevel world;
    public final Map<String, Integer> particles = new TreeMap<>();
    /** Where the last particle of this tick was spawned, as whole blocks. */
    public String lastParticle;

    public ClientLevel(ServerLevel world) {
        super(world.dimension());
        this.world = world;
    }

    @Override
    public boolean isClientSide() {
        return true;
    }

    @Override
    public MinecraftServer getServer() {
        return null;
    }

    @Override
    public RegistryAccess registryAccess() {
        return world.registryAccess();
    }

    @Override
    public LevelData getLevelData() {
        return world.getLevelData();
    }

    @Override
    public long getOverworldClockTime() {
        return world.getOverworldClockTime();
    }

    @Override
    public LevelChunk getChunk(int chunkX, int chunkZ) {
        // Chunks come straight from the server's level, where the game's client level keeps its
        // own chunk cache.
        return world.getChunk(chunkX, chunkZ);
    }

    @Override
    public boolean hasChunk(int chunkX, int chunkZ) {
        return world.hasChunk(chunkX, chunkZ);
    }

    @Override
    public boolean isRaining() {
        return world.isRaining();
    }

    public List<Entity> entitiesForRendering() {
        return world.getEntities();
    }

    @Override
    public void addParticle(ParticleOptions type, boolean force, boolean decreased, double x, double y, double z,
                            double dx, double dy, double dz) {
        // Counts the particle by name and ignores force, decreased and velocity, where the game
        // spawns a particle.
        particles.merge(type.name(), 1, Integer::sum);
        lastParticle = Math.round(x) + " " + Math.round(y) + " " + Math.round(z);
    }
}
