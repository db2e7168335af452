// Stand-in for Minecraft's NarratableEntry: an element the screen reader could describe (no narration here).
package net.minecraft.client.gui.narration;

public interface NarratableEntry extends NarrationSupplier {
}
