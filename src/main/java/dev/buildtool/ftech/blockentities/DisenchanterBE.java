/*
 * Disenchants items: each completed cycle moves the first enchantment of the input stack onto a
 * new enchanted book, using up one plain book. The static work method advances progress while
 * energy and output space allow. It sends SynchronizeDisenchanter payloads to players within 7
 * blocks and can push output into one neighbouring item handler. The access map chooses which of
 * the three handlers each side exposes. That map is stored as integer codes, rebuilt on load and
 * changed through setAccess. Stored energy is also copied to and from item data components.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.ConfigurableItemHandlerAccess;
import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FSounds;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ISynchronizeEnergy;
import dev.buildtool.ftech.ItemEjector;
import dev.buildtool.ftech.menus.DisenchanterMenu;
import dev.buildtool.ftech.payloads.SynchronizeDisenchanter;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.EnergyContainer;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.NeoforgeMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class DisenchanterBE extends BlockEntity2 implements MenuProvider, ConfigurableItemHandlerAccess,
															ISynchronizeEnergy, ItemEjector {
	/**
	 * Maps each side to the input, books or output handler. The constructor puts input on top,
	 * output on the bottom and books on the four horizontal sides.
	 */
	public HashMap<Direction, ItemHandler> access = new HashMap<>(6);
	public ItemHandler input = new ItemHandler(1, this) {
		@Override
		public boolean isItemValid(int slot, ItemStack stack)
		{
			// Only stacks that already carry enchantments can be inserted.
			return EnchantmentHelper.hasAnyEnchantments(stack);
		}
	};
	public ItemHandler books = new ItemHandler(1, this) {
		@Override
		public boolean isItemValid(int slot, ItemStack stack)
		{
			return stack.is(Items.BOOK);
		}
	};
	public ItemHandler output = new ItemHandler(9, this) {
		@Override
		public boolean isItemValid(int slot, ItemStack stack)
		{
			return true;
		}
	};
	/**
	 * -1 means no cycle is under way. work sets it on the first call that can run and resets it to
	 * -1 after each finished book or when the machine has nothing to do.
	 */
	public int totalTimeNeeded = -1;
	public int progress;
	public boolean ejectItems;
	public EnergyContainer energyStorage = new EnergyContainer((int) 10e3,
															   FTech.disenchanterConsumption.get(), 0,
															   thisStorage -> {
																   if (!level.isClientSide)
																	   PacketDistributor.sendToPlayersNear(
																			   (ServerLevel) level,
																			   null,
																			   getX(), getY(), getZ(), 7,
																			   new SynchronizeEnergy(
																					   getBlockPos(),
																					   thisStorage.getEnergyStored()));
															   });

	public DisenchanterBE(BlockPos pos, BlockState blockState)
	{
		super(FBlockEntities.DISENCHANTER.get(), pos, blockState);
		access.put(Direction.UP, input);
		access.put(Direction.DOWN, output);
		access.put(Direction.EAST, books);
		access.put(Direction.WEST, books);
		access.put(Direction.NORTH, books);
		access.put(Direction.SOUTH, books);
	}

	@Override
	public Component getDisplayName()
	{
		return Component.translatable("f_tech.disenchanter");
	}

	@Override
	public @Nullable AbstractContainerMenu createMenu(int i, Inventory inventory, Player player)
	{
		var emptyBuffer = Functions.<RegistryFriendlyByteBuf>emptyBuffer();
		emptyBuffer.writeBlockPos(getBlockPos());
		return new DisenchanterMenu(i, inventory, emptyBuffer);
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries)
	{
		super.saveAdditional(tag, registries);
		tag.put("Books", books.serializeNBT(registries));
		tag.put("Inputs", input.serializeNBT(registries));
		tag.put("Outputs", output.serializeNBT(registries));
		tag.putInt("Time needed", totalTimeNeeded);
		tag.putInt("Progress", progress);
		tag.putBoolean("Eject items", ejectItems);
		tag.put("Energy", energyStorage.serializeNBT(registries));
		// Each side is saved as "Access " plus the direction's ordinal, with code 0 for input, 1
		// for books and anything else as 2 for output. setAccess and loadAdditional use the same
		// codes.
		access.forEach((dir, handler) ->
							   tag.putInt("Access " + dir.ordinal(), handler == input ? 0 : handler == books ? 1 : 2));
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries)
	{
		super.loadAdditional(tag, registries);
		books.deserializeNBT(registries, tag.getCompound("Books"));
		input.deserializeNBT(registries, tag.getCompound("Inputs"));
		output.deserializeNBT(registries, tag.getCompound("Outputs"));
		totalTimeNeeded = tag.getInt("Time needed");
		progress = tag.getInt("Progress");
		ejectItems = tag.getBoolean("Eject items");
		energyStorage.deserializeNBT(registries, tag.getCompound("Energy"));
		// A missing key reads as 0, so a tag with no access entries maps every side to input
		// rather than restoring the constructor's layout.
		for (var dir : Direction.values())
			access.put(dir,
					   tag.getInt("Access " + dir.ordinal()) == 0 ?
							   input : tag.getInt("Access " + dir.ordinal()) == 1 ?
									   books : output);
	}

	/**
	 * Called with the block entity at pos, which is cast straight to DisenchanterBE. The payload
	 * sends assume a ServerLevel.
	 */
	public static void work(Level level, BlockPos pos, BlockState state, BlockEntity be)
	{
		DisenchanterBE disenchanter = (DisenchanterBE) be;
		ItemStack currentStack = disenchanter.input.getStackInSlot(0);
		// With nothing to disenchant or no books, progress is cleared, the payload is sent on
		// every call, and the method goes on to ejection.
		if (currentStack.isEmpty() || disenchanter.books.isEmpty()) {
			disenchanter.progress = 0;
			disenchanter.totalTimeNeeded = -1;
			PacketDistributor.sendToPlayersNear((ServerLevel) level, null, pos.getX(), pos.getY(),
												pos.getZ(), 7,
												new SynchronizeDisenchanter(
														disenchanter.progress,
														disenchanter.totalTimeNeeded, pos,
														disenchanter.energyStorage.getEnergyStored()));
		}
		else {
			ItemEnchantments enchantments = EnchantmentHelper.getEnchantmentsForCrafting(currentStack);

			Set<Holder<Enchantment>> ench = enchantments.keySet();
			ArrayList<Holder<Enchantment>> list = new ArrayList<>(ench);

			if (!list.isEmpty()) {
				ItemStack toExtract = new ItemStack(Items.ENCHANTED_BOOK);
				// The simulated insert (true) checks that an enchanted book would fit entirely in
				// output before any energy or progress is spent.
				if (Functions.insertItemStacked(disenchanter.output, toExtract, true)
							 .isEmpty()) {
					Holder<Enchantment> holder = list.getFirst();
					int level1 = enchantments.getLevel(holder);
					int minCost = holder.value().getMinCost(level1);
					// The cycle advances only when a simulated extraction would return the full
					// consumption amount. Partial energy stalls the machine without changing
					// progress.
					if (disenchanter.energyStorage.selfExtract(FTech.disenchanterConsumption.get(), true) == FTech.disenchanterConsumption.get()) {
						if (disenchanter.totalTimeNeeded == -1) {
							// The duration scales with the enchantment's minimum cost at its
							// current level. For example, a minimum cost of 11 gives 2200.
							disenchanter.totalTimeNeeded = (int) (minCost * 200);
						}
						// The book is produced on the call where progress equals the target, and
						// energy is also drawn on that call. A target of 200 therefore takes 201
						// powered calls: 200 increments plus the finishing one.
						if (disenchanter.progress == disenchanter.totalTimeNeeded) {
							ItemStack stack = new ItemStack(Items.ENCHANTED_BOOK);
							stack.enchant(holder, level1);
							Functions.insertItemStacked(disenchanter.output, stack, false);
							// Removes only the entry whose holder is the same object as the one
							// just copied. Any other enchantments stay for later cycles.
							EnchantmentHelper.updateEnchantments(currentStack, m -> m.removeIf(h -> h == holder));
							// An enchanted book that has lost its last enchantment is emptied by
							// setting its count to 0. Other items stay in the input slot with no
							// enchantments.
							if (!EnchantmentHelper.hasAnyEnchantments(currentStack) && currentStack.is(
									Items.ENCHANTED_BOOK))
								currentStack.setCount(0);
							Functions.extractItems(disenchanter.books, new ItemStack(Items.BOOK), false);
							disenchanter.progress = 0;
							disenchanter.totalTimeNeeded = -1;

							level.playSound(null, pos.getX(), pos.getY(), pos.getZ(), FSounds.DISENCHANTER_FINISH, SoundSource.BLOCKS, 1f, 1f);
						}
						else {
							disenchanter.progress++;
						}

						disenchanter.energyStorage.selfExtract(FTech.disenchanterConsumption.get(), false);

						PacketDistributor.sendToPlayersNear((ServerLevel) level, null, pos.getX(),
															pos.getY(), pos.getZ(), 7,
															new SynchronizeDisenchanter(
																	disenchanter.progress,
																	disenchanter.totalTimeNeeded,
																	pos,
																	disenchanter.energyStorage.getEnergyStored()));

					}
				}
			}
		}
		// Runs on every call whether or not work was done. Sides are checked in Direction.values()
		// order, and the loop stops after the first output-mapped side whose neighbour exposes an
		// item handler, so at most one transfer happens per call.
		if (disenchanter.ejectItems)
			for (var dir : Direction.values()) {
				var handler = disenchanter.access.get(dir);
				if (handler == disenchanter.output) {
					// The neighbour is queried from the face that touches this block, which is the
					// opposite of dir.
					IItemHandler nearby = level.getCapability(Capabilities.ItemHandler.BLOCK, pos.relative(dir),
															  dir.getOpposite());
					if (nearby != null) {
						NeoforgeMethods.transferItems(disenchanter.output, nearby, 1);
						break;
					}
				}
			}
	}

	@Override
	public void setAccess(Direction direction, int handlerIndex)
	{
		// Indices other than 0, 1 and 2 leave the side's mapping unchanged.
		if (handlerIndex == 0) {
			access.put(direction, input);
		}
		else if (handlerIndex == 1) {
			access.put(direction, books);
		}
		else if (handlerIndex == 2) {
			access.put(direction, output);
		}
	}

	@Override
	public void setEnergy(int energy)
	{
		energyStorage.setEnergy(energy);
	}

	@Override
	protected void collectImplicitComponents(DataComponentMap.Builder components)
	{
		super.collectImplicitComponents(components);
		// Stores the current energy as an ATTACHED_ENERGY component, so the amount can travel with
		// the item form of the block.
		components.set(FDataComponents.ATTACHED_ENERGY,
					   new FDataComponents.AttachedEnergy(energyStorage.getEnergyStored()));
	}

	@Override
	protected void applyImplicitComponents(DataComponentInput componentInput)
	{
		super.applyImplicitComponents(componentInput);
		// Reads the energy back from that component, defaulting to 0 when the component is absent.
		energyStorage.setEnergy(componentInput.getOrDefault(FDataComponents.ATTACHED_ENERGY.get(),
															new FDataComponents.AttachedEnergy(0)).energy());
	}

	@Override
	public void setEject(boolean eject)
	{
		this.ejectItems = eject;
	}
}
