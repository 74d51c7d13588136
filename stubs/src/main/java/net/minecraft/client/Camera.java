// Stand-in for the game's camera: where the eye is and what fluid it is in.
package net.minecraft.client;

import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private final Vec3 position;
    private final FogType fluid;

    public Camera(Vec3 position, FogType fluid) {
        this.position = position;
        this.fluid = fluid;
    }

    public Vec3 position() {
        return position;
    }

    public FogType getFluidInCamera() {
        return fluid;
    }
}
