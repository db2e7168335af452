package dev.buildtool.ftech;

import dev.buildtool.ftech.blockentities.CokeFurnaceBlockEntity;
import dev.buildtool.ftech.blockentities.EnergyAccumulatorBE;
import dev.buildtool.ftech.blockentities.ForgeBE;
import dev.buildtool.ftech.blockentities.GeneratorBlockEntity;
import dev.buildtool.ftech.blockentities.LavaGeneratorBlockEntity;
import dev.buildtool.ftech.blockentities.PumpBlockEntity;
import dev.buildtool.ftech.payloads.SetVillagerOffersOnClient;
import dev.buildtool.ftech.payloads.StructurePreview;
import dev.buildtool.ftech.payloads.SynchronizeCokeFurnace;
import dev.buildtool.ftech.payloads.SynchronizeFluid;
import dev.buildtool.ftech.payloads.SynchronizeForge;
import dev.buildtool.ftech.payloads.SynchronizeFuelAmount;
import dev.buildtool.ftech.payloads.SynchronizeGenerator;
import dev.buildtool.ftech.payloads.SynchronizeHue;
import dev.buildtool.ftech.payloads.SynchronizeLavaAmount;
import dev.buildtool.ftech.payloads.SynchronizeProgress;
import dev.buildtool.ftech.payloads.SynchronizePumpRange;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@Mod("f_tech")
public class FTech {

    private static void handleSynchronizeFluid(final SynchronizeFluid payload, final IPayloadContext context) {
        // The block entity is looked up and changed inside enqueueWork, so this runs on the game
        // thread and not on the network thread that received the payload.
        context.enqueueWork(() -> {
            final Level level = context.player().level();
            final BlockEntity be = level.getBlockEntity(payload.pos());
            if (be instanceof ISynchronizeFluid synchronizeFluid) {
                // handlerNumber picks which of the block entity's fluid handlers receives the
                // fluid. Positions that do not hold an ISynchronizeFluid are ignored.
                synchronizeFluid.setFluid(payload.fluid(), payload.handlerNumber());
                be.setChanged();
            }
        });
    }

