// Stand-in for JEI's BasicRecipeTransferHandler: a transfer handler driven by an IRecipeTransferInfo.
package mezz.jei.library.transfer;

import mezz.jei.api.helpers.IStackHelper;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.recipe.transfer.IRecipeTransferInfo;
import mezz.jei.common.network.IConnectionToServer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class BasicRecipeTransferHandler<C extends AbstractContainerMenu, R> {
    /**
     * Ignores every argument, which real JEI's handler uses for item transfers.
     */
    public BasicRecipeTransferHandler(IConnectionToServer serverConnection, IStackHelper stackHelper,
                                      IRecipeTransferHandlerHelper handlerHelper, IRecipeTransferInfo<C, R> transferInfo) {
    }
}
