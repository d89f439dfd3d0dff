/*
 * A pathfinding mob that opens a three-slot trade menu when a player interacts with it. It also
 * fights a target with a timed wind-up attack, idly plays special animations, and reacts to a
 * bola_bind effect. Animation state lives in the synced CURRENT_ANIMATION string: the attack goal,
 * the special-animation goal and the interaction handler write it, and the GeckoLib predicate
 * reads it together with several entity flags and IS_BOLA_CAUGHT to pick a clip. The plain field
 * isInteracting gates strolling, looking around, both custom goals and walking. It turns true on
 * interaction and is cleared only through setInteracting. attackCooldown and idleCount are fields
 * of the outer class that the nested goals read and write.
 */
package fentario.entity;

import java.util.EnumSet;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModItems;
import fentario.world.inventory.JohannTradeMenu;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * Registered as an event subscriber for the rise_of_the_pkg_islands mod id, with
 * addLivingEntityToBiomes as its only static handler.
 */
@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands")
public class JohannEntity extends PathfinderMob implements IAnimatable {

    /**
     * Four synced values: a timer starting at -1, a traded flag, the animation name the predicate
     * reads, and whether bola_bind is active. Their start values are defined in the constructor
     * once super returns.
     */
    private static final EntityDataAccessor<Integer> DESPAWN_TIMER = SynchedEntityData.m_135353_(JohannEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> HAS_TRADED = SynchedEntityData.m_135353_(JohannEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<String> CURRENT_ANIMATION = SynchedEntityData.m_135353_(JohannEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Boolean> IS_BOLA_CAUGHT = SynchedEntityData.m_135353_(JohannEntity.class, EntityDataSerializers.f_135035_);

    /**
     * One factory per instance, handed to GeckoLib through getFactory.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * While this is true, the stroll, look-around, attack and special-animation goals all refuse
     * to start, and isMoving reports false.
     */
    private boolean isInteracting = false;
    /**
     * Set to 60 when an attack lands its wind-up, counted down while the attack goal runs and
     * cleared when it stops. The data-change hook requires it above 0 to force "attack".
     */
    private int attackCooldown = 0;
    /**
     * Counts special-goal ticks that passed without a roll for a special animation. Once it
     * reaches 8, the next tick showing idle rolls and resets it.
     */
    private int idleCount = 0;

    /**
     * Played by the attack goal at wind-up, when attackTime reaches 15.
     */
    public static final SoundEvent ATTACK_SOUND = new SoundEvent(new ResourceLocation("rise_of_the_pkg_islands", "attack_sound")).setRegistryName("attack_sound");

    @SubscribeEvent
    public static void addLivingEntityToBiomes(BiomeLoadingEvent event) {
    }

    /**
     * Ignores the packet contents and builds the entity from the registered JOHANN type.
     */
    public JohannEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(FentaRioModEntities.JOHANN.get(), world);
    }

    /**
     * Each synced key is defined here before anything reads or writes it. setCurrentAnimation
     * right after the define depends on that, and it writes the same idle value again.
     */
    public JohannEntity(EntityType<JohannEntity> type, Level world) {
        super(type, world);
        f_21364_ = 0;
        m_21557_(false);
        this.f_19804_.m_135372_(DESPAWN_TIMER, -1);
        this.f_19804_.m_135372_(HAS_TRADED, false);
        this.f_19804_.m_135372_(CURRENT_ANIMATION, "idle");
        this.setCurrentAnimation("idle");
        this.f_19804_.m_135372_(IS_BOLA_CAUGHT, false);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    @Override
    public Packet<?> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Goals are added in call order, but the selector ranks them by the number given, lower first:
     * 0 fire panic, 1 attack, 2 stroll, 3 special animation, 4 look around, 5 float.
     * HurtByTargetGoal is the only target goal registered here.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(1, new JohannAttackGoal(this));
        // The anonymous subclass adds the isInteracting check before the stroll goal's own start
        // test. The look-around goal below is wrapped the same way.
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0D) {
            @Override
            public boolean m_8036_() {
                return !isInteracting && super.m_8036_();
            }
        });
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(3, new JohannSpecialAnimationGoal(this));
        this.f_21345_.m_25352_(0, new Traders.FirePanicGoal(this, 1.4D));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this) {
            @Override
            public boolean m_8036_() {
                return !isInteracting && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(5, new FloatGoal(this));
    }

    @Override
    public InteractionResult m_6071_(Player sourceentity, InteractionHand hand) {
        if (f_19853_.f_46443_ || hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }

        // Each opening gives the menu a fresh three-slot ItemStackHandler plus this entity, and
        // the entity keeps no reference to the handler.
        NetworkHooks.openGui((ServerPlayer) sourceentity, new SimpleMenuProvider((id, inventory, player) ->
                new JohannTradeMenu(id, inventory, new ItemStackHandler(3), this), new TextComponent("Johann Trades")));
        // Setting isInteracting here stops the attack goal at its next continue check, because
        // that check rejects interacting.
        isInteracting = true;
        setCurrentAnimation("idle");
        this.m_21573_().m_26573_();
        this.m_6710_(null);
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Check if the entity has the Bola Bind effect
        if (!f_19853_.f_46443_) {
            // The registry lookup is null-checked first, so with no bola_bind registered hasEffect
            // is false and every step below is skipped.
            boolean hasEffect = net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("rise_of_the_pkg_islands", "bola_bind")) != null
                    && this.m_21023_(net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("rise_of_the_pkg_islands", "bola_bind")));

            // Update synced data for the bola_caught animation
            if (this.f_19804_.m_135370_(IS_BOLA_CAUGHT) != hasEffect) {
                this.f_19804_.m_135381_(IS_BOLA_CAUGHT, hasEffect);
            }

            // Set Johann on fire if he is bound in lava or fire and not already burning
            if (hasEffect && (this.m_20077_() ||
                    this.m_6060_() ||
                    f_19853_.m_8055_(m_142538_()).m_60767_() == Material.f_76309_) &&
                    !this.m_6060_()) {
                this.m_20254_(5);
            }

            // Fire or lava burns through the Bola Bind
            if (this.f_19797_ % 5 == 0 && hasEffect && (this.m_6060_() || this.m_20077_())) {
                this.m_21195_(net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("rise_of_the_pkg_islands", "bola_bind")));
                this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11937_, SoundSource.NEUTRAL, 0.7f, 1.0f);
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Track if Johann had Bola Bind before taking damage
        boolean hadBolaBind = net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("rise_of_the_pkg_islands", "bola_bind")) != null
                && this.m_21023_(net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("rise_of_the_pkg_islands", "bola_bind")));

        boolean hurt = super.m_6469_(source, amount);

        if (hurt && hadBolaBind) {
            // Fire damage burns through the Bola Bind
            if (source.m_19384_() || source == DamageSource.f_19305_ || source == DamageSource.f_19307_ || source == DamageSource.f_19308_) {
                this.m_21195_(net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("rise_of_the_pkg_islands", "bola_bind")));
                this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11937_, SoundSource.NEUTRAL, 0.7f, 1.0f);
            }

            // Knock Johann away from the attacker
            if (source.m_7639_() != null) {
                // Push away in opposite direction of attacker
                double dx = this.m_20185_() - source.m_7639_().m_20185_();
                // Builds a horizontal unit vector pointing away from the source entity. For an
                // offset of x 3 and z 4, dist is 5 and the direction is (0.6, 0.8). That adds 0.48
                // and 0.64 to the velocity, plus 0.4 upward.
                double dz = this.m_20189_() - source.m_7639_().m_20189_();
                double dist = Math.sqrt(dx * dx + dz * dz);
                // When the source entity is at the same x and z, dist is 0, so the push is skipped
                // rather than dividing by zero.
                if (dist > 0) {
                    dx /= dist;
                    dz /= dist;
                    this.m_20334_(
                            this.m_20184_().f_82479_ + dx * 0.8,
                            this.m_20184_().f_82480_ + 0.4,
                            this.m_20184_().f_82481_ + dz * 0.8
                    );
                    this.f_19812_ = true;
                }
            } else if (!source.m_146707_()) {
                // Without an attacker, knock back in a random direction
                this.m_20334_(
                        this.m_20184_().f_82479_ + (this.f_19796_.nextDouble() - 0.5) * 0.5,
                        this.m_20184_().f_82480_ + 0.3,
                        this.m_20184_().f_82481_ + (this.f_19796_.nextDouble() - 0.5) * 0.5
                );
                // In the random branch above, each horizontal term is (nextDouble - 0.5) * 0.5,
                // which falls between -0.25 and 0.25, with 0.3 added upward.
                this.f_19812_ = true;
            }
        }

        // super's result is returned unchanged, so the bind removal and knockback never change
        // whether the hit counted.
        return hurt;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false; // Prevent despawning
    }

    private boolean isCurrentlyInteracting() {
        return isInteracting;
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        if (f_19853_.f_46443_ && CURRENT_ANIMATION.equals(key)) {
            String animation = getCurrentAnimation();
            if (attackCooldown > 0 && !animation.equals("attack")) {
                setCurrentAnimation("attack");
            }
        }
    }

    public void setInteracting(boolean interacting) {
        this.isInteracting = interacting;
    }

    public void setHasTraded(boolean hasTraded) {
        this.f_19804_.m_135381_(HAS_TRADED, hasTraded);
    }

    /**
     * Writes the synced name the predicate reads. Besides attack, view_telescope and play_lens,
     * any name ends up as looping idle in the predicate.
     */
    public void setCurrentAnimation(String animation) {
        this.f_19804_.m_135381_(CURRENT_ANIMATION, animation);
        if (!f_19853_.f_46443_) {
        }
    }

    public String getCurrentAnimation() {
        return this.f_19804_.m_135370_(CURRENT_ANIMATION);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /**
     * The three sounds are looked up by key in the Forge registry on each call instead of being
     * held in a field like ATTACK_SOUND.
     */
    @Override
    public SoundEvent m_7515_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.villager.ambient"));
    }

    @Override
    public SoundEvent m_7975_(DamageSource ds) {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
    }

    @Override
    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
    }

    public SoundEvent getAttackSound() {
        return ATTACK_SOUND;
    }

    @Override
    public float m_6431_(Pose pose, EntityDimensions size) {
        return 1.62F;
    }

    /**
     * Spawning uses ground placement on the heightmap and is allowed only when difficulty isn't
     * peaceful and both the Monster and Mob static checks pass. It calls JOHANN.get(), so it
     * relies on the entity type already being registered.
     */
    public static void init() {
        SpawnPlacements.m_21754_(FentaRioModEntities.JOHANN.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, world, reason, pos, random) -> world.m_46791_() != Difficulty.PEACEFUL && Monster.m_33008_(world, pos, random) && Mob.m_21400_(entityType, world, reason, pos, random));
    }

    /**
     * Starts from the Mob defaults and overrides five attributes with 0.3, 20, 0, 5 and 16.
     */
    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.3);
        builder = builder.m_22268_(Attributes.f_22276_, 20);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 5);
        builder = builder.m_22268_(Attributes.f_22277_, 16);
        return builder;
    }

    /**
     * Every path returns CONTINUE, so the controller never stops. The first branch that matches
     * picks the clip.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        AnimationController controller = event.getController();
        String currentAnimation = getCurrentAnimation();

        // Priority 1: Attack animation
        if ("attack".equals(currentAnimation)) {
            // The first matching branch wins, so this order is the priority. Attack is shown
            // while the synced animation is "attack".
            controller.setAnimation(new AnimationBuilder().addAnimation("attack", false));
            return PlayState.CONTINUE;
        }

        // Priority 2: Death animation
        if (m_21224_()) {
            // Death loops, while attack plays once.
            controller.setAnimation(new AnimationBuilder().addAnimation("death", true));
            return PlayState.CONTINUE;
        }

        // Priority 3: Swimming logic
        if (m_20069_() && isMoving()) {
            // Swimming needs both m_20069_ and the private isMoving, which also excludes
            // interacting.
            controller.setAnimation(new AnimationBuilder().addAnimation("swim", true));
            return PlayState.CONTINUE;
        }

        // Priority 4: Reset to idle
        if (f_20916_ > 0) {
            // Besides picking the clip, this overwrites the synced animation with "idle" whenever
            // f_20916_ is above 0, on the server side only.
            if (!f_19853_.f_46443_) {
                setCurrentAnimation("idle");
            }
            controller.setAnimation(new AnimationBuilder().addAnimation("idle", true));
            return PlayState.CONTINUE;
        }

        // Priority 5: Running animation
        if (this.m_20142_()) {
            // Running outranks walking and interacting, so a running entity shows run even when
            // isInteracting is true.
            controller.setAnimation(new AnimationBuilder().addAnimation("run", true));
            return PlayState.CONTINUE;
        }

        // Priority 6: Walking animation
        if (event.isMoving() && !isInteracting) {
            // This uses GeckoLib's event.isMoving rather than the private isMoving, and repeats
            // the interacting check itself.
            controller.setAnimation(new AnimationBuilder().addAnimation("walk", true));
            return PlayState.CONTINUE;
        }

        // Priority 7: Interacting
        if (isInteracting) {
            controller.setAnimation(new AnimationBuilder().addAnimation("idle", true));
            return PlayState.CONTINUE;
        }

        // Priority 8: Bola caught animation
        boolean isBolaCaught = this.f_19804_.m_135370_(IS_BOLA_CAUGHT);
        // A bound entity that is swimming, running, walking or interacting shows those clips
        // instead, because their branches come first.
        if (isBolaCaught && !this.m_21224_()) {
            controller.setAnimation(new AnimationBuilder().addAnimation("bola_caught", true));
            return PlayState.CONTINUE;
        }

        // Priority 9: Special animations
        switch (currentAnimation) {
            // "attack" is handled by priority 1. Any unknown animation name
            // falls back to looping idle.
            case "view_telescope" -> {
                // view_telescope and play_lens play once. They stay selected until the special
                // goal writes idle when its cooldown reaches 0.
                controller.setAnimation(new AnimationBuilder().addAnimation("view_telescope", false));
                return PlayState.CONTINUE;
            }
            case "play_lens" -> {
                controller.setAnimation(new AnimationBuilder().addAnimation("play_lens", false));
                return PlayState.CONTINUE;
            }
            case "attack" -> {
                controller.setAnimation(new AnimationBuilder().addAnimation("attack", false));
                return PlayState.CONTINUE;
            }
            default -> {
                controller.setAnimation(new AnimationBuilder().addAnimation("idle", true));
                return PlayState.CONTINUE;
            }
        }
    }


    @Override
    public void registerControllers(AnimationData data) {
        // A single controller with a transition length of 0, so clips switch without blending.
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);

        // Drop 1-2 emeralds
        if (this.f_19796_.nextBoolean()) {
            // nextInt(2 + looting) returns 0 to 1 + looting, so looting 0 gives 1 or 2 emeralds
            // and looting 2 gives 1 to 4.
            int emeraldCount = 1 + this.f_19796_.nextInt(2 + looting);
            this.m_19983_(new ItemStack(Items.f_42616_, emeraldCount));
        } else {
            // Or drop 1-3 cabbages
            int cabbageCount = 1 + this.f_19796_.nextInt(3 + looting);
            // With looting 0 this drops 1 to 3 cabbages. If no item is registered under that id,
            // this branch drops nothing.
            Item cabbageItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation("rise_of_the_pkg_islands:cabbage"));
            if (cabbageItem != null) {
                this.m_19983_(new ItemStack(cabbageItem, cabbageCount));
            }
        }
    }

    public AnimationFactory getFactory() {
        return factory;
    }

    private boolean isMoving() {
        // Compares the velocity's m_165925_ value against 1.0E-6, and is always false while
        // interacting, whatever the speed.
        return this.m_20184_().m_165925_() > 1.0E-6 && !isInteracting;
    }

    /**
     * A non-static inner goal that owns the wind-up counter attackTime. It claims MOVE and LOOK,
     * so it excludes other goals that claim either flag.
     */
    private class JohannAttackGoal extends Goal {
        private final JohannEntity entity;
        private int attackTime = 0;

        public JohannAttackGoal(JohannEntity johann) {
            this.entity = johann;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = entity.m_5448_();
            // The start and continue tests are identical, so the goal ends on the first tick any
            // part fails. Both 16.0 here and 6.0 below are compared against the same m_20280_
            // value.
            boolean canUse = target != null && target.m_6084_() && entity.m_6084_() &&
                    entity.m_20280_(target) <= 16.0 && !entity.isInteracting;
            return canUse;
        }

        @Override
        public boolean m_8045_() {
            LivingEntity target = entity.m_5448_();
            boolean canContinue = target != null && target.m_6084_() && entity.m_6084_() &&
                    entity.m_20280_(target) <= 16.0 && !entity.isInteracting;
            return canContinue;
        }

        @Override
        public void m_8056_() {
            entity.m_21573_().m_5624_(entity.m_5448_(), 1.2D);
            // Resetting on start makes each engagement begin a full wind-up.
            attackTime = 0;
        }

        @Override
        public void m_8037_() {
            // Counts down once per goal tick, so a value of 60 reaches 0 after 60 ticks unless
            // m_8041_ zeroes it first.
            if (entity.attackCooldown > 0) {
                entity.attackCooldown--;
            }
            LivingEntity target = entity.m_5448_();
            if (target != null && entity.m_20280_(target) <= 16.0 && !entity.isInteracting) {
                entity.m_21573_().m_5624_(target, 1.2D);
                // While in range, the check finds attackTime at 15 on the 16th tick, which starts
                // the attack animation, plays the sound and sets the cooldown. After the 30th
                // increment, m_7327_ hits the target and attackTime restarts, so one hit lands
                // every 30 ticks spent in range.
                if (entity.m_20280_(target) <= 6.0) { // Attack range 2.5 blocks
                    if (attackTime == 15) { // 0.75 sec wind-up
                        entity.setCurrentAnimation("attack");
                        entity.m_5496_(JohannEntity.ATTACK_SOUND, 1.0F, 1.0F);
                        entity.attackCooldown = 60; // Attack cooldown
                    }
                    attackTime++;
                    if (attackTime == 30) { // 1.5 second attack duration
                        entity.m_7327_(target);
                        attackTime = 0; // Reset to start new attack
                    }
                } else {
                    // Leaving range resets the wind-up. idle is written only once the cooldown has
                    // run out, so an attack animation that already started is not cut short.
                    if (entity.attackCooldown <= 0) {
                        entity.setCurrentAnimation("idle");
                    }
                    attackTime = 0;
                }
            }
        }

        @Override
        public void m_8041_() {
            // Stopping writes idle and zeroes both counters, so a half-done wind-up never carries
            // over to the next engagement.
            entity.setCurrentAnimation("idle");
            attackTime = 0;
            entity.attackCooldown = 0;
        }

        @Override
        public boolean m_183429_() {
            return true;
        }
    }

    /**
     * A static nested goal that claims only LOOK, so it can run next to the stroll goal. Its start
     * test requires no m_5448_ target, m_6084_ true, m_20069_ false and not interacting.
     */
    private static class JohannSpecialAnimationGoal extends Goal {
        private final JohannEntity entity;
        private int timer = 0;
        private int cooldown = 0;

        public JohannSpecialAnimationGoal(JohannEntity entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return entity.m_5448_() == null && entity.m_6084_() && !entity.m_20069_() && !entity.isInteracting;
        }

        @Override
        public void m_8037_() {
            // While a special animation's cooldown runs, the goal does nothing else. When the
            // cooldown reaches 0 it writes idle back, which lets the roll below happen again.
            if (cooldown > 0) {
                cooldown--;
                if (cooldown <= 0 && !entity.getCurrentAnimation().equals("idle")) {
                    entity.setCurrentAnimation("idle");
                }
                return;
            }

            timer++;
            // After eight ticks of incrementing idleCount, the next tick that shows idle rolls.
            // The first player in the box grown by 10.0 whose m_21205_ item is the lens decides
            // the roll: 50% for play_lens with a 45-tick cooldown. Otherwise the roll is 15% for
            // view_telescope with an 80-tick cooldown. Either way idleCount resets.
            if (entity.idleCount >= 8 && entity.getCurrentAnimation().equals("idle")) {
                // Check for nearby players with Dragon Eye Lens
                for (Player player : entity.f_19853_.m_45976_(Player.class, entity.m_142469_().m_82400_(10.0D))) {
                    ItemStack itemStack = player.m_21205_();
                    if (itemStack.m_41720_() == FentaRioModItems.DRAGON_EYE_LENS.get()) {
                        float chance = entity.f_19796_.nextFloat();
                        if (chance <= 0.5f) {
                            entity.setCurrentAnimation("play_lens");
                            cooldown = 45;
                        }
                        entity.idleCount = 0;
                        return;
                    }
                }
                // Default to telescope animation
                float chance = entity.f_19796_.nextFloat();
                if (chance <= 0.15f) {
                    entity.setCurrentAnimation("view_telescope");
                    cooldown = 80;
                }
                entity.idleCount = 0;
            } else {
                entity.idleCount++;
            }
        }

        @Override
        public void m_8041_() {
            // Stopping writes idle, which overwrites any special animation that is still showing,
            // and clears timer. cooldown and idleCount keep their values until the next start.
            entity.setCurrentAnimation("idle");
            timer = 0;
        }
    }
}
