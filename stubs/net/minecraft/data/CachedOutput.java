// Stand-in for the game's CachedOutput: where providers would write files; here nothing is written.
package net.minecraft.data;

import java.nio.file.Path;

public interface CachedOutput {
    CachedOutput NO_CACHE = (path, data) -> {
    };

    void writeIfNeeded(Path path, byte[] data);
}
