// Stand-in for Minecraft's MobEffect: a kind of status effect (its per-tick work is not simulated).
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

}
