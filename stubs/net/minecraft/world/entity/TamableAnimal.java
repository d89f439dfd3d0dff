// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// An animal with an owner (UUID), tame and sitting flags.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private UUID ownerUUID;
    private boolean tame, orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Nullable @Override
    public UUID m_142504_() { return ownerUUID; }

    public void m_21816_(@Nullable UUID owner) { this.ownerUUID = owner; }

    public boolean m_21824_() { return tame; }

    public void m_7105_(boolean tame) { this.tame = tame; }

    /**
     * Unlike the game, taming here does not trigger the tame-animal advancement criterion for a
     * server player.
     */
    public void m_21828_(Player player) {
        this.m_7105_(true);
        this.m_21816_(player.m_142081_());
    }

    @Nullable @Override
    public LivingEntity m_142480_() {
        UUID id = this.m_142504_();
        return id == null || this.f_19853_ == null ? null : this.f_19853_.m_46003_(id);
    }

    public boolean m_21830_(LivingEntity entity) { return entity == this.m_142480_(); }

    public void m_21839_(boolean sit) { this.orderedToSit = sit; }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) {
            this.m_21816_(tag.m_128342_("Owner"));
            this.m_7105_(true);
        }
        this.orderedToSit = tag.m_128471_("Sitting");
    }
}
