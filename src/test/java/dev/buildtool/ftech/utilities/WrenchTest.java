/*
 * Tests the wrench. Using it on a block that has FACING turns the block to the next facing value.
 * Using it on a block that has HORIZONTAL_FACING turns it clockwise, and four turns go all the way
 * round. Sneaking with the wrench breaks the breaker and drops it as an item. A sneaking use on
 * plain stone leaves the stone in place with no drops.
 */
package dev.buildtool.ftech.utilities;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FItems;
import host.Host;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WrenchTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @BeforeEach
    void reset() {
        Hands.reset();
    }

    /**
     * Sets the sneak state on both Host.player and Host.localPlayer. Then uses the wrench on the
     * block's north face and advances one tick before the caller checks the block or looks for
     * drops.
     */
    private static void wrench(BlockPos pos, boolean sneak) {
        Host.player.setShiftKeyDown(sneak);
        Host.localPlayer.setShiftKeyDown(sneak);
        Hands.hold(new ItemStack(FItems.WRENCH.get()));
        Host.useOn(pos, Direction.NORTH);
        Host.tick(1);
    }

    private static List<ItemEntity> drops(BlockPos pos) {
        // Finds item entities in a 5×5×5 box, which is the block's space grown by 2 in every
        // direction.
        return Host.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2));
    }

    @Test
    void turnsAFacingBlockAndBreaksItWithSneak() {
        BlockPos pos = new BlockPos(14500, 70, 0);
        Hands.place(FItems.BREAKER, pos);
        Direction before = Host.level.getBlockState(pos).getValue(BlockStateProperties.FACING);
        wrench(pos, false);
        // The expected facing is the next value in FACING's possible-values order, wrapping from
        // index 5 back to 0. List.copyOf keeps that iteration order.
        List<Direction> order = List.copyOf(BlockStateProperties.FACING.getPossibleValues());
        assertEquals(order.get((order.indexOf(before) + 1) % 6), Host.level.getBlockState(pos).getValue(BlockStateProperties.FACING));
        wrench(pos, true);
        assertTrue(Host.level.getBlockState(pos).isAir());
        assertEquals(FItems.BREAKER.get(), drops(pos).get(0).getItem().getItem());
    }

    @Test
    void turnsHorizontalBlocksAmongFourSidesAndLeavesOtherModsBlocks() {
        BlockPos pos = new BlockPos(14500, 70, 10);
        Hands.place(FItems.BREEDER, pos);
        // Each turn is checked against getClockWise, for example NORTH to EAST. Four turns cover
        // every horizontal side once.
        for (int i = 0; i < 4; i++) {
            Direction facing = Host.level.getBlockState(pos).getValue(BlockStateProperties.HORIZONTAL_FACING);
            wrench(pos, false);
            assertEquals(facing.getClockWise(), Host.level.getBlockState(pos).getValue(BlockStateProperties.HORIZONTAL_FACING));
        }
        // The stone sits 10 blocks from the breeder and 20 from the breaker. This keeps their drop
        // boxes, which reach 2 blocks each way, apart.
        BlockPos stone = new BlockPos(14500, 70, 20);
        Host.level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        wrench(stone, true);
        assertTrue(Host.level.getBlockState(stone).is(Blocks.STONE));
        assertTrue(drops(stone).isEmpty());
    }
}
