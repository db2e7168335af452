// Stand-in for Minecraft's ResourceManager: the loaded resource packs (none are read here).
package net.minecraft.server.packs.resources;

import java.util.Set;

public interface ResourceManager {

    Set<String> getNamespaces();
}
