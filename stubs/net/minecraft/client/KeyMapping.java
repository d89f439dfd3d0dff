// Stand-in for Minecraft 1.18.2's key mapping (the host, absent here): holds its key and its down/click state.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.KeyConflictContext;

/**
 * There is no keyboard here: the start or a test presses a key with m_90837_ (set down/up) and
 * m_90835_ (one click), as the game's input handler would; the mod reads m_90857_ and m_90859_.
 */
public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final String category;
    private final KeyConflictContext conflictContext;
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext conflictContext, InputConstants.Key key, String category) {
        this.name = name;
        this.conflictContext = conflictContext;
        this.key = key;
        this.category = category;
        ALL.add(this);
    }

    public KeyMapping(String name, int keyCode, String category) {
        this(name, KeyConflictContext.IN_GAME, InputConstants.m_84827_(keyCode, -1), category);
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public boolean m_90857_() {
        return isDown;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** A press of the key: one click for every mapping bound to it. */
    public static void m_90835_(InputConstants.Key key) {
        for (KeyMapping mapping : ALL)
            if (mapping.key.m_84873_() == key.m_84873_()) mapping.clickCount++;
    }

    /** The key going down or up, for every mapping bound to it. */
    public static void m_90837_(InputConstants.Key key, boolean down) {
        for (KeyMapping mapping : ALL)
            if (mapping.key.m_84873_() == key.m_84873_()) mapping.isDown = down;
    }
}
