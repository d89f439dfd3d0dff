// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    private boolean canOpenDoors, canPassDoors = true;

    public FlyingPathNavigation(Mob mob, Level level) { super(mob, level); }

    public void m_26440_(boolean canOpenDoors) { this.canOpenDoors = canOpenDoors; }

    public void m_26443_(boolean canPassDoors) { this.canPassDoors = canPassDoors; }
}
