// Stand-in for Minecraft 1.18.2's mouse handler (the host, absent here): button state the start or a test sets.
package net.minecraft.client;

public class MouseHandler {
    /** Whether the right button is held (no real mouse here). */
    public boolean rightPressed;

    public boolean m_91584_() {
        return rightPressed;
    }
}
