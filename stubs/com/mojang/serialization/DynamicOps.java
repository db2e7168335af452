// Stand-in for DataFixerUpper's DynamicOps: converts between a data format and the plain Java data codecs use.
package com.mojang.serialization;

public interface DynamicOps<T> {
    /** Plain Java data (numbers, strings, booleans, lists, maps) to this format. */
    T fromJava(Object data);

    /** This format to plain Java data. */
    Object toJava(T value);
}
