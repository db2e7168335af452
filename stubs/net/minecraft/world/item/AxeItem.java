// Stand-in for Minecraft's AxeItem: an axe, a DiggerItem for the vanilla MINEABLE_WITH_AXE tag.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, Properties properties) {
        super(tier, BlockTags.MINEABLE_WITH_AXE, properties);
    }
}
