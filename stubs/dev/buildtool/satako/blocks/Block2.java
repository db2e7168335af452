// Stand-in for the author's library (satako): base block of the mod's machines.
package dev.buildtool.satako.blocks;

import net.minecraft.world.level.block.Block;

public class Block2 extends Block {
    /** The second constructor argument; no behaviour here depends on it. */
    protected final boolean flag;

    public Block2(Properties properties) {
        this(properties, false);
    }

    public Block2(Properties properties, boolean flag) {
        super(properties);
        this.flag = flag;
    }
}
