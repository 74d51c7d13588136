// Stand-in for the game's fog setup of a frame: render distance fog, or a fluid's fog.
package net.minecraft.client.renderer.fog;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.material.FogType;

import org.joml.Vector4f;

public class FogRenderer {
    /**
     * Frame time, darkening and level go unused here, and the fog color is fixed, where the game
     * derives it from biome, time and weather.
     */
    public FogData setupFog(Camera camera, int renderDistanceChunks, DeltaTracker deltaTracker, float darkenWorldAmount, ClientLevel level) {
        FogData data = new FogData();
        float distance = renderDistanceChunks * 16;
        data.renderDistanceStart = distance - Math.min(distance * 0.1F, 64);
        data.renderDistanceEnd = distance;
        data.environmentalStart = data.renderDistanceStart;
        data.environmentalEnd = distance;
        FogType fluid = camera.getFluidInCamera();
        if (fluid == FogType.WATER) {
            data.environmentalStart = -8;
            data.environmentalEnd = 96;
        } else if (fluid == FogType.LAVA) {
            data.environmentalStart = 0.25F;
            data.environmentalEnd = 1;
        } else if (fluid == FogType.POWDER_SNOW) {
            data.environmentalStart = 0;
            data.environmentalEnd = 2;
        }
        data.skyEnd = distance;
        data.cloudEnd = distance;
        data.color = fluid == FogType.WATER ? new Vector4f(0.1F, 0.2F, 0.6F, 1) : new Vector4f(0.75F, 0.85F, 1.0F, 1);
        return data;
    }
}
