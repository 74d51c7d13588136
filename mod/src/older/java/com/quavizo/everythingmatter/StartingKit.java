package com.quavizo.everythingmatter;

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

/** Gives a player the guide book, and in the overworld the island map, on their first login.
 */
@EventBusSubscriber(modid = "everythingmatter")
public final class StartingKit {

    /** Guards the giveaway. Written to {@code PlayerPersisted}, so the kit is handed out
     * only once per player. */
    private static final String GIVEN_TAG = "everythingmatter:kit_given";
    private static final int GUIDE_PAGES = 12;

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only a ServerPlayer is handled; any other player entity leaves the kit and the flag
        // untouched.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // With the option off nothing is marked, so turning it on later still gives the kit to
        // players who never received it.
        if (!EMConfig.START_WITH_GUIDE.get()) return;

        CompoundTag data = player.getPersistentData();
        // A missing compound gives a fresh tag that is detached from data until it is put back
        // below.
        CompoundTag persisted = data.getCompound("PlayerPersisted").orElseGet(CompoundTag::new);
        if (persisted.getBooleanOr(GIVEN_TAG, false)) return;
        // The flag is stored before anything is given, so a later failure still counts as given
        // and never hands out a second kit.
        persisted.putBoolean(GIVEN_TAG, true);
        // Needed because a freshly created tag is not yet part of data and would otherwise be
        // lost.
        data.put("PlayerPersisted", persisted);

        // The book is given in every dimension; only the map depends on the overworld.
        give(player, guideBook());

        // The map is only handed out in the overworld.
        if (player.level() instanceof ServerLevel level
                && level.dimension() == Level.OVERWORLD) {
            give(player, IslandMap.get(level));
        }
    }

    private static void give(ServerPlayer player, ItemStack stack) {
        // An empty stack is skipped, so a source with nothing to give hands out nothing.
        if (stack.isEmpty()) return;
        // When the inventory will not take the stack, it is dropped rather than lost.
        if (!player.getInventory().add(stack)) player.drop(stack, false);
    }

    /** A written book holding the guide.
     *
     * <p>The text is a translation key, not literal words, so it follows the client's
     * language like the rest of the mod.
     */
    private static ItemStack guideBook() {
        // Pages 1 to 12 inclusive, so the keys run from page.1 to page.12.
        List<Filterable<Component>> pages = IntStream.rangeClosed(1, GUIDE_PAGES)
            .mapToObj(page -> Filterable.passThrough(
                (Component) Component.translatable("everythingmatter.guide.page." + page)))
            .toList();

        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
            Filterable.passThrough("Everything Matter"),
            "the island",
            0,
            pages,
            true));
        // Its own model rather than the vanilla written book's.
        book.set(DataComponents.ITEM_MODEL,
                Identifier.fromNamespaceAndPath("everythingmatter", "guide"));
        // A translated name instead of the vanilla book's.
        book.set(DataComponents.ITEM_NAME,
                Component.translatable("everythingmatter.guide.name"));
        return book;
    }

    private StartingKit() {}
}
