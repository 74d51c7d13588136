/*
 * Raises an obsidian column near the northern rim of the island once per world, then now and then
 * strikes it with lightning and leaves a loot chest at its foot. Both event handlers share the
 * Flag saved data. The start handler builds the column and records its foot there. The tick
 * handler does nothing until that flag says the column is built. Without an island mask nothing is
 * built, so no strikes ever happen.
 */
package com.quavizo.everythingmatter;

import com.quavizo.everythingmatter.worldgen.IslandBounds;
import com.quavizo.everythingmatter.worldgen.IslandMask;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * A column of obsidian near the northern rim of the island, raised once when
 * the server first starts. In rain, with a player nearby, lightning now and
 * then strikes it and leaves a chest at its foot.
 */
@EventBusSubscriber(modid = "everythingmatter")
public final class Monolith {
    /** Height above the foot; the top three blocks are crying obsidian. */
    private static final int HEIGHT = 15;
    /** How far towards the northern rim the column stands. */
    private static final double EDGE_FRACTION = 0.75;

    /**
     * Per-world record of whether the column stands and where its foot is. The coordinates default
     * to 0, so data holding only "built" still decodes.
     */
    public static final class Flag extends SavedData {
        public static final Codec<Flag> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                        Codec.BOOL.fieldOf("built").forGetter(flag -> flag.built),
                        Codec.INT.optionalFieldOf("x", 0).forGetter(flag -> flag.x),
                        Codec.INT.optionalFieldOf("y", 0).forGetter(flag -> flag.y),
                        Codec.INT.optionalFieldOf("z", 0).forGetter(flag -> flag.z)
                ).apply(instance, Flag::new));

        /**
         * A fresh world gets an unbuilt flag, so computeIfAbsent on first start leads to building.
         */
        public static final SavedDataType<Flag> TYPE = new SavedDataType<>(
                Identifier.fromNamespaceAndPath("everythingmatter", "monolith"),
                () -> new Flag(false, 0, 0, 0),
                CODEC
        );

        /**
         * Once set true it is saved and never cleared, so later starts skip building.
         */
        private boolean built;
        private int x;
        private int y;
        private int z;

        private Flag(boolean built, int x, int y, int z) {
            this.built = built;
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        if (!EMConfig.MONOLITH.get()) {
            return;
        }

        ServerLevel level = event.getServer().overworld();
        Flag flag = level.getDataStorage().computeIfAbsent(Flag.TYPE);
        if (flag.built) {
            return;
        }

        IslandMask mask = IslandBounds.maskFor(level);
        if (mask == null) {
            return;
        }

        // The foot is worked out before anything is placed, and the same position is stored below
        // for later strikes.
        BlockPos foot = footOf(level, mask);
        raise(level, foot);

        flag.built = true;
        flag.x = foot.getX();
        flag.y = foot.getY();
        flag.z = foot.getZ();
        // Marks the data for saving; without it the flag and coordinates would be lost and the
        // column raised again on the next start.
        flag.setDirty();
    }

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (!EMConfig.MONOLITH.get()) {
            return;
        }
        // The cheap checks run first; with a 1 in 2,400 chance per rainy tick, a strike comes
        // about every two minutes of rain at 20 ticks a second.
        if (!(event.getLevel() instanceof ServerLevel level)
                || level.dimension() != Level.OVERWORLD
                || !level.isRaining()
                || level.getRandom().nextInt(2_400) != 0) {
            return;
        }

        // Saved data is read only after the random roll passes, so most ticks never touch it.
        Flag flag = level.getDataStorage().computeIfAbsent(Flag.TYPE);
        if (!flag.built) {
            return;
        }

        // Only with a player within 96 blocks of the top.
        BlockPos top = new BlockPos(flag.x, flag.y + HEIGHT, flag.z);
        // The search point is HEIGHT above the foot, one block above the top of the column, which
        // reaches foot Y + 14.
        if (level.getNearestPlayer(top.getX(), top.getY(), top.getZ(), 96.0, false) == null) {
            return;
        }

        // The bolt and chest go at the stored foot, not at the top used for the player check.
        strike(level, new BlockPos(flag.x, flag.y, flag.z));
    }

    private static void strike(ServerLevel level, BlockPos foot) {
        LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level, EntitySpawnReason.EVENT);
        if (bolt == null) {
            return;
        }
        // The +0.5 centres the bolt on the foot block's column.
        bolt.snapTo(foot.getX() + 0.5, foot.getY(), foot.getZ() + 0.5);
        bolt.setVisualOnly(true); // a monument, not a fire
        level.addFreshEntity(bolt);

        // A chest just south of the foot.
        placeChest(level, foot.south());
    }

    /**
     * North is negative Z, so the foot sits 0.75 of the radius north of centre; for a centre of
     * (0, 0) and radius 200 the foot is at z = -150, with Y from the worldgen surface heightmap at
     * that column.
     */
    public static BlockPos footOf(ServerLevel level, IslandMask mask) {
        int x = (int) Math.round(mask.centerX());
        int z = (int) Math.round(mask.centerZ() - mask.outerRadius() * EDGE_FRACTION);
        // Surface height from the worldgen heightmap.
        int surface = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z);
        return new BlockPos(x, surface, z);
    }

    /**
     * dy runs from -2 to 14, so 17 blocks in all; dy 12, 13 and 14 meet HEIGHT - 3 and become
     * crying obsidian.
     */
    private static void raise(ServerLevel level, BlockPos foot) {
        BlockState core = Blocks.OBSIDIAN.defaultBlockState();
        BlockState crown = Blocks.CRYING_OBSIDIAN.defaultBlockState();

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Sunk two blocks into the ground.
        for (int dy = -2; dy < HEIGHT; dy++) {
            pos.set(foot.getX(), foot.getY() + dy, foot.getZ());
            // UPDATE_CLIENTS sends the change to clients without neighbour updates.
            level.setBlock(pos, dy >= HEIGHT - 3 ? crown : core, Block.UPDATE_CLIENTS);
        }
    }

    /**
     * Coal and iron, then a handful of random items, and now and then an
     * edgestone.
     */
    private static void placeChest(ServerLevel level, BlockPos at) {
        // Replaces whatever block is south of the foot, with the chest facing south.
        level.setBlock(at, Blocks.CHEST.defaultBlockState()
                .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.SOUTH), Block.UPDATE_ALL);
        // Stops quietly if no chest block entity is found at the spot.
        if (!(level.getBlockEntity(at) instanceof ChestBlockEntity chest)) {
            return;
        }

        // Empties any items left in a chest already standing here, so each strike's loot stands
        // alone.
        chest.clearContent();
        RandomSource random = level.getRandom();

        // Shuffled slot order, so the luck isn't always in the top corner.
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < chest.getContainerSize(); i++) {
            slots.add(i);
        }
        // A java.util.Random seeded from the level's random drives the shuffle, so the slot order
        // comes from level randomness.
        Collections.shuffle(slots, new Random(random.nextLong()));

        // Coal is 16 to 64 and iron 8 to 32, since nextInt's bound is exclusive.
        put(chest, slots, new ItemStack(Items.COAL, 16 + random.nextInt(49)));
        put(chest, slots, new ItemStack(Items.IRON_INGOT, 8 + random.nextInt(25)));

        // Four to eight extras, so at most 11 stacks go in with the edgestone.
        int extras = 4 + random.nextInt(5);
        for (int i = 0; i < extras; i++) {
            put(chest, slots, randomItem(random));
        }

        // One chest in twelve also holds an edgestone.
        if (random.nextInt(12) == 0) {
            put(chest, slots, new ItemStack(EverythingMatter.EDGESTONE.get()));
        }
    }

    /**
     * Each call takes the last shuffled slot, so no slot is filled twice. Empty stacks and calls
     * made after every slot is used are dropped without error.
     */
    private static void put(ChestBlockEntity chest, List<Integer> slots, ItemStack stack) {
        if (stack.isEmpty() || slots.isEmpty()) {
            return;
        }
        chest.setItem(slots.removeLast(), stack);
    }

    /**
     * Makes up to 12 draws from the item registry, skipping air and TECHNICAL items. The count is
     * 1 to min(max stack, 8); an item that stacks to 16 gives 1 to 8, and one that stacks to 1
     * gives exactly 1. If every draw fails it returns EMPTY, which put ignores.
     */
    private static ItemStack randomItem(RandomSource random) {
        for (int tries = 0; tries < 12; tries++) {
            Item item = BuiltInRegistries.ITEM.getRandom(random).map(Holder::value).orElse(null);
            if (item == null || item == Items.AIR || TECHNICAL.contains(item)) {
                continue;
            }
            int max = Math.min(item.getDefaultMaxStackSize(), 8);
            return new ItemStack(item, 1 + random.nextInt(Math.max(1, max)));
        }
        return ItemStack.EMPTY;
    }

    /**
     * Items never drawn as chest extras.
     */
    private static final Set<Item> TECHNICAL = Set.of(
            Items.BARRIER, Items.COMMAND_BLOCK, Items.CHAIN_COMMAND_BLOCK,
            Items.REPEATING_COMMAND_BLOCK, Items.COMMAND_BLOCK_MINECART, Items.STRUCTURE_BLOCK,
            Items.STRUCTURE_VOID, Items.JIGSAW, Items.LIGHT, Items.DEBUG_STICK, Items.BEDROCK,
            Items.KNOWLEDGE_BOOK
    );

    private Monolith() {
    }
}
