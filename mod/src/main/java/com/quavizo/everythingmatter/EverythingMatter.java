/*
 * Mod entry point that declares the deferred registers for the mod's density function type, sound,
 * block and items. Its constructor attaches each register to the mod event bus, registers
 * EMConfig's spec as the COMMON config and adds the network registration listener. The static
 * holders exist as soon as the class loads, but they resolve only after their registry events have
 * run.
 */
package com.quavizo.everythingmatter;

import com.quavizo.everythingmatter.net.EMNetwork;
import com.quavizo.everythingmatter.worldgen.IslandMask;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(EverythingMatter.MODID)
public class EverythingMatter
{
    public static final String MODID = "everythingmatter";

    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Carries IslandMask's codec as a density function type under everythingmatter:island_mask,
     * the id by which worldgen data can name that density function.
     */
    public static final DeferredRegister<MapCodec<? extends DensityFunction>> DENSITY_FUNCTION_TYPES =
        DeferredRegister.create(Registries.DENSITY_FUNCTION_TYPE, MODID);

    public static final DeferredHolder<MapCodec<? extends DensityFunction>, MapCodec<IslandMask>> ISLAND_MASK =
        DENSITY_FUNCTION_TYPES.register("island_mask", () -> IslandMask.CODEC);

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
        DeferredRegister.create(Registries.SOUND_EVENT, MODID);

    /**
     * createVariableRangeEvent builds the event from its registered id,
     * everythingmatter:music_classic, without a fixed range.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSIC_CLASSIC =
        SOUND_EVENTS.register("music_classic", SoundEvent::createVariableRangeEvent);

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);

    /** Wakestone: a faintly lit purple stone. */
    public static final DeferredBlock<Block> WAKESTONE = BLOCKS.registerBlock(
        "wakestone",
        Block::new,
        props -> props.mapColor(MapColor.COLOR_PURPLE)
            .strength(3.0F, 3.0F)
            .lightLevel(state -> 4)
            .sound(SoundType.AMETHYST));

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);

    public static final DeferredItem<SurveyorLedger> SURVEYOR_LEDGER = ITEMS.registerItem(
        "surveyor_ledger",
        SurveyorLedger::new,
        props -> props.stacksTo(1).fireResistant());

    /**
     * Setting the glint override to true makes the stack always render with the enchantment
     * shimmer, whether or not it carries enchantments.
     */
    public static final DeferredItem<Item> EDGESTONE = ITEMS.registerItem(
        "edgestone", Item::new, props -> props.stacksTo(1)
            .fireResistant()
            .rarity(Rarity.EPIC)
            .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true));

    public EverythingMatter(IEventBus modEventBus, ModContainer container)
    {
        // Each DeferredRegister must be attached to the mod bus here, during construction; a
        // register left unattached never fills its holders, and get() on them then fails.
        DENSITY_FUNCTION_TYPES.register(modEventBus);
        SOUND_EVENTS.register(modEventBus);
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);

        // The COMMON type loads the spec on both the client and the server.
        container.registerConfig(ModConfig.Type.COMMON, EMConfig.SPEC);

        // Added on the mod bus during construction so the listener is in place before the event it
        // handles is posted.
        modEventBus.addListener(EMNetwork::onRegister);
    }
}
