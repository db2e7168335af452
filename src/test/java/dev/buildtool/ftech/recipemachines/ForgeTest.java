/*
 * Tests the brick forge. The forge helper lays a 3x3x3 shell by hand, swaps three bottom-layer
 * bricks for proxy blocks, places the forge controller at pos and waits twenty ticks for the
 * structure check. Tests feed coal and iron through the menu and read isComplete, temperature,
 * progress, fuel, input and output.
 */
package dev.buildtool.ftech.recipemachines;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.blockentities.ForgeBE;
import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ForgeTest {
    @BeforeAll
    static void boot() { Host.boot(); }

    @BeforeEach
    void reset() { Rig.reset(); }

    /** The brick forge facing north: bricks with three proxies below, a hollow middle layer, stairs round a slab on top. */
    private static ForgeBE forge(BlockPos pos) {
        // x runs from -1 to 1 and z from 0 to 2, so the shell lies south of pos: solid bricks at
        // layer 0, bricks round an air centre at layer 1, and stairs round a slab centre at layer
        // 2.
        for (int x = -1; x <= 1; x++)
            for (int z = 0; z <= 2; z++) {
                Host.level.setBlock(pos.offset(x, 0, z), Blocks.BRICKS.defaultBlockState(), 3);
                Host.level.setBlock(pos.offset(x, 1, z), (x == 0 && z == 1 ? Blocks.AIR : Blocks.BRICKS).defaultBlockState(), 3);
                Host.level.setBlock(pos.offset(x, 2, z), (x == 0 && z == 1 ? Blocks.BRICK_SLAB : Blocks.BRICK_STAIRS).defaultBlockState(), 3);
            }
        // The proxies replace the back-centre brick (0,0,2) and both side-centre bricks (-1,0,1)
        // and (1,0,1).
        for (BlockPos proxy : new BlockPos[]{pos.offset(0, 0, 2), pos.offset(-1, 0, 1), pos.offset(1, 0, 1)})
            Host.level.setBlock(proxy, FBlocks.PROXY.get().defaultBlockState(), 3);
        // The controller replaces the front-centre brick at pos itself.
        ForgeBE forge = Rig.place(pos, FBlocks.FORGE.get());
        Host.tick(20);
        return forge;
    }

    @Test
    void coalHeatsTheForgeAndIronBecomesHotIron() {
        BlockPos pos = new BlockPos(8100, 70, 0);
        ForgeBE forge = forge(pos);
        assertTrue(forge.isComplete);
        Rig.feed(pos, new ItemStack(Items.COAL), new ItemStack(Items.IRON_INGOT, 2));
        assertTrue(forge.fuel.getStackInSlot(0).is(Items.COAL));
        Host.tick(1200);
        // After 1200 ticks the temperature is 1199 while progress is still 0, so heating comes
        // before any smelting starts.
        assertEquals(1199, forge.temperature);
        assertEquals(0, forge.progress);
        // 320 more ticks turn one of the two iron ingots into a hot ingot, leaving one in the
        // input.
        Host.tick(320);
        assertTrue(forge.output.getStackInSlot(0).is(FItems.HOT_IRON_INGOT.get()));
        assertEquals(1, forge.input.getStackInSlot(0).getCount());
    }

    @Test
    void withoutTheSlabTheForgeStaysUnformedAndCold() {
        BlockPos pos = new BlockPos(8100, 70, 20);
        // The forge helper sets the slab again, so clearing it here is undone; it is the clearing
        // after the helper, plus the twenty-tick wait, that leaves the forge without its slab.
        Host.level.setBlock(pos.offset(0, 2, 1), Blocks.AIR.defaultBlockState(), 3);
        ForgeBE forge = forge(pos);
        Host.level.setBlock(pos.offset(0, 2, 1), Blocks.AIR.defaultBlockState(), 3);
        Host.tick(20);
        assertFalse(forge.isComplete);
        Rig.feed(pos, new ItemStack(Items.COAL));
        Host.tick(100);
        // An unformed forge with coal in it stays at temperature 0.
        assertEquals(0, forge.temperature);
    }
}
