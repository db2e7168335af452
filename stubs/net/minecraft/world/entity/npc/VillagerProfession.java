// Stand-in for Minecraft's VillagerProfession: a villager's job, by name.
package net.minecraft.world.entity.npc;

public record VillagerProfession(String name) {
    public static final VillagerProfession NONE = new VillagerProfession("none");
    public static final VillagerProfession FARMER = new VillagerProfession("farmer");
    public static final VillagerProfession LIBRARIAN = new VillagerProfession("librarian");
    public static final VillagerProfession ARMORER = new VillagerProfession("armorer");
    public static final VillagerProfession NITWIT = new VillagerProfession("nitwit");

    @Override
    public String toString() {
        return name;
    }
}
