// Stand-in for the game's item stack: an item, a count and data components over the item's defaults.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.saveddata.maps.MapId;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.component.WrittenBookContent;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    /**
     * Holds its own copy of the item's defaults taken at construction, where the game keeps a
     * patch over the item's prototype components.
     */
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
        if (item != null) components.putAll(item.components());
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void shrink(int by) {
        count -= by;
    }

    public void grow(int by) {
        count += by;
    }

    public int getMaxStackSize() {
        return (Integer) components.getOrDefault(DataComponents.MAX_STACK_SIZE, 64);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    /**
     * Copies an empty stack as is, where the game's copy returns EMPTY for it.
     */
    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    /** The item, count, map id and name, as a player's saved inventory keeps them. */
    public JsonObject save() {
        // Only these few components are written, so any other component on the stack is lost on
        // load; the game saves every component through its codecs.
        JsonObject json = new JsonObject();
        json.addProperty("id", getItem().toString());
        json.addProperty("count", count);
        if (has(DataComponents.MAP_ID)) json.addProperty("map", get(DataComponents.MAP_ID).id());
        if (has(DataComponents.ITEM_NAME)) json.addProperty("name", get(DataComponents.ITEM_NAME).getKey());
        if (has(DataComponents.ITEM_MODEL)) json.addProperty("model", get(DataComponents.ITEM_MODEL).toString());
        WrittenBookContent book = get(DataComponents.WRITTEN_BOOK_CONTENT);
        if (book != null) {
            json.addProperty("title", book.title().raw());
            json.addProperty("author", book.author());
            JsonArray pages = new JsonArray();
            book.pages().forEach(page -> pages.add(page.raw().getKey()));
            json.add("pages", pages);
        }
        return json;
    }

    public static ItemStack load(JsonObject json) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(json.get("id").getAsString())), json.get("count").getAsInt());
        if (json.has("map")) stack.set(DataComponents.MAP_ID, new MapId(json.get("map").getAsInt()));
        if (json.has("name")) stack.set(DataComponents.ITEM_NAME, Component.translatable(json.get("name").getAsString()));
        if (json.has("model")) stack.set(DataComponents.ITEM_MODEL, Identifier.parse(json.get("model").getAsString()));
        if (json.has("pages")) {
            List<Filterable<Component>> pages = new ArrayList<>();
            json.getAsJsonArray("pages").forEach(page -> pages.add(Filterable.passThrough(Component.translatable(page.getAsString()))));
            stack.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(Filterable.passThrough(json.get("title").getAsString()),
                json.get("author").getAsString(), 0, pages, true));
        }
        return stack;
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + item + (has(DataComponents.MAP_ID) ? " #" + get(DataComponents.MAP_ID).id() : "");
    }
}
