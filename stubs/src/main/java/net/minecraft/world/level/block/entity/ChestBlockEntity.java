// Stand-in for the game's chest contents: 27 slots.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class ChestBlockEntity {
    private final ItemStack[] items = new ItemStack[27];

    public ChestBlockEntity() {
        clearContent();
    }

    public void clearContent() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    /**
     * Unlike the game, this sets no stack-size cap and no changed mark.
     */
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }
}
