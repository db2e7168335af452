/*
 * Captures a living entity into the item and releases it later. Right-clicking an entity while
 * empty saves it to the ATTACHED_NBT component and removes it from the world. Using the item on a
 * block spawns it back beside the clicked face and clears the component. That component is the
 * only state, so an item holds one entity at a time, and the tooltip reads it to name the stored
 * type.
 */
package dev.buildtool.ftech.items;

import dev.buildtool.ftech.FDataComponents;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class EntityTransporter extends Item {
    /**
     * When false, only entities whose category is friendly can be captured, and others get a
     * status message instead.
     */
    private final boolean canTransportUnfriendly;

    public EntityTransporter(Properties pProperties, boolean canTransportUnfriendly) {
        super(pProperties);
        this.canTransportUnfriendly = canTransportUnfriendly;
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player pPlayer, LivingEntity pInteractionTarget, InteractionHand pUsedHand) {
        // A filled item ignores further entities and falls through to default handling.
        if (!stack.has(FDataComponents.ATTACHED_NBT)) {
            EntityType<?> entityType = pInteractionTarget.getType();
            if (entityType.getCategory().isFriendly()) {
                CompoundTag compound = new CompoundTag();
                // When save reports false, nothing is stored and the entity stays in the world.
                if (!pInteractionTarget.save(compound)) {
                    return super.interactLivingEntity(stack, pPlayer, pInteractionTarget, pUsedHand);
                }
                stack.set(FDataComponents.ATTACHED_NBT.get(), new FDataComponents.AttachedNBT(compound));
                pInteractionTarget.discard();
                return InteractionResult.SUCCESS;
            } else if (canTransportUnfriendly) {
                CompoundTag compound = new CompoundTag();
                if (!pInteractionTarget.save(compound)) {
                    return super.interactLivingEntity(stack, pPlayer, pInteractionTarget, pUsedHand);
                }
                stack.set(FDataComponents.ATTACHED_NBT.get(), new FDataComponents.AttachedNBT(compound));
                pInteractionTarget.discard();
                return InteractionResult.SUCCESS;
            } else {
                pPlayer.displayClientMessage(Component.translatable("f_tech.cant.contain.unfriendly"), true);
            }
        }
        return super.interactLivingEntity(stack, pPlayer, pInteractionTarget, pUsedHand);
    }

    @Override
    public InteractionResult useOn(UseOnContext pContext) {
        Level level = pContext.getLevel();
        ItemStack stack = pContext.getItemInHand();
        BlockPos pos = pContext.getClickedPos();
        Direction face = pContext.getClickedFace();
        if (stack.has(FDataComponents.ATTACHED_NBT)) {
            FDataComponents.AttachedNBT attachedNBT = stack.get(FDataComponents.ATTACHED_NBT);
            // The type is resolved from the saved tag. If it doesn't map to a registered type, the
            // component stays on the stack and the click falls through.
            Optional<EntityType<?>> entityType = EntityType.by(attachedNBT.compoundTag());
            if (entityType.isPresent()) {
                if (!level.isClientSide) {
                    BlockPos blockPos = pos.relative(face);
                    // spawn creates a fresh entity of the type at the target block, then load
                    // overwrites it with the saved data, including the old position. setPos
                    // afterward centres it on the block, e.g. block (10, 64, -3) gives (10.5, 64,
                    // -2.5).
                    Entity entity = entityType.get().spawn((ServerLevel) level, stack, pContext.getPlayer(), blockPos, MobSpawnType.SPAWN_EGG, false, false);
                    entity.load(attachedNBT.compoundTag());
                    entity.setPos(blockPos.getX() + 0.5d, blockPos.getY(), blockPos.getZ() + 0.5d);
                }
                // Cleared on client and server alike, while the entity itself is spawned only on
                // the server.
                stack.remove(FDataComponents.ATTACHED_NBT);
                return InteractionResult.SUCCESS;
            }
        }
        return super.useOn(pContext);
    }

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
        FDataComponents.AttachedNBT attachedNBT = pStack.get(FDataComponents.ATTACHED_NBT);
        if (attachedNBT != null) {
            // A tag whose type can't be resolved adds no line at all, neither the stored name nor
            // the empty marker.
            EntityType.by(attachedNBT.compoundTag()).ifPresent(entityType -> pTooltipComponents.add(Component.translatable("f_tech.stored.entity", entityType.getDescription())));
        } else {
            pTooltipComponents.add(Component.translatable("f_tech.empty"));
        }
    }
}
