/*
 * Adapts JEI's basic recipe transfer handler to printer menus and printer recipes, adding no
 * behaviour and passing every dependency straight to the parent.
 */
package dev.buildtool.ftech.integrations;

import dev.buildtool.ftech.menus.PrinterMenu;
import dev.buildtool.ftech.recipes.PrinterRecipe;

import mezz.jei.api.helpers.IStackHelper;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.recipe.transfer.IRecipeTransferInfo;
import mezz.jei.common.network.IConnectionToServer;
import mezz.jei.library.transfer.BasicRecipeTransferHandler;

public class PrinterRecipeTransferHandler extends BasicRecipeTransferHandler<PrinterMenu, PrinterRecipe> {
    public PrinterRecipeTransferHandler(IConnectionToServer serverConnection, IStackHelper stackHelper, IRecipeTransferHandlerHelper handlerHelper, IRecipeTransferInfo<PrinterMenu, PrinterRecipe> transferInfo) {
        // Which slots take part in a transfer comes entirely from the given transferInfo.
        super(serverConnection, stackHelper, handlerHelper, transferInfo);
    }
}
