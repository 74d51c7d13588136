/*
 * Builds one filled map per world that shows only the island, and remembers its id in saved data
 * so later requests reuse it. get looks up the stored id and falls back to render, which takes
 * centre and scale from the island mask, registers fresh map data under a free id and fills its
 * 128 by 128 pixels in draw. draw samples the surface under each pixel inside the island, keeps
 * the most common map colour and shades it with brightness; pixels outside the island are never
 * set.
 */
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
 * A map of the island.
 *
 * The map is one per world and is reused thereafter; only the island is drawn on it,
 * everything outside stays blank.
 */
public final class IslandMap {

    /** Width and height of a vanilla map, in pixels. */
    private static final int SIZE = 128;

    /** The coarsest vanilla map scale. */
    private static final int MAX_SCALE = 4;

    private IslandMap() {}

    /**
     * Saved per level under the island_map key; mapId stays -1, from the TYPE factory, until a
     * rendered map's id is recorded.
     */
    public static final class Index extends SavedData {
        public static final Codec<Index> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.fieldOf("map").forGetter(index -> index.mapId)
        ).apply(i, Index::new));

        public static final SavedDataType<Index> TYPE = new SavedDataType<>(
                Identifier.fromNamespaceAndPath(EverythingMatter.MODID, "island_map"),
                () -> new Index(-1), CODEC);

        private int mapId;

        private Index(int mapId) {
            this.mapId = mapId;
        }
    }

    /** The one map for this world, rendered the first time it is asked for. */
    public static ItemStack get(ServerLevel level) {
        Index index = level.getDataStorage().computeIfAbsent(Index.TYPE);
        if (index.mapId >= 0) {
            // A new stack pointing at the stored id reuses the existing map data, so the island is
            // drawn only once per world.
            ItemStack map = new ItemStack(Items.FILLED_MAP);
            map.set(DataComponents.MAP_ID, new MapId(index.mapId));
            return map;
        }

        ItemStack map = render(level);

        MapId id = map.get(DataComponents.MAP_ID);
        // With no island mask render returns an empty stack without a map id, so nothing is stored
        // and the next call tries again.
        if (id != null) {
            index.mapId = id.id();
            index.setDirty();
        }
        return map;
    }

    /**
     * Creates a new map centred on the island and draws the island onto it.
     */
    public static ItemStack render(ServerLevel level) {
        IslandMask mask = IslandBounds.maskFor(level);
        if (mask == null) return ItemStack.EMPTY;

        int centerX = (int) Math.round(mask.centerX());
        int centerZ = (int) Math.round(mask.centerZ());
        byte scale = scaleFor(mask.outerRadius());

        MapItemSavedData data = MapDataInvoker.everythingmatter$create(
                centerX, centerZ, scale, true, false, true, level.dimension());

        // The data is registered under its id before drawing, and draw writes pixels straight into
        // that same object.
        MapId id = level.getFreeMapId();
        level.setMapData(id, data);

        ItemStack map = new ItemStack(Items.FILLED_MAP);
        map.set(DataComponents.MAP_ID, id);

        draw(level, mask, data, scale);
        return map;
    }

    /** The finest scale at which the whole island still fits on the 128px grid. */
    private static byte scaleFor(double outerRadius) {
        // Needs the island's diameter plus a 32-block margin. Example: radius 100 needs 232
        // blocks, scale 0 covers 128 and scale 1 covers 256, so the result is 1; radius 600 needs
        // 1232, more than scale 3's 1024, so MAX_SCALE is returned.
        double needed = outerRadius * 2.0 + 32.0;
        for (byte scale = 0; scale < MAX_SCALE; scale++) {
            if (SIZE * (1 << scale) >= needed) return scale;
        }
        return MAX_SCALE;
    }

    private static void draw(ServerLevel level, IslandMask mask, MapItemSavedData data, byte scale) {
        int blocksPerPixel = 1 << scale;
        // Top-left corner of the map, in map pixels.
        int originX = data.centerX / blocksPerPixel - SIZE / 2;
        int originZ = data.centerZ / blocksPerPixel - SIZE / 2;

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        LevelChunk chunk = null;
        int cachedX = Integer.MIN_VALUE;
        int cachedZ = Integer.MIN_VALUE;

        for (int px = 0; px < SIZE; px++) {
            double previousHeight = 0.0D;
            for (int pz = 0; pz < SIZE; pz++) {
                // Each pixel maps to the block at its top-left corner: with originX -14 at scale
                // 1, pixel 0 starts at block -28 and pixel 1 at -26.
                int blockX = (originX + px) * blocksPerPixel;
                int blockZ = (originZ + pz) * blocksPerPixel;

                // The island test uses only this corner block, so a pixel is drawn or left blank
                // as a whole.
                if (IslandBounds.isOutside(mask, blockX, blockZ)) {
                    continue; // Leaves the pixel empty.
                }

                int chunkX = blockX >> 4;
                int chunkZ = blockZ >> 4;
                // blockX is a multiple of blocksPerPixel, which is at most 16, so all samples of
                // one pixel lie in this chunk; it is fetched again only when a pixel falls in
                // another chunk.
                if (chunkX != cachedX || chunkZ != cachedZ || chunk == null) {
                    chunk = level.getChunk(chunkX, chunkZ);
                    cachedX = chunkX;
                    cachedZ = chunkZ;
                }

                double height = 0.0D;
                MapColor color = MapColor.NONE;
                int waterDepth = 0;
                int[] tally = new int[64];

                for (int dx = 0; dx < blocksPerPixel; dx++) {
                    for (int dz = 0; dz < blocksPerPixel; dz++) {
                        pos.set(blockX + dx, 0, blockZ + dz);
                        // The plus one cancels the decrement at the top of the loop, which walks
                        // down until it finds a block with a map colour or reaches the world's
                        // minimum Y.
                        int y = chunk.getHeight(Heightmap.Types.WORLD_SURFACE,
                                pos.getX(), pos.getZ()) + 1;
                        BlockState state;
                        do {
                            y--;
                            pos.setY(y);
                            state = chunk.getBlockState(pos);
                        } while (state.getMapColor(level, pos) == MapColor.NONE && y > level.getMinY());

                        if (y > level.getMinY() && !state.getFluidState().isEmpty()) {
                            // Counts the fluid blocks under the top fluid block; the counts of all
                            // samples are summed and averaged after the loops.
                            int floor = y - 1;
                            BlockPos.MutableBlockPos below = pos.mutable();
                            BlockState belowState;
                            do {
                                below.setY(floor--);
                                belowState = chunk.getBlockState(below);
                                waterDepth++;
                            } while (floor > level.getMinY() && !belowState.getFluidState().isEmpty());

                            // A top block not sturdy on its upper face is swapped for its fluid's
                            // block, so it is coloured as the fluid.
                            if (!state.isFaceSturdy(level, pos, Direction.UP)) {
                                state = state.getFluidState().createLegacyBlock();
                            }
                        }

                        height += y / (double) (blocksPerPixel * blocksPerPixel);
                        MapColor sample = state.getMapColor(level, pos);
                        if (sample.id < tally.length) tally[sample.id]++;
                    }
                }

                color = commonest(tally);
                // Integer division: at scale 1, depths 3, 3, 4 and 4 sum to 14 and average to 3.
                waterDepth /= blocksPerPixel * blocksPerPixel;
                data.setColor(px, pz, color.getPackedId(
                        brightness(color, height, previousHeight, waterDepth, blocksPerPixel, px, pz)));
                // Only drawn pixels update this, and it restarts at 0 for each column, so the
                // first drawn pixel in a column is compared with height 0.
                previousHeight = height;
            }
        }
    }

    /**
     * Returns the colour with the highest count, keeping the lowest id on ties; an all-zero tally
     * gives NONE.
     */
    private static MapColor commonest(int[] tally) {
        int best = 0;
        for (int id = 1; id < tally.length; id++) {
            if (tally[id] > tally[best]) best = id;
        }
        return tally[best] == 0 ? MapColor.NONE : MapColor.byId(best);
    }

    /**
     * Shades water by its depth and land by its slope against the previous pixel, with a
     * checkerboard dither on both.
     */
    private static MapColor.Brightness brightness(MapColor color, double height, double previousHeight,
                                                  int waterDepth, int blocksPerPixel, int px, int pz) {
        // (px + pz & 1) is 1 on alternate pixels, since + binds tighter than &. Example: depth 3
        // gives 0.3 (HIGH) or 0.5 (NORMAL); depth 8 gives 0.8 (NORMAL) or 1.0 (LOW).
        if (color == MapColor.WATER) {
            double shade = waterDepth * 0.1D + (px + pz & 1) * 0.2D;
            if (shade < 0.5D) return MapColor.Brightness.HIGH;
            if (shade > 0.9D) return MapColor.Brightness.LOW;
            return MapColor.Brightness.NORMAL;
        }

        // The height change is damped more at coarser scales. Example: at scale 0 a rise of 1
        // gives 0.8, then 0.6 (NORMAL) or 1.0 (HIGH) after the dither of minus or plus 0.2.
        double slope = (height - previousHeight) * 4.0D / (blocksPerPixel + 4) + ((px + pz & 1) - 0.5D) * 0.4D;
        if (slope > 0.6D) return MapColor.Brightness.HIGH;
        if (slope < -0.6D) return MapColor.Brightness.LOW;
        return MapColor.Brightness.NORMAL;
    }
}
