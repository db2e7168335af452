/*
 * Creates the EXPERIENCE_GENERATOR block entity. On the server it moves player experience into the
 * generator's storedExperience field; on the client it opens the generator's screen.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTechClient;
import dev.buildtool.ftech.blockentities.ExperienceGeneratorBE;
import dev.buildtool.ftech.blockentities.ExperienceTankBE;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Sneak-using the block puts the points of the player's levels into the generator, up to its maximum;
 * a plain use opens its screen.
 */
public class ExperienceGeneratorBlock extends GeneratorBlock {
    public ExperienceGeneratorBlock(Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.EXPERIENCE_GENERATOR.get().create(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (player.isShiftKeyDown()) {
            if (!level.isClientSide && level.getBlockEntity(pos) instanceof ExperienceGeneratorBE generator) {
                // The points moved are the lesser of what ExperienceTankBE.levelsToExperience
                // gives for the player's level and the free room. For example, with maxExperience
                // 1000 and 900 stored, at most 100 move.
                int points = Math.min(ExperienceTankBE.levelsToExperience(player.experienceLevel), generator.maxExperience - generator.storedExperience);
                // A full generator or a level-0 player gives zero or less, so nothing is taken
                // from the player.
                if (points > 0) {
                    // Negative points drain the player; the generator gains the same amount, and
                    // setChanged marks it to be saved.
                    player.giveExperiencePoints(-points);
                    generator.storedExperience += points;
                    generator.setChanged();
                }
            }
        } else if (level.isClientSide) {
            // A plain use opens the screen through the client helper, and only on the client.
            FTechClient.openExperienceGeneratorScreen(level, pos);
        }
        return InteractionResult.SUCCESS;
    }
}
