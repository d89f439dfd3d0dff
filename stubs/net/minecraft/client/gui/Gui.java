// Stand-in for Minecraft 1.18.2's in-game HUD (the host, absent here): keeps the text the mod sets, draws nothing.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Gui {
    private Component subtitle;

    public void m_168714_(Component subtitle) {
        this.subtitle = subtitle;
    }
}
