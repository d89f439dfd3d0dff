// Stand-in for Forge 1.18.2's input events (the host, absent here): the start posts them for a key or mouse press.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class KeyInputEvent extends InputEvent {
        private final int key, scanCode, action, modifiers;

        public KeyInputEvent(int key, int scanCode, int action, int modifiers) {
            this.key = key;
            this.scanCode = scanCode;
            this.action = action;
            this.modifiers = modifiers;
        }

        public int getKey() { return key; }
        public int getScanCode() { return scanCode; }
        public int getAction() { return action; }
        public int getModifiers() { return modifiers; }
    }

    public static class MouseInputEvent extends InputEvent {
        private final int button, action, modifiers;

        public MouseInputEvent(int button, int action, int modifiers) {
            this.button = button;
            this.action = action;
            this.modifiers = modifiers;
        }

        public int getButton() { return button; }
        public int getAction() { return action; }
        public int getModifiers() { return modifiers; }
    }
}
