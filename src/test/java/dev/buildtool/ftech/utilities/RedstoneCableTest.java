/*
 * Tests a line of redstone cables powered at its west end by a redstone block. The signal has to
 * reach the last cable, which is then POWERED and powers the blocks beside it through each side
 * that is enabled. A side is turned off through the SwitchButton for that side in the cable's
 * screen. Removing the source must unpower the whole line.
 */
package dev.buildtool.ftech.utilities;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.blockentities.RedstoneCableBE;
import dev.buildtool.satako.client.gui.SwitchButton;
import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RedstoneCableTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @BeforeEach
    void reset() {
        Hands.reset();
    }

    /**
     * Places length cables in a row going east, starting at start, and returns the easternmost
     * one. With length 4 the cables sit at start.east(0) to start.east(3). A length below 1
     * returns a position west of start where no cable was placed.
     */
    private static BlockPos line(BlockPos start, int length) {
        for (int i = 0; i < length; i++)
            Hands.place(FItems.REDSTONE_CABLE, start.east(i));
        return start.east(length - 1);
    }

    /**
     * Opens the cable's screen with an empty hand and clicks one of its SwitchButtons. The button
     * is chosen by side.ordinal(), so this relies on the buttons being listed in Direction order:
     * DOWN, UP, NORTH, SOUTH, WEST, EAST. EAST is therefore the sixth button (index 5).
     */
    private static void toggle(BlockPos cable, Direction side) {
        Hands.hold(ItemStack.EMPTY);
        Host.useOn(cable, Direction.UP);
        Minecraft.getInstance().screen.children().stream().filter(SwitchButton.class::isInstance).map(SwitchButton.class::cast)
                .toList().get(side.ordinal()).onClick(0, 0);
    }

    @Test
    void carriesASignalThroughTheNetworkOutOfEnabledSides() {
        BlockPos first = new BlockPos(14600, 70, 0), last = line(first, 4);
        assertFalse(Host.level.hasNeighborSignal(last.east()));
        // The redstone block sits just west of the first cable and is the line's only source.
        Host.level.setBlockAndUpdate(first.west(), Blocks.REDSTONE_BLOCK.defaultBlockState());
        assertTrue(Host.level.getBlockState(last).getValue(BlockStateProperties.POWERED));
        assertTrue(Host.level.hasNeighborSignal(last.east()));
        assertTrue(Host.level.hasNeighborSignal(last.above()));
        // Only the east side is switched off. The block east of the last cable loses its signal,
        // while the block above keeps receiving power.
        toggle(last, Direction.EAST);
        assertFalse(((RedstoneCableBE) Host.level.getBlockEntity(last)).connections.get(Direction.EAST));
        assertFalse(Host.level.hasNeighborSignal(last.east()));
        assertTrue(Host.level.hasNeighborSignal(last.above()));
        // Taking the source away must clear POWERED on the far cable and drop the signal above it.
        Host.level.removeBlock(first.west(), false);
        assertFalse(Host.level.getBlockState(last).getValue(BlockStateProperties.POWERED));
        assertFalse(Host.level.hasNeighborSignal(last.above()));
    }
}
