// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;

/** A named action a tool can do (axe_strip, shield_block...); one instance per name. */
public final class ToolAction {
    private static final Map<String, ToolAction> ACTIONS = new HashMap<>();
    private final String name;

    private ToolAction(String name) {
        this.name = name;
    }

    public static ToolAction get(String name) {
        return ACTIONS.computeIfAbsent(name, ToolAction::new);
    }

    @Override
    public String toString() {
        return "ToolAction[" + name + "]";
    }
}
