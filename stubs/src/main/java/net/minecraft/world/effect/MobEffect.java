// Stand-in for the game's mob effect.
package net.minecraft.world.effect;

public record MobEffect(String name) {
    @Override
    public String toString() {
        return name;
    }
}
