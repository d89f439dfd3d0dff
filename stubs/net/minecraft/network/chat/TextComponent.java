// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.network.chat;

public class TextComponent extends BaseComponent {
    public static final Component f_131282_ = new TextComponent("");

    private final String text;

    public TextComponent(String text) { this.text = text; }

    @Override
    protected String contents() { return text; }

    @Override
    protected BaseComponent plainCopy() { return new TextComponent(text); }
}
