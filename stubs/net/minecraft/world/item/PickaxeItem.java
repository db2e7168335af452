// Stand-in for Minecraft's PickaxeItem: a pickaxe, a DiggerItem for the vanilla MINEABLE_WITH_PICKAXE tag.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, Properties properties) {
        super(tier, BlockTags.MINEABLE_WITH_PICKAXE, properties);
    }
}
