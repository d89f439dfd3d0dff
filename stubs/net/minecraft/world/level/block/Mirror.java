// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A mirror across the x (LEFT_RIGHT flips north/south) or z (FRONT_BACK flips east/west) plane. */
public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** getRotation: the turn that mirrors a facing direction */
    public Rotation m_54846_(Direction d) {
        boolean northSouth = d == Direction.NORTH || d == Direction.SOUTH;
        boolean eastWest = d == Direction.EAST || d == Direction.WEST;
        if (this == LEFT_RIGHT && northSouth) return Rotation.CLOCKWISE_180;
        if (this == FRONT_BACK && eastWest) return Rotation.CLOCKWISE_180;
        return Rotation.NONE;
    }
}
