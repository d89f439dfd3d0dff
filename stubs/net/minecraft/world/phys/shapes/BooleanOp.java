// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.phys.shapes;

/** How two shapes combine, cell by cell. */
public interface BooleanOp {
    /** AND */
    BooleanOp f_82689_ = (a, b) -> a && b;

    boolean m_82700_(boolean a, boolean b);
}
