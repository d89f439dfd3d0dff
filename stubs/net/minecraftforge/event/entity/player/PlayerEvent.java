// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;

/** An event about one player. */
public class PlayerEvent extends LivingEvent {
    private final Player entityPlayer;

    public PlayerEvent(Player player) {
        super(player);
        this.entityPlayer = player;
    }

    public Player getPlayer() {
        return entityPlayer;
    }

    /** The player digs a block: listeners may change the speed (0 stops digging) or cancel. */
    public static class BreakSpeed extends PlayerEvent {
        private float newSpeed;

        public BreakSpeed(Player player, float originalSpeed) {
            super(player);
            this.newSpeed = originalSpeed;
        }

        public float getNewSpeed() {
            return newSpeed;
        }

        public void setNewSpeed(float newSpeed) {
            this.newSpeed = newSpeed;
        }
    }

    /** A new player object replaces the old one (respawn, end return); listeners copy data over. */
    public static class Clone extends PlayerEvent {
        private final Player original;

        public Clone(Player newPlayer, Player oldPlayer) {
            super(newPlayer);
            this.original = oldPlayer;
        }

        public Player getOriginal() {
            return original;
        }
    }

    /** The player's data is being loaded from its save file. */
    public static class LoadFromFile extends PlayerEvent {
        public LoadFromFile(Player player) {
            super(player);
        }
    }

    /** The player's data is being written to its save file. */
    public static class SaveToFile extends PlayerEvent {
        public SaveToFile(Player player) {
            super(player);
        }
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player player) {
            super(player);
        }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(Player player) {
            super(player);
        }
    }

    public static class PlayerRespawnEvent extends PlayerEvent {
        public PlayerRespawnEvent(Player player) {
            super(player);
        }
    }
}
