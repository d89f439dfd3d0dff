// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.function.Predicate;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Mob;

public class BreakDoorGoal extends Goal {
    private final Mob mob;
    private final Predicate<Difficulty> validDifficulties;

    public BreakDoorGoal(Mob mob, Predicate<Difficulty> validDifficulties) {
        this.mob = mob;
        this.validDifficulties = validDifficulties;
    }

    @Override
    public boolean m_8036_() { return false; }
}
