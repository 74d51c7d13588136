package com.quavizo.everythingmatter.client;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;

/** Draws a fog wall at the island's coastline and, out on the plain, closes the view to a
 * short distance.
 */
public final class EndlessFog {

    /** Adjusts the overworld fog in {@code data} for the given camera. */
    public static void apply(FogData data, Camera camera, ClientLevel level) {
        // Null data or disabled fog leaves the vanilla values as they are.
        if (data == null || !EMClientConfig.ENABLE_FOG.get()) return;
        if (level == null || level.dimension() != Level.OVERWORLD) return;

        double radius = EMClientConfig.ISLAND_RADIUS.get();
        float soft = EMClientConfig.WALL_SOFTNESS.get().floatValue();

        // The render-distance fog ends at the coastline.
        float vanillaEnd = data.renderDistanceEnd;
        // vanillaEnd is read first because it caps the plain's view below. Radius 192 and softness
        // 64 give start 128 and end 192; a softness above the radius gives start 0.
        data.renderDistanceStart = (float) Math.max(0.0, radius - soft);
        data.renderDistanceEnd = (float) radius;

        // Water, lava and powder snow keep their own fog.
        FogType fluid = camera.getFluidInCamera();
        // The coastline render fog is already set, so it still applies inside fluids.
        if (fluid == FogType.WATER || fluid == FogType.LAVA || fluid == FogType.POWDER_SNOW) return;

        Vec3 pos = camera.position();
        // Horizontal distance from the origin; height is ignored.
        double distance = Math.sqrt(pos.x * pos.x + pos.z * pos.z);
        double outside = distance - radius;
        // Still on the island.
        if (outside <= 0) return;

        // On the plain the view shrinks with distance from the coast, down to the minimum,
        // and never beyond vanilla's own render distance.
        float atmosphere = Math.max(1.0F, vanillaEnd);
        // With viewMargin 48, 10 blocks out gives 96 - 10 = 86. From 48 blocks out it stays at
        // minFogDistance, and it is never above vanilla's end (at least 1).
        float landEnd = (float) Mth.clamp(
                EMClientConfig.VIEW_MARGIN.get() * 2 - outside,
                EMClientConfig.MIN_FOG_DISTANCE.get(),
                atmosphere);

        data.environmentalEnd = landEnd;
        // With the defaults, 48 * 0.8 = 38.4 blocks.
        data.environmentalStart = (float) (landEnd * EMClientConfig.FOG_START_RATIO.get());

        // Sky and clouds do not reach past the coastline.
        data.skyEnd = Math.min(data.skyEnd, (float) radius);
        data.cloudEnd = Math.min(data.cloudEnd, (float) radius);

        // Blend toward the configured colour, starting where the fog wall begins.
        if (EMClientConfig.TINT_FOG.get() && data.color != null) {
            // 0 at radius - softness and 1 at radius + softness; only reached off the island, so
            // it is already above 0.5 here. The max(1, ...) keeps the divisor non-zero.
            float w = (float) Mth.clamp((distance - (radius - soft)) / Math.max(1.0, soft * 2), 0.0, 1.0);
            int rgb = parseColor(EMClientConfig.FOG_COLOR.get());
            data.color.x = Mth.lerp(w, data.color.x, ((rgb >> 16) & 0xFF) / 255.0F);
            data.color.y = Mth.lerp(w, data.color.y, ((rgb >> 8) & 0xFF) / 255.0F);
            data.color.z = Mth.lerp(w, data.color.z, (rgb & 0xFF) / 255.0F);
        }
    }

    private static int parseColor(String hex) {
        try {
            // Masked to 24 bits. A value too large for an int throws and falls back.
            return Integer.parseInt(hex.trim().replace("#", ""), 16) & 0xFFFFFF;
        } catch (NumberFormatException e) {
            // The same colour as the fogColor default.
            return 0xA8B4C0;
        }
    }

    private EndlessFog() {}
}
