package com.quavizo.everythingmatter;

import com.quavizo.everythingmatter.mixin.MapDataInvoker;
import com.quavizo.everythingmatter.worldgen.IslandBounds;
import com.quavizo.everythingmatter.worldgen.IslandMask;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

/**
 * Map of the island, rendered server-side into vanilla's own map data so it
 * shows in the normal map screen.
 *
 * The map shows surface colour, vertical shading and, optionally, the rim of
 * the island.
 */
public final class IslandMap {
    /**
     * Vanilla maps are 128 by 128 pixels, and scale 4 (16 blocks per pixel) is the largest vanilla
     * map scale.
     */
    private static final int SIZE = 128;
    private static final int MAX_SCALE = 4;

    /** One map per world; records its map id. */
    public static final class Index extends SavedData {
        public static final Codec<Index> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                        Codec.INT.fieldOf("map").forGetter(index -> index.mapId)
                ).apply(instance, Index::new));

        public static final SavedDataType<Index> TYPE = new SavedDataType<>(
                Identifier.fromNamespaceAndPath("everythingmatter", "island_map"),
                () -> new Index(-1),
                CODEC
        );

        private int mapId;

        private Index(int mapId) {
            this.mapId = mapId;
        }
    }

    /** Produces the map item, rendering the data the first time it is asked. */
    public static ItemStack get(ServerLevel level) {
        Index index = level.getDataStorage().computeIfAbsent(Index.TYPE);
        // -1 is the default from TYPE and means no map has been rendered yet.
        if (index.mapId >= 0) {
            // Rebuild the item from the stored id.
            ItemStack stack = new ItemStack(Items.FILLED_MAP);
            stack.set(DataComponents.MAP_ID, new MapId(index.mapId));
            return stack;
        }

        // render returns EMPTY when there is no island mask; the id is then null, the index stays
        // at -1, and the next call tries again.
        ItemStack stack = render(level);
        MapId id = stack.get(DataComponents.MAP_ID);
        if (id != null) {
            index.mapId = id.id();
            index.setDirty();
        }
        return stack;
    }

    public static ItemStack render(ServerLevel level) {
        IslandMask mask = IslandBounds.maskFor(level);
        if (mask == null) {
            return ItemStack.EMPTY;
        }

        int centerX = (int) Math.round(mask.centerX());
        int centerZ = (int) Math.round(mask.centerZ());

        // Smallest scale that fits the whole island. At scale s each pixel is
        // 2^s blocks, so 128 pixels cover 128 * 2^s blocks.
        byte scale = scaleFor(mask.outerRadius());

        MapItemSavedData data = MapDataInvoker.everythingmatter$create(
                centerX, centerZ, scale, true, false, true, level.dimension()
        );
        // Every call takes a fresh map id, so calling render directly rather than through get
        // allocates another map each time.
        MapId id = level.getFreeMapId();
        level.setMapData(id, data);

        ItemStack stack = new ItemStack(Items.FILLED_MAP);
        stack.set(DataComponents.MAP_ID, id);

        draw(level, mask, data, scale);
        return stack;
    }

    /**
     * For example, outerRadius 100 needs 232 blocks: scale 0 covers 128 and scale 1 covers 256, so
     * the result is 1. Islands wider than 2048 blocks still get scale 4 and are clipped.
     */
    private static byte scaleFor(double outerRadius) {
        double needed = outerRadius * 2.0 + 32.0; // diameter plus a margin
        for (byte scale = 0; scale < MAX_SCALE; scale++) {
            if ((SIZE * (1 << scale)) >= needed) {
                return scale;
            }
        }
        return MAX_SCALE;
    }

    private static void draw(ServerLevel level, IslandMask mask, MapItemSavedData data, byte scale) {
        int blocksPerPixel = 1 << scale;
        // Origin is in pixel units. For example, centerX 300 at scale 1 gives 150 - 64 = 86, so
        // pixel 0 starts at block 172 and pixel 127 ends at block 427.
        int originX = data.centerX / blocksPerPixel - SIZE / 2;
        int originZ = data.centerZ / blocksPerPixel - SIZE / 2;

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        LevelChunk cached = null;
        int cachedChunkX = Integer.MIN_VALUE;
        int cachedChunkZ = Integer.MIN_VALUE;

        for (int px = 0; px < SIZE; px++) {
            // Shading compares each pixel with the one before it along z. The first pixel of every
            // column compares against 0.
            double previousHeight = 0.0;
            for (int pz = 0; pz < SIZE; pz++) {
                int blockX = (originX + px) * blocksPerPixel;
                int blockZ = (originZ + pz) * blocksPerPixel;

                // The ring is tested before the outside check, so it is painted even where the
                // pixel lies beyond the mask.
                if (EMConfig.MAP_EDGE_RING.get() && onEdge(mask, blockX, blockZ, blocksPerPixel)) {
                    // The limit.
                    data.setColor(px, pz, MapColor.FIRE.getPackedId(MapColor.Brightness.HIGH));
                    previousHeight = 0.0;
                    continue;
                }

                // Skipped pixels keep whatever colour the map data already holds and leave
                // previousHeight unchanged.
                if (IslandBounds.isOutside(mask, blockX, blockZ)) {
                    continue;
                }

                int chunkX = blockX >> 4;
                int chunkZ = blockZ >> 4;
                // One chunk per bucket is enough: blocksPerPixel is at most 16 and divides 16, so
                // a bucket starting at a multiple of it never crosses a chunk border.
                if (chunkX != cachedChunkX || chunkZ != cachedChunkZ || cached == null) {
                    cached = level.getChunk(chunkX, chunkZ);
                    cachedChunkX = chunkX;
                    cachedChunkZ = chunkZ;
                }

                // Colour from the block at the surface; height averaged across
                // the bucket.
                double height = 0.0;
                int waterDepth = 0;

                // Count colours rather than average them; one slot per map colour id.
                int[] tally = new int[64];

                for (int dx = 0; dx < blocksPerPixel; dx++) {
                    for (int dz = 0; dz < blocksPerPixel; dz++) {
                        pos.set(blockX + dx, 0, blockZ + dz);
                        // The +1 offsets the pre-decrement in the loop below, so the first block
                        // read is at the heightmap value.
                        int y = cached.getHeight(
                                Heightmap.Types.WORLD_SURFACE,
                                pos.getX(), pos.getZ()
                        ) + 1;

                        // Step down to the first surface that actually looks like something.
                        BlockState state;
                        do {
                            pos.setY(--y);
                            state = cached.getBlockState(pos);
                        } while (state.getMapColor(level, pos) == MapColor.NONE
                                && y > level.getMinY());

                        // Read the bed under a fluid for depth, and paint the
                        // fluid itself unless the block holding it has a solid top.
                        if (y > level.getMinY() && !state.getFluidState().isEmpty()) {
                            // The depth counts the block that stops the walk. One fluid block over
                            // a solid floor gives 2, and the walk never goes below the level's
                            // minimum y.
                            int floor = y - 1;
                            BlockPos.MutableBlockPos below = pos.mutable();
                            BlockState bed;
                            do {
                                below.setY(floor--);
                                bed = cached.getBlockState(below);
                                waterDepth++;
                            } while (floor > level.getMinY() && !bed.getFluidState().isEmpty());

                            // A waterlogged block with a sturdy top keeps its own colour. Anything
                            // else is painted as the fluid.
                            if (!state.isFaceSturdy(level, pos, Direction.UP)) {
                                state = state.getFluidState().createLegacyBlock();
                            }
                        }

                        // Each sample adds its share. At scale 1 that is four samples, each worth
                        // y / 4.
                        height += (double) y / (blocksPerPixel * blocksPerPixel);
                        MapColor sample = state.getMapColor(level, pos);
                        if (sample.id < tally.length) {
                            tally[sample.id]++;
                        }
                    }
                }

                MapColor color = commonest(tally);
                // Averaged over every sample, dry ones included, with integer truncation. At scale
                // 2, a total of 20 over 16 samples gives 1.
                waterDepth /= (blocksPerPixel * blocksPerPixel);

                MapColor.Brightness brightness = brightness(color, height, previousHeight, waterDepth, blocksPerPixel, px, pz);
                data.setColor(px, pz, color.getPackedId(brightness));
                previousHeight = height;
            }
        }
    }

    /**
     * The ring is about 1.5 pixels wide: at scale 2, pixels whose centre lies within 3 blocks of
     * outerRadius.
     */
    private static boolean onEdge(IslandMask mask, int blockX, int blockZ, int blocksPerPixel) {
        double centreX = blockX + blocksPerPixel / 2.0 - mask.centerX();
        double centreZ = blockZ + blocksPerPixel / 2.0 - mask.centerZ();
        double distance = Math.hypot(centreX, centreZ);
        return Math.abs(distance - mask.outerRadius()) <= blocksPerPixel * 0.75;
    }

    /**
     * The colour seen most often across the bucket wins; NONE if nothing was
     * counted.
     */
    private static MapColor commonest(int[] tally) {
        // Ties go to the lower id because the test is strict. Id 0 is NONE, so an all-zero tally
        // returns NONE.
        int best = 0;
        for (int id = 1; id < tally.length; id++) {
            if (tally[id] > tally[best]) {
                best = id;
            }
        }
        return tally[best] == 0 ? MapColor.NONE : MapColor.byId(best);
    }

    /**
     * Water shades by depth, land by the height change from the previous pixel.
     */
    private static MapColor.Brightness brightness(MapColor color, double height, double previousHeight,
                                                  int waterDepth, int blocksPerPixel,
                                                  int px, int pz) {
        double shade;
        if (color == MapColor.WATER) {
            // Bright in the shallows, dark in deep water, with a checkerboard
            // dither.
            shade = waterDepth * 0.1 + (((px + pz) & 1) * 0.2);
            if (shade < 0.5) {
                return MapColor.Brightness.HIGH;
            }
            return shade > 0.9 ? MapColor.Brightness.LOW : MapColor.Brightness.NORMAL;
        }

        // Larger scales damp the slope. At scale 0, a 2-block rise gives 1.6 ± 0.2 (HIGH). At
        // scale 4, a 4-block rise gives 0.8 ± 0.2. Flat ground stays within ±0.2 (NORMAL).
        shade = (height - previousHeight) * 4.0 / (blocksPerPixel + 4) + (((px + pz) & 1) - 0.5) * 0.4;
        if (shade > 0.6) {
            return MapColor.Brightness.HIGH;
        }
        return shade < -0.6 ? MapColor.Brightness.LOW : MapColor.Brightness.NORMAL;
    }

    private IslandMap() {
    }
}
