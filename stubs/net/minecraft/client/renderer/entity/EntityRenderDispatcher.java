// Stand-in for Minecraft 1.18.2's entity render dispatcher (the host, absent here): builds and holds the renderers.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

/**
 * build() does what the game's resource reload does: one renderer per provider in
 * EntityRenderers.PROVIDERS, plus the "default" and "slim" player renderers (the maps
 * EntityRenderersEvent.AddLayers is given). Rendering an entity hands it to its renderer.
 */
public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public final Map<String, EntityRenderer<? extends Player>> playerRenderers = new HashMap<>();
    private final EntityModelSet modelSet;
    private boolean shouldRenderShadow = true;

    public EntityRenderDispatcher(EntityModelSet modelSet) {
        this.modelSet = modelSet;
    }

    public void build() {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, modelSet);
        renderers.clear();
        EntityRenderers.PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        playerRenderers.clear();
        playerRenderers.put("default", new PlayerRenderer(context, false));
        playerRenderers.put("slim", new PlayerRenderer(context, true));
    }

    public void m_114468_(boolean renderShadow) {
        this.shouldRenderShadow = renderShadow;
    }

    @SuppressWarnings("unchecked")
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float rotationYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        EntityRenderer<E> renderer = (EntityRenderer<E>) renderers.get(entity.m_6095_());
        if (renderer == null) return;
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, rotationYaw, partialTicks, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }
}
