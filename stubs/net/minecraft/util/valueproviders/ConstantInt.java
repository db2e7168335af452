// Stand-in for Minecraft's ConstantInt: always the same integer.
package net.minecraft.util.valueproviders;


/**
 * Holds one int but offers no sampling, unlike Minecraft's.
 */
public class ConstantInt extends IntProvider {
    public static final ConstantInt ZERO = new ConstantInt(0);

    private final int value;

    private ConstantInt(int value) {
        this.value = value;
    }

    public static ConstantInt of(int value) {
        return value == 0 ? ZERO : new ConstantInt(value);
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
