// Stand-in for the game's PackOutput: the root a data pack would be written under.
package net.minecraft.data;

import java.nio.file.Path;

public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path getOutputFolder() {
        return outputFolder;
    }

    public enum Target {
        DATA_PACK, RESOURCE_PACK, REPORTS
    }
}
