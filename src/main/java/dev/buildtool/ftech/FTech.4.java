package dev.buildtool.ftech;
import dev.buildtool.ftech.payloads.OpenCrafterScreen;
import dev.buildtool.ftech.payloads.OpenTNTGunGui;
import dev.buildtool.ftech.payloads.RemovePrivateTeleporter;
import dev.buildtool.ftech.payloads.RemovePrivateTeleporterServer;
import dev.buildtool.ftech.payloads.RemoveTeleportationDestination;
import dev.buildtool.ftech.payloads.RemoveTeleportationDestinationServer;
import dev.buildtool.ftech.payloads.SetMerchantTrade;
import dev.buildtool.ftech.payloads.SetVillagerOffersOnClient;
import dev.buildtool.ftech.payloads.StructurePreview;
import dev.buildtool.ftech.payloads.SynchronizeBreaker;
import dev.buildtool.ftech.payloads.SynchronizeCokeFurnace;
import dev.buildtool.ftech.payloads.SynchronizeDisenchanter;
import dev.buildtool.ftech.payloads.SynchronizeDrillController;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.ftech.payloads.SynchronizeEnergyAccumulator;
import dev.buildtool.ftech.payloads.SynchronizeExp;
import dev.buildtool.ftech.payloads.SynchronizeFiller;
import dev.buildtool.ftech.payloads.SynchronizeFluid;
import dev.buildtool.ftech.payloads.SynchronizeForge;
import dev.buildtool.ftech.payloads.SynchronizeFuelAmount;
import dev.buildtool.ftech.payloads.SynchronizeGenerator;
import dev.buildtool.ftech.payloads.SynchronizeHue;
import dev.buildtool.ftech.payloads.SynchronizeItemEjection;
import dev.buildtool.ftech.payloads.SynchronizeItemExporter;
import dev.buildtool.ftech.payloads.SynchronizeItemExtractor;
import dev.buildtool.ftech.payloads.SynchronizeItemPipe;
import dev.buildtool.ftech.payloads.SynchronizeItemhandlerAccess;
import dev.buildtool.ftech.payloads.SynchronizeLavaAmount;
import dev.buildtool.ftech.payloads.SynchronizeOreDoubler;
import dev.buildtool.ftech.payloads.SynchronizePrinter;
import dev.buildtool.ftech.payloads.SynchronizePrivateTeleporter;
import dev.buildtool.ftech.payloads.SynchronizeProgress;
import dev.buildtool.ftech.payloads.SynchronizePumpRange;
import dev.buildtool.ftech.payloads.SynchronizeRecycler;
import dev.buildtool.ftech.payloads.SynchronizeRedstoneCable;
import dev.buildtool.ftech.payloads.SynchronizeTNTFuse;
import dev.buildtool.ftech.payloads.SynchronizeTeleporter;
import dev.buildtool.ftech.payloads.SynchronizeTeleporterData;
import dev.buildtool.ftech.payloads.SynchronizeTreeHarvester;
import dev.buildtool.ftech.payloads.TeleportPlayer;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.ShearsDispenseItemBehavior;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * The id given here must match the mod id declared in the mod's metadata, or the loader will not
 * pair this class with that mod.
 */
@Mod("f_tech")
public class FTech
{
	/**
	 * Makes a dispenser holding either shears item shear the way it does with vanilla shears. Each
	 * registration replaces any behaviour already mapped to that item.
	 */
	private void onCommonSetup(FMLCommonSetupEvent event) {
		DispenserBlock.registerBehavior(FItems.TITANIUM_SHEARS, new ShearsDispenseItemBehavior());
		DispenserBlock.registerBehavior(FItems.STEEL_SHEARS, new ShearsDispenseItemBehavior());
	}
	/**
	 * Returns a new state with facing and stair shape set; the given state is not changed. The
	 * second argument sets SHAPE, despite its name. The state must come from a block that has both
	 * stair properties, or setValue throws.
	 */
	public static BlockState createStairs(Direction direct, StairsShape half, BlockState state){
		return state.setValue(StairBlock.FACING, direct).setValue(StairBlock.SHAPE, half);
	}

