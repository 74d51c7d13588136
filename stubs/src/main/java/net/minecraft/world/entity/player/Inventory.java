// Stand-in for the game's player inventory: 36 slots, the first nine the hotbar.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SIZE = 36;
    private final ItemStack[] items = new ItemStack[SIZE];
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public ItemStack getSelectedItem() {
        return items[selected];
    }

    public int getContainerSize() {
        // Counts only the 36 main slots; the game's count also covers armor and offhand.
        return SIZE;
    }

    /** Merges into matching stacks, then fills empty slots; false if any is left over. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < SIZE && !stack.isEmpty(); i++) {
            ItemStack slot = items[i];
            // Matches by item alone, where the game also requires equal components.
            if (!slot.isEmpty() && slot.getItem() == stack.getItem() && slot.getMaxStackSize() > 1 && !stack.has(net.minecraft.core.component.DataComponents.MAP_ID)) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < SIZE && !stack.isEmpty(); i++) {
            if (items[i].isEmpty()) {
                items[i] = stack.copy();
                stack.setCount(0);
            }
        }
        return stack.isEmpty();
    }
}
