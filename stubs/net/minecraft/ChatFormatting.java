// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Text colours and styles (the ones the mod uses), with their legacy "§" codes.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED('4'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'),
    LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), BOLD('l'), UNDERLINE('n'), ITALIC('o');

    private final char code;

    ChatFormatting(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
