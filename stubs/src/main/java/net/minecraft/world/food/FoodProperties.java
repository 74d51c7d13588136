// Stand-in for the game's food data on an item.
package net.minecraft.world.food;

public record FoodProperties(int nutrition) {
}
