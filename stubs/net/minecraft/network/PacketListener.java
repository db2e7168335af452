// Stand-in for Minecraft's PacketListener: handles packets of one protocol side.
package net.minecraft.network;

public interface PacketListener {
}
