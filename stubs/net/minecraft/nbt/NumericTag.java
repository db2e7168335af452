// Stand-in for Minecraft's NumericTag: an NBT number.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    protected NumericTag() {
    }

    /** Whole numbers keep their bits; a float or double is rounded down first. */
    public long getAsLong() {
        Number number = getAsNumber();
        return number instanceof Double || number instanceof Float ? (long) Math.floor(number.doubleValue()) : number.longValue();
    }

    public int getAsInt() {
        return (int) getAsLong();
    }

    public short getAsShort() {
        return (short) getAsLong();
    }

    public byte getAsByte() {
        return (byte) getAsLong();
    }

    public double getAsDouble() {
        return getAsNumber().doubleValue();
    }

    public float getAsFloat() {
        return getAsNumber().floatValue();
    }

    public abstract Number getAsNumber();

    @Override
    public String toString() {
        return getAsString();
    }
}
