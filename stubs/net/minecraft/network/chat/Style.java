// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A text's style: only the click event is kept (nothing is drawn).
package net.minecraft.network.chat;

public class Style {
    public static final Style f_131099_ = new Style(null);

    private final ClickEvent clickEvent;

    private Style(ClickEvent clickEvent) { this.clickEvent = clickEvent; }

    /** withClickEvent */
    public Style m_131142_(ClickEvent clickEvent) { return new Style(clickEvent); }
}
