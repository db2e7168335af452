// Stand-in for Minecraft's Sheep: a farm animal that breeds on its vanilla food and can be sheared.
package net.minecraft.world.entity.animal;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Shearable;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Sheep extends Animal implements Shearable {
    private boolean sheared;

    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.WHEAT);
    }

    public boolean isSheared() {
        return sheared;
    }

    /** Drops 1 to 3 white wool (the game's count for a white sheep). */
    @Override
    public void shear(SoundSource source) {
        sheared = true;
        level().addFreshEntity(new ItemEntity(level(), getX(), getY() + 1, getZ(), new ItemStack(Items.WHITE_WOOL, 1 + random.nextInt(3))));
    }

    @Override
    public boolean readyForShearing() {
        return isAlive() && !sheared && !isBaby();
    }
}
