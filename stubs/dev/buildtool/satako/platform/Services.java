// Stand-in for the author's library (satako): the platform service that tells how fluids look.
package dev.buildtool.satako.platform;

import dev.buildtool.satako.IntegerColor;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;

public class Services {
    public static final Platform PLATFORM = new Platform();

    public static class Platform {
        /**
         * The fluid's still or flowing texture. Nothing is drawn here and no texture atlas is
         * loaded, so there is no sprite to give: null, which every drawing helper accepts.
         */
        public TextureAtlasSprite getFluidTexture(Fluid fluid, boolean still) {
            return null;
        }

        /** The fluid's tint from its client extensions. */
        public IntegerColor getFluidColor(Fluid fluid) {
            return new IntegerColor(IClientFluidTypeExtensions.of(fluid).getTintColor());
        }
    }
}
