// Stand-in for the game's particle type.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
    @Override
    public String toString() {
        return name;
    }
}
