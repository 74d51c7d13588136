// Stand-in for the game's random source: java.util.Random underneath.
package net.minecraft.util;

import java.util.Random;

/**
 * Every source wraps a java.util.Random, and the no-argument create seeds it from a fresh Random.
 */
public interface RandomSource {
    static RandomSource create() {
        return create(new Random().nextLong());
    }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public int nextInt(int bound) { return random.nextInt(bound); }
            public long nextLong() { return random.nextLong(); }
            public double nextDouble() { return random.nextDouble(); }
            public float nextFloat() { return random.nextFloat(); }
            public boolean nextBoolean() { return random.nextBoolean(); }
        };
    }

    int nextInt(int bound);

    long nextLong();

    double nextDouble();

    float nextFloat();

    boolean nextBoolean();
}
