/*
 * Opens one trading menu for all villagers with offers near the block. On the server, using the
 * block searches for such villagers and opens a TradingStationMenu, giving both its server copy
 * and its client copy the villagers' entity ids. If the menu opened, it then sends the client each
 * villager's offers, level, experience, flags and name in a SetVillagerOffersOnClient payload
 * keyed by the menu's container id. With no villager found, the player gets a chat message
 * instead.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.menus.TradingStationMenu;
import dev.buildtool.ftech.payloads.SetVillagerOffersOnClient;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.blocks.Block2;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class TradingStationBlock extends Block2 {
	public TradingStationBlock(Properties properties) {
		super(properties);
	}
	
	@Override
	protected ItemInteractionResult useItemOn(ItemStack itemStack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
		if (!level.isClientSide) {
			// The search box is the block grown by 64 on every side, so it spans 129 blocks along
			// each axis around the station.
			List<Villager> villagers = level.getEntitiesOfClass(
					Villager.class,
					new AABB(pos).inflate(64),
					villager -> !villager.getOffers().isEmpty());
			
			if (!villagers.isEmpty()) {
				OptionalInt integer = player.openMenu(
						new MenuProvider() {
							@Override
							public Component getDisplayName() {
								return Component.translatable(TradingStationBlock.this.getDescriptionId());
							}
							
							@Nullable
							@Override
							public AbstractContainerMenu createMenu(int i, Inventory inventory, Player player) {
								FriendlyByteBuf friendlyByteBuf = Functions.emptyBuffer();
								// The server menu reads ids from this buffer and the client menu
								// reads the bytes written by the lambda below; both write ids in
								// the same list order, so the two sides see the same villagers.
								villagers.forEach(villager -> friendlyByteBuf.writeInt(villager.getId()));
								return new TradingStationMenu(i, inventory, friendlyByteBuf);
							}
						},
						byteBuf -> villagers.forEach(villager -> byteBuf.writeInt(villager.getId())));
				
				// An empty result means no menu opened and nothing is sent; otherwise the
				// container id lets the client match the payload to its open menu.
				if (integer.isPresent()) {
					List<MutableComponent> names = new ArrayList<>();
					List<SetVillagerOffersOnClient.Nested> nesteds = new ArrayList<>();
					
					villagers.forEach(villager -> {
						Component name = villager.getName();
						// The cast requires each villager's name to be a MutableComponent.
						names.add((MutableComponent) name);
						nesteds.add(new SetVillagerOffersOnClient.Nested(
								villager.getId(),
								villager.getOffers(),
								villager.getVillagerData().getLevel(),
								villager.getVillagerXp(),
								villager.showProgressBar(),
								villager.canRestock()));
					});
					
					PacketDistributor.sendToPlayer((ServerPlayer) player, new SetVillagerOffersOnClient(integer.getAsInt(), nesteds, names));
				}
			} else {
				player.displayClientMessage(Component.translatable("f_tech.no.merchants"), false);
			}
		}
		
		// SUCCESS is returned on both sides whatever is held, so the held item's own use does not
		// run.
		return ItemInteractionResult.SUCCESS;
	}
}
