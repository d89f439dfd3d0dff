// Stand-in for Minecraft 1.18.2's layer owner (the host, absent here): written from the mod's calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
    M m_7200_();

    ResourceLocation m_5478_(T entity);
}
