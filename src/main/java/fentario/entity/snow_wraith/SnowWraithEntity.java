/*
 * Serves as the base for each snow wraith growth stage. It counts m_8119_ calls at the current
 * GrowthStage and, once the stage's duration is reached, replaces itself with the entity a
 * subclass builds in createEntityForStage for the next stage. The replacement loads this entity's
 * own saved tag, with stage and age rewritten and the Attributes entry removed, so keys written by
 * subclass overrides reach the new entity's m_7378_. While the stage is EGG, m_8119_, m_7023_,
 * m_7324_ and m_8024_ skip their inherited logic and m_6094_ returns false. Sounds, XP, loot table
 * and shadow radius are read from the GrowthStage, and createBaseAttributes builds a table per
 * stage.
 */
package fentario.entity.snow_wraith;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import fentario.entity.GrowthStage;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * Snow Wraith Entity (Base) with a life cycle: EGG -> BABY -> JUVENILE -> ADULT.
 *
 * <p>This base class defines:</p>
 * <ul>
 *   <li>Growth Stage tracking.</li>
 *   <li>Automatic evolution mechanics based on life cycle time.</li>
 *   <li>Shared attributes and animation factory.</li>
 * </ul>
 */
public abstract class SnowWraithEntity extends PathfinderMob implements IAnimatable {

    /**
     * One GeckoLib factory per instance, returned by getFactory.
     */
    protected final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    
    /**
     * Counts calls at the current stage; the transfer tag sets it back to 0 on the new entity.
     */
    protected int ageTicks = 0;
    protected GrowthStage growthStage;
    
