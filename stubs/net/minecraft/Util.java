// Stand-in for Minecraft's Util: small helpers (time, ids, make).
package net.minecraft;


public class Util {
    public static String makeDescriptionId(String type, net.minecraft.resources.ResourceLocation id) {
        return id == null ? type + ".unregistered_sadface" : type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }
}
