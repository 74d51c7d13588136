// Stand-in for the game's math helpers.
package net.minecraft.util;

/**
 * Linear interpolation, clamping and flooring, each computed as a plain formula.
 */
public final class Mth {
    public static final float TWO_PI = (float) (Math.PI * 2);

    public static float lerp(float t, float a, float b) {
        return a + t * (b - a);
    }

    public static double lerp(double t, double a, double b) {
        return a + t * (b - a);
    }

    public static double clamp(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }

    public static float clamp(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    public static int clamp(int v, int min, int max) {
        return v < min ? min : Math.min(v, max);
    }

    public static int floor(double v) {
        return (int) Math.floor(v);
    }

    private Mth() {
    }
}
