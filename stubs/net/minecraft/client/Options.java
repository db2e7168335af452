// Stand-in for Minecraft's Options: the few key mappings and settings screens read.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    public final KeyMapping keyUp = new KeyMapping("key.forward", InputConstants.KEY_W, KeyMapping.CATEGORY_MOVEMENT);
    public final KeyMapping keyDown = new KeyMapping("key.back", InputConstants.KEY_S, KeyMapping.CATEGORY_MOVEMENT);
    public final KeyMapping keyJump = new KeyMapping("key.jump", InputConstants.KEY_SPACE, KeyMapping.CATEGORY_MOVEMENT);
    public final KeyMapping keyShift = new KeyMapping("key.sneak", InputConstants.KEY_LSHIFT, KeyMapping.CATEGORY_MOVEMENT);
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.KEY_E, KeyMapping.CATEGORY_INVENTORY);
    public final KeyMapping keyDrop = new KeyMapping("key.drop", InputConstants.KEY_Q, KeyMapping.CATEGORY_INVENTORY);
    public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, InputConstants.MOUSE_BUTTON_RIGHT, KeyMapping.CATEGORY_GAMEPLAY);
    public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, InputConstants.MOUSE_BUTTON_LEFT, KeyMapping.CATEGORY_GAMEPLAY);
    public boolean hideGui;
    public boolean advancedItemTooltips;
    public String languageCode = "en_us";

    public Options() {
    }
}
