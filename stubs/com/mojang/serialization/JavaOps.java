// Stand-in for DataFixerUpper's JavaOps: plain Java data as the format.
package com.mojang.serialization;

public class JavaOps implements DynamicOps<Object> {
    public static final JavaOps INSTANCE = new JavaOps();

    @Override
    public Object fromJava(Object data) {
        return data;
    }

    @Override
    public Object toJava(Object value) {
        return value;
    }
}
