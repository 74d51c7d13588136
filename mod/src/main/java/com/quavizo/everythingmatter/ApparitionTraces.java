package com.quavizo.everythingmatter;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Traces in ordinary places: a worn path across grass, a torch in the dark, a shut door
 * stood open. Each is left only somewhere the player cannot currently see.
 */
@EventBusSubscriber(modid = "everythingmatter")
public final class ApparitionTraces {
    /** Distance from the player on the ground at which a place might be disturbed. */
    private static final double MIN_RANGE = 12.0;

    /**
     * Outer bound of the ring where a path or torch is tried. Distance is drawn evenly from 12 up
     * to but not including 28 blocks.
     */
    private static final double MAX_RANGE = 28.0;

    /** No disturbance seen inside this cone of the view direction. */
    private static final double VIEW_DOT = 0.35;

    /** Candidate positions tried per disturbance before giving up for this tick. */
    private static final int ATTEMPTS = 24;

    /** Steps in a worn path, measured along the way from the first foot to the last. */
    private static final int PATH_MIN = 4;
    private static final int PATH_MAX = 8;

    /** A light at or below this level only counts as darkness. */
    private static final int DARK_ENOUGH = 5;

    /**
     * Horizontal half-width of the box searched for doors. The box is 49 by 49 blocks around the
     * player.
     */
    private static final int DOOR_RANGE = 24;

    /**
     * Vertical half-height of the door box, giving 11 layers and about 26,400 positions scanned
     * per call.
     */
    private static final int DOOR_HEIGHT = 5;

    private ApparitionTraces() {
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!EMConfig.APPARITION_TRACES.get()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.isCreative() || player.isSpectator()) return;
        if (!(player.level() instanceof ServerLevel level)) return;
        if (level.dimension() != Level.OVERWORLD) return;

        // Minutes to ticks at 20 per second. For example, 10 minutes is 12,000 ticks, so each tick
        // has a 1 in 12,000 chance and a trace comes about once per interval on average.
        int intervalTicks = EMConfig.TRACE_MINUTES.get() * 60 * 20;
        // nextInt needs a positive bound. A config of zero or less becomes 1, so the roll passes
        // every tick.
        if (player.getRandom().nextInt(Math.max(1, intervalTicks)) != 0) return;

