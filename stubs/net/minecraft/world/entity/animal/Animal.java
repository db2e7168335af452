// Stand-in for Minecraft's Animal: a breedable mob; fed its food it falls in love and pairs with a partner.
package net.minecraft.world.entity.animal;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class Animal extends AgeableMob {
    /** Ticks an animal stays in love, as in the game. */
    public static final int LOVE_TICKS = 600;
    /** Ticks a parent must wait before breeding again, as in the game. */
    public static final int PARENT_AGE_AFTER_BREEDING = 6000;

    private int inLove;
    @Nullable
    private UUID loveCause;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public abstract boolean isFood(ItemStack stack);

    public boolean canFallInLove() {
        return inLove <= 0;
    }

    public void setInLove(@Nullable Player player) {
        inLove = LOVE_TICKS;
        if (player != null) {
            loveCause = player.getUUID();
        }
    }

    public boolean isInLove() {
        return inLove > 0;
    }

    public void resetLove() {
        inLove = 0;
    }

    public boolean canMate(Animal other) {
        return other != this && other.getClass() == getClass() && isInLove() && other.isInLove();
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (isFood(stack) && getAge() == 0 && canFallInLove()) {
            stack.consume(1, player);
            setInLove(player);
            return InteractionResult.sidedSuccess(level().isClientSide);
        }
        return super.interact(player, hand);
    }

    @Override
    @Nullable
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        Object child = getType().create(level);
        return child instanceof AgeableMob mob ? mob : null;
    }

    /** Makes a baby next to this animal, resets both parents and drops experience. */
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        AgeableMob child = getBreedOffspring(level, partner);
        if (child == null) {
            return;
        }
        child.setBaby(true);
        child.moveTo(getX(), getY(), getZ(), 0.0F, 0.0F);
        finalizeSpawnChildFromBreeding(level, partner, child);
        level.addFreshEntity(child);
    }

    public void finalizeSpawnChildFromBreeding(ServerLevel level, Animal partner, @Nullable AgeableMob child) {
        setAge(PARENT_AGE_AFTER_BREEDING);
        partner.setAge(PARENT_AGE_AFTER_BREEDING);
        resetLove();
        partner.resetLove();
        // Drops experience whatever the doMobLoot game rule says; the game checks it and also
        // credits breeding stats to the love cause.
        level.addFreshEntity(new ExperienceOrb(level, getX(), getY(), getZ(), random.nextInt(7) + 1));
    }

    @Override
    public void tick() {
        super.tick();
        if (getAge() != 0) {
            inLove = 0;
        }
        if (inLove > 0) {
            inLove--;
            // Pairs at once with any mate within 8 blocks on a tick, unlike the game, where a
            // breeding goal walks the pair together over several seconds before the child appears.
            if (!level().isClientSide && level() instanceof ServerLevel serverLevel) {
                List<? extends Animal> near = serverLevel.getEntitiesOfClass(getClass(), getBoundingBox().inflate(8.0), this::canMate);
                if (!near.isEmpty()) {
                    spawnChildFromBreeding(serverLevel, near.getFirst());
                }
            }
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("InLove", inLove);
        if (loveCause != null) {
            tag.putUUID("LoveCause", loveCause);
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        inLove = tag.getInt("InLove");
        loveCause = tag.hasUUID("LoveCause") ? tag.getUUID("LoveCause") : null;
    }
}
