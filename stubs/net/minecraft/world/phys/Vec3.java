// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;

/** Immutable 3D vector with real arithmetic. */
public class Vec3 implements Position {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    /** atCenterOf */
    public static Vec3 m_82512_(Vec3i v) {
        return new Vec3(v.m_123341_() + 0.5, v.m_123342_() + 0.5, v.m_123343_() + 0.5);
    }

    /** atLowerCornerOf */
    public static Vec3 m_82528_(Vec3i v) {
        return new Vec3(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    /** directionFromRotation(xRot, yRot) in degrees */
    public static Vec3 m_82498_(float pitch, float yaw) {
        // Uses exact Math.sin and Math.cos in double; the game uses its float sine table, so
        // results here differ from it in the last digits. The same holds for the xRot and yRot
        // rotations below.
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        return new Vec3(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    @Override
    public double m_7096_() { return f_82479_; }

    @Override
    public double m_7098_() { return f_82480_; }

    @Override
    public double m_7094_() { return f_82481_; }

    /** vectorTo */
    public Vec3 m_82505_(Vec3 o) { return new Vec3(o.f_82479_ - f_82479_, o.f_82480_ - f_82480_, o.f_82481_ - f_82481_); }
    /** normalize */
    public Vec3 m_82541_() {
        double l = m_82553_();
        return l < 1.0E-4 ? f_82478_ : new Vec3(f_82479_ / l, f_82480_ / l, f_82481_ / l);
    }
    /** dot */
    public double m_82526_(Vec3 o) { return f_82479_ * o.f_82479_ + f_82480_ * o.f_82480_ + f_82481_ * o.f_82481_; }
    /** cross */
    public Vec3 m_82537_(Vec3 o) {
        return new Vec3(f_82480_ * o.f_82481_ - f_82481_ * o.f_82480_, f_82481_ * o.f_82479_ - f_82479_ * o.f_82481_,
                f_82479_ * o.f_82480_ - f_82480_ * o.f_82479_);
    }
    /** subtract */
    public Vec3 m_82546_(Vec3 o) { return new Vec3(f_82479_ - o.f_82479_, f_82480_ - o.f_82480_, f_82481_ - o.f_82481_); }
    /** add */
    public Vec3 m_82549_(Vec3 o) { return m_82520_(o.f_82479_, o.f_82480_, o.f_82481_); }
    public Vec3 m_82520_(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); }
    /** distanceTo */
    public double m_82554_(Vec3 o) { return Math.sqrt(m_82557_(o)); }
    /** distanceToSqr */
    public double m_82557_(Vec3 o) {
        double dx = o.f_82479_ - f_82479_, dy = o.f_82480_ - f_82480_, dz = o.f_82481_ - f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }
    /** scale */
    public Vec3 m_82490_(double f) { return m_82542_(f, f, f); }
    /** multiply */
    public Vec3 m_82542_(double x, double y, double z) { return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z); }
    /** length */
    public double m_82553_() { return Math.sqrt(m_82556_()); }
    /** lengthSqr */
    public double m_82556_() { return f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_; }
    /** horizontalDistance */
    public double m_165924_() { return Math.sqrt(m_165925_()); }
    /** horizontalDistanceSqr */
    public double m_165925_() { return f_82479_ * f_82479_ + f_82481_ * f_82481_; }
    /** xRot (radians) */
    public Vec3 m_82496_(float a) {
        double c = Math.cos(a), s = Math.sin(a);
        return new Vec3(f_82479_, f_82480_ * c + f_82481_ * s, f_82481_ * c - f_82480_ * s);
    }
    /** yRot (radians) */
    public Vec3 m_82524_(float a) {
        double c = Math.cos(a), s = Math.sin(a);
        return new Vec3(f_82479_ * c + f_82481_ * s, f_82480_, f_82481_ * c - f_82479_ * s);
    }

    @Override
    public boolean equals(Object o) {
        // Compares with ==, unlike the game's Double.compare, so 0.0 and -0.0 match here and NaN
        // never matches itself.
        return o instanceof Vec3 v && v.f_82479_ == f_82479_ && v.f_82480_ == f_82480_ && v.f_82481_ == f_82481_;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(f_82479_, f_82480_, f_82481_); }

    @Override
    public String toString() { return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")"; }
}
