// Stand-in for Minecraft 1.18.2's entity renderer factory (the host, absent here): written from the mod's calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /** What a renderer gets when it is built: the baked model set (and the dispatcher it belongs to). */
    class Context {
        private final EntityRenderDispatcher entityRenderDispatcher;
        private final EntityModelSet modelSet;

        public Context(EntityRenderDispatcher entityRenderDispatcher, EntityModelSet modelSet) {
            this.entityRenderDispatcher = entityRenderDispatcher;
            this.modelSet = modelSet;
        }

        public ModelPart m_174023_(ModelLayerLocation layer) {
            return modelSet.m_171103_(layer);
        }
    }
}
