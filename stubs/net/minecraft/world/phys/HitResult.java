// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.phys;

/** What a ray or a projectile hit: a location and a kind. */
public abstract class HitResult {
    private final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    /** getLocation */
    public Vec3 m_82450_() { return location; }

    /** getType */
    public abstract Type m_6662_();

    public enum Type { MISS, BLOCK, ENTITY }
}
