// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** A ray for Level.clip: the segment, which block shape counts, and whether fluids stop it. */
public class ClipContext {
    final Vec3 from;
    final Vec3 to;
    final Block block;
    final Fluid fluid;
    @Nullable
    final Entity entity;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.entity = entity;
    }

    /** Which block shape a ray stops at. */
    public enum Block { COLLIDER, OUTLINE, VISUAL }

    /** Whether liquids stop a ray. */
    public enum Fluid { NONE, SOURCE_ONLY, ANY }
}
