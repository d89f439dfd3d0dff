// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Holds the mob's move target (a position, an entity or a path) and speed; no pathfinding, nothing moves.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    @Nullable private Vec3 targetPos;
    @Nullable private Entity targetEntity;
    @Nullable private Path path;
    private double speed;
    private boolean canFloat;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    @Nullable protected PathFinder m_5532_(int maxVisitedNodes) { return null; }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.m_26573_();
        this.targetPos = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public boolean m_5624_(Entity target, double speed) {
        this.m_26573_();
        this.targetEntity = target;
        this.speed = speed;
        return true;
    }

    public boolean m_26536_(@Nullable Path path, double speed) {
        this.m_26573_();
        this.path = path;
        this.speed = speed;
        return path != null;
    }

    @Nullable public Path m_7864_(BlockPos pos, int accuracy) { return null; }

    public boolean m_26571_() { return targetPos == null && targetEntity == null && path == null; }

    public void m_26573_() {
        this.targetPos = null;
        this.targetEntity = null;
        this.path = null;
    }

    public void m_26569_() { }

    public void m_7638_() { }

    protected boolean m_7632_() { return true; }

    protected Vec3 m_7475_() { return f_26494_.m_20182_(); }

    public boolean m_6342_(BlockPos pos) { return true; }

    public void m_7008_(boolean canFloat) { this.canFloat = canFloat; }

    /** Stand-in: where the mod last asked the mob to go (null when stopped or following an entity/path). */
    @Nullable public Vec3 target() { return targetEntity != null ? targetEntity.m_20182_() : targetPos; }
}
