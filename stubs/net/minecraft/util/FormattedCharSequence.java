// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// One line of text as the font splits it; it only holds the text (nothing is drawn).
package net.minecraft.util;

public interface FormattedCharSequence {
    String text();
}
