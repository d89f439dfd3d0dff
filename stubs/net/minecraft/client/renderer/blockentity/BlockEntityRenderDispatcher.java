// Stand-in for Minecraft 1.18.2's block entity render dispatcher (the host, absent here): builds renderers from the providers.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** The renderer for a block entity type is built from its registered provider on first request, then kept. */
public class BlockEntityRenderDispatcher {
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();
    private final EntityModelSet modelSet;

    public BlockEntityRenderDispatcher(EntityModelSet modelSet) {
        this.modelSet = modelSet;
    }

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E blockEntity) {
        BlockEntityType<?> type = blockEntity.m_58903_();
        BlockEntityRenderer<?> renderer = renderers.get(type);
        if (renderer == null && BlockEntityRenderers.PROVIDERS.containsKey(type)) {
            renderer = BlockEntityRenderers.PROVIDERS.get(type).create(new BlockEntityRendererProvider.Context(this, modelSet));
            renderers.put(type, renderer);
        }
        return (BlockEntityRenderer<E>) renderer;
    }
}
