/*
 * An arrow with a synced dried flag. Setting the flag through setDried multiplies base damage by
 * 1.5, and dried arrows give living targets DRAGON_ROOT for 200 ticks on a hit. The flag is saved
 * and loaded under "Dried", and the stack from m_7941_ carries it through
 * DragonRootArrowItem.setDried.
 */
package fentario.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModMobEffects;
import fentario.item.DragonRootArrowItem;

public class DragonRootArrowEntity extends AbstractArrow {

    /**
     * Registered as false in m_8097_. Only setDried and tag loading change it.
     */
    private static final EntityDataAccessor<Boolean> DATA_DRIED = SynchedEntityData.m_135353_(
            DragonRootArrowEntity.class, EntityDataSerializers.f_135035_);

    public DragonRootArrowEntity(EntityType<? extends AbstractArrow> type, Level level) {
        super((EntityType) type, level);
    }

    public DragonRootArrowEntity(Level level, LivingEntity shooter) {
        super((EntityType) FentaRioModEntities.DRAGON_ROOT_ARROW.get(), shooter, level);
    }

    public DragonRootArrowEntity(Level level, double x, double y, double z) {
        super((EntityType) FentaRioModEntities.DRAGON_ROOT_ARROW.get(), x, y, z, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_DRIED, false);
    }

    /**
     * Damage changes only when passing true, multiplying the current value: 2.0 becomes 3.0, and a
     * second true call makes 4.5. Passing false clears the flag but keeps any damage already
     * raised.
     */
    public void setDried(boolean dried) {
        this.f_19804_.m_135381_(DATA_DRIED, dried);
        if (dried) {
            // Dried arrows deal more damage
            this.m_36781_(this.m_36789_() * 1.5D);
        }
    }

    public boolean isDried() {
        return this.f_19804_.m_135370_(DATA_DRIED);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Dried", this.isDried());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The saved base damage already includes the dried bonus
        this.f_19804_.m_135381_(DATA_DRIED, tag.m_128471_("Dried"));
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // super handles the normal arrow hit first. The effect is added only where f_46443_ is
        // false, and only for dried arrows hitting a LivingEntity.
        super.m_5790_(result);
        if (!this.f_19853_.f_46443_) {
            if (result.m_82443_() instanceof LivingEntity target) {
                if (this.isDried()) {
                    // Give Dragon Root effect
                    target.m_7292_(new MobEffectInstance(
                            FentaRioModMobEffects.DRAGON_ROOT.get(), 200, 0));
                }
            }
        }
    }

    @Override
    protected ItemStack m_7941_() {
        // A stack from an undried arrow stays plain, and a dried arrow's stack is marked through
        // the item's helper so the flag survives.
        ItemStack stack = new ItemStack(FentaRioModItems.DRAGON_ROOT_ARROW.get());
        if (this.isDried()) {
            DragonRootArrowItem.setDried(stack, true);
        }
        return stack;
    }
}
