// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Only stores its settings: m_8036_ always gives false here, while Minecraft's starts for a nearby
 * player holding the items.
 */
public class TemptGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final Ingredient items;
    private final boolean canScare;

    public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        this.canScare = canScare;
    }

    @Override
    public boolean m_8036_() { return false; }
}
