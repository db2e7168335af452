// Stand-in for Minecraft's VillagerType: a villager's biome look, by name.
package net.minecraft.world.entity.npc;

public record VillagerType(String name) {
    public static final VillagerType PLAINS = new VillagerType("plains");
}
