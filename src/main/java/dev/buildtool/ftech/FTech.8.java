package dev.buildtool.ftech;

import com.mojang.logging.LogUtils;
import dev.buildtool.ftech.blockentities.BottleFillerBE;
import dev.buildtool.ftech.blockentities.BreakerBlockEntity;
import dev.buildtool.ftech.blockentities.CableBlockEntity;
import dev.buildtool.ftech.blockentities.CombustionGeneratorBEntity;
import dev.buildtool.ftech.blockentities.DisenchanterBE;
import dev.buildtool.ftech.blockentities.DrillControllerBE;
import dev.buildtool.ftech.blockentities.EnergyAccumulatorBE;
import dev.buildtool.ftech.blockentities.ExperienceTankBE;
import dev.buildtool.ftech.blockentities.FluidPipeBE;
import dev.buildtool.ftech.blockentities.FoodGeneratorBlockEntity;
import dev.buildtool.ftech.blockentities.FurnaceHeaterBE;
import dev.buildtool.ftech.blockentities.ItemExporterBE;
import dev.buildtool.ftech.blockentities.ItemImporterBE;
import dev.buildtool.ftech.blockentities.ItemPipeBE;
import dev.buildtool.ftech.blockentities.LavaGeneratorBlockEntity;
import dev.buildtool.ftech.blockentities.LiquidTankBlockEntity;
import dev.buildtool.ftech.blockentities.OreRefinerBlockEntity;
import dev.buildtool.ftech.blockentities.PrinterBlockEntity;
import dev.buildtool.ftech.blockentities.PumpBlockEntity;
import dev.buildtool.ftech.blockentities.RecyclerBlockEntity;
import dev.buildtool.ftech.blockentities.RedstoneCableBE;
import dev.buildtool.ftech.blockentities.TeleporterBlockEntity;
import dev.buildtool.ftech.blockentities.TreeHarvesterBE;
import dev.buildtool.ftech.menus.TradingStationMenu;
import dev.buildtool.ftech.payloads.OpenCrafterScreen;
import dev.buildtool.ftech.payloads.OpenTNTGunGui;
import dev.buildtool.ftech.payloads.RemovePrivateTeleporter;
import dev.buildtool.ftech.payloads.RemovePrivateTeleporterServer;
import dev.buildtool.ftech.payloads.RemoveTeleportationDestination;
import dev.buildtool.ftech.payloads.RemoveTeleportationDestinationServer;
import dev.buildtool.ftech.payloads.SetMerchantTrade;
import dev.buildtool.ftech.payloads.SynchronizeBreaker;
import dev.buildtool.ftech.payloads.SynchronizeDisenchanter;
import dev.buildtool.ftech.payloads.SynchronizeDrillController;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.ftech.payloads.SynchronizeEnergyAccumulator;
import dev.buildtool.ftech.payloads.SynchronizeExp;
import dev.buildtool.ftech.payloads.SynchronizeFiller;
import dev.buildtool.ftech.payloads.SynchronizeItemEjection;
import dev.buildtool.ftech.payloads.SynchronizeItemExporter;
import dev.buildtool.ftech.payloads.SynchronizeItemExtractor;
import dev.buildtool.ftech.payloads.SynchronizeItemPipe;
import dev.buildtool.ftech.payloads.SynchronizeItemhandlerAccess;
import dev.buildtool.ftech.payloads.SynchronizeOreDoubler;
import dev.buildtool.ftech.payloads.SynchronizePrinter;
import dev.buildtool.ftech.payloads.SynchronizePrivateTeleporter;
import dev.buildtool.ftech.payloads.SynchronizeRecycler;
import dev.buildtool.ftech.payloads.SynchronizeRedstoneCable;
import dev.buildtool.ftech.payloads.SynchronizeTNTFuse;
import dev.buildtool.ftech.payloads.SynchronizeTeleporter;
import dev.buildtool.ftech.payloads.SynchronizeTeleporterData;
import dev.buildtool.ftech.payloads.SynchronizeTreeHarvester;
import dev.buildtool.ftech.payloads.TeleportPlayer;
import dev.buildtool.satako.NeoforgeFunctions;
import java.util.HashMap;
import java.util.Objects;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.ComponentItemHandler;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import org.slf4j.Logger;

@Mod("f_tech")
public class FTech {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static void handleSetMerchantTrade(SetMerchantTrade payload, IPayloadContext context) {
        AbstractContainerMenu containerMenu = context.player().containerMenu;
        if (containerMenu instanceof TradingStationMenu menu && menu.stillValid(context.player())) {
            menu.setMerchant(payload.merchantIndex());
            menu.setSelectionHint(payload.tradeIndex());
            menu.tryMoveItems(payload.tradeIndex(), payload.merchantIndex());
        }
    }

