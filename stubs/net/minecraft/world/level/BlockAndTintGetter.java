// Stand-in for Minecraft's BlockAndTintGetter: a block getter that also answers light and colour questions.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
