// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common;

import java.util.Set;

public class ToolActions {
    public static final ToolAction AXE_STRIP = ToolAction.get("axe_strip");
    public static final ToolAction SHIELD_BLOCK = ToolAction.get("shield_block");
    public static final Set<ToolAction> DEFAULT_SHIELD_ACTIONS = Set.of(SHIELD_BLOCK);
}