    private static void handleRemoveTeleportationDestinationServer(RemoveTeleportationDestinationServer payload, IPayloadContext context) {
        TeleporterData data = ((ServerLevel) context.player().level()).getDataStorage().computeIfAbsent(new SavedData.Factory<>(TeleporterData::new, TeleporterData::load), "f-tech teleporters");
        data.publicTeleporters.remove(payload.destination());
        data.setDirty();
        TeleporterBlockEntity.publicTeleporters.remove(payload.destination());
    }

    private static void handleRemovePrivateTeleporterServer(RemovePrivateTeleporterServer payload, IPayloadContext context) {
        TeleporterData data = ((ServerLevel) context.player().level()).getDataStorage().computeIfAbsent(new SavedData.Factory<>(TeleporterData::new, TeleporterData::load), "f-tech teleporters");
        data.privateTeleporters.getOrDefault(payload.playersUUID(), new TeleporterInfo(new HashMap<>())).teleporters().remove(payload.name());
        data.setDirty();
        TeleporterInfo privateTeleporterMap = TeleporterBlockEntity.privateTeleporters.getOrDefault(payload.playersUUID(), new TeleporterInfo(new HashMap<>()));
        privateTeleporterMap.teleporters().remove(payload.name());
    }

    private static void handleRemovePrivateTeleporter(RemovePrivateTeleporter payload, IPayloadContext context) {
        TeleporterBlockEntity.privateTeleporters.get(payload.playersUUID()).teleporters().remove(payload.name());
    }

    private static void handleRemoveTeleportationDestination(RemoveTeleportationDestination payload, IPayloadContext context) {
        TeleporterBlockEntity.publicTeleporters.remove(payload.destination());
    }

    private static void handleSynchronizeTeleporterData(SynchronizeTeleporterData payload, IPayloadContext context) {
        TeleporterBlockEntity.publicTeleporters = payload.data();
        TeleporterBlockEntity.privateTeleporters = payload.teleporterInfo();
    }

    private static void handleSynchronizeRedstoneCable(SynchronizeRedstoneCable payload, IPayloadContext context) {
        BlockEntity entity = context.player().level().getBlockEntity(payload.pos());
        if (entity instanceof RedstoneCableBE redstoneCable) {
            redstoneCable.connections.put(payload.side(), payload.active());
            redstoneCable.setChanged();
        }
    }

    private static void handleOpenCrafterScreen(OpenCrafterScreen payload, IPayloadContext context) {
        context.player().openMenu((MenuProvider) context.player().level().getBlockEntity(payload.crafterPos()),
                buffer -> buffer.writeBlockPos(payload.crafterPos()));
    }

    private static void handleTeleportPlayer(TeleportPlayer payload, IPayloadContext context) {
        BlockEntity be = context.player().level().getBlockEntity(payload.teleporterPos());
        if (be instanceof TeleporterBlockEntity tbe) {
            tbe.energyStorage.extractEnergy(payload.energyToExtract(), false);
            context.player().teleportTo(payload.toX(), payload.toY(), payload.toZ());
        }
    }

    private static void handleSynchronizePrivateTeleporter(SynchronizePrivateTeleporter payload, IPayloadContext context) {
        BlockEntity be = context.player().level().getBlockEntity(payload.pos());
        if (be instanceof TeleporterBlockEntity tbe) {
            tbe.name = payload.name();
            tbe.isPublic = false;
            tbe.setChanged();
            TeleporterData data = ((ServerLevel) context.player().level()).getDataStorage().computeIfAbsent(new SavedData.Factory<>(TeleporterData::new, TeleporterData::load), "f-tech teleporters");
            data.privateTeleporters.computeIfAbsent(payload.player(), uuid -> new TeleporterInfo(new HashMap<>())).teleporters().put(payload.name(), payload.pos());
            data.setDirty();
        }
    }

    private static void handleSynchronizeTeleporter(SynchronizeTeleporter payload, IPayloadContext context) {
        BlockEntity be = context.player().level().getBlockEntity(payload.target());
        if (be instanceof TeleporterBlockEntity t) {
            t.name = payload.name();
            t.isPublic = true;
            t.setChanged();
            TeleporterData data = ((ServerLevel) context.player().level()).getDataStorage().computeIfAbsent(new SavedData.Factory<>(TeleporterData::new, TeleporterData::load), "f-tech teleporters");
            data.publicTeleporters.put(payload.name(), payload.target());
            data.setDirty();
        }
    }

    private static void handleSynchronizeItemExporter(SynchronizeItemExporter payload, IPayloadContext context) {
        BlockEntity be = context.player().level().getBlockEntity(payload.position());
        if (be instanceof ItemExporterBE itemExporterBE) {
            itemExporterBE.insertionSide = payload.insertionSide();
            itemExporterBE.setChanged();
        }
    }

