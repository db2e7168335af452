// Stand-in for NeoForge's ExistingFileHelper: answers whether a resource exists; here every one does.
package net.neoforged.neoforge.common.data;

import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
    private final boolean enabled;

    public ExistingFileHelper() {
        this(false);
    }

    public ExistingFileHelper(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean exists(ResourceLocation location, String pathSuffix, String pathPrefix) {
        return true;
    }

    public void trackGenerated(ResourceLocation location, String pathSuffix, String pathPrefix) {
    }
}
