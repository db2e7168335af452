// Stand-in for Minecraft's HoeItem: a hoe, a DiggerItem for the vanilla MINEABLE_WITH_HOE tag.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, Properties properties) {
        super(tier, BlockTags.MINEABLE_WITH_HOE, properties);
    }
}
