// Stand-in for the game's clocks: each advances by its rate every server tick.
package net.minecraft.world.clock;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class ServerClockManager {
    private final Map<Holder<WorldClock>, double[]> clocks = new HashMap<>();

    /** [total ticks, rate] of a clock; a new clock starts at 0 with rate 1. */
    private double[] of(Holder<WorldClock> clock) {
        return clocks.computeIfAbsent(clock, c -> new double[] {0, 1});
    }

    public long getTotalTicks(Holder<WorldClock> clock) {
        return (long) of(clock)[0];
    }

    public void setTotalTicks(Holder<WorldClock> clock, long ticks) {
        of(clock)[0] = ticks;
    }

    public float getRate(Holder<WorldClock> clock) {
        return (float) of(clock)[1];
    }

    public void setRate(Holder<WorldClock> clock, float rate) {
        of(clock)[1] = rate;
    }

    public void tick() {
        for (double[] clock : clocks.values()) clock[0] += clock[1];
    }
}
