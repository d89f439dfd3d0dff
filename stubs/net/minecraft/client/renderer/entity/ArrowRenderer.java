// Stand-in for Minecraft 1.18.2's arrow renderer (the host, absent here): drawing is a no-op.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.projectile.AbstractArrow;

public abstract class ArrowRenderer<T extends AbstractArrow> extends EntityRenderer<T> {
    public ArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