    private static void handleSynchronizeRecycler(SynchronizeRecycler payload, IPayloadContext context) {
        BlockEntity be = context.player().level().getBlockEntity(payload.target());
        if (be instanceof RecyclerBlockEntity recyclerBlockEntity) {
            recyclerBlockEntity.working = payload.working();
            recyclerBlockEntity.input.setStackInSlot(0, payload.input());
            recyclerBlockEntity.remainingTime = payload.remainingTime();
        }
    }

    private static void handleSynchronizeTreeHarvester(SynchronizeTreeHarvester payload, IPayloadContext context) {
        BlockEntity be = context.player().level().getBlockEntity(payload.target());
        if (be instanceof TreeHarvesterBE treeHarvester) {
            treeHarvester.working = payload.working();
        }
    }

    private static void handleSynchronizeOreDoubler(SynchronizeOreDoubler payload, IPayloadContext context) {
        BlockEntity blockEntity = context.player().level().getBlockEntity(payload.blockPos());
        if (blockEntity instanceof OreRefinerBlockEntity oreRefinerBlockEntity) {
            oreRefinerBlockEntity.processingTime = payload.processingTime();
            oreRefinerBlockEntity.previousProcessingTime = payload.previousProcessingTime();
        }
    }

    private static void handleSynchronizeItemEjection(SynchronizeItemEjection payload, IPayloadContext context) {
        BlockEntity blockEntity = context.player().level().getBlockEntity(payload.target());
        if (blockEntity instanceof ItemEjector itemEjector) {
            itemEjector.setEject(payload.eject());
            blockEntity.setChanged();
        }
    }

