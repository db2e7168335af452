// Stand-in for Minecraft's RandomSource: a random number source.
package net.minecraft.util;

import java.util.Random;

/**
 * create wraps java.util.Random instead of Minecraft's own legacy generator.
 */
public interface RandomSource {
    static RandomSource create() {
        return new Simple(new Random());
    }

    int nextInt(int bound);

    float nextFloat();

    double nextDouble();

    final class Simple implements RandomSource {
        private final Random random;

        Simple(Random random) {
            this.random = random;
        }

        @Override
        public int nextInt(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public float nextFloat() {
            return random.nextFloat();
        }

        @Override
        public double nextDouble() {
            return random.nextDouble();
        }
    }
}
