// Stand-in for the game's frame timing: the stand-in renders whole ticks, so nothing reads it.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = new DeltaTracker() {
    };
}
