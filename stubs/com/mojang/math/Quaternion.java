// Stand-in for Minecraft 1.18.2's math (the host, absent here): written from the mod's calls.
package com.mojang.math;

public class Quaternion {
    final float i, j, k, r;

    Quaternion(Vector3f axis, float degrees) {
        float half = (float) Math.toRadians(degrees) / 2.0F;
        float s = (float) Math.sin(half);
        this.i = axis.x * s;
        this.j = axis.y * s;
        this.k = axis.z * s;
        this.r = (float) Math.cos(half);
    }
}
