// Stand-in for Minecraft 1.18.2's math (the host, absent here): written from the mod's calls.
package com.mojang.math;

/** Row-major 3x3 normal matrix kept beside the pose (rotations only; scale is ignored). */
public class Matrix3f {
    final float[] m = new float[9];

    public Matrix3f() {
        m[0] = m[4] = m[8] = 1.0F;
    }

    public Matrix3f(Matrix3f other) {
        System.arraycopy(other.m, 0, m, 0, 9);
    }

    public void rotate(Quaternion q) {
        float[] o = Matrix4f.rotation(q);
        float[] r = new float[9];
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++) {
                float s = 0;
                for (int k = 0; k < 3; k++) s += m[i * 3 + k] * o[k * 4 + j];
                r[i * 3 + j] = s;
            }
        System.arraycopy(r, 0, m, 0, 9);
    }
}
