// Stand-in for JEI's IStackHelper: stack helpers handed to transfer handlers.
package mezz.jei.api.helpers;

import net.minecraft.world.item.ItemStack;

public interface IStackHelper {
    boolean isEquivalent(ItemStack a, ItemStack b);
}
