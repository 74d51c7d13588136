// Stand-in for the game's items: the ones the mod names and the stand-in world drops.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = block("air", Blocks.AIR);
    public static final Item COBBLESTONE = block("cobblestone", Blocks.COBBLESTONE);
    public static final Item DIRT = block("dirt", Blocks.DIRT);
    public static final Item OAK_LOG = block("oak_log", Blocks.OAK_LOG);
    public static final Item OBSIDIAN = block("obsidian", Blocks.OBSIDIAN);
    public static final Item CHEST = block("chest", Blocks.CHEST);
    public static final Item TORCH = block("torch", Blocks.TORCH);
    public static final Item OAK_DOOR = block("oak_door", Blocks.OAK_DOOR);
    public static final Item RED_BED = block("red_bed", Blocks.RED_BED);
    public static final Item IRON_ORE = block("iron_ore", Blocks.IRON_ORE);
    public static final Item DIAMOND_ORE = block("diamond_ore", Blocks.DIAMOND_ORE);
    public static final Item DEEPSLATE_IRON_ORE = block("deepslate_iron_ore", Blocks.DEEPSLATE_IRON_ORE);
    public static final Item DEEPSLATE_DIAMOND_ORE = block("deepslate_diamond_ore", Blocks.DEEPSLATE_DIAMOND_ORE);
    public static final Item BEDROCK = block("bedrock", Blocks.BEDROCK);
    /**
     * Barrier, command block, structure block, structure void, jigsaw and light are plain items
     * here with no block, unlike the game, where each is the block item that places its block.
     */
    public static final Item BARRIER = register("barrier", new Item.Properties());
    public static final Item COMMAND_BLOCK = register("command_block", new Item.Properties());
    public static final Item CHAIN_COMMAND_BLOCK = register("chain_command_block", new Item.Properties());
    public static final Item REPEATING_COMMAND_BLOCK = register("repeating_command_block", new Item.Properties());
    public static final Item COMMAND_BLOCK_MINECART = register("command_block_minecart", new Item.Properties().stacksTo(1));
    public static final Item STRUCTURE_BLOCK = register("structure_block", new Item.Properties());
    public static final Item STRUCTURE_VOID = register("structure_void", new Item.Properties());
    public static final Item JIGSAW = register("jigsaw", new Item.Properties());
    public static final Item LIGHT = register("light", new Item.Properties());
    public static final Item DEBUG_STICK = register("debug_stick", new Item.Properties().stacksTo(1));
    public static final Item KNOWLEDGE_BOOK = register("knowledge_book", new Item.Properties().stacksTo(1));
    public static final Item COAL = register("coal", new Item.Properties());
    public static final Item DIAMOND = register("diamond", new Item.Properties());
    public static final Item RAW_IRON = register("raw_iron", new Item.Properties());
    public static final Item IRON_INGOT = register("iron_ingot", new Item.Properties());
    public static final Item FILLED_MAP = register("filled_map", new Item.Properties());
    public static final Item WRITTEN_BOOK = register("written_book", new Item.Properties().stacksTo(16));
    public static final Item SPYGLASS = register("spyglass", new Item.Properties().stacksTo(1));
    /**
     * Copper armor here only stacks to one, while the game's armor items also carry durability and
     * armor values.
     */
    public static final Item COPPER_HELMET = register("copper_helmet", new Item.Properties().stacksTo(1));
    public static final Item COPPER_CHESTPLATE = register("copper_chestplate", new Item.Properties().stacksTo(1));
    public static final Item COPPER_LEGGINGS = register("copper_leggings", new Item.Properties().stacksTo(1));
    public static final Item COPPER_BOOTS = register("copper_boots", new Item.Properties().stacksTo(1));
    public static final Item WHEAT_SEEDS = block("wheat_seeds", Blocks.WHEAT);
    public static final Item BEEF = register("beef", new Item.Properties().component(DataComponents.FOOD, new FoodProperties(3)));
    public static final Item LEATHER = register("leather", new Item.Properties());
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item.Properties().component(DataComponents.FOOD, new FoodProperties(4)));

    private static Item block(String name, Block block) {
        return register(name, new Item.Properties().block(block));
    }

    private static Item register(String name, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(name), new Item(properties));
    }

    private Items() {
    }
}
