package dev.buildtool.ftech;

import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * A copy of a structure template whose palettes leave out air. Multiblock checks and previews use
 * it, so the empty cells of a structure are neither required nor drawn.
 */
public class AirSkippingStructureTemplate extends StructureTemplate {
    public AirSkippingStructureTemplate(StructureTemplate template) {
        for (Palette palette : template.palettes) {
            palettes.add(new Palette(palette.blocks().stream()
                    .filter(blockInfo -> !blockInfo.state().isAir())
                    .toList()));
        }
    }
}
