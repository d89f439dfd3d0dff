// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.core.Direction;

/** The shared vanilla block-state properties the mod uses. */
public final class BlockStateProperties {
    /** AXIS */
    public static final EnumProperty<Direction.Axis> f_61365_ = EnumProperty.m_61587_("axis", Direction.Axis.class);
    /** HORIZONTAL_FACING */
    public static final DirectionProperty f_61374_ = new DirectionProperty("facing",
            List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    /** DOUBLE_BLOCK_HALF */
    public static final EnumProperty<DoubleBlockHalf> f_61401_ = EnumProperty.m_61587_("half", DoubleBlockHalf.class);
    /** HALF */
    public static final EnumProperty<Half> f_61402_ = EnumProperty.m_61587_("half", Half.class);
    /** LIT */
    public static final BooleanProperty f_61443_ = BooleanProperty.m_61465_("lit");
    /** OPEN */
    public static final BooleanProperty f_61446_ = BooleanProperty.m_61465_("open");
    /** POWERED */
    public static final BooleanProperty f_61448_ = BooleanProperty.m_61465_("powered");

    private BlockStateProperties() {}
}
