// Stand-in for the game's block state: a block and the values of its properties.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;

public final class BlockState {
    private final Block block;
    private final Map<String, Object> values;

    public BlockState(Block block, Map<String, Object> values) {
        this.block = block;
        this.values = new TreeMap<>(values);
    }

    /** A state as written by toString, such as minecraft:oak_door[half=upper,open=true]. */
    public static BlockState parse(String text) {
        int bracket = text.indexOf('[');
        Identifier id = Identifier.parse(bracket < 0 ? text : text.substring(0, bracket));
        Block block = BuiltInRegistries.BLOCK.getValue(id);
        if (block == null) throw new IllegalArgumentException("Unknown block " + id);
        BlockState state = block.defaultBlockState();
        if (bracket < 0) return state;
        Map<String, Object> values = new TreeMap<>(state.values);
        for (String pair : text.substring(bracket + 1, text.length() - 1).split(",")) {
            String[] kv = pair.split("=");
            Object old = values.get(kv[0]);
            if (old == null) throw new IllegalArgumentException(id + " has no property " + kv[0]);
            values.put(kv[0], old instanceof Boolean ? (Object) Boolean.parseBoolean(kv[1])
                : old instanceof Integer ? (Object) Integer.parseInt(kv[1])
                : Enum.valueOf(((Enum<?>) old).getDeclaringClass().asSubclass(Enum.class), kv[1].toUpperCase()));
        }
        return new BlockState(block, values);
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        return block.properties().air;
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property.getName());
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        if (!hasProperty(property)) throw new IllegalArgumentException(block + " has no property " + property.getName());
        return (T) values.get(property.getName());
    }

    /**
     * Any value is taken here, age 8 on a crop too, while the game throws for a value the property
     * doesn't allow.
     */
    public <T> BlockState setValue(Property<T> property, T value) {
        if (!hasProperty(property)) throw new IllegalArgumentException(block + " has no property " + property.getName());
        Map<String, Object> copy = new TreeMap<>(values);
        copy.put(property.getName(), value);
        // A fresh object comes back each time, so compare states with equals; the game returns
        // shared instances that == can compare.
        return new BlockState(block, copy);
    }

    /** Solid blocks hold a torch, a path edge or a map's water bed on any face. */
    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
        // The game checks the shape of that face, while here every face of a solid block is sturdy
        // and no face of any other block is.
        return block.properties().solid;
    }

    public boolean canSurvive(LevelReader level, BlockPos pos) {
        return block.canSurvive(this, level, pos);
    }

    public MapColor getMapColor(BlockGetter level, BlockPos pos) {
        return block.properties().mapColor;
    }

    public FluidState getFluidState() {
        return block.properties().fluid ? new FluidState(this) : FluidState.EMPTY;
    }

    public SoundType getSoundType(LevelReader level, BlockPos pos, Entity entity) {
        return block.properties().sound;
    }

    public int getLightEmission() {
        return block.properties().lightLevel.applyAsInt(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        if (values.isEmpty()) return block.toString();
        StringBuilder text = new StringBuilder(block.toString()).append('[');
        values.forEach((k, v) -> text.append(text.charAt(text.length() - 1) == '[' ? "" : ",").append(k).append('=').append(v));
        return text.append(']').toString();
    }
}
