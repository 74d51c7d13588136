// Stand-in for the game's entity: a position, a look, movement and plain per-tick rules.
package net.minecraft.world.entity;

import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId = 1;

    private final EntityType<?> type;
    protected Level level;
    private final int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    private final RandomSource random = RandomSource.create();
    private final CompoundTag persistentData = new CompoundTag();
    private double x;
    private double y;
    private double z;
    public double xOld;
    public double yOld;
    public double zOld;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    public int tickCount;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    /**
     * Every entity gets eye height 1.62 here, while the game's varies with entity type and pose.
     */
    public float getEyeHeight() {
        return 1.62f;
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + getEyeHeight(), z);
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setRot(float yaw, float pitch) {
        this.yRot = yaw;
        this.xRot = pitch;
    }

    /** The unit vector the entity looks along: yaw 0 is south (+z), pitch 90 straight down. */
    public Vec3 getViewVector(float partialTicks) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void snapTo(double x, double y, double z) {
        setPos(x, y, z);
        xOld = x;
        yOld = y;
        zOld = z;
    }

    public boolean teleportTo(ServerLevel target, double x, double y, double z, Set<?> relative, float yaw, float pitch, boolean reset) {
        this.level = target;
        snapTo(x, y, z);
        setRot(yaw, pitch);
        return true;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(double dx, double dy, double dz) {
        this.deltaMovement = new Vec3(dx, dy, dz);
    }

    public void setDeltaMovement(Vec3 movement) {
        this.deltaMovement = movement;
    }

    /** Standing on a block that is not air. */
    public boolean onGround() {
        // Worked out from the block under the feet on each call, where the game keeps a flag set
        // by movement collisions.
        BlockPos under = BlockPos.containing(x, y - 0.01, z);
        return level.getBlockState(under).getBlock().properties().solid;
    }

    public boolean isInWater() {
        return level.getBlockState(blockPosition()).is(Blocks.WATER);
    }

    public double distanceToSqr(Entity other) {
        return position().distanceToSqr(other.position());
    }

    /**
     * Riding, fire and fall distance are not tracked here, so these give false or do nothing,
     * unlike the game.
     */
    public boolean isPassenger() {
        return false;
    }

    public void stopRiding() {
    }

    public void clearFire() {
    }

    public void resetFallDistance() {
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isAlive() {
        return !removed;
    }

    public void discard() {
        removed = true;
    }

    /** One game tick: moves by the delta movement and remembers where it was. */
    public void tick() {
        xOld = x;
        yOld = y;
        zOld = z;
        tickCount++;
        // Moves by the full delta with no collision check, unlike the game.
        if (deltaMovement.lengthSqr() > 0) setPos(x + deltaMovement.x, y + deltaMovement.y, z + deltaMovement.z);
    }

    public String getName() {
        return type.id().getPath();
    }

    @Override
    public String toString() {
        return getName() + "#" + id + " at " + String.format("%.1f %.1f %.1f", x, y, z);
    }
}
