// Stand-in for Minecraft's Fluid: a kind of fluid with its states (fluids do not flow here).
package net.minecraft.world.level.material;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.fluids.FluidType;

public abstract class Fluid {
    protected final StateDefinition<Fluid, FluidState> stateDefinition;
    private FluidState defaultFluidState;

    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        createFluidStateDefinition(builder);
        this.stateDefinition = builder.create(Fluid::defaultFluidState, FluidState::new);
        registerDefaultState(stateDefinition.any());
    }

    protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
    }

    protected final void registerDefaultState(FluidState state) {
        this.defaultFluidState = state;
    }

    public final FluidState defaultFluidState() {
        return defaultFluidState;
    }

    /**
     * The game declares getBucket abstract; in this stub a fluid that does not override it gets
     * Items.AIR.
     */
    public Item getBucket() {
        return Items.AIR;
    }

    protected abstract BlockState createLegacyBlock(FluidState state);

    public abstract boolean isSource(FluidState state);

    public abstract int getAmount(FluidState state);

    public boolean isSame(Fluid fluid) {
        return fluid == this;
    }

    public Optional<SoundEvent> getPickupSound() {
        return Optional.empty();
    }

    /** NeoForge: the fluid's type. */
    public FluidType getFluidType() {
        return NeoForgeMod.EMPTY_TYPE.value();
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.FLUID.getKey(this);
        return "Fluid{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
