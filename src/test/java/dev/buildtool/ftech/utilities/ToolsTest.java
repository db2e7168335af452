/*
 * Tests the mod's tools. The titanium multitool must mine a spread of blocks at speed 7 with
 * drops. Steel and titanium shears in a powered dispenser must each shear a sheep. The steel
 * shield must start blocking only after it has been raised for a while. A steel torch must place a
 * different block depending on whether it goes on a floor, a wall or a ceiling.
 */
package dev.buildtool.ftech.utilities;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FItems;
import host.Host;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.registries.DeferredItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ToolsTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @BeforeEach
    void reset() {
        Hands.reset();
    }

    @Test
    void multitoolsMineTheModsTag() {
        ItemStack multitool = new ItemStack(FItems.TITANIUM_MULTITOOL.get());
        // The blocks below normally call for different tools (sword or shears for cobweb and wool,
        // pickaxe, shovel, axe), and the last one is the mod's teleporter. Each must give speed 7
        // and count as the correct tool. The block name is the failure message.
        for (Block block : List.of(Blocks.COBWEB, Blocks.GLOWSTONE, Blocks.STONE, Blocks.DIRT, Blocks.OAK_LOG, Blocks.WHITE_WOOL, FBlocks.TELEPORTER.get())) {
            assertEquals(7.0F, multitool.getItem().getDestroySpeed(multitool, block.defaultBlockState()), block.toString());
            assertTrue(multitool.getItem().isCorrectToolForDrops(multitool, block.defaultBlockState()), block.toString());
        }
        // Glass is not one of the blocks the multitool handles, so it falls back to speed 1.
        assertEquals(1.0F, multitool.getItem().getDestroySpeed(multitool, Blocks.GLASS.defaultBlockState()));
    }

    @Test
    void shearsInAPoweredDispenserShearASheep() {
        for (DeferredItem<Item> shears : List.of(FItems.STEEL_SHEARS, FItems.TITANIUM_SHEARS)) {
            // Each type of shears gets its own dispenser 10 blocks apart on z. This keeps the
            // first run's wool out of the second run's 3×3×3 search box around the block east of
            // the dispenser.
            BlockPos pos = new BlockPos(14700, 70, shears == FItems.STEEL_SHEARS ? 0 : 10);
            Host.level.setBlockAndUpdate(pos, Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, Direction.EAST));
            ItemStack stack = new ItemStack(shears.get());
            ((DispenserBlockEntity) Host.level.getBlockEntity(pos)).setItem(0, stack);
            Sheep sheep = EntityType.SHEEP.create(Host.level);
            // The dispenser faces east, and the sheep stands at the centre of the block in front
            // of it: the block corner + 1.5 on x and + 0.5 on z.
            sheep.setPos(pos.getX() + 1.5, pos.getY(), pos.getZ() + 0.5);
            Host.level.addFreshEntity(sheep);
            // The redstone block to the west powers the dispenser. The checks that follow make no
            // tick call before them.
            Host.level.setBlockAndUpdate(pos.west(), Blocks.REDSTONE_BLOCK.defaultBlockState());
            assertTrue(sheep.isSheared());
            // One shearing costs the shears one durability point, which is checked on the stack
            // placed in the dispenser.
            assertEquals(1, stack.getDamageValue());
            // The dropped item entity must be white wool.
            assertEquals(Items.WHITE_WOOL, Host.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos.east()).inflate(1)).get(0).getItem().getItem());
        }
    }

    @Test
    void steelShieldBlocksOnceRaised() {
        Hands.hold(new ItemStack(FItems.STEEL_SHIELD.get()));
        // Starts using the shield. Minecraft treats a raised shield as blocking only after five
        // ticks of use, so it is not blocking yet.
        Host.useItem();
        assertFalse(Host.player.isBlocking());
        Host.tick(5);
        assertTrue(Host.player.isBlocking());
        // Host.player is shared by every test, so the shield is lowered here to keep it from
        // staying raised.
        Host.player.stopUsingItem();
    }

    @Test
    void steelTorchesPlaceOnFloorWallAndCeiling() {
        BlockPos stone = new BlockPos(14700, 80, 0);
        Host.level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        // The hand is refilled before each placement. Clicking the top, north and bottom faces of
        // the stone puts a torch above it, north of it and below it.
        for (Direction face : List.of(Direction.UP, Direction.NORTH, Direction.DOWN)) {
            Hands.hold(new ItemStack(FItems.STEEL_TORCH.get()));
            Host.useOn(stone, face);
        }
        // A torch placed on the floor becomes STEEL_TORCH_DOWN, one on a wall becomes
        // STEEL_TORCH_SIDE facing the clicked face, and one on the ceiling becomes STEEL_TORCH_UP.
        assertTrue(Host.level.getBlockState(stone.above()).is(FBlocks.STEEL_TORCH_DOWN.get()));
        assertEquals(Direction.NORTH, Host.level.getBlockState(stone.north()).getValue(BlockStateProperties.HORIZONTAL_FACING));
        assertTrue(Host.level.getBlockState(stone.north()).is(FBlocks.STEEL_TORCH_SIDE.get()));
        assertTrue(Host.level.getBlockState(stone.below()).is(FBlocks.STEEL_TORCH_UP.get()));
    }
}
