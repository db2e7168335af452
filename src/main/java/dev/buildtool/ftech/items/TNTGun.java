/*
 * Fires primed TNT in the player's view direction, taking one TNT per shot. It draws first from
 * the player's inventory and otherwise from the launcher's own item storage. use finds the source;
 * on the server it spawns the TNT built by getPrimedTnt, wears the gun, applies a cooldown and
 * then extracts the round. The class is also a MenuProvider supplying a title and a TNTGunMenu.
 */
package dev.buildtool.ftech.items;

import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.menus.TNTGunMenu;
import dev.buildtool.satako.NeoforgeFunctions;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TNTGun extends Item implements MenuProvider {
    public TNTGun(Properties pProperties) {
        super(pProperties);
    }

    @Override
	@SuppressWarnings("UnstableApiUsage")
	public InteractionResultHolder<ItemStack> use(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack inHand = pPlayer.getItemInHand(pUsedHand);
        IItemHandler playerItems = pPlayer.getCapability(Capabilities.ItemHandler.ENTITY, null);

        ItemStack test = new ItemStack(Items.TNT);
        // A result of -1 means no TNT in that handler. The player's inventory is searched first,
        // so launcher stock is used only when the player carries none.
        int slot = NeoforgeFunctions.findItemIn(playerItems, test);
        IItemHandler tntSource = null;
        IItemHandler launcherItems = inHand.getCapability(Capabilities.ItemHandler.ITEM, null);
        if (slot != -1) {
            tntSource = playerItems;
        } else {
            // spotless:off
			assert launcherItems != null;
			// spotless:on
            slot = NeoforgeFunctions.findItemIn(launcherItems, test);
            if (slot != -1) {
                tntSource = launcherItems;
            }
        }
        if (tntSource != null) {
            if (!pLevel.isClientSide) {
                PrimedTnt primedTnt = getPrimedTnt(pLevel, pPlayer, inHand);
                pLevel.addFreshEntity(primedTnt);
                pLevel.playSound(null, pPlayer.getX(), pPlayer.getY(), pPlayer.getZ(), SoundEvents.TNT_PRIMED, SoundSource.PLAYERS);
                // If this point of damage breaks the gun, the callback drops a copy of each
                // non-empty stack in the launcher's storage at the player's feet.
                inHand.hurtAndBreak(1, (ServerLevel) pLevel, (ServerPlayer) pPlayer, item -> {
                    for (int i = 0; i < launcherItems.getSlots(); i++) {
                        ItemStack tnt = launcherItems.getStackInSlot(i);
                        if (!tnt.isEmpty()) {
                            pLevel.addFreshEntity(new ItemEntity(pLevel, pPlayer.getX(), pPlayer.getY(), pPlayer.getZ(), tnt.copy()));
                        }
                    }
                });
                // Cooldown of 10 ticks, half a second at the normal 20 ticks per second.
                pPlayer.getCooldowns().addCooldown(this, 10);
                tntSource.extractItem(slot, 1, false);
            }
        } else if (pLevel.isClientSide) {
            // The missing-TNT message comes only from the client-side call.
            pPlayer.displayClientMessage(Component.translatable("f_tech.no.tnt"), true);
        }
        // Returns pass whether or not a shot was fired.
        return InteractionResultHolder.pass(inHand);
    }

    private static @NotNull PrimedTnt getPrimedTnt(Level pLevel, Player pPlayer, ItemStack itemStack) {
        // The TNT starts at eye height with the player passed as its igniter, and its fuse comes
        // from the stack's TNT_GUN_DELAY component.
        PrimedTnt primedTnt = new PrimedTnt(pLevel, pPlayer.getX(), pPlayer.getEyeY(), pPlayer.getZ(), pPlayer);
        FDataComponents.TNTGunProperties tntGunProperties = itemStack.get(FDataComponents.TNT_GUN_DELAY.get());
        primedTnt.setFuse(tntGunProperties.fuse());
        // 0.017453292 converts degrees to radians. x and z follow yaw, scaled by the cosine of
        // pitch, so looking steeply up or down shrinks the horizontal push.
        float x = -Mth.sin(pPlayer.getYRot() * 0.017453292F) * Mth.cos(pPlayer.getXRot() * 0.017453292F);
        // Subtracting 20 degrees from pitch lifts the launch, since negative pitch is upward.
        // Facing yaw 0 at pitch 0 gives x 0, z 1 and y -sin(-20°), about 0.34.
        float y = -Mth.sin((pPlayer.getXRot() - 20) * 0.017453292F);
        float z = Mth.cos(pPlayer.getYRot() * 0.017453292F) * Mth.cos(pPlayer.getXRot() * 0.017453292F);
        primedTnt.setDeltaMovement(x, y, z);
        return primedTnt;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("f_tech.tnt.gun");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new TNTGunMenu(pContainerId, pPlayerInventory);
    }
}
