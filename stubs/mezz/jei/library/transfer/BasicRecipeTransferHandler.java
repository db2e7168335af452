// Stand-in for JEI's BasicRecipeTransferHandler: a transfer handler driven by an IRecipeTransferInfo.
package mezz.jei.library.transfer;

import java.util.Optional;

import mezz.jei.api.helpers.IStackHelper;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.recipe.transfer.IRecipeTransferInfo;
import mezz.jei.common.network.IConnectionToServer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class BasicRecipeTransferHandler<C extends AbstractContainerMenu, R> implements IRecipeTransferHandler<C, R> {
    protected final IConnectionToServer serverConnection;
    protected final IStackHelper stackHelper;
    protected final IRecipeTransferHandlerHelper handlerHelper;
    protected final IRecipeTransferInfo<C, R> transferInfo;

    public BasicRecipeTransferHandler(IConnectionToServer serverConnection, IStackHelper stackHelper,
                                      IRecipeTransferHandlerHelper handlerHelper, IRecipeTransferInfo<C, R> transferInfo) {
        this.serverConnection = serverConnection;
        this.stackHelper = stackHelper;
        this.handlerHelper = handlerHelper;
        this.transferInfo = transferInfo;
    }

    @Override
    public Class<? extends C> getContainerClass() {
        return transferInfo.getContainerClass();
    }

    @Override
    public Optional<MenuType<C>> getMenuType() {
        return transferInfo.getMenuType();
    }

    @Override
    public RecipeType<R> getRecipeType() {
        return transferInfo.getRecipeType();
    }
}
