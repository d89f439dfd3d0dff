// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// The six block faces, with their axis and unit vector.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN("down", Axis.Y, 0, -1, 0, -1),
    UP("up", Axis.Y, 0, 1, 0, -1),
    NORTH("north", Axis.Z, 0, 0, -1, 2),
    SOUTH("south", Axis.Z, 0, 0, 1, 0),
    WEST("west", Axis.X, -1, 0, 0, 1),
    EAST("east", Axis.X, 1, 0, 0, 3);

    private final String name;
    private final Axis axis;
    private final Vec3i normal;
    private final int data2d;

    Direction(String name, Axis axis, int x, int y, int z, int data2d) {
        this.name = name;
        this.axis = axis;
        this.normal = new Vec3i(x, y, z);
        this.data2d = data2d;
    }

    /** Horizontal index: south 0, west 1, north 2, east 3 (-1 for up/down). */
    public int m_122416_() { return data2d; }

    public Axis m_122434_() { return axis; }

    public Vec3i m_122436_() { return normal; }

    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    /** The next horizontal face clockwise seen from above (north -> east -> south -> west). */
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public float m_122435_() { return (float) ((data2d & 3) * 90); }

    @Override
    public String m_7912_() { return name; }

    @Override
    public String toString() { return name; }

    public enum Axis implements StringRepresentable {
        X("x"), Y("y"), Z("z");

        private final String name;

        Axis(String name) { this.name = name; }

        public boolean m_122478_() { return this != Y; }

        @Override
        public String m_7912_() { return name; }

        @Override
        public String toString() { return name; }
    }

    /**
     * Only the horizontal plane exists in this stub, unlike Minecraft's Direction.Plane, which
     * also has VERTICAL, holding UP and DOWN.
     */
    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST);

        private final Direction[] faces;

        Plane(Direction... faces) { this.faces = faces; }

        @Override
        public Iterator<Direction> iterator() { return Arrays.asList(faces).iterator(); }
    }
}
