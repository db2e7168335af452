// Stand-in for NeoForge's FluidUtil: moving fluid between handlers, and between fluid containers (buckets) and tanks.
package net.neoforged.neoforge.fluids;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.items.wrapper.PlayerMainInvWrapper;
import org.jetbrains.annotations.Nullable;

public class FluidUtil {
    public static boolean interactWithFluidHandler(Player player, InteractionHand hand, Level level, BlockPos pos, @Nullable Direction side) {
        return getFluidHandler(level, pos, side).map(handler -> interactWithFluidHandler(player, hand, handler)).orElse(false);
    }

    public static boolean interactWithFluidHandler(Player player, InteractionHand hand, IFluidHandler handler) {
        ItemStack heldItem = player.getItemInHand(hand);
        if (heldItem.isEmpty()) {
            return false;
        }
        // The client view shares the server's world here, so the client only asks whether a transfer would happen.
        if (player.level().isClientSide) {
            // On the client this stub only simulates and never changes the held item, whereas
            // NeoForge's method runs the same fill-then-empty transfer and replaces the held item
            // on either side.
            return tryFillContainer(heldItem, handler, Integer.MAX_VALUE, player, false).isSuccess()
                    || tryEmptyContainer(heldItem, handler, Integer.MAX_VALUE, player, false).isSuccess();
        }
        IItemHandler playerInventory = new PlayerMainInvWrapper(player.getInventory());
        FluidActionResult fillResult = tryFillContainerAndStow(heldItem, handler, playerInventory, Integer.MAX_VALUE, player, true);
        if (fillResult.isSuccess()) {
            player.setItemInHand(hand, fillResult.getResult());
            return true;
        }
        FluidActionResult emptyResult = tryEmptyContainerAndStow(heldItem, handler, playerInventory, Integer.MAX_VALUE, player, true);
        if (emptyResult.isSuccess()) {
            player.setItemInHand(hand, emptyResult.getResult());
            return true;
        }
        return false;
    }

    /**
     * The player argument is ignored here; NeoForge's tryFillContainer also plays the fluid type's
     * bucket-fill sound for a non-null player when doFill is true.
     */
    public static FluidActionResult tryFillContainer(ItemStack container, IFluidHandler fluidSource, int maxAmount, @Nullable Player player, boolean doFill) {
        ItemStack containerCopy = container.copyWithCount(1);
        IFluidHandlerItem containerHandler = Capabilities.FluidHandler.ITEM.getCapability(containerCopy, null);
        if (containerHandler == null) {
            return FluidActionResult.FAILURE;
        }
        FluidStack simulated = tryFluidTransfer(containerHandler, fluidSource, maxAmount, false);
        if (simulated.isEmpty()) {
            return FluidActionResult.FAILURE;
        }
        if (doFill) {
            tryFluidTransfer(containerHandler, fluidSource, maxAmount, true);
        } else {
            containerHandler.fill(simulated, IFluidHandler.FluidAction.EXECUTE);
        }
        return new FluidActionResult(containerHandler.getContainer());
    }

    /**
     * The player argument is ignored here, so no bucket-empty sound plays, unlike NeoForge for a
     * non-null player when doDrain is true.
     */
    public static FluidActionResult tryEmptyContainer(ItemStack container, IFluidHandler fluidDestination, int maxAmount, @Nullable Player player, boolean doDrain) {
        ItemStack containerCopy = container.copyWithCount(1);
        IFluidHandlerItem containerHandler = Capabilities.FluidHandler.ITEM.getCapability(containerCopy, null);
        if (containerHandler == null) {
            return FluidActionResult.FAILURE;
        }
        FluidStack transfer = tryFluidTransfer(fluidDestination, containerHandler, maxAmount, doDrain);
        if (transfer.isEmpty()) {
            return FluidActionResult.FAILURE;
        }
        if (!doDrain) {
            containerHandler.drain(transfer, IFluidHandler.FluidAction.EXECUTE);
        }
        return new FluidActionResult(containerHandler.getContainer());
    }

