package com.quavizo.everythingmatter.client;

import com.quavizo.everythingmatter.Nightmare;

import net.minecraft.util.Mth;

/**
 * Client-side state of the nightmare: its tick, the approach angle, the
 * length scale, how dark the screen has gone, the scream flash and the
 * stalking fog distance.
 */
public final class NightmareState {

    /** The stalk fog distance before the configured one has been set. */
    private static final float DEFAULT_STALK_FOG = 5.5f;

    /** The nightmare tick, or -1 when none runs. */
    private static volatile int tick = -1;
    /** The direction it comes around from, in radians. */
    private static volatile float angle;
    /**
     * Screen darkness, from 0 to 1.
     */
    private static volatile float blackout;
    /** 0-1 scream flash intensity. */
    private static volatile float flash;
    /** This night's clock stretch. */
    private static volatile float lengthScale = 1.0f;
    /** The fog distance while stalking, in blocks. */
    private static volatile float stalkFog = DEFAULT_STALK_FOG;

    /**
     * The tick is written last, so a reader that sees it running also sees the reset fields.
     */
    public static void begin(float approachAngle, float scale) {
        angle = approachAngle;
        // A zero or negative scale falls back to 1.
        lengthScale = scale > 0 ? scale : 1.0f;
        blackout = 0.0f;
        flash = 0.0f;
        tick = 0;
    }

    /**
     * The angle, scale and stalk fog are kept until the next begin.
     */
    public static void end() {
        tick = -1;
        blackout = 0.0f;
        flash = 0.0f;
    }

    public static boolean isRunning() {
        return tick >= 0;
    }

    /** True while the nightmare runs. */
    public static boolean lightsOut() {
        return tick >= 0;
    }

    public static int tick() {
        return tick;
    }

    public static void setTick(int value) {
        tick = value;
    }

    public static float angle() {
        return angle;
    }

    public static float lengthScale() {
        return lengthScale;
    }

    public static float blackout() {
        // Reads 0 when nothing runs, even if a stale value remains.
        return tick < 0 ? 0.0f : blackout;
    }

    public static void setBlackout(float value) {
        blackout = value;
    }

    public static float flash() {
        return tick < 0 ? 0.0f : flash;
    }

    public static void setFlash(float value) {
        flash = value;
    }

    public static void setStalkFog(float value) {
        stalkFog = value;
    }

    /**
     * The player's fog distance while the nightmare runs — or {@code -1}
     * when none runs: leave the fog alone.
     */
    public static float fogDistance() {
        // Read once so the whole calculation uses one tick.
        int t = tick;
        if (t < 0) return -1.0f;
        float scale = lengthScale;
        int stalk = Nightmare.stalkAt(scale);
        // With t ≥ 0 this branch needs stalk ≥ 1, so the division is safe.
        if (t < stalk) {
            // Fog thickens quadratically into the stalk distance, then
            // holds steady until the blackout, then collapses with it.
            float progress = (float) t / stalk;
            // Halfway to the stalk, the fog sits at 64 − 0.25 × (64 − 5.5) ≈ 49.4 blocks.
            return Mth.lerp(progress * progress, 64.0f, stalkFog);
        }
        if (t < Nightmare.blackAt(scale)) return stalkFog;
        // At full blackout the fog ends 0.05 blocks away.
        return Mth.lerp(blackout, stalkFog, 0.05f);
    }

    private NightmareState() {
    }
}
