// Stand-in for Minecraft's PreparableReloadListener: something told when resources are reloaded.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    /** Runs the reload at once with the given resources. */
    void reload(ResourceManager resourceManager);

}
