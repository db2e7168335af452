// Stand-in for Minecraft's BlockEntityRendererProvider: makes the renderer for a block entity type.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    class Context {
        public Context() {
            this(Minecraft.getInstance());
        }

        public Context(Minecraft minecraft) {
        }
    }
}
