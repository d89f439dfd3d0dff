// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    /** The nearest entity in the box (other than the shooter, passing the filter) whose box the segment from-to crosses. */
    @Nullable
    public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        Entity hit = null;
        Vec3 hitPos = null;
        for (Entity e : level.m_6249_(shooter, box, filter)) {
            Optional<Vec3> p = e.m_142469_().m_82400_(0.3).m_82371_(from, to);
            if (p.isPresent()) {
                double d = from.m_82557_(p.get());
                if (d < best) {
                    best = d;
                    hit = e;
                    hitPos = p.get();
                }
            }
        }
        return hit == null ? null : new EntityHitResult(hit, hitPos);
    }
}
