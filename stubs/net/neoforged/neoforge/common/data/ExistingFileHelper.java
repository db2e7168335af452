// Stand-in for NeoForge's ExistingFileHelper: answers whether a resource exists; here every one does.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
    public ExistingFileHelper() {
        this(false);
    }

    public ExistingFileHelper(boolean enabled) {
    }
}
