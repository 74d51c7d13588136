// Stand-in for the game's block: its properties, its default state and its plain rules.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class Block {
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;

    private final Properties properties;
    private BlockState defaultState;

    public Block(Properties properties) {
        this.properties = properties;
        this.defaultState = new BlockState(this, Map.of());
    }

    protected final void registerDefaultState(Map<String, Object> values) {
        this.defaultState = new BlockState(this, values);
    }

    public Properties properties() {
        return properties;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /** What breaking the block drops: its drop item if it names one, else its own item. */
    public List<ItemStack> getDrops(BlockState state) {
        List<ItemStack> drops = new ArrayList<>();
        // The game takes drops from loot tables that depend on tool and enchantments; here it is
        // at most one stack.
        Item item = properties.drop != null ? properties.drop.get() : Item.byBlock(this);
        if (item != null) drops.add(new ItemStack(item));
        return drops;
    }

    @Override
    public String toString() {
        // Gives the bare id, while the game's Block prints it as Block{id}.
        return String.valueOf(BuiltInRegistries.BLOCK.getKey(this));
    }

    public static class Properties {
        public MapColor mapColor = MapColor.STONE;
        public SoundType sound = SoundType.STONE;
        public ToIntFunction<BlockState> lightLevel = state -> 0;
        public boolean solid = true;
        public boolean air;
        public boolean fluid;
        public float strength;
        public Supplier<Item> drop;

        public static Properties of() {
            return new Properties();
        }

        public Properties mapColor(MapColor color) {
            this.mapColor = color;
            return this;
        }

        /**
         * Explosion resistance is dropped here, while the game keeps it.
         */
        public Properties strength(float destroyTime, float explosionResistance) {
            this.strength = destroyTime;
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> light) {
            this.lightLevel = light;
            return this;
        }

        public Properties sound(SoundType sound) {
            this.sound = sound;
            return this;
        }

        public Properties noCollision() {
            this.solid = false;
            return this;
        }

        public Properties air() {
            this.air = true;
            this.solid = false;
            return this;
        }

        public Properties liquid() {
            this.fluid = true;
            this.solid = false;
            return this;
        }

        public Properties drops(Supplier<Item> drop) {
            this.drop = drop;
            return this;
        }
    }
}
