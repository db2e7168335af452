// Stand-in for Minecraft's BlockAndTintGetter: a block getter that also answers light and colour questions.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
    default float getShade(net.minecraft.core.Direction direction, boolean shade) {
        return 1.0F;
    }
}
