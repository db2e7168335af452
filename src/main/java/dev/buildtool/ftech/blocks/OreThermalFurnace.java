/*
 * Runs an ore smelting multiblock from its controller block. Each server tick re-checks the
 * structure on a schedule, points three proxy blocks behind the controller at the furnace's item
 * handlers, advances a fuel-driven recipe, and can push finished items into a nearby inventory.
 * The block entity holds all shared state: the formed flag, the handler map keyed by direction,
 * the input, fuel and output slots, the fuel buffer, and previous-tick copies used to detect
 * changes. The client ticker only plays or stops the furnace loop from the ACTIVE value the server
 * writes.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.FSounds;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.OreThermalFurnaceBE;
import dev.buildtool.ftech.blockentities.ProxyBE;
import dev.buildtool.ftech.payloads.SynchronizeProgress;
import dev.buildtool.ftech.recipes.OreThermalFurnaceInput;
import dev.buildtool.ftech.recipes.OreThermalFurnaceRecipe;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.NeoforgeMethods;
import dev.buildtool.satako.SoundController;
import dev.buildtool.satako.blocks.BlockHorizontal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class OreThermalFurnace extends BlockHorizontal implements EntityBlock {

	private static final MapCodec<OreThermalFurnace> CODEC = simpleCodec(OreThermalFurnace::new);

	public static final int OPERATION_DURATION = Functions.secondsToTicks(12);
	public static final BooleanProperty ACTIVE = BlockStateProperties.ENABLED;

	public OreThermalFurnace(Properties properties) {
		super(properties);
		this.registerDefaultState(this.getStateDefinition().any().setValue(ACTIVE, false));

	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> stateBuilder) {
		super.createBlockStateDefinition(stateBuilder);
		stateBuilder.add(ACTIVE);
	}

	@Override
	protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
		return CODEC;
	}

	@Nullable
	@Override
	public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
		return FBlockEntities.ORE_THERMAL_FURNACE.get().create(blockPos, blockState);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
			BlockEntityType<T> blockEntityType) {
		if (level.isClientSide) {
			return (tl, pos, ts, te) -> {
				if (FTech.playMachineSounds.get() && ts.getValue(ACTIVE))
					SoundController.startBlockSound(FSounds.FURNACE2.get(),
							pos, 0.5f
					);
				else SoundController.stopBlockSound(pos);
			};
		}
		return (tl, pos, ts, te) -> {
			OreThermalFurnaceBE oreThermalFurnace = (OreThermalFurnaceBE) te;
			Direction d = ts.getValue(BlockHorizontal.FACING);
			// Sides are relative to facing. The back proxy sits two blocks behind, and the side
			// proxies one block behind and one to each side. Example: facing north gives left
			// east, right west and back south, so the back proxy is at z+2.
			Direction left = d.getClockWise();
			Direction right = d.getCounterClockWise();
			Direction back = d.getOpposite();
			BlockPos backProxyPos = pos.relative(back, 2);
			BlockPos leftProxyPos = pos.relative(back).relative(left);
			BlockPos rightProxyPos = pos.relative(back).relative(right);
			// Structure is re-checked once per second
			if (level.getGameTime() % 20 == 0) {
				oreThermalFurnace.isComplete = oreThermalFurnace.isComplete(oreThermalFurnace.structure);
			}
			// Proxy wiring, processing and ejection run only while the cached flag says complete;
			// between checks that cached value is used.
			if (oreThermalFurnace.isComplete) {
				// Point each proxy block at the furnace's handler for that side
				BlockEntity leftProxy = level.getBlockEntity(leftProxyPos);
				// Each proxy gets the furnace handler stored under the direction pointing outward
				// on its side. The map is written only when the handler object differs, so the
				// debug message appears once per change.
				if (leftProxy instanceof ProxyBE proxy) {
					ItemHandler oldHandler = proxy.itemHandlerMap.get(left);
					ItemHandler newHandler = oreThermalFurnace.handlerHashMap.get(left);
					if (newHandler != oldHandler) {
						proxy.itemHandlerMap.put(left, newHandler);
						FTech.debug("Left proxy set");
					}
				}
				BlockEntity rightProxy = level.getBlockEntity(rightProxyPos);
				if (rightProxy instanceof ProxyBE proxy) {
					ItemHandler oldHandler = proxy.itemHandlerMap.get(right);
					ItemHandler newHandler = oreThermalFurnace.handlerHashMap.get(right);
					if (oldHandler != newHandler) {
						proxy.itemHandlerMap.put(right, newHandler);
						FTech.debug("Right proxy set");
					}
				}
				BlockEntity backProxy = level.getBlockEntity(backProxyPos);
				if (backProxy instanceof ProxyBE proxy) {
					ItemHandler oldHandler = proxy.itemHandlerMap.get(back);
					ItemHandler newHandler = oreThermalFurnace.handlerHashMap.get(back);
					if (newHandler != oldHandler) {
						proxy.itemHandlerMap.put(back, newHandler);
						FTech.debug("Back proxy set");
					}
				}
				// The recipe is matched from the input slot alone each tick; with no match nothing
				// advances and no fuel is loaded.
				tl.getRecipeManager().getRecipeFor(FRecipes.ORE_THERMAL_FURNACE_RECIPE.get(),
						new OreThermalFurnaceInput(oreThermalFurnace.input.getStackInSlot(0)), level
				).ifPresent(recipeHolder -> {
					ItemStack output = oreThermalFurnace.output.getStackInSlot(0);
					OreThermalFurnaceRecipe recipe = recipeHolder.value();
					// Work continues only if the output is empty or holds the recipe's item below
					// its max stack size.
					if (output.isEmpty() || (output.is(recipe.out.getItem())
							&& output.getCount() < output.getMaxStackSize())) {
						// Each tick with buffered fuel adds one progress step and uses one unit of
						// the buffer.
						if (oreThermalFurnace.fuelBuffer > 0) {
							oreThermalFurnace.progress++;
							// Completes once progress reaches or passes the recipe length, after
							// which it restarts.
							if (oreThermalFurnace.progress >= Functions.secondsToTicks(recipe.seconds)) {
								oreThermalFurnace.input.extractItem(0, 1, false);
								oreThermalFurnace.output.insertItem(0, recipe.out.copy(), false);
								oreThermalFurnace.progress = 0;
							}
							oreThermalFurnace.fuelBuffer--;
							// Progress is synced only when it changed, to players within 7 blocks.
							if (oreThermalFurnace.progress != oreThermalFurnace.prevProgress) {
								PacketDistributor.sendToPlayersNear(
										(ServerLevel) level,
										null, pos.getX(), pos.getY(), pos.getZ(), 7.0,
										new SynchronizeProgress(pos, oreThermalFurnace.progress,
												oreThermalFurnace.prevProgress
										)
								);
							}
						}
					}
					// Refuelling comes after the progress step and only while a recipe matches.
					// The tick that empties the buffer loads the next item, and progress resumes
					// on the following tick. Example: a fuel item with burn time 200 funds 200
					// progress ticks.
					if (oreThermalFurnace.fuelBuffer == 0 && !oreThermalFurnace.fuel.isEmpty()) {
						oreThermalFurnace.fuelBuffer = oreThermalFurnace.fuel.getStackInSlot(0).getBurnTime(null);
						oreThermalFurnace.fuel.extractItem(0, 1, false);
					}
				});
				// ACTIVE records whether progress moved this tick. prevProgress is updated
				// afterwards so the next tick compares against this value.
				tl.setBlock(pos, ts.setValue(ACTIVE, oreThermalFurnace.progress != oreThermalFurnace.prevProgress), Block.UPDATE_CLIENTS);
				oreThermalFurnace.prevProgress = oreThermalFurnace.progress;
				// Push output into the inventory beside the proxy that exposes the output slot
				if (oreThermalFurnace.ejectItems && !oreThermalFurnace.output.isEmpty()) {
					// Looks for the direction whose map entry is the output handler object itself,
					// then takes the inventory one block past that proxy, facing it. Directions
					// other than the three proxy sides leave itemHandler null, and the first
					// inventory found receives up to 64 items.
					for (Direction dir : Direction.values()) {
						ItemHandler found = oreThermalFurnace.handlerHashMap.get(dir);
						if (found == oreThermalFurnace.output) {
							IItemHandler itemHandler = null;
							if (dir == left) {
								itemHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, leftProxyPos
										.relative(dir), dir.getOpposite()
								);
							} else if (dir == right) {
								itemHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, rightProxyPos
										.relative(dir), dir.getOpposite()
								);
							} else if (dir == back) {
								itemHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, backProxyPos
										.relative(dir), dir.getOpposite()
								);
							}
							if (itemHandler != null) {
								NeoforgeMethods.transferItems(oreThermalFurnace.output, itemHandler, 64);
								break;
							}
						}
					}
				}
			}
			// Changes are compared with the previous tick's flag, so each sound plays once per
			// transition. On unforming, ACTIVE is cleared here because the complete branch no
			// longer updates it.
			if (oreThermalFurnace.isComplete != oreThermalFurnace.prevComplete) {
				if (oreThermalFurnace.isComplete) {
					FTech.debug("Ore thermal furnace formed");
					level.playSound(null, pos, FSounds.MULTIBLOCK_FORMED.get(),
							SoundSource.BLOCKS
					);
				} else {
					FTech.debug("Ore thermal furnace unformed");
					tl.setBlock(pos, ts.setValue(ACTIVE, false), Block.UPDATE_CLIENTS);
					level.playSound(null, pos, FSounds.MULTIBLOCK_UNFORMED.get(),
							SoundSource.BLOCKS
					);
				}
			}
			oreThermalFurnace.prevComplete = oreThermalFurnace.isComplete;
		};
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
			BlockHitResult hitResult) {
		// The position written into the opening packet lets the client menu find this block
		// entity.
		player.openMenu((MenuProvider) level.getBlockEntity(pos), b -> b.writeBlockPos(pos));
		return InteractionResult.SUCCESS;
	}
}
