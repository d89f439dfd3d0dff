// Stand-in for Minecraft 1.18.2's particle (the host, absent here): keeps its state; ticking only ages it.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.client.multiplayer.ClientLevel;

/** No particle physics here: a tick counts the age and removes the particle at the end of its life. */
public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected final Random f_107223_ = new Random();
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean f_107219_ = true;
    protected boolean f_107220_;
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107230_ = 1.0F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(level, x, y, z);
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
    }

    public void m_5989_() {
        if (f_107224_++ >= f_107225_) m_107274_();
    }

    public void m_107274_() {
        f_107220_ = true;
    }

    protected void m_107271_(float alpha) {
        this.f_107230_ = alpha;
    }

    public boolean m_107276_() {
        return !f_107220_;
    }

    public abstract ParticleRenderType m_7556_();
}
