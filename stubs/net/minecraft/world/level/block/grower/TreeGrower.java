// Stand-in for Minecraft's TreeGrower: names the tree a sapling grows into (trees are not grown here).
package net.minecraft.world.level.block.grower;

public final class TreeGrower {
    public static final TreeGrower OAK = new TreeGrower("oak");
    public static final TreeGrower SPRUCE = new TreeGrower("spruce");
    public static final TreeGrower BIRCH = new TreeGrower("birch");
    public static final TreeGrower JUNGLE = new TreeGrower("jungle");
    public static final TreeGrower ACACIA = new TreeGrower("acacia");
    public static final TreeGrower DARK_OAK = new TreeGrower("dark_oak");

    private final String name;

    public TreeGrower(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }
}
