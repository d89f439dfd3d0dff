// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Holds the wanted position and speed; m_8126_ moves nothing here.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) { this.f_24974_ = mob; }

    public void m_6849_(double x, double y, double z, double speed) {
        this.f_24975_ = x;
        this.f_24976_ = y;
        this.f_24977_ = z;
        this.f_24978_ = speed;
        this.f_24981_ = Operation.MOVE_TO;
    }

    public void m_8126_() { }

    protected float m_24991_(float from, float to, float maxChange) {
        float d = ((to - from) % 360.0f + 540.0f) % 360.0f - 180.0f;
        d = Math.max(-maxChange, Math.min(maxChange, d));
        float r = from + d;
        return ((r % 360.0f) + 360.0f) % 360.0f;
    }

    public enum Operation {
        WAIT, MOVE_TO
    }
}
