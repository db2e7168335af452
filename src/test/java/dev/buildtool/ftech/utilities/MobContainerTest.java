/*
 * Tests mob containers and the spawner transporter. The mob helper spawns an entity centred on a
 * block, and pickUp holds a fresh container and uses it on the mob, returning that same stack so
 * changes to its data components can be read. near lists the non-player entities around a spot.
 * Tests check that a picked-up mob is removed and stored in the ATTACHED_NBT component, then
 * released at a target block, which clears the component.
 */
package dev.buildtool.ftech.utilities;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FItems;
import host.Host;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.registries.DeferredItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MobContainerTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @BeforeEach
    void reset() {
        Hands.reset();
        Host.player.receivedMessages.clear();
    }

    private static <T extends LivingEntity> T mob(EntityType<T> type, BlockPos pos) {
        T mob = type.create(Host.level);
        // Adding 0.5 centres the mob in X and Z; Y stays at the block's bottom.
        mob.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        Host.level.addFreshEntity(mob);
        return mob;
    }

    private static List<Entity> near(BlockPos pos) {
        // new AABB(pos) is the one-block box, so inflate(3) searches 7x7x7 blocks; players are
        // left out so the test player is never counted.
        return Host.level.getEntities(null, new AABB(pos).inflate(3), e -> !(e instanceof net.minecraft.world.entity.player.Player));
    }

    private static ItemStack pickUp(DeferredItem<?> container, LivingEntity mob) {
        ItemStack stack = new ItemStack(container.get());
        Hands.hold(stack);
        Host.useOn(mob);
        // The returned stack is the instance put in the hand, so later assertions see what the use
        // wrote into it.
        return stack;
    }

    @Test
    void friendlyContainerMovesACowToAnotherBlock() {
        BlockPos from = new BlockPos(14400, 70, 0), to = new BlockPos(14400, 70, 20);
        LivingEntity cow = mob(EntityType.COW, from);
        // A custom name is set so the test can check that the released cow keeps its saved data
        // and not just its type.
        cow.setCustomName(Component.literal("Daisy"));
        ItemStack stack = pickUp(FItems.FRIENDLY_MOB_CONTAINER, cow);
        assertTrue(cow.isRemoved());
        assertTrue(stack.has(FDataComponents.ATTACHED_NBT));
        Host.level.setBlockAndUpdate(to, Blocks.STONE.defaultBlockState());
        // Using the container on the stone's top face releases the cow one block above, at Y to +
        // 1.
        Host.useOn(to, Direction.UP);
        List<Entity> released = near(to.above());
        assertEquals(1, released.size());
        assertEquals(EntityType.COW, released.get(0).getType());
        assertEquals("Daisy", released.get(0).getCustomName().getString());
        assertEquals(to.getY() + 1, released.get(0).getY());
        // After release the component is gone, so the container is empty again.
        assertFalse(stack.has(FDataComponents.ATTACHED_NBT));
    }

    @Test
    void onlyTheUniversalContainerTakesAMonster() {
        LivingEntity zombie = mob(EntityType.ZOMBIE, new BlockPos(14400, 70, 40));
        // The friendly container refuses the zombie: the zombie stays, the stack gets no
        // component, and the player receives exactly one translated message.
        ItemStack friendly = pickUp(FItems.FRIENDLY_MOB_CONTAINER, zombie);
        assertFalse(zombie.isRemoved());
        assertFalse(friendly.has(FDataComponents.ATTACHED_NBT));
        assertEquals(List.of(Component.translatable("f_tech.cant.contain.unfriendly")), Host.player.receivedMessages);
        // The universal container takes the same zombie that was refused.
        ItemStack universal = pickUp(FItems.UNIVERSAL_MOB_CONTAINER, zombie);
        assertTrue(zombie.isRemoved());
        assertTrue(universal.has(FDataComponents.ATTACHED_NBT));
    }

    @Test
    void spawnerTransporterMovesASpawnerWithItsMob() {
        BlockPos from = new BlockPos(14400, 70, 60), to = new BlockPos(14400, 70, 80);
        Host.level.setBlockAndUpdate(from, Blocks.SPAWNER.defaultBlockState());
        ((SpawnerBlockEntity) Host.level.getBlockEntity(from)).setEntityId(EntityType.ZOMBIE, RandomSource.create());
        ItemStack stack = new ItemStack(FItems.SPAWNER_TRANSPORTER.get());
        Hands.hold(stack);
        // Using the transporter on the spawner takes the whole block, leaving air behind.
        Host.useOn(from, Direction.UP);
        assertTrue(Host.level.getBlockState(from).isAir());
        Host.level.setBlockAndUpdate(to, Blocks.STONE.defaultBlockState());
        // Used on the stone's top face, the spawner is set down one block above it.
        Host.useOn(to, Direction.UP);
        assertTrue(Host.level.getBlockState(to.above()).is(Blocks.SPAWNER));
        CompoundTag saved = Host.level.getBlockEntity(to.above()).saveWithoutMetadata(Host.level.registryAccess());
        // The placed spawner's saved tag still names a zombie under SpawnData, entity, id, so the
        // block entity's data moved with the block.
        assertEquals("minecraft:zombie", saved.getCompound("SpawnData").getCompound("entity").getString("id"));
        // One move costs one point of durability, and the component is cleared once the spawner is
        // placed.
        assertEquals(1, stack.getDamageValue());
        assertFalse(stack.has(FDataComponents.ATTACHED_NBT));
    }
}
