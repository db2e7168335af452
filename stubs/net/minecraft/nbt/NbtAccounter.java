// Stand-in for Minecraft's NbtAccounter: a read-size budget (not enforced here).
package net.minecraft.nbt;

public class NbtAccounter {
    private final long quota;

    public NbtAccounter(long quota, int maxDepth) {
        this.quota = quota;
    }

    public static NbtAccounter create(long quota) {
        return new NbtAccounter(quota, Tag.MAX_DEPTH);
    }

    public static NbtAccounter unlimitedHeap() {
        return new NbtAccounter(Long.MAX_VALUE, Tag.MAX_DEPTH);
    }

    public long getUsage() {
        return 0;
    }
}
