// Stand-in for the game's damage sources of a level.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource magic() {
        return new DamageSource("magic");
    }

    public DamageSource generic() {
        return new DamageSource("generic");
    }

    public DamageSource wither() {
        return new DamageSource("wither");
    }
}