    public static FluidActionResult tryFillContainerAndStow(ItemStack container, IFluidHandler fluidSource, IItemHandler inventory, int maxAmount, @Nullable Player player, boolean doFill) {
        if (container.isEmpty()) {
            return FluidActionResult.FAILURE;
        }
        FluidActionResult filled = tryFillContainer(container, fluidSource, maxAmount, player, doFill);
        return stow(container, filled, inventory, player, doFill);
    }

    public static FluidActionResult tryEmptyContainerAndStow(ItemStack container, IFluidHandler fluidDestination, IItemHandler inventory, int maxAmount, @Nullable Player player, boolean doDrain) {
        if (container.isEmpty()) {
            return FluidActionResult.FAILURE;
        }
        FluidActionResult emptied = tryEmptyContainer(container, fluidDestination, maxAmount, player, doDrain);
        return stow(container, emptied, inventory, player, doDrain);
    }

    /** A single container is replaced by the result; from a stack of several, the result goes to the inventory (or the player). */
    private static FluidActionResult stow(ItemStack container, FluidActionResult result, IItemHandler inventory, @Nullable Player player, boolean doAction) {
        // Creative players get no special case here, whereas NeoForge's fill-and-stow and
        // empty-and-stow return the held container unchanged when the player's abilities allow
        // instant building.
        if (!result.isSuccess()) {
            return FluidActionResult.FAILURE;
        }
        if (container.getCount() == 1) {
            return result;
        }
        ItemStack resultStack = result.getResult();
        if (doAction) {
            ItemStack remainder = ItemHandlerHelper.insertItemStacked(inventory, resultStack, true);
            if (!remainder.isEmpty() && player == null) {
                return FluidActionResult.FAILURE;
            }
            remainder = ItemHandlerHelper.insertItemStacked(inventory, resultStack, false);
            if (!remainder.isEmpty() && player != null) {
                ItemHandlerHelper.giveItemToPlayer(player, remainder);
            }
        }
        ItemStack containerCopy = container.copy();
        containerCopy.shrink(1);
        return new FluidActionResult(containerCopy);
    }

    public static FluidStack tryFluidTransfer(IFluidHandler fluidDestination, IFluidHandler fluidSource, int maxAmount, boolean doTransfer) {
        FluidStack drainable = fluidSource.drain(maxAmount, IFluidHandler.FluidAction.SIMULATE);
        if (drainable.isEmpty()) {
            return FluidStack.EMPTY;
        }
        return tryFluidTransfer(fluidDestination, fluidSource, drainable, doTransfer);
    }

    public static FluidStack tryFluidTransfer(IFluidHandler fluidDestination, IFluidHandler fluidSource, FluidStack resource, boolean doTransfer) {
        FluidStack drainable = fluidSource.drain(resource, IFluidHandler.FluidAction.SIMULATE);
        if (drainable.isEmpty() || !FluidStack.isSameFluidSameComponents(resource, drainable)) {
            return FluidStack.EMPTY;
        }
        int fillable = fluidDestination.fill(drainable, IFluidHandler.FluidAction.SIMULATE);
        if (fillable <= 0) {
            return FluidStack.EMPTY;
        }
        FluidStack toMove = drainable.copyWithAmount(fillable);
        if (!doTransfer) {
            return toMove;
        }
        FluidStack drained = fluidSource.drain(toMove, IFluidHandler.FluidAction.EXECUTE);
        if (drained.isEmpty()) {
            return FluidStack.EMPTY;
        }
        drained.setAmount(fluidDestination.fill(drained, IFluidHandler.FluidAction.EXECUTE));
        return drained;
    }

    public static Optional<IFluidHandlerItem> getFluidHandler(ItemStack itemStack) {
        return Optional.ofNullable(Capabilities.FluidHandler.ITEM.getCapability(itemStack.copyWithCount(1), null));
    }

    public static Optional<IFluidHandler> getFluidHandler(Level level, BlockPos blockPos, @Nullable Direction side) {
        return Optional.ofNullable(Capabilities.FluidHandler.BLOCK.getCapability(level, blockPos, null, null, side));
    }
}
