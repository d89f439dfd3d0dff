// Stand-in for Minecraft 1.18.2's camera (the host, absent here): it sits at the camera entity's eyes.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** No camera motion is computed: position and angles are read from Minecraft's camera entity. */
public class Camera {
    private Entity entity() {
        return Minecraft.m_91087_().m_91288_();
    }

    public Vec3 m_90583_() {
        Entity e = entity();
        return e == null ? Vec3.f_82478_ : e.m_20299_(1.0F);
    }

    public float m_90589_() {
        Entity e = entity();
        return e == null ? 0.0F : e.m_146909_();
    }

    public float m_90590_() {
        Entity e = entity();
        return e == null ? 0.0F : e.m_146908_();
    }
}
