// Stand-in for Minecraft 1.18.2's client boss bar (the host, absent here): a boss event as the client holds it.
package net.minecraft.client.gui.components;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class LerpingBossEvent extends BossEvent {
    public LerpingBossEvent(UUID id, Component name, float progress, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) {
        super(id, name, color, overlay);
        m_142711_(progress);
    }
}
