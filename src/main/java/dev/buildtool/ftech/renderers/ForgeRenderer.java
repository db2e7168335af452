/*
 * Draws a build guide for the multiblock that surrounds a forge: a 3 by 3 footprint that starts
 * level with the forge, extends two blocks behind it, and stands three layers high. For each
 * position, render reads the block actually in the world. If the spot is empty, it draws a preview
 * of the expected block. If it holds a different block, it draws a red marker through
 * FTechClient.renderRed. If it already holds the right block, it draws nothing. Pose translations
 * mirror each world lookup offset so previews land on the right blocks, and getRenderBoundingBox
 * encloses the same footprint.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.FTechClient;
import dev.buildtool.ftech.blockentities.ForgeBE;
import dev.buildtool.ftech.blocks.ForgeBlock;
import dev.buildtool.satako.blocks.BlockHorizontal;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.phys.AABB;

/**
 * Keeps no state of its own, so every frame rebuilds the whole guide from the forge's position,
 * facing and the current world.
 */
public class ForgeRenderer implements BlockEntityRenderer<ForgeBE> {

    /**
     * Visits the pattern in a fixed order: the ground layer, then the middle brick layer, then the
     * top layer of stairs and a slab. Each ground-layer position pushes, translates and pops, so
     * its offset is measured from the forge. From the middle layer on, translations accumulate,
     * and each step relies on the pose the previous step left behind.
     */
    @Override
    public void render(
        ForgeBE forge,
        float partialTick,
        PoseStack stack,
        MultiBufferSource renderTypeBuffer,
        int combinedLightIn,
        int combinedOverlayIn
    ) {
        var center = forge.getBlockPos();
        var state = forge.getBlockState();
        // All offsets below are built from this facing, its opposite and their clockwise and
        // counter-clockwise turns, so the pattern rotates with the forge; behind always means the
        // opposite direction.
        var facing = state.getValue(ForgeBlock.FACING);
        var opposite = facing.getOpposite();
        var level = forge.getLevel();
        { // Far proxy
            // The position two blocks straight behind the forge must hold a proxy block; air is
            // simply whatever block is found there.
            var air = level.getBlockState(center.relative(opposite, 2));
            stack.pushPose();
            stack.translate(opposite.getStepX() * 2f, 0, opposite.getStepZ() * 2f);
            // The same three-way rule is used at every position. An empty spot draws the expected
            // block as a preview, a wrong block draws a red marker, and the right block draws
            // nothing.
            if (air.isEmpty())
                FTechClient.renderBlock(FBlocks.PROXY.get().defaultBlockState(), stack, renderTypeBuffer);
            else if (!air.is(FBlocks.PROXY.get()))
                FTechClient.renderRed(stack, renderTypeBuffer);
            stack.popPose();
        }
        { // Back of the altar
            // The block directly behind the forge must be bricks; together with the proxies on
            // either side of it, it forms the middle row of the ground layer.
            var air = level.getBlockState(center.relative(opposite));
            stack.pushPose();
            stack.translate(opposite.getStepX(), 0, opposite.getStepZ());
            if (air.isEmpty())
                FTechClient.renderBlock(Blocks.BRICKS.defaultBlockState(), stack, renderTypeBuffer);
            else if (!air.is(Blocks.BRICKS))
                FTechClient.renderRed(stack, renderTypeBuffer);
            stack.popPose();
        }
        { // Far sides of the altar
            { // Far left proxy
                // Both translations happen inside one push, so the pose ends one block behind and
                // one block clockwise of the forge, the same cell the lookup below reads.
                stack.pushPose();
                stack.translate(opposite.getStepX(), 0, opposite.getStepZ());
                stack.translate(facing.getClockWise().getStepX(), 0, facing.getClockWise().getStepZ());
                var air = level.getBlockState(center.relative(opposite).relative(facing.getClockWise()));
                if (air.isEmpty())
                    FTechClient.renderBlock(FBlocks.PROXY.get().defaultBlockState(), stack, renderTypeBuffer);
                else if (!air.is(FBlocks.PROXY.get()))
                    FTechClient.renderRed(stack, renderTypeBuffer);
                stack.popPose();
            }
            { // Far right proxy
                stack.pushPose();
                stack.translate(opposite.getStepX(), 0, opposite.getStepZ());
                stack.translate(
                    facing.getCounterClockWise().getStepX(),
                    0,
                    facing.getCounterClockWise().getStepZ()
                );
                var air = level.getBlockState(center.relative(opposite).relative(facing.getCounterClockWise()));
                if (air.isEmpty())
                    FTechClient.renderBlock(FBlocks.PROXY.get().defaultBlockState(), stack, renderTypeBuffer);
                else if (!air.is(FBlocks.PROXY.get()))
                    FTechClient.renderRed(stack, renderTypeBuffer);
                stack.popPose();
            }
            { // Right brick of the altar
                stack.pushPose();
                // The row level with the forge takes a brick on each side of it.
                stack.translate(facing.getCounterClockWise().getStepX(), 0, facing.getCounterClockWise().getStepZ());
                var air = level.getBlockState(center.relative(facing.getCounterClockWise()));
                if (air.isEmpty())
                    FTechClient.renderBlock(Blocks.BRICKS.defaultBlockState(), stack, renderTypeBuffer);
                else if (!air.is(Blocks.BRICKS))
                    FTechClient.renderRed(stack, renderTypeBuffer);
                stack.popPose();
            }
            { // Left brick of the altar
                stack.pushPose();
                stack.translate(facing.getClockWise().getStepX(), 0, facing.getClockWise().getStepZ());
                var air = level.getBlockState(center.relative(facing.getClockWise()));
                if (air.isEmpty())
                    FTechClient.renderBlock(Blocks.BRICKS.defaultBlockState(), stack, renderTypeBuffer);
                else if (!air.is(Blocks.BRICKS))
                    FTechClient.renderRed(stack, renderTypeBuffer);
                stack.popPose();
            }
        }
        { // Corner bricks and upper layers
            {
                // The two far corners of the ground layer, two blocks behind and one to either
                // side, must be bricks.
                var right = facing.getCounterClockWise();
                stack.pushPose();
                stack.translate(right.getStepX(), 0, right.getStepZ());
                stack.translate(opposite.getStepX() * 2f, 0, opposite.getStepZ() * 2f);
                var air = level.getBlockState(center.relative(right).relative(opposite, 2));
                if (air.isEmpty())
                    FTechClient.renderBlock(Blocks.BRICKS.defaultBlockState(), stack, renderTypeBuffer);
                else if (!air.is(Blocks.BRICKS))
                    FTechClient.renderRed(stack, renderTypeBuffer);
                stack.popPose();
            }
            {
                var left = facing.getClockWise();
                stack.pushPose();
                stack.translate(left.getStepX(), 0, left.getStepZ());
                stack.translate(opposite.getStepX() * 2f, 0, opposite.getStepZ() * 2f);
                var air = level.getBlockState(center.relative(left).relative(opposite, 2));
                if (air.isEmpty())
                    FTechClient.renderBlock(Blocks.BRICKS.defaultBlockState(), stack, renderTypeBuffer);
                else if (!air.is(Blocks.BRICKS))
                    FTechClient.renderRed(stack, renderTypeBuffer);
                stack.popPose();
            }
            // This upward move is never popped, so all later previews are drawn one and then two
            // blocks above the forge.
            stack.translate(0, 1, 0);
            { // 3x3 brick layer above, leaving the middle behind the forge open
                // Moves the pose two steps against clockwise. The outer loop's first clockwise
                // step then leaves it one block counter-clockwise of the forge, the column that i
                // = 0 reads from the world.
                stack.translate(-facing.getClockWise().getStepX() * 2f, 0, -facing.getClockWise().getStepZ() * 2f);
                // The skipped cell sits above the brick block directly behind the forge, which is
                // i = 1, j = 1 in the loops below.
                var ignore = new BlockPos(center.relative(opposite).above());
                // i picks the column (0 counter-clockwise, 1 in line with the forge, 2 clockwise)
                // and j picks the row going back (0 above the forge, 2 furthest behind). For
                // example, at i = 2, j = 0 the lookup reads the block above the forge and one to
                // its clockwise side; the pose has been stepped from -2 to +1 clockwise and is
                // still at row 0.
                for (int i = 0; i < 3; i++) {
                    stack.translate(facing.getClockWise().getStepX(), 0, facing.getClockWise().getStepZ());
                    for (int j = 0; j < 3; j++) {
                        // This world position is built from the same offsets the pose has
                        // accumulated; if the two drift apart, previews appear over the wrong
                        // blocks.
                        var pos = center
                            .above()
                            .relative(facing.getCounterClockWise())
                            .relative(facing.getClockWise(), i)
                            .relative(opposite, j);
                        // The skipped cell gets no lookup and no drawing, but the row step below
                        // still runs for it.
                        if (!pos.equals(ignore)) {
                            var air = level.getBlockState(pos);
                            if (air.isEmpty())
                                FTechClient.renderBlock(Blocks.BRICKS.defaultBlockState(), stack, renderTypeBuffer);
                            else if (!air.is(Blocks.BRICKS))
                                FTechClient.renderRed(stack, renderTypeBuffer);
                        }
                        // Runs for every j, including the skipped cell, so the pose stays in step
                        // with the lookup row.
                        stack.translate(opposite.getStepX(), 0, opposite.getStepZ());
                    }
                    // Undoes the three row steps, returning the pose to row 0 before the next
                    // column.
                    stack.translate(-opposite.getStepX() * 3f, 0, -opposite.getStepZ() * 3f);
                }
            }
            // After the loops, the pose is one block clockwise of the forge in row 0. Lifting it
            // once more puts it on the top layer, exactly at the first stairs lookup below.
            stack.translate(0, 1, 0);

            { // Corners
                { // The top corner brick stairs
                    // The top layer is a 3 by 3 ring of brick stairs around a slab. It is visited
                    // down the clockwise side from front to back, across the back row, up the
                    // counter-clockwise side, then at the front centre and the middle. Corners use
                    // INNER_RIGHT and edges use STRAIGHT, turned by FTech.createStairs to the
                    // direction passed.
                    var bricks = new BlockPos(center.above(2).relative(facing.getClockWise()));
                    // Only the block type is compared, so any brick stairs placed here pass
                    // whatever their facing or shape; the facing and shape given only shape the
                    // preview.
                    var air = level.getBlockState(bricks);
                    if (air.isEmpty())
                        FTechClient.renderBlock(
                            FTech.createStairs(facing, StairsShape.INNER_RIGHT, Blocks.BRICK_STAIRS.defaultBlockState()),
                            stack,
                            renderTypeBuffer
                        );
                    else if (!air.is(Blocks.BRICK_STAIRS))
                        FTechClient.renderRed(stack, renderTypeBuffer);
                }
                // Each move between positions equals the difference between consecutive lookup
                // positions; here it is one block further behind.
                stack.translate(opposite.getStepX(), 0, opposite.getStepZ());
                { // The second top-most corner brick stairs
                    var bricks = new BlockPos(center.relative(opposite).above(2).relative(facing.getClockWise()));
                    var air = level.getBlockState(bricks);
                    if (air.isEmpty())
                        FTechClient.renderBlock(
                            FTech.createStairs(
                                facing.getClockWise(),
                                StairsShape.STRAIGHT,
                                Blocks.BRICK_STAIRS.defaultBlockState()
                            ),
                            stack,
                            renderTypeBuffer
                        );
                    else if (!air.is(Blocks.BRICK_STAIRS))
                        FTechClient.renderRed(stack, renderTypeBuffer);
                }
                stack.translate(opposite.getStepX(), 0, opposite.getStepZ());
                { // The second far-most corner brick stairs
                    var bricks = new BlockPos(center.relative(opposite, 2).above(2).relative(facing.getClockWise()));
                    var air = level.getBlockState(bricks);
                    if (air.isEmpty())
                        FTechClient.renderBlock(
                            FTech.createStairs(
                                facing.getClockWise(),
                                StairsShape.INNER_RIGHT,
                                Blocks.BRICK_STAIRS.defaultBlockState()
                            ),
                            stack,
                            renderTypeBuffer
                        );
                    else if (!air.is(Blocks.BRICK_STAIRS))
                        FTechClient.renderRed(stack, renderTypeBuffer);
                }
                // opposite.getClockWise() is facing.getCounterClockWise(), so this step heads
                // across the back row. The pose is now two behind and in line with the forge,
                // matching the lookup below, where one counter-clockwise and one clockwise step
                // cancel.
                stack.translate(opposite.getClockWise().getStepX(), 0, opposite.getClockWise().getStepZ());
                { // Far-most corner brick stairs
                    var bricks = new BlockPos(
                        center.relative(opposite, 2).relative(opposite.getClockWise()).above(2).relative(
                            facing.getClockWise()));
                    var air = level.getBlockState(bricks);
                    if (air.isEmpty())
                        FTechClient.renderBlock(
                            FTech.createStairs(opposite, StairsShape.STRAIGHT, Blocks.BRICK_STAIRS.defaultBlockState()),
                            stack,
                            renderTypeBuffer
                        );
                    else if (!air.is(Blocks.BRICK_STAIRS))
                        FTechClient.renderRed(stack, renderTypeBuffer);
                }
                // The pose is now two behind and one counter-clockwise. The lookup nets the same
                // cell, since its two counter-clockwise steps and one clockwise step leave one
                // counter-clockwise.
                stack.translate(opposite.getClockWise().getStepX(), 0, opposite.getClockWise().getStepZ());
                { // Far-most side corner brick stairs
                    var bricks = new BlockPos(
                        center.relative(opposite, 2).relative(opposite.getClockWise(), 2).above(2).relative(
                            facing.getClockWise()));
                    var air = level.getBlockState(bricks);
                    if (air.isEmpty())
                        FTechClient.renderBlock(
                            FTech.createStairs(
                                facing.getClockWise().getClockWise(),
                                StairsShape.INNER_RIGHT,
                                Blocks.BRICK_STAIRS.defaultBlockState()
                            ),
                            stack,
                            renderTypeBuffer
                        );
                    else if (!air.is(Blocks.BRICK_STAIRS))
                        FTechClient.renderRed(stack, renderTypeBuffer);
                }
                // The walk now comes forward along the counter-clockwise side, so the pose moves
                // with facing.
                stack.translate(facing.getStepX(), 0, facing.getStepZ());
                { // Second far-most side corner brick stairs
                    var bricks = new BlockPos(
                        center.relative(opposite, 2).relative(opposite.getClockWise(), 2).above(2).relative(
                            facing.getClockWise()).relative(facing));
                    var air = level.getBlockState(bricks);
                    if (air.isEmpty())
                        FTechClient.renderBlock(
                            FTech.createStairs(
                                facing.getCounterClockWise(),
                                StairsShape.STRAIGHT,
                                Blocks.BRICK_STAIRS.defaultBlockState()
                            ),
                            stack,
                            renderTypeBuffer
                        );
                    else if (!air.is(Blocks.BRICK_STAIRS))
                        FTechClient.renderRed(stack, renderTypeBuffer);
                }
                stack.translate(facing.getStepX(), 0, facing.getStepZ());
                { // Third far-most side corner brick stairs
                    var bricks = new BlockPos(
                        center.relative(opposite, 2).relative(opposite.getClockWise(), 2).above(2).relative(
                            facing.getClockWise()).relative(facing, 2));
                    var air = level.getBlockState(bricks);
                    if (air.isEmpty())
                        FTechClient.renderBlock(
                            FTech.createStairs(
                                facing.getCounterClockWise(),
                                StairsShape.INNER_RIGHT,
                                Blocks.BRICK_STAIRS.defaultBlockState()
                            ),
                            stack,
                            renderTypeBuffer
                        );
                    else if (!air.is(Blocks.BRICK_STAIRS))
                        FTechClient.renderRed(stack, renderTypeBuffer);
                }
                // One clockwise step brings the pose back in line with the forge, two blocks above
                // it.
                stack.translate(facing.getClockWise().getStepX(), 0, facing.getClockWise().getStepZ());
                { // Stairs
                    // These stairs sit directly above the forge and point the same way as the
                    // forge.
                    var bricks = new BlockPos(center.above(2));
                    var air = level.getBlockState(bricks);
                    if (air.isEmpty())
                        FTechClient.renderBlock(
                            FTech.createStairs(facing, StairsShape.STRAIGHT, Blocks.BRICK_STAIRS.defaultBlockState()),
                            stack,
                            renderTypeBuffer
                        );
                    else if (!air.is(Blocks.BRICK_STAIRS))
                        FTechClient.renderRed(stack, renderTypeBuffer);
                }
                stack.translate(opposite.getStepX(), 0, opposite.getStepZ());
                { // Brick slab
                    // The centre of the top layer, above the skipped middle-layer cell, is a brick
                    // slab, again checked by block type only.
                    var bricks = new BlockPos(center.above(2).relative(opposite));
                    var air = level.getBlockState(bricks);
                    if (air.isEmpty())
                        FTechClient.renderBlock(Blocks.BRICK_SLAB.defaultBlockState(), stack, renderTypeBuffer);
                    else if (!air.is(Blocks.BRICK_SLAB))
                        FTechClient.renderRed(stack, renderTypeBuffer);
                }
            }
        }
    }

    /**
     * Gives the area the block entity renderer covers. It is built around the cell behind the
     * forge rather than the forge itself, so the guide stays in range of the renderer's visibility
     * checks.
     */
    @Override
    public AABB getRenderBoundingBox(ForgeBE blockEntity) {
        // For example, take a forge at (0, 64, 0) facing north. The cell behind it is (0, 64, 1),
        // whose one-block box (0,64,1)-(1,65,2) inflates to (-1,64,0)-(2,65,3). It then grows two
        // up and one toward positive Z, to (-1,64,0)-(2,67,4). The extra Z block is added whatever
        // the facing.
        return new AABB(
            blockEntity.getBlockPos().relative(blockEntity.getBlockState().getValue(BlockHorizontal.FACING).getOpposite())
        )
            .inflate(1, 0, 1)
            .expandTowards(0, 2, 1);
    }
}
