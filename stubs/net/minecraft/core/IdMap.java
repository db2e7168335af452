// Stand-in for Minecraft's IdMap: values with numeric ids.
package net.minecraft.core;

public interface IdMap<T> extends Iterable<T> {
    int size();
}
