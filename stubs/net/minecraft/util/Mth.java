// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Small math helpers (angles in degrees unless noted).
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static float m_14031_(float radians) { return (float) Math.sin(radians); }

    public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); }

    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }

    /** An angle brought into [-180, 180). */
    public static float m_14177_(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }

    /** Linear interpolation of angles the short way round. */
    public static float m_14189_(float delta, float start, float end) { return start + delta * m_14177_(end - start); }
}
