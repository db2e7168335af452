// Stand-in for Minecraft's Fluid: a kind of fluid with its states (fluids do not flow here).
package net.minecraft.world.level.material;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.fluids.FluidType;

public abstract class Fluid {
    protected final StateDefinition<Fluid, FluidState> stateDefinition;
    private FluidState defaultFluidState;
    private Holder.Reference<Fluid> holder;

    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        createFluidStateDefinition(builder);
        this.stateDefinition = builder.create(Fluid::defaultFluidState, FluidState::new);
        registerDefaultState(stateDefinition.any());
    }

    protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
    }

    public StateDefinition<Fluid, FluidState> getStateDefinition() {
        return stateDefinition;
    }

    protected final void registerDefaultState(FluidState state) {
        this.defaultFluidState = state;
    }

    public final FluidState defaultFluidState() {
        return defaultFluidState;
    }

    public Item getBucket() {
        return Items.AIR;
    }

    protected void animateTick(Level level, BlockPos pos, FluidState state, RandomSource random) {
    }

    protected void tick(Level level, BlockPos pos, FluidState state) {
    }

    protected void randomTick(Level level, BlockPos pos, FluidState state, RandomSource random) {
    }

    protected boolean isRandomlyTicking() {
        return false;
    }

    protected boolean canBeReplacedWith(FluidState state, BlockGetter level, BlockPos pos, Fluid fluid, Direction direction) {
        return true;
    }

    protected Vec3 getFlow(BlockGetter level, BlockPos pos, FluidState state) {
        return Vec3.ZERO;
    }

    public int getTickDelay(LevelReader level) {
        return 5;
    }

    protected float getExplosionResistance() {
        return 100.0F;
    }

    public float getHeight(FluidState state, BlockGetter level, BlockPos pos) {
        return getOwnHeight(state);
    }

    public float getOwnHeight(FluidState state) {
        return state.getAmount() / 9.0F;
    }

    protected abstract BlockState createLegacyBlock(FluidState state);

    public abstract boolean isSource(FluidState state);

    public abstract int getAmount(FluidState state);

    public boolean isSame(Fluid fluid) {
        return fluid == this;
    }

    @Deprecated
    public boolean is(TagKey<Fluid> tag) {
        return builtInRegistryHolder().is(tag);
    }

    public VoxelShape getShape(FluidState state, BlockGetter level, BlockPos pos) {
        return Shapes.block();
    }

    public Optional<SoundEvent> getPickupSound() {
        return Optional.empty();
    }

    /** NeoForge: the fluid's type. */
    public FluidType getFluidType() {
        return NeoForgeMod.EMPTY_TYPE.value();
    }

    public Holder.Reference<Fluid> builtInRegistryHolder() {
        if (holder == null) {
            if (!(BuiltInRegistries.FLUID.wrapAsHolder(this) instanceof Holder.Reference<Fluid> reference)) {
                return Holder.Reference.createIntrusive(BuiltInRegistries.FLUID, this);
            }
            holder = reference;
        }
        return holder;
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.FLUID.getKey(this);
        return "Fluid{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
