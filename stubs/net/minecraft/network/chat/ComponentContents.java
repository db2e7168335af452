// Stand-in for Minecraft's ComponentContents: what a text component says (before its siblings).
package net.minecraft.network.chat;

public interface ComponentContents {
    /** The contents as plain text (translations resolved). */
    String resolve();
}
