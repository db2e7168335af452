// Stand-in for Minecraft's LevelBasedValue: a number computed from an enchantment level.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;

public interface LevelBasedValue {
    Codec<LevelBasedValue> CODEC = Codec.FLOAT.xmap(LevelBasedValue::constant, value -> value.calculate(1));

    static Constant constant(float value) {
        return new Constant(value);
    }

    float calculate(int level);

    record Constant(float value) implements LevelBasedValue {
        @Override
        public float calculate(int level) {
            return value;
        }
    }

}
