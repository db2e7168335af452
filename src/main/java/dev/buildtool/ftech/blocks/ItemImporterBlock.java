/*
 * Directional item importer. Placement points FACING along the clicked face, and the block entity
 * created here records that facing as its extraction side. Its work method ticks on the server
 * only, and a bare-hand use opens its menu. As an IConnectsToItemPipe it answers pipe code about
 * which neighbouring position it joins.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.api.IConnectsToItemPipe;
import dev.buildtool.ftech.blockentities.ItemImporterBE;
import dev.buildtool.satako.blocks.BlockDirectional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class ItemImporterBlock extends BlockDirectional implements EntityBlock, IConnectsToItemPipe {
    /**
     * The codec is built from the constructor that takes only properties.
     */
    private static final MapCodec<ItemImporterBlock> MAP_CODEC = simpleCodec(ItemImporterBlock::new);

    public ItemImporterBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends DirectionalBlock> codec() {
        return MAP_CODEC;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The ITEM_EXTRACTOR registry entry yields an ItemImporterBE, which is configured before
        // it is returned.
        ItemImporterBE importerBE = FBlockEntities.ITEM_EXTRACTOR.get().create(pos, state);
        // The source behind is asked on its face that touches the importer, fixed when the entity
        // is created, the way ItemExporterBlock fixes its insertion side.
        importerBE.extractionSide = state.getValue(FACING);
        // extractionSide is copied only at creation, so a later change to FACING on the same block
        // entity leaves it as it was.
        return importerBE;
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // Server-only ticking keeps item movement off the client.
        return level.isClientSide ? null : ItemImporterBE::work;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The block position goes into the open buffer for the client menu.
        player.openMenu((MenuProvider) level.getBlockEntity(pos), byteBuf -> byteBuf.writeBlockPos(pos));
        return InteractionResult.SUCCESS;
    }

    /**
     * For example, clicking the east face of a block gives FACING EAST, so the clicked block lies
     * on the importer's west side.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Faces away from the clicked block, which becomes the source behind it.
        return super.getStateForPlacement(context).setValue(FACING, context.getClickedFace());
    }

    @Override
    public boolean connects(BlockPos at, BlockPos from, BlockState thisState) {
        // Joins only the pipe behind it, the one it extracts from.
        return from.relative(thisState.getValue(FACING).getOpposite()).equals(at);
    }
}
