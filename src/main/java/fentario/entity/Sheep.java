/*
 * Defines a GeckoLib-animated animal with a female or male variant, drawn at random on creation,
 * saved under the Variant tag and synced together with flags for eating, sleeping and fleeing.
 * Damage on the server raises IS_FLEEING, and m_8119_ counts it back down; the animation predicate
 * reads these synced values to pick one clip. Player interaction milks females under a cooldown
 * and speeds up m_6162_ sheep fed f_42405_. CustomBreedGoal pairs only sheep of opposite variants.
 * A Forge biome event adds spawns to plains, and init registers the ground placement rule.
 */
package fentario.entity;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;

import fentario.entity.goal.SheepEatGrassGoal;
import fentario.entity.goal.SheepSleepGoal;
import fentario.init.FentaRioModEntities;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * The annotation puts the class on the Forge event bus for the rise_of_the_pkg_islands mod id,
 * which is how the static addLivingEntityToBiomes receives biome loading events.
 */
@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Sheep extends Animal implements IAnimatable {

    /**
     * All five values get defaults in the constructor: false for the three flags, -1 for
     * DESPAWN_TIMER and a random variant. Only VARIANT is written to the tag.
     */
    public static final EntityDataAccessor<Boolean> EATING_GRASS = SynchedEntityData.m_135353_(Sheep.class,
            EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> SLEEPING = SynchedEntityData.m_135353_(Sheep.class,
            EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Integer> DESPAWN_TIMER = SynchedEntityData.m_135353_(Sheep.class,
            EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<String> VARIANT = SynchedEntityData.m_135353_(Sheep.class,
            EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<Boolean> IS_FLEEING = SynchedEntityData.m_135353_(Sheep.class,
            EntityDataSerializers.f_135035_);
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Both counters are plain fields that are neither synced nor saved, so each starts at 0 after
     * loading, and IS_FLEEING returns to its default of false as well. milkCooldown only gates
     * milking, while fleeTimer decides when IS_FLEEING clears.
     */
    private int milkCooldown = 0;
    private int fleeTimer = 0;

    public Packet<?> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("Variant", this.m_20088_().m_135370_(VARIANT));
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without the key keeps the constructor's random variant, and any string found under
        // the key is accepted as it is.
        if (tag.m_128441_("Variant")) {
            this.m_20088_().m_135381_(VARIANT, tag.m_128461_("Variant"));
        }
    }

    @SubscribeEvent
    public static void addLivingEntityToBiomes(BiomeLoadingEvent event) {
        // Only minecraft:plains gets the entry, with weight 12 and group size 3 to 4, added to the
        // CREATURE spawns. Events with a null name are skipped.
        if (event.getName() != null && event.getName().equals(new ResourceLocation("minecraft", "plains"))) {
            event.getSpawns().getSpawner(MobCategory.CREATURE).add(new MobSpawnSettings.SpawnerData(
                    (EntityType<?>) FentaRioModEntities.SHEEP.get(), 12, 3, 4));
        }
    }

    public static void init() {
        SpawnPlacements.m_21754_(FentaRioModEntities.SHEEP.get(),
                SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, world, reason, pos, random) -> Mob.m_21400_(entityType, world, reason, pos, random));
    }

    public Sheep(EntityType<? extends Animal> type, Level level) {
        super((EntityType<? extends Animal>) type, level);
        this.m_20088_().m_135372_(EATING_GRASS, false);
        this.m_20088_().m_135372_(SLEEPING, false);
        this.m_20088_().m_135372_(DESPAWN_TIMER, -1);
        // A fair coin picks the variant here. m_7378_ replaces it when the tag has Variant, and
        // m_142606_ replaces it for offspring.
        this.m_20088_().m_135372_(VARIANT, this.f_19796_.nextBoolean() ? "female" : "male");
        this.m_20088_().m_135372_(IS_FLEEING, false);
        this.updateDimensions();
    }

    /**
     * Lower numbers win when goals compete, so floating and the grass and sleep goals come before
     * breeding, panic, tempting and wandering.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new SheepEatGrassGoal(this));
        this.f_21345_.m_25352_(2, new SheepSleepGoal(this));
        this.f_21345_.m_25352_(3, new CustomBreedGoal(this, 1.0));
        this.f_21345_.m_25352_(4, new PanicGoal(this, 1.6));
        this.f_21345_.m_25352_(5, new TemptGoal(this, 1.2,
                Ingredient.m_43929_(new ItemLike[] { Items.f_42405_ }), false));
        this.f_21345_.m_25352_(6, new FollowParentGoal(this, 1.1));
        this.f_21345_.m_25352_(7, new RandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
    }

    /**
     * Two cases are handled ahead of the parent handler, and each returns early: milking a female
     * and feeding a m_6162_ sheep. In both cases the held stack shrinks by one unless the player's
     * f_35937_ flag is set.
     */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // All four conditions must hold: an f_42446_ stack, m_6162_ false, a variant equal to
        // female, and milkCooldown at or below 0.
        if (stack.m_150930_(Items.f_42446_) && !this.m_6162_()
                && this.m_20088_().m_135370_(VARIANT).equals("female") && this.milkCooldown <= 0) {
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            ItemStack milkBucket = new ItemStack(Items.f_42455_);
            // If m_36054_ returns false, the new stack goes to m_36176_ instead.
            if (!player.m_150109_().m_36054_(milkBucket)) {
                player.m_36176_(milkBucket, false);
            }
            this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11833_, this.m_5720_(), 1.0F, 1.0F);
            // Milking stays blocked for the next 1200 calls of m_8119_.
            this.milkCooldown = 1200;
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }
        if (stack.m_150930_(Items.f_42405_) && this.m_6162_()) {
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            // Worked through with m_146764_ returning -24000: negated to 24000, divided as an int
            // by 20 to 1200, multiplied by 0.1F to 120.0, then cast to 120 for m_146740_. The
            // division truncates first, so a value of -15 gives 15 / 20 = 0 and an amount of 0.
            this.m_146740_((int) ((-this.m_146764_() / 20) * 0.1F), true);
            this.f_19853_.m_7106_(ParticleTypes.f_123748_, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 0.0,
                    0.0, 0.0);
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    public void m_8119_() {
        super.m_8119_();
        if (this.milkCooldown > 0) {
            this.milkCooldown--;
        }
        if (this.fleeTimer > 0) {
            this.fleeTimer--;
            // fleeTimer is counted only while positive, and IS_FLEEING clears on the call that
            // brings it to 0. milkCooldown counts down the same way but clears no flag.
            if (this.fleeTimer <= 0) {
                this.m_20088_().m_135381_(IS_FLEEING, false);
            }
        }
    }

    public boolean m_6469_(DamageSource source, float amount) {
        boolean result = super.m_6469_(source, amount);
        // Only a hit the parent accepts, and only on the server, starts fleeing. IS_FLEEING goes
        // true and fleeTimer restarts at 200 even if it was already running. When m_7639_ gives an
        // entity, a vector built from the two m_20182_ positions, passed through m_82541_ and
        // scaled by 0.5, is added to m_20184_ and written back with m_20256_.
        if (result && !this.f_19853_.f_46443_) {
            this.m_20088_().m_135381_(IS_FLEEING, true);
            this.fleeTimer = 200;
            if (source.m_7639_() != null) {
                Vec3 delta = this.m_20182_().m_82546_(source.m_7639_().m_20182_()).m_82541_().m_82490_(0.5);
                this.m_20256_(this.m_20184_().m_82549_(delta));
            }
        }
        return result;
    }

    public void m_6863_(boolean baby) {
        super.m_6863_(baby);
        this.updateDimensions();
    }

    public AgeableMob m_142606_(ServerLevel level, AgeableMob mate) {
        // The child's variant is a fresh coin flip, independent of both parents. If m_20615_
        // returns null, null is returned without setting anything.
        Sheep offspring = (Sheep) ((EntityType) FentaRioModEntities.SHEEP.get()).m_20615_(level);
        if (offspring != null) {
            offspring.m_20088_().m_135381_(VARIANT,
                    this.f_19796_.nextBoolean() ? "female" : "male");
        }
        return offspring;
    }

    public void registerControllers(AnimationData data) {
        data.addAnimationController(
                new AnimationController(this, "controller", 0.0F, this::predicate));
    }

    /**
     * Checks run in a fixed order and the first match wins: m_21224_ plays death, then
     * EATING_GRASS plays feed, SLEEPING plays sleep, IS_FLEEING plays run, event.isMoving plays
     * walk, and otherwise idle plays. A sheep both sleeping and fleeing therefore plays sleep.
     * death and feed are passed false as the second argument, and the other four are passed true.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (this.m_21224_()) {
            event.getController()
                    .setAnimation(new AnimationBuilder().addAnimation("death", Boolean.valueOf(false)));
            return PlayState.CONTINUE;
        }
        if (this.m_20088_().m_135370_(EATING_GRASS).booleanValue()) {
            event.getController()
                    .setAnimation(new AnimationBuilder().addAnimation("feed", Boolean.valueOf(false)));
            return PlayState.CONTINUE;
        }
        if (this.m_20088_().m_135370_(SLEEPING).booleanValue()) {
            event.getController()
                    .setAnimation(new AnimationBuilder().addAnimation("sleep", Boolean.valueOf(true)));
            return PlayState.CONTINUE;
        }
        if (this.m_20088_().m_135370_(IS_FLEEING).booleanValue()) {
            event.getController()
                    .setAnimation(new AnimationBuilder().addAnimation("run", Boolean.valueOf(true)));
            return PlayState.CONTINUE;
        }
        if (event.isMoving()) {
            event.getController()
                    .setAnimation(new AnimationBuilder().addAnimation("walk", Boolean.valueOf(true)));
            return PlayState.CONTINUE;
        }
        event.getController()
                .setAnimation(new AnimationBuilder().addAnimation("idle", Boolean.valueOf(true)));
        return PlayState.CONTINUE;
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }

    public String getVariant() {
        return this.m_20088_().m_135370_(VARIANT);
    }

    public float m_6134_() {
        return this.m_6162_() ? 0.5F : 1.0F;
    }

    protected void updateDimensions() {
        this.m_6210_();
    }

    /**
     * Scales the parent's dimensions through m_20388_ by 0.95 when m_6162_ is true and by 1.0
     * otherwise, so a parent box 0.9 wide becomes 0.855. updateDimensions, called from the
     * constructor and from m_6863_, runs m_6210_ after that state is set.
     */
    public EntityDimensions m_6972_(Pose pose) {
        EntityDimensions dimensions = super.m_6972_(pose);
        float scale = this.m_6162_() ? 0.95F : 1.0F;
        return dimensions.m_20388_(scale);
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.3);
        builder = builder.m_22268_(Attributes.f_22276_, 25.0);
        return builder;
    }

    /**
     * The goal stops at once unless this sheep's m_27593_ is true. Otherwise the result of
     * getFreePartner is stored in the inherited f_25115_, and a null result makes m_8036_ false.
     */
    private class CustomBreedGoal extends BreedGoal {
        public CustomBreedGoal(Sheep sheep, double speed) {
            super(sheep, speed);
        }

        public boolean m_8036_() {
            if (!this.f_25113_.m_27593_()) {
                return false;
            }
            this.f_25115_ = getFreePartner();
            return (this.f_25115_ != null);
        }

        // Nearest adult sheep in love with the opposite variant
        private Animal getFreePartner() {
            // Candidates are the Sheep in the m_142469_ box passed through m_82400_(8.0). The
            // comparison is strict, so the first of several equally distant sheep is kept. A sheep
            // whose own m_6162_ is true never finds a partner, because that test sits inside the
            // loop. Variants are compared as strings, so a sheep loaded with any other variant
            // string can pair with either female or male.
            List<Sheep> list = this.f_25114_.m_45976_(Sheep.class,
                    this.f_25113_.m_142469_().m_82400_(8.0));
            double closestDistance = Double.MAX_VALUE;
            Animal partner = null;
            for (Sheep otherSheep : list) {
                if (this.f_25113_ != otherSheep && otherSheep.m_27593_() && !this.f_25113_.m_6162_()
                        && !otherSheep.m_6162_()
                        && !this.f_25113_.m_20088_().m_135370_(Sheep.VARIANT)
                                .equals(otherSheep.m_20088_().m_135370_(Sheep.VARIANT))) {
                    double distance = this.f_25113_.m_20280_(otherSheep);
                    if (distance < closestDistance) {
                        closestDistance = distance;
                        partner = otherSheep;
                    }
                }
            }
            return partner;
        }
    }

    public SoundEvent m_7515_() {
        return SoundEvents.f_12341_;
    }

    public SoundEvent m_7975_(DamageSource ds) {
        return SoundEvents.f_12343_;
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // Adds to the parent's drops: 1 + nextInt(2 + looting) of f_41870_, which gives 1 to 2 at
        // looting 0 and 1 to 4 at looting 2. Then 1 + nextInt(1 + looting) of a second item, which
        // gives exactly 1 at looting 0. That second item is f_42659_ when m_6060_ is true,
        // otherwise f_42658_.
        int woolCount = 1 + this.f_19796_.nextInt(2 + looting);
        m_19983_(new ItemStack(Items.f_41870_, woolCount));
        int muttonCount = 1 + this.f_19796_.nextInt(1 + looting);
        ItemStack mutton = this.m_6060_() ? new ItemStack(Items.f_42659_, muttonCount)
                : new ItemStack(Items.f_42658_, muttonCount);
        m_19983_(mutton);
    }

    public SoundEvent m_5592_() {
        return SoundEvents.f_12342_;
    }
}
