// Stand-in for Minecraft's ShearsDispenseItemBehavior: shears in a dispenser shear a shearable mob in front of it.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Shearable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.AABB;

public class ShearsDispenseItemBehavior extends OptionalDispenseItemBehavior {
    @Override
    protected ItemStack execute(BlockSource source, ItemStack stack) {
        // This stub shears mobs only, while the game's behaviour also harvests a full beehive or
        // bee nest in front of the dispenser.
        BlockPos front = source.pos().relative(source.state().getValue(DispenserBlock.FACING));
        for (LivingEntity entity : source.level().getEntitiesOfClass(LivingEntity.class, new AABB(front),
                e -> e instanceof Shearable shearable && shearable.readyForShearing())) {
            ((Shearable) entity).shear(SoundSource.BLOCKS);
            stack.hurtAndBreak(1, source.level(), null, item -> {
            });
            setSuccess(true);
            return stack;
        }
        setSuccess(false);
        return stack;
    }
}
