// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.event.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

/** An event about one block of a level. */
public class BlockEvent extends Event {
    private final LevelAccessor world;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(LevelAccessor world, BlockPos pos, BlockState state) {
        this.world = world;
        this.pos = pos;
        this.state = state;
    }

    /** A player is about to break the block; canceling keeps it. */
    public static class BreakEvent extends BlockEvent {
        private final Player player;

        public BreakEvent(LevelAccessor world, BlockPos pos, BlockState state, Player player) {
            super(world, pos, state);
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }
    }
}