        leave(level, player);
    }

    /**
     * Makes one trace somewhere around the player, if there is somewhere out of their
     * sight to make it. The kinds are tried in random order, falling through to the next
     * one when a kind finds no place. Also used by the {@code /ftf trace} command.
     */
    public static boolean leave(ServerLevel level, ServerPlayer player) {
        RandomSource random = player.getRandom();

        // Fisher-Yates shuffle so each of the three kinds is equally likely to be tried first.
        int[] order = {0, 1, 2};
        for (int i = order.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int tmp = order[i];
            order[i] = order[j];
            order[j] = tmp;
        }

        for (int kind : order) {
            boolean left = switch (kind) {
                case 0 -> leavePath(level, player, random);
                case 1 -> leaveTorch(level, player, random);
                default -> leaveOpenDoor(level, player, random);
            };
            if (left) return true;
        }
        return false;
    }

    /**
     * A straight stretch of dirt path cut across open grass.
     */
    private static boolean leavePath(ServerLevel level, ServerPlayer player, RandomSource random) {
        for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
            double angle = random.nextDouble() * Math.PI * 2.0;
            double distance = MIN_RANGE + random.nextDouble() * (MAX_RANGE - MIN_RANGE);
            double startX = player.getX() + Math.cos(angle) * distance;
            double startZ = player.getZ() + Math.sin(angle) * distance;

            double heading = random.nextDouble() * Math.PI * 2.0;
            double stepX = Math.cos(heading);
            double stepZ = Math.sin(heading);
            // Between PATH_MIN and PATH_MAX inclusive, here 4 to 8.
            int steps = PATH_MIN + random.nextInt(PATH_MAX - PATH_MIN + 1);

            List<BlockPos> footprints = new ArrayList<>();
            for (int along = 0; along < steps; along++) {
                // Stepping one block along a unit heading and rounding can land on the same column
                // twice on diagonals. The check below drops such repeats.
                int x = (int) Math.round(startX + stepX * along);
                int z = (int) Math.round(startZ + stepZ * along);

                BlockPos foot = surface(level, x, z);
                // The path stops at the first unloaded or non-grass column, so it is never broken
                // by a gap.
                if (foot == null || !wearable(level, foot)) break;
                if (footprints.isEmpty() || !footprints.get(footprints.size() - 1).equals(foot)) {
                    footprints.add(foot);
                }
            }
            // Counted after repeats are dropped, so a short diagonal run can fail here and start a
            // new attempt.
            if (footprints.size() < PATH_MIN) continue;

            // Only the two ends of the path are checked against the player's sight, each at the
            // space just above it, which a ray reaches only if the ground there is in view.
            if (!unseen(level, player, Vec3.atCenterOf(footprints.get(0).above()))
                    || !unseen(level, player, Vec3.atCenterOf(footprints.get(footprints.size() - 1).above()))) {
                continue;
            }

            for (BlockPos foot : footprints) {
                // UPDATE_ALL updates neighbours and sends the change to clients.
                level.setBlock(foot, Blocks.DIRT_PATH.defaultBlockState(), Block.UPDATE_ALL);
            }
            return true;
        }
        return false;
    }

    /**
     * One torch placed in a dark spot, standing on the floor or hung on a wall.
     */
    private static boolean leaveTorch(ServerLevel level, ServerPlayer player, RandomSource random) {
        for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
            double angle = random.nextDouble() * Math.PI * 2.0;
            double distance = MIN_RANGE + random.nextDouble() * (MAX_RANGE - MIN_RANGE);
            BlockPos pos = BlockPos.containing(
                    player.getX() + Math.cos(angle) * distance,
                    player.getY() + random.nextInt(13) - 8,
                    player.getZ() + Math.sin(angle) * distance);

            if (!loaded(level, pos)) continue;
            if (!level.getBlockState(pos).isAir()) continue;
            if (level.getMaxLocalRawBrightness(pos) > DARK_ENOUGH) continue;

            // A floor torch is preferred. A wall is tried only when the floor cannot hold one.
            BlockState torch = standing(level, pos);
            if (torch == null) torch = onWall(level, pos);
            if (torch == null) continue;
            // The sight ray is cast only once the spot is known to take a torch.
            if (!unseen(level, player, Vec3.atCenterOf(pos))) continue;

            level.setBlock(pos, torch, Block.UPDATE_ALL);
            return true;
        }
        return false;
    }

    private static BlockState standing(ServerLevel level, BlockPos pos) {
        if (!level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP)) return null;
        BlockState torch = Blocks.TORCH.defaultBlockState();
        return torch.canSurvive(level, pos) ? torch : null;
    }

    private static BlockState onWall(ServerLevel level, BlockPos pos) {
        for (Direction side : Direction.Plane.HORIZONTAL) {
            BlockState torch = Blocks.WALL_TORCH.defaultBlockState()
                    .setValue(WallTorchBlock.FACING, side.getOpposite());
            if (torch.canSurvive(level, pos)) return torch;
        }
        return null;
    }

    /**
     * One shut door near the player, but not too near, stood open.
     */
    private static boolean leaveOpenDoor(ServerLevel level, ServerPlayer player, RandomSource random) {
        BlockPos center = player.blockPosition();
        List<BlockPos> candidates = new ArrayList<>();

        BlockPos corner1 = center.offset(-DOOR_RANGE, -DOOR_HEIGHT, -DOOR_RANGE);
        BlockPos corner2 = center.offset(DOOR_RANGE, DOOR_HEIGHT, DOOR_RANGE);
        // betweenClosed reuses one mutable position, so any kept position must be copied with
        // immutable().
        for (BlockPos pos : BlockPos.betweenClosed(corner1, corner2)) {
            if (!loaded(level, pos)) continue;
            BlockState state = level.getBlockState(pos);
            if (!(state.getBlock() instanceof DoorBlock door)) continue;
            if (door.isOpen(state)) continue;
            // Only the lower half is kept, so each door is counted once.
            if (state.getValue(DoorBlock.HALF) != DoubleBlockHalf.LOWER) continue;
            // Skip doors closer to the player than the minimum range
            if (center.distSqr(pos) < MIN_RANGE * MIN_RANGE) continue;
            candidates.add(pos.immutable());
        }

        while (!candidates.isEmpty()) {
            // Removal draws without replacement, so each candidate is tried at most once and the
            // loop ends.
            BlockPos pos = candidates.remove(random.nextInt(candidates.size()));
            BlockState state = level.getBlockState(pos);
            if (!(state.getBlock() instanceof DoorBlock door)) continue;
            if (door.isOpen(state)) continue;
            // Sight is tested at the upper half, around eye height.
            if (!unseen(level, player, Vec3.atCenterOf(pos.above()))) continue;

            // No entity is passed as the one opening the door.
            door.setOpen(null, level, state, pos, true);
            return true;
        }
        return false;
    }

    private static boolean loaded(ServerLevel level, BlockPos pos) {
        // Shifting by 4 gives chunk coordinates and floors negatives, so block -1 falls in chunk
        // -1.
        return level.hasChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    private static BlockPos surface(ServerLevel level, int x, int z) {
        if (!level.hasChunk(x >> 4, z >> 4)) return null;
        // The heightmap gives the first free y above the top motion-blocking, non-leaf block.
        // Minus 1 is that block itself.
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1;
        return new BlockPos(x, y, z);
    }

    private static boolean wearable(ServerLevel level, BlockPos foot) {
        return level.getBlockState(foot).is(Blocks.GRASS_BLOCK)
                && level.getBlockState(foot.above()).isAir();
    }

    /**
     * Whether the target is out of the player's sight: either outside the view cone, or
     * inside it but with a block in the way between the player's eye and the target.
     */
    private static boolean unseen(ServerLevel level, ServerPlayer player, Vec3 target) {
        Vec3 eye = player.getEyePosition();
        Vec3 toward = target.subtract(eye);
        // A target at the eye has no direction to normalise, so it is counted as seen.
        if (toward.lengthSqr() < 1e-6) return false;

        // The dot of two unit vectors is the cosine of the angle between them. 0.35 is about 70
        // degrees, and anything further off the view line is unseen.
        if (player.getViewVector(1.0f).normalize().dot(toward.normalize()) <= VIEW_DOT) {
            return true;
        }

        BlockHitResult hit = level.clip(new ClipContext(
                eye, target,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE,
                player));
        // COLLIDER passes through blocks with no collision shape, and fluids are ignored. The
        // target's own block is not in the way of itself.
        return hit.getType() != HitResult.Type.MISS && !hit.getBlockPos().equals(BlockPos.containing(target));
    }
}
