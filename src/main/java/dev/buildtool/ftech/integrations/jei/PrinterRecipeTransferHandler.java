/*
 * Lets JEI move printer recipe ingredients into the printer menu by reusing JEI's basic transfer
 * handler with no changes. The transfer info it is given decides which menu slots count as recipe
 * slots and which count as inventory slots.
 */
package dev.buildtool.ftech.integrations.jei;

import dev.buildtool.ftech.menus.PrinterMenu;
import dev.buildtool.ftech.recipes.PrinterRecipe;

import mezz.jei.api.helpers.IStackHelper;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.recipe.transfer.IRecipeTransferInfo;
import mezz.jei.common.network.IConnectionToServer;
import mezz.jei.library.transfer.BasicRecipeTransferHandler;

public class PrinterRecipeTransferHandler extends BasicRecipeTransferHandler<PrinterMenu, PrinterRecipe> {

    /**
     * All four arguments go straight to the superclass, and no behaviour is added.
     */
    public PrinterRecipeTransferHandler(IConnectionToServer serverConnection, IStackHelper stackHelper, IRecipeTransferHandlerHelper handlerHelper, IRecipeTransferInfo<PrinterMenu, PrinterRecipe> transferInfo) {
        super(serverConnection, stackHelper, handlerHelper, transferInfo);
    }


}
