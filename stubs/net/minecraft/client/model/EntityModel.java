// Stand-in for Minecraft 1.18.2's entity model base (the host, absent here): written from the mod's calls.
package net.minecraft.client.model;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> extends Model {
    public boolean f_102609_;
    public boolean f_102610_ = true;

    protected EntityModel() {
        super(RenderType::m_110458_);
    }

    public abstract void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);
}
