// Stand-in for Minecraft's Connection: the network connection (there is none here; payloads go in-process).
package net.minecraft.network;

public class Connection {
}
