package com.quavizo.everythingmatter;

import com.quavizo.everythingmatter.worldgen.IslandBounds;
import com.quavizo.everythingmatter.worldgen.IslandMask;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

/**
 * Finite ore: the diamond and iron a world yields is capped by a budget that
 * scales with the island's area. Once spent, the ore drops nothing.
 */
@EventBusSubscriber(modid = EverythingMatter.MODID)
public final class FiniteOre
{
    /** Running tallies, persisted in the level's data storage. */
    public static final class Ledger extends SavedData
    {
        /**
         * Both fields default to 0, so a save missing either key reads as nothing mined.
         */
        public static final Codec<Ledger> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.optionalFieldOf("diamond", 0).forGetter(l -> l.diamond),
            Codec.INT.optionalFieldOf("iron", 0).forGetter(l -> l.iron))
            .apply(i, Ledger::new));

        /**
         * Kept in the data storage of the level being mined. A new ledger starts at zero for both
         * ores.
         */
        public static final SavedDataType<Ledger> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath(EverythingMatter.MODID, "ore_ledger"), () -> new Ledger(0, 0), CODEC);

        private int diamond;
        private int iron;

        private Ledger(int diamond, int iron)
        {
            this.diamond = diamond;
            this.iron = iron;
        }
    }

    @SubscribeEvent
    public static void onBlockDrops(BlockDropsEvent event)
    {
        // The switch is checked on every drop. Turning it off stops counting and stripping but
        // keeps the stored tallies.
        if (!EMConfig.FINITE_ORE.get() || !(event.getLevel() instanceof ServerLevel level)) return;

        BlockState state = event.getState();
        boolean diamond = state.is(Blocks.DIAMOND_ORE) || state.is(Blocks.DEEPSLATE_DIAMOND_ORE);
        boolean iron = state.is(Blocks.IRON_ORE) || state.is(Blocks.DEEPSLATE_IRON_ORE);
        if (!diamond && !iron) return;

        IslandMask mask = IslandBounds.maskFor(level);
        if (mask == null) return; // an ordinary world; leave its ore alone
        Ledger ledger = level.getDataStorage().computeIfAbsent(Ledger.TYPE);

        // The budget is recomputed from the mask each time, while the tally persists. A changed
        // radius therefore moves the limit but never resets what was taken.
        int budget = budget(mask, diamond);
        int taken = diamond ? ledger.diamond : ledger.iron;
        // The >= also strips drops when a shrunk budget has fallen below the tally.
        if (taken >= budget)
        {
            // Spent: the block still breaks but yields nothing.
            strip(event, diamond);
            return;
        }

        // One count per block broken, however many items it drops.
        if (diamond) ledger.diamond++; else ledger.iron++;
        ledger.setDirty();

        // The last ore of its kind is announced to whoever mined it.
        if (taken + 1 == budget && event.getBreaker() instanceof ServerPlayer player)
        {
            player.sendSystemMessage(
                Component.translatable(EverythingMatter.MODID + (diamond ? ".ore.last_diamond" : ".ore.last_iron"))
                    .withStyle(ChatFormatting.DARK_GRAY),
                true);
        }
    }

    /**
     * The budget: roughly this many ore mined across the playable area, scaled
     * by area so a bigger world carries proportionally more.
     */
    public static int budget(IslandMask mask, boolean diamond)
    {
        // Area in chunks, at 256 blocks each. For an outer radius of 1000: π·1000²/256 ≈ 12272
        // chunks, giving 7363 diamond or 61359 iron.
        double areaChunks = Math.PI * mask.outerRadius() * mask.outerRadius() / 256.0;
        return (int)Math.round(areaChunks * (diamond ? 0.6 : 5.0));
    }

    /** How much of the budget is left, or -1 in a world without an island. */
    public static int remaining(ServerLevel level, boolean diamond)
    {
        IslandMask mask = IslandBounds.maskFor(level);
        if (mask == null) return -1;
        Ledger ledger = level.getDataStorage().computeIfAbsent(Ledger.TYPE);
        int taken = diamond ? ledger.diamond : ledger.iron;
        // Clamped, so a budget below the tally reports 0 rather than a negative.
        return Math.max(0, budget(mask, diamond) - taken);
    }

    /**
     * Removes only the ore's own yield items; any other drops stay.
     */
    private static void strip(BlockDropsEvent event, boolean diamond)
    {
        event.getDrops().removeIf(stack ->
        {
            // Drops are item entities; getItem gives the stack each one carries.
            ItemStack s = stack.getItem();
            return diamond ? s.is(Items.DIAMOND) || s.is(Items.DIAMOND_ORE) || s.is(Items.DEEPSLATE_DIAMOND_ORE)
                : s.is(Items.RAW_IRON) || s.is(Items.IRON_ORE) || s.is(Items.DEEPSLATE_IRON_ORE) || s.is(Items.IRON_INGOT);
        });
    }

    private FiniteOre()
    {
    }
}
