// Stand-in for Minecraft 1.18.2's math (the host, absent here): written from the mod's calls.
package com.mojang.math;

public class Vector3f {
    public static final Vector3f f_122223_ = new Vector3f(1.0F, 0.0F, 0.0F);
    public static final Vector3f f_122225_ = new Vector3f(0.0F, 1.0F, 0.0F);
    public static final Vector3f f_122226_ = new Vector3f(0.0F, 0.0F, -1.0F);
    public static final Vector3f f_122227_ = new Vector3f(0.0F, 0.0F, 1.0F);

    final float x, y, z;

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** A rotation of the given degrees about this axis. */
    public Quaternion m_122240_(float degrees) {
        return new Quaternion(this, degrees);
    }
}
