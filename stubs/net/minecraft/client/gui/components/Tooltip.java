// Stand-in for Minecraft's Tooltip: the text shown while hovering a widget.
package net.minecraft.client.gui.components;

public class Tooltip {
}
