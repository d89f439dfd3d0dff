// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// An animal: wheat puts an adult in love for a while; a BreedGoal that finishes makes the child.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public boolean m_27593_() { return inLove > 0; }

    /** mobInteract: an adult ready to breed takes wheat (one used unless creative) and falls in love. */
    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!stack.m_150930_(Items.f_42405_) || f_19853_.f_46443_ || m_146764_() != 0 || inLove > 0) return super.m_6071_(player, hand);
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        inLove = 600;
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (inLove > 0) inLove--;
    }

    /** spawnChildFromBreeding: the child from m_142606_ joins as a baby at this parent; both parents rest 6000 ticks. */
    public void m_27563_(ServerLevel level, Animal partner) {
        AgeableMob child = m_142606_(level, partner);
        if (child == null) return;
        child.m_6863_(true);
        child.m_7678_(m_20185_(), m_20186_(), m_20189_(), 0.0F, 0.0F);
        level.m_7967_(child);
        for (Animal parent : new Animal[] {this, partner}) {
            parent.inLove = 0;
            parent.m_146740_(300, false);
        }
    }
}