	/**
	 * Registers every custom payload type with its codec and handler. A type may be registered
	 * only once. A payload can only be sent in the direction it is declared for.
	 */
	private void registerNetwork(RegisterPayloadHandlersEvent event) {
		// Both sides must report the same network version string to connect. Change it whenever a
		// payload layout or the set of payloads changes, so that mismatched installs are rejected
		// instead of misreading packets.
		final PayloadRegistrar registrar = event.registrar("1");
		// playToClient types are sent by the server and handled on the client. playToServer types
		// come from the client and are handled on the server, so their handlers act on
		// client-supplied data. The two playBidirectional types are accepted in both directions.
		// Each codec must read fields in exactly the order its payload writes them. Otherwise the
		// decoded packet is misaligned, and the connection may be dropped.
		registrar
				.playToClient(StructurePreview.TYPE, StructurePreview.STREAM_CODEC, FTech::_lambda$registerNetwork$5)
				.playToClient(SynchronizeForge.TYPE, SynchronizeForge.STREAM_CODEC, FTech::_lambda$registerNetwork$6)
				.playToClient(SynchronizeProgress.TYPE, SynchronizeProgress.STREAM_CODEC, FTech::_lambda$registerNetwork$7)
				.playToClient(SynchronizeCokeFurnace.TYPE, SynchronizeCokeFurnace.STREAM_CODEC, FTech::_lambda$registerNetwork$8)
				.playToClient(SynchronizeHue.TYPE, SynchronizeHue.STREAM_CODEC, FTech::_lambda$registerNetwork$9)
				.playToClient(SetVillagerOffersOnClient.TYPE, SetVillagerOffersOnClient.STREAM_CODEC, FTech::_lambda$registerNetwork$10)
				.playToClient(SynchronizeGenerator.TYPE, SynchronizeGenerator.CODEC, FTech::_lambda$registerNetwork$12)
				.playToClient(SynchronizeLavaAmount.TYPE, SynchronizeLavaAmount.CODEC, FTech::_lambda$registerNetwork$14)
				.playToClient(SynchronizeFuelAmount.TYPE, SynchronizeFuelAmount.STREAM_CODEC, FTech::_lambda$registerNetwork$16)
				.playToServer(SynchronizePumpRange.TYPE, SynchronizePumpRange.CODEC, FTech::_lambda$registerNetwork$18)
				.playToClient(SynchronizeFluid.TYPE, SynchronizeFluid.CODEC, FTech::_lambda$registerNetwork$20)
				.playToClient(SynchronizePrinter.TYPE, SynchronizePrinter.STREAM_CODEC, FTech::_lambda$registerNetwork$22)
				.playToServer(OpenTNTGunGui.TYPE, OpenTNTGunGui.CODEC, FTech::_lambda$registerNetwork$23)
				.playToServer(SynchronizeTNTFuse.TYPE, SynchronizeTNTFuse.CODEC, FTech::_lambda$registerNetwork$24)
				.playToClient(SynchronizeFiller.TYPE, SynchronizeFiller.CODEC, FTech::_lambda$registerNetwork$25)
				.playToClient(SynchronizeDisenchanter.TYPE, SynchronizeDisenchanter.CODEC, FTech::_lambda$registerNetwork$26)
				.playToServer(SynchronizeItemPipe.TYPE, SynchronizeItemPipe.CODEC, FTech::_lambda$registerNetwork$27)
				.playBidirectional(SynchronizeItemExtractor.TYPE, SynchronizeItemExtractor.CODEC, FTech::_lambda$registerNetwork$28)
				.playToClient(SynchronizeEnergyAccumulator.TYPE, SynchronizeEnergyAccumulator.CODEC, FTech::_lambda$registerNetwork$29)
				.playToClient(SynchronizeBreaker.TYPE, SynchronizeBreaker.CODEC, FTech::_lambda$registerNetwork$30)
				.playBidirectional(SynchronizeDrillController.TYPE, SynchronizeDrillController.CODEC, FTech::_lambda$registerNetwork$31)
				.playToServer(SynchronizeExp.TYPE, SynchronizeExp.CODEC, FTech::_lambda$registerNetwork$32)
				.playToClient(SynchronizeEnergy.TYPE, SynchronizeEnergy.CODEC, FTech::_lambda$registerNetwork$33)
				.playToServer(SynchronizeItemhandlerAccess.TYPE, SynchronizeItemhandlerAccess.CODEC, FTech::_lambda$registerNetwork$34)
				.playToServer(SynchronizeItemEjection.TYPE, SynchronizeItemEjection.STREAM_CODEC, FTech::_lambda$registerNetwork$35)
				.playToClient(SynchronizeOreDoubler.TYPE, SynchronizeOreDoubler.STREAM_CODEC, FTech::_lambda$registerNetwork$36)
				.playToClient(SynchronizeTreeHarvester.TYPE, SynchronizeTreeHarvester.STREAM_CODEC, FTech::_lambda$registerNetwork$37)
				.playToClient(SynchronizeRecycler.TYPE, SynchronizeRecycler.STREAM_CODEC, FTech::_lambda$registerNetwork$38)
				.playToServer(SynchronizeItemExporter.TYPE, SynchronizeItemExporter.CODEC, FTech::_lambda$registerNetwork$39)
				.playToServer(SynchronizeTeleporter.TYPE, SynchronizeTeleporter.STREAM_CODEC, FTech::_lambda$registerNetwork$40)
				.playToServer(SynchronizePrivateTeleporter.TYPE, SynchronizePrivateTeleporter.STREAM_CODEC, FTech::_lambda$registerNetwork$41)
				.playToServer(TeleportPlayer.TYPE, TeleportPlayer.STREAM_CODEC, FTech::_lambda$registerNetwork$42)
				.playToServer(OpenCrafterScreen.TYPE, OpenCrafterScreen.STREAM_CODEC, FTech::_lambda$registerNetwork$44)
				.playToServer(SynchronizeRedstoneCable.TYPE, SynchronizeRedstoneCable.STREAM_CODEC, FTech::_lambda$registerNetwork$45)
				.playToClient(SynchronizeTeleporterData.TYPE, SynchronizeTeleporterData.SC, FTech::_lambda$registerNetwork$46)
				.playToClient(RemoveTeleportationDestination.TYPE, RemoveTeleportationDestination.STREAM_CODEC, FTech::_lambda$registerNetwork$47)
				.playToClient(RemovePrivateTeleporter.TYPE, RemovePrivateTeleporter.STREAM_CODEC, FTech::_lambda$registerNetwork$48)
				.playToServer(RemovePrivateTeleporterServer.TYPE, RemovePrivateTeleporterServer.STREAM_CODEC, FTech::_lambda$registerNetwork$49)
				.playToServer(RemoveTeleportationDestinationServer.TYPE, RemoveTeleportationDestinationServer.STREAM_CODEC, FTech::_lambda$registerNetwork$50)
				.playToServer(SetMerchantTrade.TYPE, SetMerchantTrade.STREAM_CODEC, FTech::_lambda$registerNetwork$51);
	}
}
