// Stand-in for Minecraft's DeltaTracker: the partial tick of the frame being drawn.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {
        @Override
        public float getGameTimeDeltaTicks() {
            return 0f;
        }

        @Override
        public float getGameTimeDeltaPartialTick(boolean runsNormally) {
            return 0f;
        }

        @Override
        public float getRealtimeDeltaTicks() {
            return 0f;
        }
    };

    float getGameTimeDeltaTicks();

    float getGameTimeDeltaPartialTick(boolean runsNormally);

    float getRealtimeDeltaTicks();
}
