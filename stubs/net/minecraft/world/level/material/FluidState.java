// Stand-in for Minecraft's FluidState: one state of a fluid (source or flowing, with an amount).
package net.minecraft.world.level.material;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;

public final class FluidState extends StateHolder<Fluid, FluidState> {

    public FluidState(Fluid owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    public Fluid getType() {
        return owner;
    }

    public int getAmount() {
        return owner.getAmount(this);
    }

    public boolean isSource() {
        return owner.isSource(this);
    }

    /**
     * Compares the owner with Fluids.EMPTY itself, whereas the game asks the fluid's own isEmpty
     * method.
     */
    public boolean isEmpty() {
        return owner == Fluids.EMPTY;
    }

    public BlockState createLegacyBlock() {
        return owner.createLegacyBlock(this);
    }

}
