/*
 * Routes every navigation request of one mob to one of two delegates built on the same mob and
 * level: groundNav while mob.m_20096_() is true, flyingNav otherwise. The choice is made again on
 * each call, so when that flag flips mid-route, later calls and queries go to the other delegate
 * while the first keeps whatever path it had. Ticking drives both delegates, and stopping clears
 * both.
 */
package fentario.entity.snow_wraith.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class SnowWraithHybridPathNavigation extends PathNavigation {
    private final GroundPathNavigation groundNav;
    private final FlyingPathNavigation flyingNav;
    private final Mob mob;

    public SnowWraithHybridPathNavigation(Mob mob, Level level) {
        super(mob, level);
        this.mob = mob;
        this.groundNav = new GroundPathNavigation(mob, level);
        this.flyingNav = new FlyingPathNavigation(mob, level);
        
        // Only the flying delegate is set up here; the ground delegate keeps its own settings
        // until m_7008_, setCanPassDoors or setCanOpenDoors below pass a value to both.
        this.flyingNav.m_7008_(true);
        this.flyingNav.m_26443_(true);
        this.flyingNav.m_26440_(false);
    }

    private PathNavigation getActiveNav() {
        return mob.m_20096_() ? groundNav : flyingNav;
    }

    @Override
    protected PathFinder m_5532_(int maxDistance) {
        // The overridden path requests are served by the delegates with their own finders, so this
        // finder serves only inherited members that are not overridden here.
        return new PathFinder(new WalkNodeEvaluator(), maxDistance);
    }

    @Override
    public void m_7638_() {
        // Each delegate is ticked once per tick, the active one last.
        PathNavigation active = getActiveNav();
        (active == groundNav ? flyingNav : groundNav).m_7638_();
        active.m_7638_();
    }

    @Override
    public void m_26569_() {
        getActiveNav().m_26569_();
    }

    @Override
    public boolean m_26519_(double x, double y, double z, double speed) {
        return getActiveNav().m_26519_(x, y, z, speed);
    }

    @Override
    public boolean m_26536_(Path path, double speed) {
        return getActiveNav().m_26536_(path, speed);
    }

    @Override
    public boolean m_26571_() {
        return getActiveNav().m_26571_();
    }

    @Override
    public void m_26573_() {
        // Stops both delegates, not just the active one, so a path left in the inactive delegate
        // cannot resume when m_20096_() flips back.
        groundNav.m_26573_();
        flyingNav.m_26573_();
    }

    @Nullable
    @Override
    public Path m_7864_(BlockPos pos, int accuracy) {
        return getActiveNav().m_7864_(pos, accuracy);
    }

    @Override
    protected boolean m_7632_() {
        return true;
    }

    @Override
    protected Vec3 m_7475_() {
        return this.mob.m_20182_();
    }

    @Override
    public boolean m_6342_(BlockPos pos) {
        return getActiveNav().m_6342_(pos);
    }

    public void m_7008_(boolean canFloat) {
        groundNav.m_7008_(canFloat);
        flyingNav.m_7008_(canFloat);
    }

    public void setCanPassDoors(boolean canPassDoors) {
        groundNav.m_148214_(canPassDoors);
        flyingNav.m_26443_(canPassDoors);
    }

    public void setCanOpenDoors(boolean canOpenDoors) {
        groundNav.m_26477_(canOpenDoors);
        flyingNav.m_26440_(canOpenDoors);
    }
}
