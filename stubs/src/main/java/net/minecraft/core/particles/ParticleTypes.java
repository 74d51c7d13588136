// Stand-in for the game's particle types that the mod spawns.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions SMOKE = new ParticleOptions("smoke");
    public static final ParticleOptions LARGE_SMOKE = new ParticleOptions("large_smoke");
    public static final ParticleOptions SQUID_INK = new ParticleOptions("squid_ink");
    public static final ParticleOptions END_ROD = new ParticleOptions("end_rod");

    private ParticleTypes() {
    }
}
