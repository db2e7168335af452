package dev.buildtool.ftech.items;

import dev.buildtool.ftech.FDataComponents;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Moves a mob spawner. Used on a spawner while empty, it takes the spawner with its data into the
 * ATTACHED_NBT component. Used on a block while full, it places the spawner back, restores its
 * data and loses one durability point.
 */
public class SpawnerTransporter extends Item {
    public SpawnerTransporter(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        ItemStack stack = context.getItemInHand();
        BlockPos pos = context.getClickedPos();
        if (!stack.has(FDataComponents.ATTACHED_NBT)) {
            if (level.getBlockState(pos).is(Blocks.SPAWNER)) {
                if (!level.isClientSide) {
                    BlockEntity spawner = level.getBlockEntity(pos);
                    CompoundTag data = spawner == null ? new CompoundTag() : spawner.saveWithoutMetadata(level.registryAccess());
                    stack.set(FDataComponents.ATTACHED_NBT.get(), new FDataComponents.AttachedNBT(data));
                    level.removeBlock(pos, false);
                }
                return InteractionResult.sidedSuccess(level.isClientSide);
            }
        } else {
            // A replaceable block such as grass is replaced; otherwise the spawner goes in front of
            // the clicked face.
            BlockPos target = level.getBlockState(pos).canBeReplaced() ? pos : pos.relative(context.getClickedFace());
            if (level.getBlockState(target).canBeReplaced()) {
                if (!level.isClientSide) {
                    CompoundTag data = stack.get(FDataComponents.ATTACHED_NBT).compoundTag();
                    level.setBlock(target, Blocks.SPAWNER.defaultBlockState(), Block.UPDATE_ALL);
                    BlockEntity spawner = level.getBlockEntity(target);
                    if (spawner != null) {
                        spawner.loadWithComponents(data, level.registryAccess());
                        spawner.setChanged();
                    }
                    stack.remove(FDataComponents.ATTACHED_NBT);
                    Player player = context.getPlayer();
                    if (player != null)
                        stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(context.getHand()));
                }
                return InteractionResult.sidedSuccess(level.isClientSide);
            }
        }
        return super.useOn(context);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        FDataComponents.AttachedNBT attachedNBT = stack.get(FDataComponents.ATTACHED_NBT);
        if (attachedNBT != null) {
            // A spawner keeps the mob it spawns under SpawnData/entity. When that names a known
            // mob the line reads "Contains a <mob> spawner", else just "Contains a spawner".
            CompoundTag entity = attachedNBT.compoundTag().getCompound("SpawnData").getCompound("entity");
            EntityType.by(entity).ifPresentOrElse(entityType -> tooltipComponents.add(Component.translatable("f_tech.contains")
                            .append(" ").append(entityType.getDescription()).append(" ").append(Component.translatable("f_tech.spawner"))),
                    () -> tooltipComponents.add(Component.translatable("f_tech.has.block")));
        }
    }
}
