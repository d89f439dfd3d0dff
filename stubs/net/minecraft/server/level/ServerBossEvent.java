// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/** A boss bar kept on the server with the players who see it. */
public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    /** addPlayer */
    public void m_6543_(ServerPlayer player) {
        players.add(player);
    }

    /** removePlayer */
    public void m_6539_(ServerPlayer player) {
        players.remove(player);
    }

    /** setVisible */
    public void m_8321_(boolean visible) {
        this.visible = visible;
    }

    /** isVisible */
    public boolean m_8323_() {
        return visible;
    }

    /** getPlayers */
    public Collection<ServerPlayer> m_8324_() {
        return Collections.unmodifiableCollection(players);
    }
}
