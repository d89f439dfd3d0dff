// Stand-in for Minecraft 1.18.2's input codes (the host, absent here): written from the mod's calls.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    /** The keys held down now (stands in for GLFW's key state; the start or a test fills it). */
    public static final Set<Integer> HELD = new HashSet<>();

    public static Key m_84827_(int keyCode, int scanCode) {
        return new Key(keyCode);
    }

    public static boolean m_84830_(long window, int keyCode) {
        return HELD.contains(keyCode);
    }

    public static final class Key {
        private final int value;

        Key(int value) {
            this.value = value;
        }

        public int m_84873_() {
            return value;
        }
    }
}
