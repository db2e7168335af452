// Stand-in for Minecraft's Options: the few key mappings and settings screens read.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.KEY_E, KeyMapping.CATEGORY_INVENTORY);

    public Options() {
    }
}
