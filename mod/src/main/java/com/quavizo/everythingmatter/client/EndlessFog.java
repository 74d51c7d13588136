package com.quavizo.everythingmatter.client;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;

/** A fog wall around the island. */
public final class EndlessFog {

    /**
     * Cameras below this height get no island wall, though the nightmare veil and the apparition
     * pulse still apply.
     */
    private static final int UNDERGROUND_Y = 50;

    /** Shrinks a vanilla {@link FogData} to pull in the island’s walls. */
    public static void apply(FogData data, Camera camera, ClientLevel level) {
        // Null fog data or disabled fog leaves vanilla fog untouched, including the nightmare veil
        // and the apparition pulse.
        if (data == null || !EMClientConfig.ENABLE_FOG.get()) return;

        // The nightmare screen darkness — a hard veil, always on top.
        float nightmare = NightmareState.fogDistance();
        // A negative distance means no nightmare runs. Any other value overrides everything and
        // returns, so the pulse and island wall never stack on it.
        if (nightmare >= 0.0f) {
            data.renderDistanceStart = 0.0f;
            data.renderDistanceEnd = nightmare;
            data.environmentalStart = 0.0f;
            data.environmentalEnd = nightmare;
            // Min only pulls the sky and clouds in to the veil; it never pushes them further out.
            data.skyEnd = Math.min(data.skyEnd, nightmare);
            data.cloudEnd = Math.min(data.cloudEnd, nightmare);
            return;
        }

        // The apparition's fog pulse — applied before the island wall,
        // so it works in any dimension and at any height.
        float pulse = Apparition.fogPulse();
        if (pulse > 0.01f) {
            // The pulse runs 0 to 1 and draws the view end toward 2 blocks. For example, pulse 0.5
            // with a 192 end gives 97.
            float view = Mth.lerp(pulse, data.renderDistanceEnd, 2.0f);
            data.renderDistanceStart = 0.0f;
            data.renderDistanceEnd = view;
            data.environmentalStart = 0.0f;
            data.environmentalEnd = view;
            data.skyEnd = Math.min(data.skyEnd, view);
            data.cloudEnd = Math.min(data.cloudEnd, view);
            return;
        }

        if (level == null || level.dimension() != Level.OVERWORLD) return;
        // No island: no walls at all.
        if (IslandFogState.isNoIsland()) return;
        Vec3 eye = camera.position();
        if (eye.y < UNDERGROUND_Y) return;

        // Use the island radius the server reported, else the configured one.
        double radius = IslandFogState.isKnown()
            ? IslandFogState.outerRadius()
            : EMClientConfig.ISLAND_RADIUS.get();
        // Softness is capped at half the radius, so radius 100 with softness 80 configured uses
        // 50.
        float wallSoftness = (float) Math.min(
            EMClientConfig.WALL_SOFTNESS.get(), radius * 0.5);

        // Captured before the next lines overwrite it. It caps the watched and outside distances
        // below.
        float renderDistance = data.renderDistanceEnd;  // view cap, before wall

        // Far-field: the render-distance fog ends at the island radius,
        // starting a soft margin inside it.
        data.renderDistanceStart = (float) Math.max(0.0, radius - wallSoftness);
        data.renderDistanceEnd = (float) radius;

        // Inside water, lava or powder snow, the fluid's environmental fog is kept; only the
        // render-distance wall above applies.
        FogType fluid = camera.getFluidInCamera();
        if (fluid == FogType.WATER || fluid == FogType.LAVA
                || fluid == FogType.POWDER_SNOW) {
            return;
        }

        // Horizontal distance from the world centre.
        // The island is centred on x = 0, z = 0; height is ignored.
        double distance = Math.sqrt(eye.x * eye.x + eye.z * eye.z);

        // While watched, the environmental fog pulls closer.
        float watched = WatchedFog.factor();
        // This applies inside the island too, before the outside check. Past the wall, the end set
        // below replaces it.
        if (watched > 0.01f) {
            float base = (float) Math.min(renderDistance,
                EMClientConfig.MIN_FOG_DISTANCE.get() * 2.0);
            // At most halfway toward base. Render 192 with minimum 16 gives base 32, and full
            // watching gives 112.
            float tightened = Mth.lerp(watched * 0.5f, renderDistance, base);
            data.environmentalEnd = Math.min(data.environmentalEnd, tightened);
            data.environmentalStart = data.environmentalEnd
                * EMClientConfig.FOG_START_RATIO.get().floatValue();
        }

        double outside = distance - radius;
        // At or inside the radius, only the wall and watched fog apply.
        if (outside <= 0) return;

        // Past the wall the fog closes in the further out you go,
        // down to the configured minimum.
        float end = (float) Mth.clamp(
            EMClientConfig.VIEW_MARGIN.get() * 2.0 - outside,
            EMClientConfig.MIN_FOG_DISTANCE.get(),
            Math.max(1.0f, renderDistance));

        data.environmentalEnd = end;
        data.environmentalStart = (float) (end * EMClientConfig.FOG_START_RATIO.get());
        data.skyEnd = Math.min(data.skyEnd, (float) radius);
        data.cloudEnd = Math.min(data.cloudEnd, (float) radius);

        if (EMClientConfig.TINT_FOG.get() && data.color != null) {
            // Blend is 0 at radius minus softness and 1 at radius plus softness. This branch only
            // runs outside the radius, so blend starts at 0.5 or more. For radius 200 and softness
            // 20, distance 210 gives 0.75.
            float blend = (float) Mth.clamp((distance - (radius - wallSoftness))
                / Math.max(1.0, wallSoftness * 2), 0.0, 1.0);
            int rgb = parseColor(EMClientConfig.FOG_COLOR.get());
            data.color.x = Mth.lerp(blend, data.color.x, ((rgb >> 16) & 0xFF) / 255f);
            data.color.y = Mth.lerp(blend, data.color.y, ((rgb >> 8) & 0xFF) / 255f);
            data.color.z = Mth.lerp(blend, data.color.z, (rgb & 0xFF) / 255f);
        }
    }

    /**
     * Takes an optional '#' and surrounding spaces, and keeps only the low 24 bits. Empty or bad
     * text, and eight digits above 7FFFFFFF (which overflow int), fall back to the fixed colour.
     */
    private static int parseColor(String hex) {
        try {
            return Integer.parseInt(hex.trim().replace("#", ""), 16) & 0xFFFFFF;
        } catch (NumberFormatException ignored) {
            return 0xA8B4C0;
        }
    }

    private EndlessFog() {}
}
