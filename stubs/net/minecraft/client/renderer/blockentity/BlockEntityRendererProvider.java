// Stand-in for Minecraft 1.18.2's block entity renderer factory (the host, absent here): written from the mod's calls.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    /** What a block entity renderer gets when it is built. */
    class Context {
        private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;
        private final EntityModelSet modelSet;

        public Context(BlockEntityRenderDispatcher blockEntityRenderDispatcher, EntityModelSet modelSet) {
            this.blockEntityRenderDispatcher = blockEntityRenderDispatcher;
            this.modelSet = modelSet;
        }
    }
}
