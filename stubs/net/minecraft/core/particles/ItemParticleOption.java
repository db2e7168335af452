// Stand-in for Minecraft's ItemParticleOption: an item-textured particle.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack itemStack) {
    }
}
