// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

/** Posted at the start and at the end of each tick. */
public class TickEvent extends Event {
    public final LogicalSide side;
    public final Phase phase;

    public TickEvent(LogicalSide side, Phase phase) {
        this.side = side;
        this.phase = phase;
    }

    public enum Phase {
        START, END
    }

    public static class ServerTickEvent extends TickEvent {
        public ServerTickEvent(Phase phase) {
            super(LogicalSide.SERVER, phase);
        }
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(LogicalSide.CLIENT, phase);
        }
    }

    public static class WorldTickEvent extends TickEvent {
        public final Level world;

        public WorldTickEvent(LogicalSide side, Phase phase, Level world) {
            super(side, phase);
            this.world = world;
        }
    }

    /** Each player, each tick, on the side its level is on. */
    public static class PlayerTickEvent extends TickEvent {
        public final Player player;

        public PlayerTickEvent(Phase phase, Player player) {
            super(player.f_19853_.m_5776_() ? LogicalSide.CLIENT : LogicalSide.SERVER, phase);
            this.player = player;
        }
    }
}
