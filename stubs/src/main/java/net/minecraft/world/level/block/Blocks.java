// Stand-in for the game's blocks: the few the mod and the stand-in world use.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.MapColor;

/**
 * No block here sets a strength, so each keeps destroy time 0, bedrock and obsidian too, while in
 * the game bedrock can't be broken and obsidian is slow to mine.
 */
public final class Blocks {
    public static final Block AIR = register("air", Block::new, Block.Properties.of().air().mapColor(MapColor.NONE));
    public static final Block STONE = register("stone", Block::new, Block.Properties.of().drops(() -> Items.COBBLESTONE));
    public static final Block COBBLESTONE = register("cobblestone", Block::new, Block.Properties.of());
    public static final Block DEEPSLATE = register("deepslate", Block::new, Block.Properties.of().mapColor(MapColor.DEEPSLATE));
    public static final Block BEDROCK = register("bedrock", Block::new, Block.Properties.of());
    public static final Block DIRT = register("dirt", Block::new, Block.Properties.of().mapColor(MapColor.DIRT).sound(SoundType.GRASS));
    public static final Block GRASS_BLOCK = register("grass_block", Block::new,
        Block.Properties.of().mapColor(MapColor.GRASS).sound(SoundType.GRASS).drops(() -> Items.DIRT));
    /**
     * No drop is named and no dirt_path item is registered, while in the game a dirt path drops
     * dirt.
     */
    public static final Block DIRT_PATH = register("dirt_path", Block::new, Block.Properties.of().mapColor(MapColor.DIRT).sound(SoundType.GRASS));
    public static final Block WATER = register("water", Block::new, Block.Properties.of().liquid().mapColor(MapColor.WATER));
    public static final Block OAK_LOG = register("oak_log", Block::new, Block.Properties.of().mapColor(MapColor.WOOD).sound(SoundType.WOOD));
    public static final Block OAK_LEAVES = register("oak_leaves", Block::new, Block.Properties.of().mapColor(MapColor.PLANT).sound(SoundType.GRASS));
    public static final Block OBSIDIAN = register("obsidian", Block::new, Block.Properties.of().mapColor(MapColor.COLOR_BLACK));
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian", Block::new,
        Block.Properties.of().mapColor(MapColor.COLOR_BLACK).lightLevel(state -> 10));
    public static final Block CHEST = register("chest", ChestBlock::new, Block.Properties.of().mapColor(MapColor.WOOD).sound(SoundType.WOOD));
    public static final Block TORCH = register("torch", TorchBlock::new, Block.Properties.of().mapColor(MapColor.NONE).lightLevel(state -> 14));
    public static final Block WALL_TORCH = register("wall_torch", WallTorchBlock::new,
        Block.Properties.of().mapColor(MapColor.NONE).lightLevel(state -> 14).drops(() -> Items.TORCH));
    public static final Block OAK_DOOR = register("oak_door", DoorBlock::new, Block.Properties.of().mapColor(MapColor.WOOD).sound(SoundType.WOOD));
    public static final Block RED_BED = register("red_bed", BedBlock::new, Block.Properties.of().mapColor(MapColor.FIRE).sound(SoundType.WOOD));
    public static final Block WHEAT = register("wheat", CropBlock::new, Block.Properties.of().mapColor(MapColor.PLANT).sound(SoundType.GRASS));
    /**
     * Ores here drop their item whatever the tool, while the game needs a pickaxe of a high enough
     * tier.
     */
    public static final Block DIAMOND_ORE = register("diamond_ore", Block::new, Block.Properties.of().drops(() -> Items.DIAMOND));
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", Block::new,
        Block.Properties.of().mapColor(MapColor.DEEPSLATE).drops(() -> Items.DIAMOND));
    public static final Block IRON_ORE = register("iron_ore", Block::new, Block.Properties.of().drops(() -> Items.RAW_IRON));
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", Block::new,
        Block.Properties.of().mapColor(MapColor.DEEPSLATE).drops(() -> Items.RAW_IRON));

    private static Block register(String name, Function<Block.Properties, Block> factory, Block.Properties properties) {
        return BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(name), factory.apply(properties));
    }

    private Blocks() {
    }
}
