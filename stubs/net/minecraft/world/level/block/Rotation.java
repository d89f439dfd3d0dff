// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A quarter-turn rotation about the vertical axis. */
public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    /** rotate: vertical directions stay */
    public Direction m_55954_(Direction d) {
        if (d == Direction.UP || d == Direction.DOWN) return d;
        int turns = ordinal() == 3 ? 3 : ordinal();
        for (int i = 0; i < turns; i++) d = clockwise(d);
        return d;
    }

    private static Direction clockwise(Direction d) {
        switch (d) {
            case NORTH: return Direction.EAST;
            case EAST: return Direction.SOUTH;
            case SOUTH: return Direction.WEST;
            case WEST: return Direction.NORTH;
            default: return d;
        }
    }
}
