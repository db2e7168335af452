// Stand-in for Minecraft's WorldlyContainer: a Container whose slots depend on the side.
package net.minecraft.world;

public interface WorldlyContainer extends Container {

}
