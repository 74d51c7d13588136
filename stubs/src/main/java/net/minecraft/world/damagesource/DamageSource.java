// Stand-in for the game's damage source: a kind of damage.
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
}
