// Stand-in for the game's level: chunks of block states, entities, weather, light and rays.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.standin.Out;
import net.minecraft.util.RandomSource;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelReader {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(
        ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("dimension")), Identifier.withDefaultNamespace("overworld"));

    private final ResourceKey<Level> dimension;
    private final RandomSource random = RandomSource.create();
    protected final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final Map<BlockPos, ChestBlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private boolean raining;
    private final EnvironmentAttributeSystem environmentAttributes = new EnvironmentAttributeSystem();

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public RandomSource getRandom() {
        return random;
    }

    public EnvironmentAttributeSystem environmentAttributes() {
        return environmentAttributes;
    }

    public abstract boolean isClientSide();

    public abstract MinecraftServer getServer();

    public abstract RegistryAccess registryAccess();

    public abstract LevelData getLevelData();

    /** The overworld clock's ticks, counted by the server. */
    public abstract long getOverworldClockTime();

    public abstract LevelChunk getChunk(int chunkX, int chunkZ);

    public boolean hasChunk(int chunkX, int chunkZ) {
        return chunks.containsKey(new ChunkPos(chunkX, chunkZ).toLong());
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4).getBlockState(pos);
    }

    /**
     * Flags are ignored and true comes back every time, while the game's setBlock returns false
     * outside the build height and uses the flags to update neighbours and clients; only chests
     * get a block entity here.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        getChunk(pos.getX() >> 4, pos.getZ() >> 4).setBlockState(pos, state);
        if (state.is(Blocks.CHEST)) blockEntities.computeIfAbsent(pos.immutable(), p -> new ChestBlockEntity());
        else blockEntities.remove(pos);
        return true;
    }

    public Object getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public int getMinY() {
        return ChunkAccess.MIN_Y;
    }

    /** The first free y above the top block that the heightmap counts. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        return getChunk(x >> 4, z >> 4).getHeight(type, x, z) + 1;
    }

    public boolean canSeeSky(BlockPos pos) {
        return getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ()) <= pos.getY();
    }

    public boolean isRaining() {
        return raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public boolean isNight() {
        long time = Math.floorMod(getOverworldClockTime(), 24000L);
        return time >= 12542 && time < 23460;
    }

    /**
     * Sky light (15 under open sky, dimmed by 11 at night) or the light of the brightest
     * light-emitting block nearby, less one per block of distance.
     */
    public int getMaxLocalRawBrightness(BlockPos pos) {
        int sky = canSeeSky(pos) ? (isNight() ? 4 : 15) : 0;
        int block = 0;
        // Light here goes straight through solid blocks by distance alone, while in the game block
        // and sky light are stopped by opaque blocks and spread around them.
        for (BlockPos at : BlockPos.betweenClosed(pos.offset(-14, -14, -14), pos.offset(14, 14, 14))) {
            if (!hasChunk(at.getX() >> 4, at.getZ() >> 4)) continue;
            int emission = getBlockState(at).getLightEmission();
            if (emission > block) {
                int distance = Math.abs(at.getX() - pos.getX()) + Math.abs(at.getY() - pos.getY()) + Math.abs(at.getZ() - pos.getZ());
                block = Math.max(block, emission - distance);
            }
        }
        return Math.max(sky, block);
    }

    /** Walks the ray in small steps; the first block with a collision shape stops it. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.from();
        Vec3 delta = context.to().subtract(from);
        int steps = Math.max(1, (int) Math.ceil(delta.length() * 10));
        // Samples every tenth of a block, treats each solid block as a full cube and ignores the
        // Block mode and SOURCE_ONLY, while the game steps block by block against each block's
        // shape.
        for (int i = 0; i <= steps; i++) {
            Vec3 at = from.add(delta.scale(i / (double) steps));
            BlockPos pos = BlockPos.containing(at);
            BlockState state = getBlockState(pos);
            boolean stops = state.getBlock().properties().solid
                || context.fluid() != ClipContext.Fluid.NONE && !state.getFluidState().isEmpty();
            if (stops) return new BlockHitResult(at, pos, false);
        }
        return new BlockHitResult(context.to(), BlockPos.containing(context.to()), true);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public List<Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p) players.add(p);
        return players;
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    /**
     * The flag is ignored and spectators count, while the game skips spectators, and creative
     * players too when the flag is set.
     */
    public Player getNearestPlayer(double x, double y, double z, double maxDistance, boolean creativeOnly) {
        Player best = null;
        double bestSqr = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (Player p : players()) {
            double d = p.position().distanceToSqr(new Vec3(x, y, z));
            if (d < bestSqr) {
                bestSqr = d;
                best = p;
            }
        }
        return best;
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only printed, while the game sends the sound to nearby players other than except.
        Out.line(String.format("[sound] %s at %s (%s, volume %.2f, pitch %.2f)", sound, pos, source.name().toLowerCase(), volume, pitch));
    }

    public void addParticle(ParticleOptions type, boolean force, boolean decreased, double x, double y, double z, double dx, double dy, double dz) {
    }
}
