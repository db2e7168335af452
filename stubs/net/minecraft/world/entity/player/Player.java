// Stand-in for Minecraft's Player: inventory, experience, cooldowns, open menu and the hand/use helpers.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final Inventory inventory;
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Abilities abilities = new Abilities();
    /** Messages shown to this player with displayClientMessage / sendSystemMessage, oldest first. */
    public final List<Component> receivedMessages = new ArrayList<>();
    private Component name = Component.literal("Player");

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
        this.inventory = new Inventory(this);
        this.inventoryMenu = new InventoryMenu(inventory, !level.isClientSide, this);
        this.containerMenu = inventoryMenu;
    }

    /** Another view of the same person (the client player of a server player): shares the inventory slots and copies experience. */
    protected Player(Level level, Player sameAs) {
        super(EntityType.PLAYER, level);
        this.inventory = new Inventory(this, sameAs.getInventory());
        this.inventoryMenu = new InventoryMenu(inventory, !level.isClientSide, this);
        this.containerMenu = inventoryMenu;
        copyExperienceFrom(sameAs);
        setUUID(sameAs.getUUID());
        this.name = sameAs.name;
        moveTo(sameAs.getX(), sameAs.getY(), sameAs.getZ(), sameAs.getYRot(), sameAs.getXRot());
        if (sameAs instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
            serverPlayer.setClientPlayer(this);
        }
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public boolean hasInfiniteMaterials() {
        return abilities.instabuild;
    }

    public boolean isSecondaryUseActive() {
        return isShiftKeyDown();
    }

    public double blockInteractionRange() {
        // Minecraft reads the block interaction range attribute, so modifiers change it; here it
        // is fixed at the default 4.5.
        return 4.5;
    }

    public boolean canEat(boolean canAlwaysEat) {
        // Minecraft allows eating only when hungry, invulnerable or for always-edible food; this
        // stub always says yes.
        return true;
    }

    @Override
    public Component getName() {
        return name;
    }

    @Override
    public float getEyeHeight() {
        // Fixed at the standing value; in Minecraft the eye height drops when crouching or
        // swimming.
        return 1.62F;
    }

    // --- hands and equipment, backed by the inventory ---

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            case FEET, LEGS, CHEST, HEAD -> inventory.armor.get(slot.getIndex());
            default -> ItemStack.EMPTY;
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            // Minecraft also plays the equip sound when the item in a slot changes; nothing like
            // that happens here.
            case MAINHAND -> inventory.setItem(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            case FEET, LEGS, CHEST, HEAD -> inventory.armor.set(slot.getIndex(), stack);
            default -> {
            }
        }
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    @Nullable
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        return drop(stack, false, includeThrowerName);
    }

    /** Throws the stack from eye height; on the server the item entity is added to the level. */
    @Nullable
    public ItemEntity drop(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        if (stack.isEmpty()) {
            return null;
        }
        // dropAround is ignored and the stack gets the item entity's small random push, whereas
        // Minecraft throws it forward along the look direction, or scatters it when dropAround is
        // set.
        ItemEntity entity = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        entity.setPickUpDelay(40);
        if (includeThrowerName) {
            entity.setThrower(this);
        }
        if (!level().isClientSide) {
            level().addFreshEntity(entity);
        }
        return entity;
    }

    // --- messages ---

    public void displayClientMessage(Component message, boolean actionBar) {
        receivedMessages.add(message);
    }

    // --- menus ---

    /** Opens a menu; only a server player can (see ServerPlayer). */
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        return OptionalInt.empty();
    }

    /** NeoForge's overload: the writer fills the buffer the client menu is built from. */
    public OptionalInt openMenu(@Nullable MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        return OptionalInt.empty();
    }

    public void closeContainer() {
        containerMenu = inventoryMenu;
    }

    // --- experience (the game's curve) ---

    public int getXpNeededForNextLevel() {
        if (experienceLevel >= 30) {
            return 112 + (experienceLevel - 30) * 9;
        }
        return experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    public void giveExperiencePoints(int points) {
        experienceProgress += (float) points / getXpNeededForNextLevel();
        totalExperience = Math.max(0, Math.min(totalExperience + points, Integer.MAX_VALUE));
        while (experienceProgress < 0.0F) {
            float left = experienceProgress * getXpNeededForNextLevel();
            if (experienceLevel > 0) {
                addLevels(-1);
                experienceProgress = 1.0F + left / getXpNeededForNextLevel();
            } else {
                addLevels(-1);
                experienceProgress = 0.0F;
            }
        }
        while (experienceProgress >= 1.0F) {
            experienceProgress = (experienceProgress - 1.0F) * getXpNeededForNextLevel();
            addLevels(1);
            experienceProgress /= getXpNeededForNextLevel();
        }
        experienceChanged();
    }

    public void giveExperienceLevels(int levels) {
        addLevels(levels);
        experienceChanged();
    }

    private void addLevels(int levels) {
        // Minecraft plays the level-up sound when a gain lands on a multiple of 5 levels; this
        // stub plays none.
        experienceLevel += levels;
        if (experienceLevel < 0) {
            experienceLevel = 0;
            experienceProgress = 0.0F;
            totalExperience = 0;
        }
    }

    /** Called after this player's experience changed (a server player sends it to its client view here). */
    protected void experienceChanged() {
    }

    public void copyExperienceFrom(Player other) {
        experienceLevel = other.experienceLevel;
        totalExperience = other.totalExperience;
        experienceProgress = other.experienceProgress;
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
        // Minecraft ticks the inventory on both sides; here only the server does.
        if (!level().isClientSide) {
            inventory.tick();
        }
        if (!level().isClientSide && containerMenu != inventoryMenu && !containerMenu.stillValid(this)) {
            closeContainer();
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.put("Inventory", inventory.save(new ListTag()));
        tag.putInt("SelectedItemSlot", inventory.selected);
        tag.putFloat("XpP", experienceProgress);
        tag.putInt("XpLevel", experienceLevel);
        tag.putInt("XpTotal", totalExperience);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        inventory.load(tag.getList("Inventory", Tag.TAG_COMPOUND));
        inventory.selected = tag.getInt("SelectedItemSlot");
        experienceProgress = tag.getFloat("XpP");
        experienceLevel = tag.getInt("XpLevel");
        totalExperience = tag.getInt("XpTotal");
    }
}