    private static void handleSynchronizePumpRange(final SynchronizePumpRange payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            final Level level = context.player().level();
            final BlockEntity be = level.getBlockEntity(payload.pumpPos());
            if (be instanceof PumpBlockEntity pumpBlockEntity) {
                // Only a real change of range discards fluidPoss and resets reachedBottom.
                // Resending the same range keeps both as they are.
                if (pumpBlockEntity.operationRange != payload.range()) {
                    pumpBlockEntity.fluidPoss = null;
                    pumpBlockEntity.reachedBottom = false;
                }
                pumpBlockEntity.operationRange = payload.range();
                pumpBlockEntity.setChanged();
            }
        });
    }

    private static void handleSynchronizeFuelAmount(final SynchronizeFuelAmount payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            final Level level = context.player().level();
            final BlockEntity be = level.getBlockEntity(payload.generatorPos());
            if (be instanceof GeneratorBlockEntity g) {
                g.setFuelAmount(payload.fuelAmount());
            }
        });
    }

    private static void handleSynchronizeLavaAmount(final SynchronizeLavaAmount payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            final Level level = context.player().level();
            final BlockEntity blockEntity = level.getBlockEntity(payload.target());
            if (blockEntity instanceof LavaGeneratorBlockEntity lavaGeneratorBlockEntity) {
                if (lavaGeneratorBlockEntity.getFuelTank().getFluid().isEmpty()) { //create fluid stack if missing
                    lavaGeneratorBlockEntity.getFuelTank().setFluid(new FluidStack(Fluids.LAVA, payload.amount()));
                }
                // This covers both an existing stack and one just created above, so the tank
                // always ends up holding exactly payload.amount().
                lavaGeneratorBlockEntity.getFuelTank().getFluid().setAmount(payload.amount());
            }
        });
    }

    private static void handleSynchronizeGenerator(final SynchronizeGenerator payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            final Level level = context.player().level();
            final BlockEntity blockEntity = level.getBlockEntity(payload.target());
            if (blockEntity instanceof GeneratorBlockEntity generatorBlockEntity) {
                generatorBlockEntity.remainingFuelBurnTime = payload.fuelBurnTime();
                generatorBlockEntity.previousFuelBurnTime = payload.previousBurnTime();
            }
        });
    }

    private static void handleSetVillagerOffers(final SetVillagerOffersOnClient payload, final IPayloadContext context) {
        new ClientProxy().setOffers(payload, context);
    }

    private static void handleSynchronizeHue(final SynchronizeHue payload, final IPayloadContext context) {
        final BlockEntity be = context.player().level().getBlockEntity(payload.blockEntityPosition());
        if (be instanceof EnergyAccumulatorBE accumulator) {
            accumulator.hue = payload.hue();
        }
    }

    private static void handleSynchronizeCokeFurnace(final SynchronizeCokeFurnace payload, final IPayloadContext context) {
        final BlockEntity be = context.player().level().getBlockEntity(payload.furnacePos());
        if (be instanceof CokeFurnaceBlockEntity cokeFurnace) {
            cokeFurnace.operationProgress = payload.progress();
        }
    }

    private static void handleSynchronizeProgress(final SynchronizeProgress payload, final IPayloadContext context) {
        final Level level = context.player().level();
        final BlockEntity blockEntity = level.getBlockEntity(payload.blockEntityPos());
        // Any block entity implementing ISynchronizeProgress is accepted. Anything else at that
        // position is logged and left unchanged.
        if (blockEntity instanceof ISynchronizeProgress blockEntityWithWorkProgress) {
            blockEntityWithWorkProgress.setProgress(payload.progress(), payload.prevProgress());
            blockEntity.setChanged();
        } else
            warning("Block entity at {} doesn't implement IBlockEntityWithWorkProgress", payload.blockEntityPos());
    }

    private static void handleSynchronizeForge(final SynchronizeForge payload, final IPayloadContext context) {
        final BlockEntity be = context.player().level().getBlockEntity(payload.blockPos());
        if (be instanceof ForgeBE forge) {
            forge.temperature = payload.temperature();
            forge.progress = payload.progress();
            forge.setChanged();
        }
    }

    private static void handleStructurePreview(final StructurePreview payload, final IPayloadContext context) {
        new ClientProxy().addPreview(payload);
    }

    /**
     * Holds a named config value together with its default, and for integers its allowed range.
     * Each constructor accepts only one kind of value, so only the matching default fields are
     * meaningful.
     */
    public static class ConfigOption<T> {
        public String name;
        public ModConfigSpec.ConfigValue<T> configValue;
        public boolean defaultBoolean;
        public int defaultInt;
        public int minimum, maximum;

        /**
         * Throws IllegalArgumentException unless configValue is a BooleanValue. defaultInt,
         * minimum and maximum keep their zero values.
         */
        public ConfigOption(String name, ModConfigSpec.ConfigValue<T> configValue, boolean defaultB) {
            this.name = name;
            if (configValue instanceof ModConfigSpec.BooleanValue) {
                this.configValue = configValue;
                defaultBoolean = defaultB;
            } else {
                throw new IllegalArgumentException("Not a boolean value");
            }
        }

        /**
         * Throws IllegalArgumentException unless configValue is an IntValue. The default is stored
         * without being checked against minimum and maximum.
         */
        public ConfigOption(String name, ModConfigSpec.ConfigValue<T> configValue, int defaultInt, int minimum, int maximum) {
            this.name = name;
            if (configValue instanceof ModConfigSpec.IntValue) {
                this.configValue = configValue;
                this.defaultInt = defaultInt;
                this.minimum = minimum;
                this.maximum = maximum;
            } else {
                throw new IllegalArgumentException("Not an integer value");
            }
        }

        /**
         * The result type follows the kind of configValue, so an IntValue option returns an
         * Integer and a BooleanValue option returns a Boolean. Null is returned if configValue is
         * neither kind.
         */
        public T getDefault() {
            return configValue instanceof ModConfigSpec.IntValue ? (T) Integer.valueOf(defaultInt) : (configValue instanceof ModConfigSpec.BooleanValue ? (T) Boolean.valueOf(defaultBoolean) : null);
        }
    }
}
