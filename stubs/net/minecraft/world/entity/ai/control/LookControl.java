// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Holds where the mob wants to look; nothing turns the head here.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ;
    protected float yMaxRotSpeed, xMaxRotAngle;
    protected boolean hasWanted;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_148051_(Entity target) { m_24960_(target, 10.0f, (float) mob.m_8132_()); }

    public void m_24960_(Entity target, float yMaxRotSpeed, float xMaxRotAngle) {
        m_24950_(target.m_20185_(), target.m_20188_(), target.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    public void m_24946_(double x, double y, double z) { m_24950_(x, y, z, 10.0f, (float) mob.m_8132_()); }

    public void m_24950_(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        this.hasWanted = true;
    }
}
