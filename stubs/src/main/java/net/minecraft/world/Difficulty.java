// Stand-in for the game's difficulty.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public String getKey() {
        return name().toLowerCase();
    }
}