    public SnowWraithEntity(EntityType<? extends PathfinderMob> type, Level level, GrowthStage stage) {
        super(type, level);
        this.growthStage = stage;
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Fall back to the stage's XP reward when none has been set
        if (this.f_21364_ == 0) {
             this.f_21364_ = growthStage.getXpReward();
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    public abstract void registerControllers(AnimationData data);

    public AnimationFactory getFactory() {
        return this.factory;
    }

    public GrowthStage getGrowthStage() {
        return this.growthStage;
    }

    public int getAgeTicks() {
        return this.ageTicks;
    }

    public void setAgeTicks(int ticks) {
        this.ageTicks = ticks;
    }

    @Override
    public void m_8119_() {
        // An egg returns before super.m_8119_(), so through this method neither the inherited
        // logic nor the ageing below runs for it.
        if (this.growthStage == GrowthStage.EGG) {
            return;
        }
        super.m_8119_();
        if (!this.f_19853_.m_5776_()) {
            int maxDuration = this.growthStage.getDuration();
            // A duration of 0 or less means the stage never grows by age. Example: with a duration
            // of 1000 and ageTicks at 999, this call raises it to 1000 and triggers
            // growToNextStage.
            if (maxDuration > 0) {
                this.ageTicks++;
                if (this.ageTicks >= maxDuration) {
                    growToNextStage();
                }
            }
            if (this.growthStage == GrowthStage.ADULT && this.f_19797_ % 24000 == 0 && this.f_19796_.nextFloat() < 0.1F) {
                growToNextStage();
            }
        }
    }

    /** Replaces this entity with a new one of the next growth stage, carrying over its saved data. */
    protected void growToNextStage() {
        if (this.f_19853_.m_5776_()) {
            return;
        }
        // The cast relies on the m_5776_ check above; a level that is not a ServerLevel there
        // would throw ClassCastException.
        ServerLevel serverLevel = (ServerLevel) this.f_19853_;
        GrowthStage nextStage = getNextStage();
        // getNextStage gives null for ADULT, and createEntityForStage may give null; in either
        // case this entity stays as it is.
        if (nextStage == null) {
            return;
        }
        SnowWraithEntity newEntity = createEntityForStage(serverLevel, nextStage);
        if (newEntity == null) {
            return;
        }
        // Position and both rotation values are set before the tag is loaded.
        newEntity.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
        newEntity.setAgeTicks(0);
        CompoundTag transferTag = new CompoundTag();
        // Filled by the runtime class's m_7380_, so every key a subclass writes is offered to the
        // new entity's m_7378_.
        this.m_7380_(transferTag);
        // Overwriting stage and age makes the loaded entity end at nextStage with age 0, whatever
        // stage its own constructor chose.
        transferTag.m_128405_("GrowthStage", nextStage.ordinal());
        transferTag.m_128405_("AgeTicks", 0);
        // The new entity keeps its own stage's attribute base values.
        transferTag.m_128473_("Attributes");
        newEntity.m_7378_(transferTag);
        this.m_146870_();
        serverLevel.m_7967_(newEntity);
    }

    protected abstract SnowWraithEntity createEntityForStage(ServerLevel level, GrowthStage stage);

    protected GrowthStage getNextStage() {
        return switch (this.growthStage) {
            case EGG -> GrowthStage.BABY;
            case BABY -> GrowthStage.JUVENILE;
            case JUVENILE -> GrowthStage.ADULT;
            case ADULT -> null;
        };
    }

    @Override
    public void m_7023_(Vec3 pTravelVector) {
        // For an egg the overrides from here to m_8024_ skip their super calls, and m_6094_
        // returns false.
        if (getGrowthStage() == GrowthStage.EGG) {
            return;
        }
        super.m_7023_(pTravelVector);
    }

    @Override
    public boolean m_6094_() {
        return getGrowthStage() != GrowthStage.EGG && super.m_6094_();
    }

    @Override
    protected void m_7324_(Entity entityIn) {
        if (getGrowthStage() != GrowthStage.EGG) {
            super.m_7324_(entityIn);
        }
    }

    @Override
    protected void m_8024_() {
        if (getGrowthStage() == GrowthStage.EGG) {
            return;
        }
        super.m_8024_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The stage is saved by ordinal, so reordering or inserting GrowthStage constants changes
        // how saved values load.
        tag.m_128405_("GrowthStage", this.growthStage.ordinal());
        tag.m_128405_("AgeTicks", this.ageTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("AgeTicks")) {
            this.ageTicks = tag.m_128451_("AgeTicks");
        }
        if (tag.m_128441_("GrowthStage")) {
            // An ordinal outside GrowthStage.values() throws ArrayIndexOutOfBoundsException.
            // Missing keys leave the constructor's stage and the current age in place.
            GrowthStage loaded = GrowthStage.values()[tag.m_128451_("GrowthStage")];
            if (loaded != this.growthStage) {
                this.growthStage = loaded;
            }
        }
    }

    /**
     * These getters read growthStage on each call, so they follow a stage loaded by m_7378_.
     */
    public float getShadowRadius() {
        return this.growthStage.getShadowRadius();
    }

    protected SoundEvent m_7515_() {
        return this.growthStage.getAmbientSound();
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return this.growthStage.getHurtSound();
    }

    protected SoundEvent m_5592_() {
        return this.growthStage.getDeathSound();
    }

    public int getExperienceReward() {
        return this.growthStage.getXpReward();
    }

    protected ResourceLocation m_7582_() {
        return this.growthStage.getLootTable();
    }

    public static AttributeSupplier.Builder createBaseAttributes(GrowthStage stage) {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        // Each case sets only the attributes it lists: EGG three, BABY four, JUVENILE five and
        // ADULT six. A stage reaching default gets the bare Mob.m_21552_() builder.
        switch (stage) {
            case EGG:
                builder.m_22268_(Attributes.f_22276_, 1.0).m_22268_(Attributes.f_22279_, 0.0).m_22268_(Attributes.f_22278_, 0.0);
                break;
            case BABY:
                builder.m_22268_(Attributes.f_22276_, 10.0).m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22277_, 20.0).m_22268_(Attributes.f_22281_, 3.0);
                break;
            case JUVENILE:
                builder.m_22268_(Attributes.f_22276_, 25.0).m_22268_(Attributes.f_22279_, 0.28).m_22268_(Attributes.f_22277_, 40.0).m_22268_(Attributes.f_22281_, 8.0).m_22268_(Attributes.f_22280_, 0.3);
                break;
            case ADULT:
                builder.m_22268_(Attributes.f_22276_, 140.0).m_22268_(Attributes.f_22279_, 0.3).m_22268_(Attributes.f_22277_, 80.0).m_22268_(Attributes.f_22278_, 0.8).m_22268_(Attributes.f_22280_, 0.6).m_22268_(Attributes.f_22281_, 18.0);
                break;
            default:
                break;
        }
        return builder;
    }

    public void setAnimation(String anim) {}
}
