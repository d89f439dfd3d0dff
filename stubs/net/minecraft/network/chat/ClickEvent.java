// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// What a click on a chat text does: an action and its value.
package net.minecraft.network.chat;

public class ClickEvent {
    private final Action action;
    private final String value;

    public ClickEvent(Action action, String value) {
        this.action = action;
        this.value = value;
    }

    public enum Action { RUN_COMMAND }
}
