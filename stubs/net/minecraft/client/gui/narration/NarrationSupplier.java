// Stand-in for Minecraft's NarrationSupplier: writes narration text (nothing reads it here).
package net.minecraft.client.gui.narration;

public interface NarrationSupplier {
}
