package com.quavizo.everythingmatter;

import com.quavizo.everythingmatter.net.EMNetwork;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * A starting kit on first join: a guide book, a map of the island (in the overworld) and a
 * spyglass, each behind its own config option. Granted once per player, recorded in the persistent
 * {@code PlayerPersisted} block that survives respawns.
 */
@EventBusSubscriber(modid = "everythingmatter")
public final class StartingKit {
    private StartingKit() {
    }

    private static final String GIVEN_TAG = "everythingmatter:kit_given";

    /** How many `everythingmatter.guide.page.N` translation keys the book paginates over. */
    private static final int GUIDE_PAGES = 2;

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Sent on every login, whether or not a kit is given.
        EMNetwork.sendRadius(player);

        // With every kit option off, no flag is written. Turning one on later still gives the kit
        // to existing players.
        if (!EMConfig.START_WITH_GUIDE.get() && !EMConfig.START_WITH_MAP.get()
                && !EMConfig.START_WITH_SPYGLASS.get()) return;

        CompoundTag data = player.getPersistentData();
        // Read as a copy or a new compound, hence the put below.
        CompoundTag persisted = data.getCompound("PlayerPersisted").orElseGet(CompoundTag::new);
        if (persisted.getBooleanOr(GIVEN_TAG, false)) return;
        // The flag is set before anything is given. A skipped or failed item is not retried on a
        // later login.
        persisted.putBoolean(GIVEN_TAG, true);
        data.put("PlayerPersisted", persisted);

        if (EMConfig.START_WITH_GUIDE.get()) giveOrDrop(player, guideBook());
        // The map is given only when joining in the overworld. Joining elsewhere marks the kit as
        // given without it.
        if (EMConfig.START_WITH_MAP.get()
                && player.level() instanceof ServerLevel level
                && level.dimension() == Level.OVERWORLD) {
            giveOrDrop(player, IslandMap.get(level));
        }
        if (EMConfig.START_WITH_SPYGLASS.get()) giveOrDrop(player, new ItemStack(Items.SPYGLASS));
    }

    /** A full inventory must not eat the starting kit. */
    private static void giveOrDrop(ServerPlayer player, ItemStack stack) {
        // An empty stack, such as a map that could not be made, gives nothing.
        if (stack.isEmpty()) return;
        // Dropped at the player's feet when the inventory reports it could not take the stack.
        if (!player.getInventory().add(stack)) player.drop(stack, false);
    }

    /** The guide as a written book of {@link #GUIDE_PAGES} translated pages. */
    private static ItemStack guideBook() {
        // Pages 1 to GUIDE_PAGES inclusive, each a translation key, so the text follows the
        // reader's language.
        List<Filterable<Component>> pages = IntStream.rangeClosed(1, GUIDE_PAGES)
                .mapToObj(i -> Filterable.passThrough(Component.translatable("everythingmatter.guide.page." + i)))
                .toList();

        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
                Filterable.passThrough("forced to feel"), "a memory", 0, pages, true));
        book.set(DataComponents.ITEM_MODEL, Identifier.fromNamespaceAndPath("everythingmatter", "guide"));
        book.set(DataComponents.ITEM_NAME, Component.translatable("everythingmatter.guide.name"));
        return book;
    }
}
