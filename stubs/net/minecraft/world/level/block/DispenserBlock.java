// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/** The dispenser's item behaviours (kept, so a run can dispense with them). */
public class DispenserBlock {
    /** DISPENSER_REGISTRY */
    public static final Map<Item, DispenseItemBehavior> f_52661_ = new HashMap<>();

    /** registerBehavior */
    public static void m_52672_(ItemLike item, DispenseItemBehavior behavior) {
        f_52661_.put(item.m_5456_(), behavior);
    }
}
