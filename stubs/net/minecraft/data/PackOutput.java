// Stand-in for the game's PackOutput: the root a data pack would be written under.
package net.minecraft.data;

import java.nio.file.Path;

public class PackOutput {
    public PackOutput(Path outputFolder) {
    }
}
