package dev.buildtool.ftech.entities;

import dev.buildtool.ftech.FEntities;

import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;

/**
 * The lit form of miner's TNT. It is a primed TNT of its own entity type, so it is drawn like
 * vanilla primed TNT.
 */
public class MinersTNT extends PrimedTnt {
    public MinersTNT(Level level) {
        super(FEntities.TNT.get(), level);
    }
}
