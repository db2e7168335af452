/*
 * When loaded on the server, this block entity builds a map of the world positions and block
 * states its multiblock structure should have, and it can later check the world against that map.
 * A subclass supplies the structure resource name under the f_tech namespace, the start corner
 * worked out from this block's position, and a receiver for the finished map. The same map is
 * stored in FTech.previewMap under this block's position and sent to all players as a
 * StructurePreview.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.AirSkippingStructureTemplate;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.payloads.StructurePreview;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.blocks.BlockHorizontal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.neoforged.neoforge.network.PacketDistributor;

public abstract class MultiBlockBlockEntity extends BlockEntity2 {
    public MultiBlockBlockEntity(BlockEntityType<?> tileEntityType, BlockPos position, BlockState blockState) {
        super(tileEntityType, position, blockState);
    }

    @Override
    public void onLoad() {
        super.onLoad();

        // Only the server builds the map, because on the client the level is not a ServerLevel. If
        // the template resource is absent, the optional is empty, and nothing is stored, sent or
        // provided.
        if (this.level instanceof ServerLevel serverLevel) {
            serverLevel.getStructureManager().loadFromResource(ResourceLocation.fromNamespaceAndPath("f_tech", this.getStructureName()))
                    .ifPresent(structureTemplate -> {
                        Direction direction = this.getBlockState().getValue(BlockHorizontal.FACING);
                        BlockPos start = this.getStructureStart(this.getBlockPos());
                        AirSkippingStructureTemplate ast = new AirSkippingStructureTemplate(structureTemplate);
                        // The rotation follows the block's horizontal facing, so the expected
                        // layout turns with the machine. The mirror stays at the settings'
                        // default.
                        StructurePlaceSettings structurePlaceSettings = new StructurePlaceSettings().setRotation(Functions.directionToRotation(direction));
                        // The start is passed as both the offset and the pivot, so the returned
                        // infos hold world positions rotated around the start corner.
                        List<StructureTemplate.StructureBlockInfo> blockInfos = AirSkippingStructureTemplate
                                .processBlockInfos(serverLevel, start, start, structurePlaceSettings, structurePlaceSettings.getRandomPalette(ast.palettes, start).blocks());
                        HashMap<BlockPos, BlockState> blockStates = new HashMap<>(blockInfos.size());
                        blockInfos.forEach(structureBlockInfo -> {
                            BlockPos blockPos = structureBlockInfo.pos();
                            // The positions are already transformed, but each state's own
                            // orientation properties still have to be mirrored and rotated to
                            // match.
                            BlockState blockstate = structureBlockInfo.state().mirror(structurePlaceSettings.getMirror()).rotate(structurePlaceSettings.getRotation());
                            blockStates.put(blockPos, blockstate);
                        });
                        FTech.previewMap.put(this.getBlockPos(), blockStates);
                        this.provideStructure(blockStates);
                        PacketDistributor.sendToAllPlayers(new StructurePreview(blockStates, this.getBlockPos()));
                    });
        }
    }

    protected abstract String getStructureName();

    protected abstract void provideStructure(HashMap<BlockPos, BlockState> structure);

    /**
     * Only the block type at each position is compared, not its properties, so a matching block
     * with another orientation still counts. An empty map gives true. The level must be set.
     */
    public boolean isComplete(HashMap<BlockPos, BlockState> structure) {
        for (Map.Entry<BlockPos, BlockState> entry : structure.entrySet()) {
            BlockPos blockPos = entry.getKey();
            BlockState blockState = entry.getValue();

            BlockState existing = this.level.getBlockState(blockPos);

            // Expected states that are empty are skipped, so air in the template never has to be
            // present in the world.
            if (!blockState.isEmpty() && !existing.is(blockState.getBlock())) return false;
        }
        return true;
    }

    protected abstract BlockPos getStructureStart(BlockPos blockEntityPos);
}
