// Stand-in for Minecraft's StringRepresentable: values with a serialized name, and an enum codec by name.
package net.minecraft.util;



public interface StringRepresentable {
    String getSerializedName();
}
