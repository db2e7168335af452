// Stand-in for Minecraft's ItemPropertyFunction: a number read from an item stack to pick its model.
package net.minecraft.client.renderer.item;


public interface ItemPropertyFunction {
}
