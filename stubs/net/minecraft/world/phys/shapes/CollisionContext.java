// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.phys.shapes;

/** Who asks for a shape (passed through to the mod's getShape overrides). */
public interface CollisionContext {
}
