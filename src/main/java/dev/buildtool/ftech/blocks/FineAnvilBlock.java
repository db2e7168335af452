/*
 * A horizontally facing anvil block that turns hammer strikes into recipe crafting. Each hammer
 * use that is not on cooldown matches the block entity's 3x3 input grid against the fine anvil
 * recipes. It counts a strike on a match and produces the result once enough strikes have landed
 * and the output slot can take it. Using the block with an empty hand opens the block entity's
 * menu. The collision and outline shape is built once, then rotated into four copies, and the
 * block's FACING value chooses among them.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.FSounds;
import dev.buildtool.ftech.blockentities.FineAnvilBE;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.blocks.BlockHorizontal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class FineAnvilBlock extends BlockHorizontal implements EntityBlock {
    /**
     * Built from the properties constructor through simpleCodec and handed out by codec().
     */
    private static final MapCodec<FineAnvilBlock> MAP_CODEC = simpleCodec(FineAnvilBlock::new);

    public FineAnvilBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return MAP_CODEC;
    }

    /**
     * Unions 15 boxes in block coordinates, where 0 to 1 spans one block, for the north-facing
     * layout. The box reaching x = 1.0625 makes the shape stick 1/16 of a block past one edge.
     */
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.25, 0.125, 0.375, 0.75, 0.375, 0.625), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.3125, 0, 0.4375, 0.6875, 0.125, 0.5625), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.375, 0, 0.375, 0.625, 0.125, 0.4375), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.375, 0, 0.5625, 0.625, 0.125, 0.625), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.1875, 0.375, 0.25, 0.75, 0.4375, 0.75), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.125, 0.4375, 0.25, 0.75, 0.5, 0.75), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.0625, 0.5, 0.25, 0.75, 0.5625, 0.75), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0, 0.5625, 0.25, 0.75, 0.6875, 0.75), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.75, 0.4375, 0.3125, 0.875, 0.625, 0.6875), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.875, 0.5, 0.375, 1, 0.625, 0.625), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(1, 0.5625, 0.4375, 1.0625, 0.625, 0.5625), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.625, 0, 0.1875, 1, 0.125, 0.4375), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0, 0, 0.1875, 0.375, 0.125, 0.4375), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0, 0, 0.5625, 0.375, 0.125, 0.8125), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.625, 0, 0.5625, 1, 0.125, 0.8125), BooleanOp.OR);

        return shape;
    }

    private static final VoxelShape SHAPE1 = makeShape();
    /**
     * Each copy calls makeShape afresh, and Functions.rotateY is given 90, 180 and 270. getShape
     * pairs SHAPE1 through SHAPE4 with NORTH, EAST, SOUTH and WEST in that order.
     */
    private static final VoxelShape SHAPE2 = Functions.rotateY(makeShape(), 90);
    private static final VoxelShape SHAPE3 = Functions.rotateY(makeShape(), 180);
    private static final VoxelShape SHAPE4 = Functions.rotateY(makeShape(), 270);

    @Override
    protected VoxelShape getShape(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, CollisionContext collisionContext) {
        Direction direction = blockState.getValue(FACING);
        return switch (direction) {
            case NORTH -> SHAPE1;
            case EAST -> SHAPE2;
            case SOUTH -> SHAPE3;
            case WEST -> SHAPE4;
            // Direction also has UP and DOWN, so the switch expression needs this branch to cover
            // every constant.
            default -> super.getShape(blockState, blockGetter, blockPos, collisionContext);
        };
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack itemStack,
                                              BlockState blockState,
                                              Level level,
                                              BlockPos blockPos,
                                              Player player,
                                              InteractionHand hand,
                                              BlockHitResult blockHitResult) {
        if(itemStack.is(FItems.HAMMER)) {
            // A hammer still cooling down gets FAIL, so it counts no strike and plays no sound.
            if(player.getCooldowns().isOnCooldown(FItems.HAMMER.get()))
                return ItemInteractionResult.FAIL;

            // Casts the entity at this position to FineAnvilBE. The grid read on the next line
            // comes from its inputItems.
            FineAnvilBE anvil = (FineAnvilBE) level.getBlockEntity(blockPos);
            //noinspection ConstantConditions
            CraftingInput input = CraftingInput.of(3, 3, anvil.inputItems.getItems());
            // When no recipe matches, struck does not change, but the sound below still plays and
            // SUCCESS is returned.
            level.getRecipeManager()
                .getRecipeFor(FRecipes.FINE_ANVIL_RECIPE_TYPE.get(), input, level)
                .ifPresent(recipe -> {
                    // struck lives on the block entity, so strikes add up across separate uses. It
                    // also keeps counting while the output is blocked.
                    anvil.struck++;
                    if (level instanceof ServerLevel serverLevel)
                        itemStack.hurtAndBreak(1, serverLevel, player, item -> {});
                    // Sets a 10-tick cooldown on the hammer, so the check above rejects strikes
                    // for the next 10 ticks.
                    player.getCooldowns().addCooldown(itemStack.getItem(), 10);
                    // The result is made on the first strike where struck has reached hitCount
                    // and the result slot accepts the whole stack.
                    if (anvil.struck >= recipe.value().hitCount) {
                        // The simulated insert (true) changes nothing. An empty remainder means
                        // the whole result fits. For example, with hitCount 3, strikes 1 and 2
                        // only count, and on strike 3 the real insert runs and struck resets to 0.
                        // If the slot is full, struck keeps rising and every later strike retries.
                        ItemStack result = anvil.result.insertItem(0, recipe.value().result.copy(), true);
                        if (result.isEmpty()) {
                            anvil.result.insertItem(0, recipe.value().result.copy(), false);
                            anvil.struck = 0;
                            // Takes one item from each stack in inputItems, once per crafted
                            // result.
                            anvil.inputItems.getItems().forEach(itemStack1 -> itemStack1.shrink(1));
                        }
                    }
                });
            // Plays on every hammer use that is not on cooldown, whether or not a recipe matched.
            // The using player is passed as the source.
            level.playSound(player, blockPos, FSounds.ANVIL_STRIKE.get(), SoundSource.PLAYERS);
            return ItemInteractionResult.SUCCESS;
        }
        // Any item other than the hammer falls through to the parent's handling.
        return super.useItemOn(itemStack, blockState, level, blockPos, player, hand, blockHitResult);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected InteractionResult useWithoutItem(BlockState blockState,
                                               Level level,
                                               BlockPos blockPos,
                                               Player player,
                                               BlockHitResult blockHitResult) {
        //noinspection DataFlowIssue
        player.openMenu(
            ((MenuProvider) level.getBlockEntity(blockPos)),
            byteBuf -> byteBuf.writeBlockPos(blockPos)
        );
        // The block position is written into the menu-open buffer, so the receiving side gets the
        // block entity's location with the menu.
        return InteractionResult.SUCCESS;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        // Gives every anvil block a block entity of the ANVIL type from FBlockEntities.
        return FBlockEntities.ANVIL.get().create(blockPos, blockState);
    }
}
