// Stand-in for Minecraft's NbtAccounter: a read-size budget (not enforced here).
package net.minecraft.nbt;

public class NbtAccounter {
    public NbtAccounter(long quota, int maxDepth) {
    }

    public static NbtAccounter unlimitedHeap() {
        return new NbtAccounter(Long.MAX_VALUE, Tag.MAX_DEPTH);
    }
}
