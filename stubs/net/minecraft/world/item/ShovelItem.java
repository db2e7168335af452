// Stand-in for Minecraft's ShovelItem: a shovel, a DiggerItem for the vanilla MINEABLE_WITH_SHOVEL tag.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class ShovelItem extends DiggerItem {
    public ShovelItem(Tier tier, Properties properties) {
        super(tier, BlockTags.MINEABLE_WITH_SHOVEL, properties);
    }
}
