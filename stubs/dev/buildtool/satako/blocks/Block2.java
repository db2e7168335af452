// Stand-in for the author's library (satako): base block of the mod's machines.
package dev.buildtool.satako.blocks;

import net.minecraft.world.level.block.Block;

public class Block2 extends Block {
    public Block2(Properties properties) {
        this(properties, false);
    }

    public Block2(Properties properties, boolean flag) {
        super(properties);
    }
}