    private static void handleSynchronizeItemhandlerAccess(SynchronizeItemhandlerAccess payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.target());
        if (be instanceof ConfigurableItemHandlerAccess cia) {
            cia.setAccess(payload.direction(), payload.handler());
            be.setChanged();
        }
    }

    private static void handleSynchronizeEnergy(SynchronizeEnergy payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.target());
        if (be instanceof ISynchronizeEnergy energyContainer) {
            energyContainer.setEnergy(payload.energy());
        } else {
            LOGGER.warn("No energy container at {}", payload.target());
        }
    }

    private static void handleSynchronizeExp(SynchronizeExp payload, IPayloadContext context) {
        Player player = context.player();
        Level level = player.level();
        BlockEntity be = level.getBlockEntity(payload.target());
        if (be instanceof ExperienceTankBE tankBE) {
            tankBE.experience = payload.amount();
            tankBE.setChanged();
            player.giveExperienceLevels(payload.expDiff());
        }
    }

    private static void handleSynchronizeDrillController(SynchronizeDrillController payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.target());
        if (be instanceof DrillControllerBE drillController) {
            drillController.on = payload.state();
            drillController.retracting = payload.retracting();
            drillController.setChanged();
        }
    }

    private static void handleSynchronizeBreaker(SynchronizeBreaker payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.target());
        if (be instanceof BreakerBlockEntity breaker) {
            breaker.energyStorage2.setEnergy(payload.energy());
        }
    }

    private static void handleSynchronizeEnergyAccumulator(SynchronizeEnergyAccumulator payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.target());
        if (be instanceof EnergyAccumulatorBE ea) {
            ea.energyStorage.setEnergy(payload.energy());
        }
    }

    private static void handleSynchronizeItemExtractor(SynchronizeItemExtractor payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.position());
        if (be instanceof ItemImporterBE extractorBE) {
            extractorBE.extractionSide = payload.extractionTarget();
            extractorBE.setChanged();
        }
    }

    private static void handleSynchronizeItemPipe(SynchronizeItemPipe payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.position());
        if (be instanceof ItemPipeBE pipeBE) {
            pipeBE.insertionMap = payload.permissions();
            pipeBE.setChanged();
        }
    }

    private static void handleSynchronizeDisenchanter(SynchronizeDisenchanter payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.position());
        if (be instanceof DisenchanterBE disenchanterBE) {
            disenchanterBE.progress = payload.progress();
            disenchanterBE.totalTimeNeeded = payload.totalTimeNeeded();
            disenchanterBE.energyStorage.setEnergy(payload.energy());
        }
    }

    private static void handleSynchronizeFiller(SynchronizeFiller payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.pos());
        if (be instanceof BottleFillerBE b) {
            b.water.setFluid(payload.fluid());
            b.energyStorage.setEnergy(payload.energy());
            for (int i = 0; i < payload.itemStacks().size(); i++) {
                b.waterBottles.getItems().set(i, payload.itemStacks().get(i));
            }
        }
    }

    private static void handleSynchronizeTNTFuse(SynchronizeTNTFuse payload, IPayloadContext context) {
        Player player = context.player();
        ItemStack tntGun = NeoforgeFunctions.findItem(FItems.TNTGUN.get(), Objects.requireNonNull(player.getCapability(Capabilities.ItemHandler.ENTITY)));
        tntGun.set(FDataComponents.TNT_GUN_DELAY, new FDataComponents.TNTGunProperties(payload.delay(), payload.fuse()));
    }

    private static void handleOpenTNTGunGui(OpenTNTGunGui payload, IPayloadContext context) {
        Player player = context.player();
        if (player.getMainHandItem().is(FItems.TNTGUN))
            player.openMenu((MenuProvider) player.getMainHandItem().getItem());
    }

    private static void handleSynchronizePrinter(SynchronizePrinter payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Level level = context.player().level();
            BlockEntity be = level.getBlockEntity(payload.pos());
            if (be instanceof PrinterBlockEntity printer) {
                printer.operationTime = payload.progress();
                printer.recipeDuration = payload.recipeDuration();
                printer.output.setStackInSlot(0, payload.result());
                printer.previousOperationTime = payload.previousOperationTime();
            }
        });
    }

    private static IEnergyStorage getAccumulatorEnergy(EnergyAccumulatorBE be, Direction direction) {
        return be.energyStorage;
    }

    private static IEnergyStorage getAccumulatorEnergyForSide(EnergyAccumulatorBE be, Direction direction) {
        return be.energyStorage;
    }

    private static IEnergyStorage getDisenchanterEnergy(DisenchanterBE be, Direction direction) {
        return be.energyStorage;
    }

    private static IItemHandler getBottleFillerItemHandler(BottleFillerBE be, Direction direction) {
        return be.handlerMap.get(direction);
    }

    private static IEnergyStorage getBottleFillerEnergy(BottleFillerBE bottleFillerBE, Direction direction) {
        return bottleFillerBE.energyStorage;
    }

    private static IFluidHandler getBottleFillerFluid(BottleFillerBE bottleFillerBE, Direction direction) {
        return bottleFillerBE.water;
    }

    private static IItemHandler createStackContainerHandler(ItemStack stack, Void context) {
        return new ComponentItemHandler(stack, DataComponents.CONTAINER, 27);
    }

    private static IItemHandler getDisenchanterItemHandler(DisenchanterBE be, Direction direction) {
        return be.access.get(direction);
    }

    private static IFluidHandler getFluidPipeTank(FluidPipeBE be, Direction direction) {
        return be.fluidTank;
    }

    private static IEnergyStorage getPumpEnergy(PumpBlockEntity be, Direction direction) {
        return be.energyStorage;
    }

    private static IEnergyStorage getFurnaceHeaterEnergy(FurnaceHeaterBE be, Direction side) {
        return be.energyStorage;
    }

    private static IItemHandler getItemPipeHandler(ItemPipeBE pipeBE, Direction direction) {
        // remember the side a neighbour queried from so items aren't pushed back that way
        if (direction != null && !pipeBE.getLevel().isClientSide)
            pipeBE.ignoredInsertionDirections.add(direction);
        return pipeBE.item;
    }

    private static IFluidHandler getPumpFluidTank(PumpBlockEntity be, Direction direction) {
        return be.fluidTank;
    }

    private static IEnergyStorage getCableEnergy(CableBlockEntity cable, Direction direction) {
        return cable.energyStorage;
    }

    private static IEnergyStorage getCableEnergyForSide(CableBlockEntity cable, Direction side) {
        return cable.energyStorage;
    }

    private static IFluidHandler getLavaGeneratorFluid(LavaGeneratorBlockEntity lavaGeneratorBlockEntity, Direction direction) {
        return lavaGeneratorBlockEntity.getFuelTank();
    }

    private static IFluidHandler getLiquidTankFluid(LiquidTankBlockEntity liquidTankBlockEntity, Direction direction) {
        return liquidTankBlockEntity.fluidTank;
    }

    private static IEnergyStorage getLavaGeneratorEnergy(LavaGeneratorBlockEntity lavaGeneratorBlockEntity, Direction direction) {
        return lavaGeneratorBlockEntity.getEnergyProducer();
    }

    private static IItemHandler getCombustionFuelHandler(CombustionGeneratorBEntity entity, Direction direction) {
        return entity.getFuelHandler();
    }

    private static IEnergyStorage getCombustionEnergy(CombustionGeneratorBEntity entity, Direction direction) {
        return entity.getEnergyProducer();
    }

    private static IItemHandler getFoodFuelHandler(FoodGeneratorBlockEntity entity, Direction direction) {
        return entity.fuel;
    }

    private static IEnergyStorage getFoodEnergy(FoodGeneratorBlockEntity entity, Direction direction) {
        return entity.getEnergyProducer();
    }


}
