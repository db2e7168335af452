// Stand-in for Minecraft's ResourceManagerReloadListener: a reload listener that works in one step.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    @Override
    default void reload(ResourceManager resourceManager) {
        onResourceManagerReload(resourceManager);
    }

    void onResourceManagerReload(ResourceManager resourceManager);
}
