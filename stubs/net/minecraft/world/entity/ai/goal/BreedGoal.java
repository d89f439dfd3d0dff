// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class BreedGoal extends Goal {
    protected final Animal f_25113_;
    protected final Level f_25114_;
    protected Animal f_25115_;
    private final double speedModifier;

    public BreedGoal(Animal animal, double speedModifier) {
        this.f_25113_ = animal;
        this.f_25114_ = animal.f_19853_;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean m_8036_() { return false; }
}
