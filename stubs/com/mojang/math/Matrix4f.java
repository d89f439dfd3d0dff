// Stand-in for Minecraft 1.18.2's math (the host, absent here): written from the mod's calls.
package com.mojang.math;

/** Row-major 4x4 matrix: plain math so a pose stack keeps a real transform. */
public class Matrix4f {
    final float[] m = new float[16];

    public Matrix4f() {
        // Starts as the identity here, unlike Minecraft's no-argument Matrix4f, which leaves every
        // entry zero until setIdentity is called.
        m[0] = m[5] = m[10] = m[15] = 1.0F;
    }

    public Matrix4f(Matrix4f other) {
        System.arraycopy(other.m, 0, m, 0, 16);
    }

    public void translate(float x, float y, float z) {
        multiply(new float[] {1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z, 0, 0, 0, 1});
    }

    public void scale(float x, float y, float z) {
        multiply(new float[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1});
    }

    public void rotate(Quaternion q) {
        multiply(rotation(q));
    }

    private void multiply(float[] o) {
        float[] r = new float[16];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++) {
                float s = 0;
                for (int k = 0; k < 4; k++) s += m[i * 4 + k] * o[k * 4 + j];
                r[i * 4 + j] = s;
            }
        System.arraycopy(r, 0, m, 0, 16);
    }

    static float[] rotation(Quaternion q) {
        float i = q.i, j = q.j, k = q.k, r = q.r;
        return new float[] {
            1 - 2 * (j * j + k * k), 2 * (i * j - k * r), 2 * (i * k + j * r), 0,
            2 * (i * j + k * r), 1 - 2 * (i * i + k * k), 2 * (j * k - i * r), 0,
            2 * (i * k - j * r), 2 * (j * k + i * r), 1 - 2 * (i * i + j * j), 0,
            0, 0, 0, 1 };
    }
}
