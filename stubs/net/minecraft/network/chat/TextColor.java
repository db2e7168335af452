// Stand-in for Minecraft's TextColor: an RGB text colour.
package net.minecraft.network.chat;


public final class TextColor {
    private final int value;
    private final String name;

    /**
     * Nothing here calls this, so no TextColor can exist; Minecraft has fromRgb.
     */
    private TextColor(int value, String name) {
        this.value = value & 0xFFFFFF;
        this.name = name;
    }

    public String serialize() {
        return name != null ? name : String.format("#%06X", value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextColor c && c.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return serialize();
    }
}
