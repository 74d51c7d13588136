// Stand-in for the game's lightmap state of one frame.
package net.minecraft.client.renderer.state;

public class LightmapRenderState {
    public float blockFactor;
    public float skyFactor;
    public float brightness;
    public float nightVisionEffectIntensity;
}
