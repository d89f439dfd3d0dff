// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;

    public RandomLookAroundGoal(Mob mob) { this.mob = mob; }

    @Override
    public boolean m_8036_() { return false; }
}
