// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Runs once m_8036_ has chosen the partner (f_25115_): walks to it and after 60 ticks close by, breeds.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class BreedGoal extends Goal {
    protected final Animal f_25113_;
    protected final Level f_25114_;
    protected Animal f_25115_;
    private final double speedModifier;
    private int loveTime;

    public BreedGoal(Animal animal, double speedModifier) {
        this.f_25113_ = animal;
        this.f_25114_ = animal.f_19853_;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean m_8036_() { return false; }

    @Override
    public boolean m_8045_() {
        return f_25115_ != null && f_25115_.m_6084_() && f_25115_.m_27593_() && loveTime < 60;
    }

    @Override
    public void m_8041_() {
        f_25115_ = null;
        loveTime = 0;
    }

    @Override
    public void m_8037_() {
        f_25113_.m_21573_().m_5624_(f_25115_, speedModifier);
        if (++loveTime >= 60 && f_25113_.m_20280_(f_25115_) < 9.0 && f_25114_ instanceof ServerLevel level) {
            f_25113_.m_27563_(level, f_25115_);
        }
    }
}
