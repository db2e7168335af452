// Stand-in for the author's library (satako): general helpers (time units, buffers, item moving, shapes, directions).
package dev.buildtool.satako;

import io.netty.buffer.Unpooled;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.items.IItemHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Functions {
    private static final Map<Item, ItemStack> CACHED_STACKS = new HashMap<>();

    public static int secondsToTicks(int seconds) {
        return seconds * 20;
    }

    public static int minutesToTicks(int minutes) {
        return minutes * 60 * 20;
    }

    public static int ticksToSeconds(int ticks) {
        return ticks / 20;
    }

    /**
     * A new empty buffer for menu data. It is a RegistryFriendlyByteBuf over the game's registries,
     * so callers may take it as either buffer type.
     */
    @SuppressWarnings("unchecked")
    public static <T extends FriendlyByteBuf> T emptyBuffer() {
        return (T) new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.shared());
    }

    /** Same item, whatever the counts and components. */
    public static boolean areItemTypesEqual(ItemStack first, ItemStack second) {
        return first.getItem() == second.getItem();
    }

    /**
     * Inserts a copy of the stack, first topping up stacks of the same item, then into empty
     * slots. Returns what did not fit.
     */
    public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
        if (stack.isEmpty()) {
            return ItemStack.EMPTY;
        }
        ItemStack remainder = stack.copy();
        for (int i = 0; i < handler.getSlots() && !remainder.isEmpty(); i++) {
            ItemStack present = handler.getStackInSlot(i);
            if (!present.isEmpty() && ItemStack.isSameItemSameComponents(present, remainder)) {
                remainder = handler.insertItem(i, remainder, simulate);
            }
        }
        for (int i = 0; i < handler.getSlots() && !remainder.isEmpty(); i++) {
            if (handler.getStackInSlot(i).isEmpty()) {
                remainder = handler.insertItem(i, remainder, simulate);
            }
        }
        return remainder;
    }

    /**
     * Takes up to the stack's count of the same item from the handler's slots. Returns what was
     * (or would be) taken, empty if none.
     */
    public static ItemStack extractItems(IItemHandler handler, ItemStack stack, boolean simulate) {
        int wanted = stack.getCount();
        ItemStack taken = ItemStack.EMPTY;
        for (int i = 0; i < handler.getSlots() && wanted > 0; i++) {
            ItemStack present = handler.getStackInSlot(i);
            if (!present.isEmpty() && areItemTypesEqual(present, stack)) {
                ItemStack extracted = handler.extractItem(i, wanted, simulate);
                if (!extracted.isEmpty()) {
                    if (taken.isEmpty()) {
                        taken = extracted.copy();
                    } else {
                        taken.grow(extracted.getCount());
                    }
                    wanted -= extracted.getCount();
                }
            }
        }
        return taken;
    }

    /** Every block position inside the box (a box from 0 to 1 holds one position). */
    public static List<BlockPos> bbToPositions(AABB box) {
        int minX = (int) Math.floor(box.minX), minY = (int) Math.floor(box.minY), minZ = (int) Math.floor(box.minZ);
        int maxX = Math.max(minX, (int) Math.ceil(box.maxX) - 1);
        int maxY = Math.max(minY, (int) Math.ceil(box.maxY) - 1);
        int maxZ = Math.max(minZ, (int) Math.ceil(box.maxZ) - 1);
        List<BlockPos> positions = new ArrayList<>();
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    positions.add(new BlockPos(x, y, z));
                }
            }
        }
        return positions;
    }

    /** Burn time of the stack in a furnace, in ticks; 0 if it is no fuel. */
    public static int getFuelValue(ItemStack stack) {
        return stack.isEmpty() ? 0 : stack.getBurnTime(RecipeType.SMELTING);
    }

    /** The rotation that turns something built facing north to face the given direction. */
    public static Rotation directionToRotation(Direction direction) {
        return switch (direction) {
            case EAST -> Rotation.CLOCKWISE_90;
            case SOUTH -> Rotation.CLOCKWISE_180;
            case WEST -> Rotation.COUNTERCLOCKWISE_90;
            default -> Rotation.NONE;
        };
    }

    /**
     * Turns a shape about the vertical axis through the block centre, clockwise seen from above,
     * by a multiple of 90 degrees (90 turns north into east).
     */
    public static VoxelShape rotateY(VoxelShape shape, int degrees) {
        int turns = Math.floorMod(degrees / 90, 4);
        VoxelShape result = shape;
        for (int t = 0; t < turns; t++) {
            VoxelShape turned = Shapes.empty();
            for (AABB box : result.toAabbs()) {
                turned = Shapes.or(turned, Shapes.box(1 - box.maxZ, box.minY, box.minX, 1 - box.minZ, box.maxY, box.maxX));
            }
            result = turned;
        }
        return result;
    }

    /**
     * Turns a shape about the east-west axis through the block centre by a multiple of 90
     * degrees (90 turns north into up).
     */
    public static VoxelShape rotateX(VoxelShape shape, int degrees) {
        int turns = Math.floorMod(degrees / 90, 4);
        VoxelShape result = shape;
        for (int t = 0; t < turns; t++) {
            VoxelShape turned = Shapes.empty();
            for (AABB box : result.toAabbs()) {
                turned = Shapes.or(turned, Shapes.box(box.minX, 1 - box.maxZ, box.minY, box.maxX, 1 - box.minZ, box.maxY));
            }
            result = turned;
        }
        return result;
    }

    /** One shared stack of the item, for display. */
    public static ItemStack getCachedStack(Item item) {
        return CACHED_STACKS.computeIfAbsent(item, ItemStack::new);
    }

    /** "North", "South", "East", "West", "Up" or "Down". */
    public static String getFriendlyDirectionName(Direction direction) {
        String name = direction.getName();
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /** The stack of the item in the player's main hand, else in the off hand, else null. */
    public static ItemStack getHeldItem(Player player, Item item) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.getItemInHand(hand);
            if (stack.is(item)) {
                return stack;
            }
        }
        return null;
    }
}
