/*
 * Runs a GeckoLib-animated mob that, once more than 20 ticks old, spawns a tagged Sheep pet,
 * watches over it, and turns hostile for the rest of its life when the pet is hurt, dies or goes
 * missing. Server-side tick and AI code decide behaviour and write a clip name and a timer into
 * synced entity data; the client reads them in the animation predicate and during movement to pick
 * clips. Talking, pointing and reunions share specialCooldown, which also mutes most sounds sent
 * through playLocalizedSound. The nested goal classes read and write the mob's fields directly.
 * fungusDeathSoundPlayed switches them between peaceful and revenge behaviour and is saved, so the
 * switch survives reloads.
 */
package fentario.entity;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import fentario.FentaRioMod;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModItems;
import fentario.network.PlayMildewSoundPacket;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * Server-only state lives in plain fields. The three synced keys below carry only what the client
 * needs for animation.
 */
public class Mildew extends PathfinderMob implements IAnimatable {

 /**
  * Squared distance, compared with m_20280_ in the hit-and-run goal; 6.0 squared gives a reach of
  * about 2.45 blocks.
  */
 private static final double ATTACK_RANGE_SQR = 6.0D;
  /**
   * Ticks the hit-and-run goal waits after each swing, hit or miss. The wait only counts down
   * while the mob is not retreating.
   */
  private static final int ATTACK_COOLDOWN_TICKS = 22;
  /**
   * Ticks between re-paths to the target while the hit-and-run goal is chasing.
   */
  private static final int PATH_UPDATE_INTERVAL = 10;

  /**
   * Minimum ticks between sunrise reunions. Because lastReunionTick starts at -3600, the first
   * reunion is allowed from tick 1, since 1 - (-3600) = 3601 > 3600.
   */
  private static final int REUNION_COOLDOWN = 3600;
  /**
   * How far the bounding box is grown when a weak, fleeing mob looks for a Gothi.
   */
  private static final double GOTHI_SEARCH_RANGE = 32.0D;
  /**
   * True while the bola effect is on the mob. It is mirrored from the server every tick so the
   * client can play the bound clip.
   */
  private static final EntityDataAccessor<Boolean> IS_BOLA_CAUGHT =
    SynchedEntityData.m_135353_(Mildew.class, EntityDataSerializers.f_135035_);
  /**
   * Clip name. Timed names are set through setAnimation; movement names are set by
   * updateMovementAnimation.
   */
  private static final EntityDataAccessor<String> CURRENT_ANIMATION =
    SynchedEntityData.m_135353_(Mildew.class, EntityDataSerializers.f_135030_);
  /**
   * Ticks left on a timed clip. While it is above zero, neither the predicate nor travel picks a
   * movement clip.
   */
  private static final EntityDataAccessor<Integer> ANIM_TIMER =
    SynchedEntityData.m_135353_(Mildew.class, EntityDataSerializers.f_135028_);

  private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

  /**
   * Saved, so the pet spawn runs at most once per saved lifetime, even if the pet is later lost.
   */
  private boolean hasSpawnedFungus = false;
  /**
   * Counts ticks toward the next crop planting. It resets on every roll that succeeds, whatever
   * ground is found.
   */
  private int dragonRootTimer = 0;
  /**
   * Counts ticks toward the next scan for dragons and statues. It only advances while
   * specialCooldown is zero.
   */
  private int surroundingCheckTimer = 0;
  private String previousAnimation = "idle";
  /**
   * The saved link to the pet. It is looked up through m_8791_ each time it is needed and stays
   * null until a pet is spawned or loaded.
   */
  private UUID fungusUuid;
  /**
   * Sheep instance that last received a FollowMildewGoal. It is compared by reference, so a
   * reloaded pet, which is a new object, gets the goal again.
   */
  private Sheep followedFungus;

  /**
   * Set once by triggerRevenge and saved. From then on the mob targets players and the peaceful
   * goals stand aside.
   */
  public boolean fungusDeathSoundPlayed = false;
  /**
   * Ticks since death, counted by m_6153_; the body is discarded at 100.
   */
  private int deathTimeCorpse = 0;
  /**
   * Set by m_6469_ on a player hit and by the flee goal's start, and cleared by its stop and by
   * triggerRevenge. It also makes the pet's follow goal treat the situation as an emergency.
   */
  public boolean isFleeing = false;
  /**
   * Saved one-shot flag, together with the next one, so each statue reaction plays only once.
   */
  private boolean borgSoundPlayed = false;
  private boolean snowWraithSoundPlayed = false;
  /**
   * Night state seen last tick, so the change from night to day is noticed on exactly one tick.
   */
  private boolean wasNight = false;

  /**
   * Counted down every tick. Only the dragon-hate goal uses it, to space out its direct swings.
   */
  public int attackCooldown = 0;
  /**
   * Stops the random talk goal from talking again within 20 ticks.
   */
  private int talkCooldown = 0;
  /**
   * While above zero, dragonRootTimer does not advance.
   */
  private int rootCooldown = 0;
  /**
   * Shared by reunions and by the dragon and statue reactions. While it is above zero,
   * playLocalizedSound drops every sound except the two death sounds.
   */
  private int specialCooldown = 0;
  private int lastReunionTick = -3600;

  private int fungusCheckTimer = 0;
  private static final int FUNGUS_CHECK_INTERVAL = 5;
  /**
   * Set to 15 by startRetreat and counted down in m_8119_. The hit-and-run goal ends the retreat
   * once it falls to 5.
   */
  private int retreatTimer = 0;
  private boolean isRetreating = false;

  /**
   * Matches players within 20 whose m_20202_ value is a TamableAnimal. Used both to find and to
   * keep the dragon-hate goal's target.
   */
  private static final TargetingConditions DRAGON_RIDER_TARGETING =
    TargetingConditions.m_148352_()
      .m_26883_(20.0D)
      .m_26888_(living ->
        living instanceof Player p &&
        p.m_20202_() instanceof TamableAnimal
      );

  public Mildew(EntityType<? extends PathfinderMob> type, Level level) {
    super(type, level);
    this.m_21530_();
    this.f_21364_ = 10;
    this.f_19793_ = 1.0F;
  }

  /**
   * Sends a named sound from the server to every player within 32 blocks in the same dimension; on
   * the client it returns at once. Callers play the sound before setting specialCooldown, because
   * otherwise their own cooldown would mute it, as in the reunion branch of m_8119_.
   */
  public void playLocalizedSound(String soundKey, float volume, float pitch) {
    if (this.f_19853_.f_46443_) {
      return;
    }
    // Only fungus_death and die get through while specialCooldown runs, so the revenge and death
    // cues are never dropped.
    if (this.specialCooldown > 0 &&
        !soundKey.equals("fungus_death") &&
        !soundKey.equals("die")) {
      return;
    }
    PlayMildewSoundPacket packet =
      new PlayMildewSoundPacket(
        soundKey,
        this.m_20185_(),
        this.m_20186_(),
        this.m_20189_(),
        volume,
        pitch
      );
    FentaRioMod.PACKET_HANDLER.send(
      PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
        this.m_20185_(),
        this.m_20186_(),
        this.m_20189_(),
        32.0D,
        this.f_19853_.m_46472_()
      )),
      packet
    );
  }

  /**
   * Starting synced values: not bound, idle clip, no timer.
   */
  @Override
  protected void m_8097_() {
    super.m_8097_();
    this.f_19804_.m_135372_(IS_BOLA_CAUGHT, false);
    this.f_19804_.m_135372_(CURRENT_ANIMATION, "idle");
    this.f_19804_.m_135372_(ANIM_TIMER, 0);
  }

  @Override
  public void m_7350_(EntityDataAccessor<?> key) {
    super.m_7350_(key);
    if (CURRENT_ANIMATION.equals(key)) {
      String newAnim = this.f_19804_.m_135370_(CURRENT_ANIMATION);
      if (!newAnim.equals(this.previousAnimation)) {
        this.previousAnimation = newAnim;
      }
    }
  }

  /**
   * Saves the four one-shot flags and the pet link. Cooldowns, timers and lastReunionTick are not
   * saved, so they restart at their field defaults after a reload.
   */
  @Override
  public void m_7380_(CompoundTag compound) {
    super.m_7380_(compound);
    compound.m_128379_("HasSpawnedFungus", this.hasSpawnedFungus);
    compound.m_128379_("BorgSoundPlayed", this.borgSoundPlayed);
    compound.m_128379_(
      "SnowWraithSoundPlayed",
      this.snowWraithSoundPlayed
    );
    compound.m_128379_(
      "FungusDeathSoundPlayed",
      this.fungusDeathSoundPlayed
    );
    if (this.fungusUuid != null) {
      compound.m_128362_("FungusUUID", this.fungusUuid);
    }
  }

  /**
   * A missing flag reads back as false. A missing UUID leaves fungusUuid untouched, which for a
   * freshly built object means null.
   */
  @Override
  public void m_7378_(CompoundTag compound) {
    super.m_7378_(compound);
    this.hasSpawnedFungus =
      compound.m_128471_("HasSpawnedFungus");
    this.borgSoundPlayed = compound.m_128471_("BorgSoundPlayed");
    this.snowWraithSoundPlayed =
      compound.m_128471_("SnowWraithSoundPlayed");
    this.fungusDeathSoundPlayed =
      compound.m_128471_("FungusDeathSoundPlayed");
    if (compound.m_128403_("FungusUUID")) {
      this.fungusUuid = compound.m_128342_("FungusUUID");
    }
  }

  /**
   * Counts its own 100 ticks after death before discarding the body.
   */
  @Override
  protected void m_6153_() {
    ++this.f_20919_;
    this.deathTimeCorpse++;
    if (this.deathTimeCorpse >= 100) {
      this.m_142687_(Entity.RemovalReason.DISCARDED);
    }
  }

  /**
   * Per-tick upkeep on both sides. Cooldowns and the retreat timer count down, the sunrise reunion
   * is checked, the clip timer runs out, and the bola state is handled and synced.
   */
  @Override
  public void m_8119_() {
    super.m_8119_();
    if (this.attackCooldown > 0) this.attackCooldown--;
    if (this.talkCooldown > 0) this.talkCooldown--;
    if (this.rootCooldown > 0) this.rootCooldown--;
    if (this.specialCooldown > 0) this.specialCooldown--;

    if (this.isRetreating) {
      this.retreatTimer--;
      if (this.retreatTimer <= 0) {
        this.isRetreating = false;
      }
    }

    // The reunion needs ServerLevel lookups, so it runs only on the server.
    if (!this.f_19853_.f_46443_) {
      boolean isCurrentlyNight =
        this.f_19853_.m_46462_();

      // Greet the pet at sunrise when it is close by
      if (
        this.wasNight &&
        !isCurrentlyNight &&
        this.specialCooldown <= 0 &&
        this.f_19797_ - this.lastReunionTick >
        REUNION_COOLDOWN &&
        this.fungusUuid != null &&
        ((ServerLevel) this.f_19853_).m_8791_(
          this.fungusUuid
        ) !=
        null
      ) {
        Entity fEntity =
          ((ServerLevel) this.f_19853_).m_8791_(
            this.fungusUuid
          );
        // The pet must be under 16 by m_20270_. If it is farther, the chance is lost until the
        // next night ends, because wasNight is updated either way.
        if (
          fEntity != null && this.m_20270_(fEntity) < 16.0D
        ) {
          this.playLocalizedSound("reunion", 1.1F, 1.0F);
          this.setAnimation("talk");
          this.specialCooldown = 30;
          this.lastReunionTick = this.f_19797_;
        }
      }
      // Updated on every server tick, whether or not a reunion happened.
      this.wasNight = isCurrentlyNight;
    }

    // The timed clip counts down here. On the tick it reaches zero, a movement clip is chosen at
    // once rather than waiting for the next travel call.
    int animTimer =
      this.f_19804_.m_135370_(ANIM_TIMER);
    if (animTimer > 0) {
      this.f_19804_.m_135381_(ANIM_TIMER, animTimer - 1);
      if (animTimer - 1 <= 0) {
        this.updateMovementAnimation();
      }
    }

    // The registry lookup yields null if no effect is registered under that name, which the checks
    // in this block allow for.
    if (!this.f_19853_.f_46443_) {
      // Every fifth tick, a bound mob for which m_6060_ or m_20077_ is true loses the effect, with
      // a sound.
      if (this.f_19797_ % 5 == 0) {
        MobEffect bolaEffect =
          ForgeRegistries.MOB_EFFECTS.getValue(
            new ResourceLocation(
              "rise_of_the_pkg_islands",
              "bola_bind"
            )
          );
        if (
          bolaEffect != null &&
          this.m_21023_(bolaEffect) &&
          (this.m_6060_() ||
            this.m_20077_())
        ) {
          this.m_21195_(bolaEffect);
          this.f_19853_.m_6263_(
            null,
            this.m_20185_(),
            this.m_20186_(),
            this.m_20189_(),
            SoundEvents.f_11937_,
            SoundSource.NEUTRAL,
            0.7F,
            1.0F
          );
        }
      }

      // The bound state is copied into IS_BOLA_CAUGHT, which is how the client's predicate learns
      // to play the bound clip.
      boolean hasEffect =
        this.m_21023_(
          ForgeRegistries.MOB_EFFECTS.getValue(
            new ResourceLocation(
              "rise_of_the_pkg_islands",
              "bola_bind"
            )
          )
        );
      if (
        this.f_19804_.m_135370_(IS_BOLA_CAUGHT) !=
        hasEffect
      ) {
        this.f_19804_.m_135381_(
          IS_BOLA_CAUGHT,
          hasEffect
        );
      }

      if (
        hasEffect &&
        (this.m_20077_() ||
          this.m_6060_() ||
          this.f_19853_.m_8055_(this.m_142538_())
            .m_60767_() ==
          Material.f_76309_) &&
        !this.m_6060_()
      ) {
        this.m_20254_(5);
      }
    }
  }

  /**
   * Lets super apply the damage first. Only if the hit landed while the bola was on does this
   * method possibly free the mob and then throw it back. The bound state is read before super so
   * it reflects the moment the hit arrived.
   */
  @Override
  public boolean m_6469_(
    DamageSource source,
    float amount
  ) {
    MobEffect bolaEffect =
      ForgeRegistries.MOB_EFFECTS.getValue(
        new ResourceLocation(
          "rise_of_the_pkg_islands",
          "bola_bind"
        )
      );
    boolean wasBound =
      bolaEffect != null &&
      this.m_21023_(bolaEffect);
    boolean result =
      super.m_6469_(source, amount);

    if (result && wasBound) {
      // These source kinds break the bola, removing it with the same sound as the tick check.
      if (
        source.m_19384_() ||
        source == DamageSource.f_19305_ ||
        source == DamageSource.f_19307_ ||
        source == DamageSource.f_19308_
      ) {
        this.m_21195_(bolaEffect);
        this.f_19853_.m_6263_(
          null,
          this.m_20185_(),
          this.m_20186_(),
          this.m_20189_(),
          SoundEvents.f_11937_,
          SoundSource.NEUTRAL,
          0.7F,
          1.0F
        );
      }

      // The throw-back also needs the bound state. With an attacker entity, the push is horizontal
      // and away from it: attacker 3 lower in x and 4 lower in z gives dist 5, unit (0.6, 0.8),
      // and adds (0.48, 0.4 up, 0.64).
      if (source.m_7639_() != null) {
        double dx =
          this.m_20185_() -
          source.m_7639_().m_20185_();
        double dz =
          this.m_20189_() -
          source.m_7639_().m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        // An attacker exactly overlapping the mob would mean dividing by zero, so it gives no
        // push.
        if (dist > 0.0D) {
          dx /= dist;
          dz /= dist;
          this.m_20334_(
            this.m_20184_().f_82479_ +
            dx * 0.8D,
            this.m_20184_().f_82480_ + 0.4D,
            this.m_20184_().f_82481_ +
            dz * 0.8D
          );
          this.f_19812_ = true;
        }
      } else if (!source.m_146707_()) {
        // Without an entity source, and when m_146707_ is false, the push is random: up to 0.25
        // either way on each horizontal axis, plus 0.3 up.
        this.m_20334_(
          this.m_20184_().f_82479_ +
          (f_19796_.nextDouble() - 0.5D) *
          0.5D,
          this.m_20184_().f_82480_ + 0.3D,
          this.m_20184_().f_82481_ +
          (f_19796_.nextDouble() - 0.5D) *
          0.5D
        );
        this.f_19812_ = true;
      }
    }

    // A player hit outside revenge mode sets a healthy mob fleeing. At 6 health or less the flee
    // goal's low-health branch covers it anyway.
    if (
      result &&
      source.m_7639_() instanceof Player &&
      !this.fungusDeathSoundPlayed
    ) {
      if (this.m_21223_() > 6.0F)
        this.isFleeing = true;
    }
    return result;
  }

  /**
   * Answers false for every distance.
   */
  @Override
  public boolean m_6785_(
    double distance
  ) {
    return false;
  }

  /**
   * Spawn rule. No Mildew may be in the mob's box grown by 64, and a BORK_THE_BOLD_STATUE block
   * must lie in the 65 by 33 by 65 region around its position, a scan of up to 139,425 positions.
   * Only then is super's own rule asked.
   */
  @Override
  public boolean m_5545_(
    LevelAccessor world,
    MobSpawnType reason
  ) {
    // Only one Mildew nearby, and only close to the statue
    if (world instanceof Level level) {
      long mildewCount = level.m_45976_(
        Mildew.class,
        this.m_142469_()
          .m_82400_(64.0D)
      ).size();
      // The block scan runs only when no Mildew was found, and it stops at the first statue.
      if (mildewCount == 0L) {
        BlockPos pos = this.m_142538_();
        for (BlockPos p :
          BlockPos.m_121940_(
            pos.m_142082_(-32, -16, -32),
            pos.m_142082_(32, 16, 32)
          )) {
          if (
            level.m_8055_(p)
              .m_60734_() ==
            FentaRioModBlocks.BORK_THE_BOLD_STATUE.get()
          ) {
            return super.m_5545_(
              world,
              reason
            );
          }
        }
      }
    }
    return false;
  }

  /**
   * Fixed base values for five attributes, built on Mob.m_21552_.
   */
  public static AttributeSupplier.Builder createAttributes() {
    return Mob.m_21552_()
      .m_22268_(
        Attributes.f_22276_,
        30.0D
      )
      .m_22268_(
        Attributes.f_22279_,
        0.28D
      )
      .m_22268_(
        Attributes.f_22281_,
        5.0D
      )
      .m_22268_(
        Attributes.f_22284_,
        4.0D
      )
      .m_22268_(
        Attributes.f_22277_,
        32.0D
      );
  }

  /**
   * Movement goals, where a lower number wins when flags conflict. FloatGoal and the panic goal
   * share priority 0. The flee and hit-and-run goals at 1 and 2 come before wandering, looking,
   * talking and the dragon goal.
   */
  @Override
  protected void m_8099_() {
    this.f_21345_.m_25352_(
        0,
        new FloatGoal(this)
      );
    this.f_21345_.m_25352_(
        1,
        new MildewProtectAndFleeGoal(this)
      );
    this.f_21345_.m_25352_(
        2,
        new MildewHitAndRunGoal(this)
      );
    this.f_21345_.m_25352_(
        4,
        new WaterAvoidingRandomStrollGoal(this, 0.8D)
      );
    this.f_21345_.m_25352_(
        5,
        new LookAtPlayerGoal(
          this,
          Player.class,
          8.0F
        )
      );
    this.f_21345_.m_25352_(
        6,
        new RandomLookAroundGoal(this)
      );
    this.f_21345_.m_25352_(
        7,
        new MildewRandomTalkGoal(this)
      );
    this.f_21345_.m_25352_(
        8,
        new MildewDragonHateGoal(this)
      );

    // Panic is turned off in revenge mode, so a hostile mob fights rather than panics.
    this.f_21345_.m_25352_(
        0,
        new PanicGoal(this, 1.4D) {
          @Override
          public boolean m_8036_() {
            return !Mildew.this.fungusDeathSoundPlayed && super.m_8036_();
          }
        }
      );

    this.f_21346_.m_25352_(
        1,
        new HurtByTargetGoal(this).m_26044_()
      );
    // The predicate ignores the candidate and only checks revenge mode, so both player goals stay
    // idle until triggerRevenge runs.
    this.f_21346_.m_25352_(
        2,
        new NearestAttackableTargetGoal<>(
          this,
          Player.class,
          1,
          true,
          false,
          living -> this.fungusDeathSoundPlayed
        )
      );
    // ServerPlayer is a Player, so this goal looks for the same kind of target as the one above.
    this.f_21346_.m_25352_(
        3,
        new NearestAttackableTargetGoal<>(
          this,
          ServerPlayer.class,
          1,
          true,
          false,
          living -> this.fungusDeathSoundPlayed
        )
      );
    // Monsters are targeted only while peaceful and at or above a tenth of max health. With a max
    // of 20, that means 2 or more.
    this.f_21346_.m_25352_(
        4,
        new NearestAttackableTargetGoal<>(
          this,
          Monster.class,
          10,
          true,
          true,
          living -> {
            if (this.fungusDeathSoundPlayed)
              return false;
            return this.m_21223_() >=
            this.m_21233_() * 0.1F;
          }
        )
      );
  }

  /**
   * Server-side behaviour each step: spawning the pet once, watching it, planting a crop now and
   * then, and reacting to dragons and statues. The dragon and statue reactions return early, which
   * is why they come last.
   */
  @Override
  public void m_8107_() {
    super.m_8107_();
    if (!this.f_19853_.f_46443_) {
      // If the saved UUID does not resolve through m_8791_ at this moment, a new pet is spawned
      // and fungusUuid is replaced. The flag is set either way, so this block runs once.
      if (!this.hasSpawnedFungus && this.f_19797_ > 20) {
        boolean fungusExists =
          this.fungusUuid != null &&
          ((ServerLevel) this.f_19853_).m_8791_(
            this.fungusUuid
          ) !=
          null;
        if (!fungusExists) spawnFungusPet();
        this.hasSpawnedFungus = true;
      }

      // Watch the pet: if it was hurt recently, died or vanished, turn hostile
      if (
        ++this.fungusCheckTimer >=
        FUNGUS_CHECK_INTERVAL &&
        !this.fungusDeathSoundPlayed &&
        this.fungusUuid != null
      ) {
        this.fungusCheckTimer = 0;
        Entity fungusEntity =
          ((ServerLevel) this.f_19853_).m_8791_(
            this.fungusUuid
          );

        if (fungusEntity instanceof LivingEntity fungus) {
          // A reloaded pet has lost its goals, so the follow goal is added again.
          if (fungus instanceof Sheep sheep && sheep != this.followedFungus) {
            this.followedFungus = sheep;
            sheep.f_21345_.m_25352_(
                1,
                new FollowMildewGoal(
                  sheep,
                  this,
                  1.0D,
                  3.5F,
                  9.0F
                )
              );
          }
          // Revenge starts if the pet was hurt less than 40 ticks ago, measured as its age minus
          // m_21213_. The attacker passed on is whatever m_142581_ reports, possibly null.
          LivingEntity lastHurtBy =
            fungus.m_142581_();
          if (
            lastHurtBy != null &&
            fungus.f_19797_ -
            fungus.m_21213_() <
            40
          ) {
            triggerRevenge(lastHurtBy);
          }
          // A pet that is no longer m_6084_ also triggers revenge. triggerRevenge returns at once
          // if it already ran, so both checks firing on the same tick changes nothing.
          if (!fungus.m_6084_()) {
            triggerRevenge(lastHurtBy);
          }
        } else if (
          fungusEntity == null &&
          this.followedFungus != null &&
          this.followedFungus.m_146911_() != null &&
          this.followedFungus.m_146911_().m_146965_()
        ) {
          // A pet last seen here and since killed or discarded counts as lost. Revenge then falls
          // back to the nearest player. A pet unloaded with its chunk, or not yet loaded since this
          // Mildew was, is waited for.
          triggerRevenge(null);
        }
      }

      // The planting threshold is re-rolled every tick as 1200 plus 0 to 1199. A roll therefore
      // succeeds after tick 1201 at the earliest, and by tick 2400 at the latest, when the timer
      // beats every possible threshold.
      if (this.rootCooldown <= 0) {
        this.dragonRootTimer++;
        if (
          this.dragonRootTimer >
          1200 +
          this.f_19796_.nextInt(
            1200
          )
        ) {
          this.dragonRootTimer = 0;
          // The crop goes into the block above the one under the mob, with flag 3, but only if
          // that lower block has one of two materials. Otherwise the roll is spent and the timer
          // starts over.
          BlockPos below =
            this.m_142538_().m_7495_();
          BlockState belowState =
            this.f_19853_.m_8055_(below);
          if (
            belowState.m_60767_() ==
            Material.f_76314_ ||
            belowState.m_60767_() ==
            Material.f_76315_
          ) {
            BlockPos cropPos =
              below.m_7494_();
            this.f_19853_.m_7731_(
              cropPos,
              FentaRioModBlocks.DRAGON_ROOT_CROP
                .get()
                .m_49966_(),
              3
            );
            ((ServerLevel) this.f_19853_)
              .m_8767_(
                ParticleTypes.f_123757_,
                cropPos.m_123341_() + 0.5D,
                cropPos.m_123342_() + 0.5D,
                cropPos.m_123343_() + 0.5D,
                12,
                0.3D,
                0.1D,
                0.3D,
                0.02D
              );
            this.playLocalizedSound("dragonroot", 1.0F, 1.0F);
            this.setAnimation("talk");
            // Resetting surroundingCheckTimer holds off the dragon and statue scan for another 100
            // ticks after planting.
            this.rootCooldown = 60;
            this.surroundingCheckTimer = 0;
          }
        }
      }

      // Checks the surroundings every 101st tick while no special cooldown runs. More than three
      // tamed animals with player owners within 32 set off the dragon complaint; for example, four
      // such animals give 4 > 3.
      if (this.specialCooldown <= 0) {
        this.surroundingCheckTimer++;
        if (this.surroundingCheckTimer > 100) {
          this.surroundingCheckTimer = 0;
          long dragonCount = this.f_19853_
            .m_45976_(
              TamableAnimal.class,
              this.m_142469_()
                .m_82400_(32.0D)
            )
            .stream()
            .filter(t ->
              t.m_21824_() &&
              t.m_142480_() instanceof Player
            )
            .count();
          if (dragonCount > 3L) {
            this.playLocalizedSound(
                "ejderha",
                1.4F,
                0.9F +
                this.f_19796_.nextFloat() *
                0.2F
              );
            this.setAnimation("angry_point");
            this.specialCooldown = 40;
            return;
          }
          // The statue scan covers 11 by 7 by 11 = 847 positions and is skipped once both
          // reactions are used up. The first matching block wins, and the mob turns to look at it
          // before speaking.
          if (
            !this.borgSoundPlayed ||
            !this.snowWraithSoundPlayed
          ) {
            for (BlockPos pos : BlockPos.m_121940_(
              this.m_142538_()
                .m_142082_(-5, -3, -5),
              this.m_142538_()
                .m_142082_(5, 3, 5)
            )) {
              Block block =
                this.f_19853_
                  .m_8055_(pos)
                  .m_60734_();
              if (
                block ==
                FentaRioModBlocks.BORK_THE_BOLD_STATUE.get() &&
                !this.borgSoundPlayed
              ) {
                this.m_21563_()
                  .m_24950_(
                    pos.m_123341_() +
                    0.5D,
                    pos.m_123342_() +
                    0.5D,
                    pos.m_123343_() +
                    0.5D,
                    30.0F,
                    30.0F
                  );
                this.m_21573_()
                  .m_26573_();
                this.playLocalizedSound(
                    "borg",
                    1.1F,
                    0.95F +
                    this.f_19796_.nextFloat() *
                    0.2F
                  );
                this.setAnimation("talk");
                this.borgSoundPlayed = true;
                this.specialCooldown = 40;
                return;
              }
              // Any of five snow-wraith blocks counts, but its reaction still plays only once per
              // saved lifetime.
              if (
                block ==
                FentaRioModBlocks.SNOW_WRAITH_STATUE.get() ||
                block ==
                FentaRioModBlocks.BABY_SNOW_WRAITH_STATUE.get() ||
                block ==
                FentaRioModBlocks.SNOW_WRAITH_FIGURE.get() ||
                block ==
                FentaRioModBlocks.BABY_SNOW_WRAITH_FIGURE.get() ||
                block ==
                FentaRioModBlocks.SNOW_WRAITH_FIGURINE.get()
              ) {
                if (!this.snowWraithSoundPlayed) {
                  this.m_21563_()
                    .m_24950_(
                      pos.m_123341_() +
                      0.5D,
                      pos.m_123342_() +
                      0.5D,
                      pos.m_123343_() +
                      0.5D,
                      30.0F,
                      30.0F
                    );
                  this.m_21573_()
                    .m_26573_();
                  this.playLocalizedSound("ejderha", 1.2F, 1.0F);
                  this.setAnimation("angry_point");
                  this.snowWraithSoundPlayed = true;
                  this.specialCooldown = 40;
                  return;
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Switches the mob into revenge mode once. The flag is set first, so any later call returns at
   * once. A living attacker for which m_6084_ holds becomes the target. Otherwise the nearest
   * player within 32 is used, and if there is none, the player target goals pick one later.
   */
  public void triggerRevenge(
    @Nullable Entity attacker
  ) {
    if (this.fungusDeathSoundPlayed) return;
    this.fungusDeathSoundPlayed = true;
    this.isFleeing = false;

    this.playLocalizedSound("fungus_death", 1.2F, 1.0F);

    if (
      attacker instanceof
      LivingEntity livingAttacker &&
      livingAttacker.m_6084_()
    ) {
      this.m_6710_(livingAttacker);
    } else {
      Player nearestPlayer =
        this.f_19853_.m_45930_(
          this,
          32.0D
        );
      if (nearestPlayer != null) {
        this.m_6710_(nearestPlayer);
      }
    }
  }

  /**
   * Melee hit used by both attack goals. Damage is the attack attribute, or 5 if that is zero or
   * less, plus a random 1 to 2; base 5 with a roll of 0.37 gives 6.37. The attack clip is set
   * before the hit, so it plays even when the hit is refused.
   */
  @Override
  public boolean m_7327_(Entity target) {
    // Players with the m_150110_().f_35937_ flag are never hit, and then no clip or swing happens
    // either.
    if (
      target instanceof
      Player player &&
      player.m_150110_().f_35937_
    ) {
      return false;
    }

    float baseDamage =
      (float) this.m_21133_(
          Attributes.f_22281_
        );
    if (baseDamage <= 0F) baseDamage = 5.0F;
    float rageBonus =
      1.0F + this.f_19796_.nextFloat();
    float damage = baseDamage + rageBonus;

    this.setAnimation("attack", 12);
    this.m_6674_(InteractionHand.MAIN_HAND);

    DamageSource source =
      DamageSource.m_19370_(this);
    boolean success =
      target.m_6469_(source, damage);

    // A hit the target refuses (blocked, invulnerable) deals nothing.
    if (
      success &&
      !this.f_19853_.f_46443_ &&
      target instanceof LivingEntity lt
    ) {
      applyRageKnockback(lt);
    }

    // About half of the landed hits play a hit sound with a slightly varied pitch.
    if (
      success &&
      !this.f_19853_.f_46443_ &&
      this.f_19796_.nextFloat() < 0.5F
    ) {
      this.playLocalizedSound(
          "hit",
          1.0F,
          0.9F +
          this.f_19796_.nextFloat() *
          0.2F
        );
    }

    return success;
  }

  /**
   * Pushes the target away from the mob. The unit horizontal direction is rotated by a random
   * angle of up to 0.5 radians either way, scaled by 0.35, and 0.18 is added upward. A target
   * standing exactly on the mob is pushed toward +x.
   */
  private void applyRageKnockback(
    LivingEntity target
  ) {
    double dx =
      target.m_20185_() - this.m_20185_();
    double dz =
      target.m_20189_() - this.m_20189_();
    double dist = Math.sqrt(dx * dx + dz * dz);
    if (dist > 0.0D) {
      dx /= dist;
      dz /= dist;
    } else {
      dx = 1.0D;
      dz = 0.0D;
    }
    // Rotate the push direction by a small random angle
    double angleOffset =
      (this.f_19796_.nextDouble() - 0.5D) *
      1.0D;
    double cos = Math.cos(angleOffset);
    double sin = Math.sin(angleOffset);
    double knockX = dx * cos - dz * sin;
    double knockZ = dx * sin + dz * cos;

    double power = 0.35D;
    double knockUp = 0.18D;

    target.m_20334_(
      target.m_20184_().f_82479_ +
      knockX * power,
      target.m_20184_().f_82480_ +
      knockUp,
      target.m_20184_().f_82481_ +
      knockZ * power
    );
    target.f_19812_ = true;
  }

  /**
   * Opens the 15-tick retreat window that the hit-and-run goal reads.
   */
  public void startRetreat() {
    this.isRetreating = true;
    this.retreatTimer = 15;
  }

  /**
   * Creates and places the pet. The UUID is stored before the entity is added. The follow goal is
   * added here directly and recorded in followedFungus, so the periodic check in m_8107_ does not
   * add a second one.
   */
  private void spawnFungusPet() {
    if (
      this.f_19853_ instanceof
      ServerLevel server
    ) {
      Sheep fungus =
        FentaRioModEntities.SHEEP.get()
          .m_20615_(
            server
          );

      if (fungus != null) {
        // Placed within 0.9 blocks of the mob on each horizontal axis, at its height, facing a
        // random direction.
        fungus.m_7678_(
          this.m_20185_() +
          (this.f_19796_.nextDouble() -
          0.5D) *
          1.8D,
          this.m_20186_(),
          this.m_20189_() +
          (this.f_19796_.nextDouble() -
          0.5D) *
          1.8D,
          this.f_19796_.nextFloat() *
          360.0F,
          0.0F
        );

        fungus.m_6593_(
          new TextComponent("Fungus")
        );
        fungus.m_20340_(true);
        // m_6779_ checks this tag so the mob never targets its own pet.
        fungus.m_19880_()
          .add("mildew_pet");

        fungus.m_21557_(false);

        this.fungusUuid =
          fungus.m_142081_();
        server.m_7967_(fungus);

        this.followedFungus = fungus;
        fungus.f_21345_.m_25352_(
            1,
            new FollowMildewGoal(
              fungus,
              this,
              1.0D,
              3.5F,
              9.0F
            )
          );

        this.setAnimation("spawn");
      }
    }
  }

  /**
   * Chooses a looping clip from the mob's state, checking m_20072_ first and then m_165925_ of the
   * motion: above 0.03 runs, above 0.002 walks, anything lower idles; 0.01 gives walk. It does
   * nothing once m_21224_ is true, so the death clip is not replaced.
   */
  private void updateMovementAnimation() {
    if (this.m_21224_()) return;
    double speed = this.m_20184_().m_165925_();
    if (this.m_20072_()) {
      this.f_19804_.m_135381_(
        CURRENT_ANIMATION,
        "swim"
      );
    } else if (speed > 0.03D) {
      this.f_19804_.m_135381_(
        CURRENT_ANIMATION,
        "run"
      );
    } else if (speed > 0.002D) {
      this.f_19804_.m_135381_(
        CURRENT_ANIMATION,
        "walk"
      );
    } else {
      this.f_19804_.m_135381_(
        CURRENT_ANIMATION,
        "idle"
      );
    }
  }

  /**
   * Sets a clip and the number of ticks it holds off the movement clips. A duration of 0 lets the
   * next movement update replace it straight away.
   */
  public void setAnimation(
    String anim,
    int duration
  ) {
    this.f_19804_.m_135381_(
      CURRENT_ANIMATION,
      anim
    );
    this.f_19804_.m_135381_(
      ANIM_TIMER,
      duration
    );
  }

  /**
   * Only four names have fixed durations: 40, 40, 60 and 12 ticks. Every other name, movement
   * names included, becomes idle with no timer, so a caller wanting run uses the two-argument
   * form.
   */
  public void setAnimation(String anim) {
    switch (anim) {
      case "talk":
        setAnimation(
          "talk",
          40
        );
        break;
      case "angry_point":
        setAnimation(
          "angry_point",
          40
        );
        break;
      case "spawn":
        setAnimation(
          "spawn",
          60
        );
        break;
      case "attack":
        setAnimation(
          "attack",
          12
        );
        break;
      default:
        this.setAnimation(
          "idle",
          0
        );
        break;
    }
  }

  /**
   * Target filter. Never another Mildew or a pet tagged mildew_pet; in revenge mode only players;
   * otherwise only monsters, and only while health is at least a tenth of max.
   */
  @Override
  public boolean m_6779_(
    LivingEntity target
  ) {
    if (target instanceof Mildew) return false;
    if (
      target.m_19880_()
        .contains(
          "mildew_pet"
        )
    ) return false;
    if (this.fungusDeathSoundPlayed)
      return (
        target instanceof
        Player ||
        target instanceof
        ServerPlayer
      );
    if (target instanceof Monster)
      return (
        this.m_21223_() >=
        this.m_21233_() * 0.1F
      );
    return false;
  }

  /**
   * A single GeckoLib controller with a 2-tick transition, driven by predicate.
   */
  @Override
  public void registerControllers(
    AnimationData data
  ) {
    AnimationController<Mildew> controller =
      new AnimationController(
        this,
        "controller",
        2F,
        this::predicate
      );
    data.addAnimationController(
      controller
    );
  }

  /**
   * Chooses the clip from synced data in a fixed order. Death holds its last frame, bola caught
   * loops, a running timer plays the named clip once, and otherwise the movement name loops, with
   * unknown names falling back to idle.
   */
  private <E extends IAnimatable> PlayState predicate(
    AnimationEvent<E> event
  ) {
    AnimationController<?> controller =
      event.getController();
    String anim =
      this.f_19804_.m_135370_(
        CURRENT_ANIMATION
      );
    boolean isBolaCaught =
      this.f_19804_.m_135370_(
        IS_BOLA_CAUGHT
      );
    int animTimer =
      this.f_19804_.m_135370_(
        ANIM_TIMER
      );

    if (this.m_21224_()) {
      controller.setAnimation(
        new AnimationBuilder().addAnimation(
          "death",
          ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME
        )
      );
      return PlayState.CONTINUE;
    }

    if (isBolaCaught) {
      controller.setAnimation(
        new AnimationBuilder().addAnimation(
          "bola_caught",
          ILoopType.EDefaultLoopTypes.LOOP
        )
      );
      return PlayState.CONTINUE;
    }

    if (animTimer > 0) {
      switch (anim) {
        case "attack":
          controller.setAnimation(
            new AnimationBuilder().addAnimation(
              "attack",
              ILoopType.EDefaultLoopTypes.PLAY_ONCE
            )
          );
          break;
        case "spawn":
          controller.setAnimation(
            new AnimationBuilder().addAnimation(
              "spawn",
              ILoopType.EDefaultLoopTypes.PLAY_ONCE
            )
          );
          break;
        case "angry_point":
          controller.setAnimation(
            new AnimationBuilder().addAnimation(
              "angry_point",
              ILoopType.EDefaultLoopTypes.PLAY_ONCE
            )
          );
          break;
        case "talk":
          controller.setAnimation(
            new AnimationBuilder().addAnimation(
              "talk",
              ILoopType.EDefaultLoopTypes.PLAY_ONCE
            )
          );
          break;
        // A timed name with no one-shot clip here, such as run set with a timer, recomputes the
        // movement name instead and sets no clip this frame.
        default:
          this.updateMovementAnimation();
          return PlayState.CONTINUE;
      }
      return PlayState.CONTINUE;
    }

    switch (anim) {
      case "swim":
        controller.setAnimation(
          new AnimationBuilder().addAnimation(
            "swim",
            ILoopType.EDefaultLoopTypes.LOOP
          )
        );
        break;
      case "run":
        controller.setAnimation(
          new AnimationBuilder().addAnimation(
            "run",
            ILoopType.EDefaultLoopTypes.LOOP
          )
        );
        break;
      case "walk":
        controller.setAnimation(
          new AnimationBuilder().addAnimation(
            "walk",
            ILoopType.EDefaultLoopTypes.LOOP
          )
        );
        break;
      default:
        controller.setAnimation(
          new AnimationBuilder().addAnimation(
            "idle",
            ILoopType.EDefaultLoopTypes.LOOP
          )
        );
        break;
    }
    return PlayState.CONTINUE;
  }

  /**
   * On the client, when no timed clip runs and the mob is alive and not bound, the movement clip
   * is recomputed on every travel call so it follows the mob's motion there.
   */
  @Override
  public void m_7023_(Vec3 travelVector) {
    super.m_7023_(travelVector);
    if (
      this.f_19853_.f_46443_ &&
      this.f_19804_.m_135370_(
          ANIM_TIMER
        ) <=
      0 &&
      !this.m_21224_()
    ) {
      boolean isBola =
        this.f_19804_.m_135370_(
          IS_BOLA_CAUGHT
        );
      if (!isBola) updateMovementAnimation();
    }
  }

  @Override
  public AnimationFactory getFactory() {
    return this.factory;
  }

  /**
   * Talks on about one call in ten and stays silent otherwise.
   */
  @Nullable
  @Override
  protected SoundEvent m_7515_() {
    if (
      this.f_19796_.nextFloat() < 0.1F
    ) {
      setAnimation("talk");
      return SoundEvents.f_12503_;
    }
    return null;
  }

  @Nullable
  @Override
  protected SoundEvent m_7975_(
    DamageSource s
  ) {
    return SoundEvents.f_12506_;
  }

  @Nullable
  @Override
  protected SoundEvent m_5592_() {
    return null;
  }

  /**
   * Revenge-mode melee: chase the target, swing when close, then back off a short way before
   * closing in again. It shares isRetreating and retreatTimer with the mob, and startRetreat sets
   * both.
   */
  private static class MildewHitAndRunGoal
    extends Goal {

    private static final int RETREAT_DURATION =
      15;
    private final Mildew mildew;
    private int attackDelay = 0;
    private int pathUpdateTimer = 0;
    private double retreatX,
      retreatY,
      retreatZ;
    private boolean hasSetRetreat = false;

    public MildewHitAndRunGoal(
      Mildew mildew
    ) {
      this.mildew = mildew;
      this.m_7021_(
          EnumSet.of(
            Goal.Flag.MOVE,
            Goal.Flag.LOOK
          )
        );
    }

    /**
     * Active only in revenge mode with a living target. A dead target is cleared here so the
     * target goals can choose another.
     */
    @Override
    public boolean m_8036_() {
      if (
        !this.mildew.fungusDeathSoundPlayed
      )
        return false;
      LivingEntity target =
        this.mildew.m_5448_();
      if (target == null) return false;
      if (!target.m_6084_()) {
        this.mildew.m_6710_(null);
        return false;
      }
      return true;
    }

    /**
     * Resets on each start, so the mob swings at once when in range and re-paths on the first
     * tick.
     */
    @Override
    public void m_8056_() {
      this.attackDelay = 0;
      this.pathUpdateTimer = 0;
      this.hasSetRetreat = false;
    }

    /**
     * Ending the goal also ends any retreat, so the next start begins with a chase.
     */
    @Override
    public void m_8041_() {
      this.mildew.isRetreating = false;
      this.hasSetRetreat = false;
    }

    @Override
    public void m_8037_() {
      LivingEntity target =
        this.mildew.m_5448_();
      if (
        target == null ||
        !target.m_6084_()
      ) {
        this.mildew.m_6710_(null);
        return;
      }

      this.mildew.m_21563_()
        .m_24960_(
          target,
          30.0F,
          30.0F
        );

      // While retreating, the point is computed once and then walked to at speed 1.6. The retreat
      // ends when m_20275_ to the point drops below 2.0, or when retreatTimer reaches 5, which is
      // at most 10 ticks after startRetreat set it to 15.
      if (this.mildew.isRetreating) {
        if (!this.hasSetRetreat) {
          calculateRetreatPosition(target);
          this.hasSetRetreat = true;
        }

        this.mildew.m_21573_()
          .m_26519_(
            this.retreatX,
            this.retreatY,
            this.retreatZ,
            1.6D
          );

        if (
          this.mildew.m_20275_(
              this.retreatX,
              this.retreatY,
              this.retreatZ
            ) <
          2.0D ||
          this.mildew.retreatTimer <= 5
        ) {
          this.mildew.isRetreating = false;
          this.hasSetRetreat = false;
        }
        // Returning here freezes attackDelay and the path timer for the length of the retreat.
        return;
      }

      // Re-paths to the target at speed 1.4 every PATH_UPDATE_INTERVAL ticks, not on every tick.
      if (--this.pathUpdateTimer <= 0) {
        this.mildew.m_21573_()
          .m_5624_(
            target,
            1.4D
          );
        this.pathUpdateTimer =
          PATH_UPDATE_INTERVAL;
      }

      if (this.attackDelay > 0)
        this.attackDelay--;

      double distSqr =
        this.mildew.m_20280_(target);

      // The delay restarts after every swing, hit or not, but only a landed hit starts a retreat.
      if (
        distSqr <= ATTACK_RANGE_SQR &&
        this.attackDelay <= 0
      ) {
        boolean hit =
          this.mildew.m_7327_(target);
        this.attackDelay =
          ATTACK_COOLDOWN_TICKS;

        if (hit) {
          this.mildew.startRetreat();
          this.hasSetRetreat = false;
        }
      }
    }

    /**
     * Retreat point: 5 blocks from the mob, straight away from the target, turned by a random
     * angle of up to 0.75 radians either way, at the mob's current height. With the target toward
     * -x and no turn, the point lies 5 blocks toward +x.
     */
    private void calculateRetreatPosition(
      LivingEntity target
    ) {
      double dx =
        this.mildew.m_20185_() -
        target.m_20185_();
      double dz =
        this.mildew.m_20189_() -
        target.m_20189_();
      double dist = Math.sqrt(dx * dx + dz * dz);

      if (dist > 0) {
        dx /= dist;
        dz /= dist;
      } else {
        dx = 1;
        dz = 0;
      }

      double angleOffset =
        (this.mildew.f_19796_.nextDouble() -
        0.5D) *
        1.5D;
      double cos = Math.cos(angleOffset);
      double sin = Math.sin(angleOffset);

      double retreatDirX =
        dx * cos - dz * sin;
      double retreatDirZ =
        dx * sin + dz * cos;

      double retreatDistance = 5.0D;
      this.retreatX =
        this.mildew.m_20185_() +
        retreatDirX * retreatDistance;
      this.retreatY =
        this.mildew.m_20186_();
      this.retreatZ =
        this.mildew.m_20189_() +
        retreatDirZ * retreatDistance;

      // Sets run only if no timed clip is running, so an attack clip is not cut short.
      if (this.mildew.f_19804_.m_135370_(ANIM_TIMER) <= 0)
        this.mildew.setAnimation("run", 0);
    }
  }

  /**
   * Sends the mob to a chosen spot when it is weak, hurt by a player, its pet was hurt by a
   * player, or isFleeing is already set. It claims only MOVE, so looking is left to other goals.
   */
  private static class MildewProtectAndFleeGoal
    extends Goal {

    private final Mildew mildew;
    private double targetX,
      targetY,
      targetZ;
    private final double speed = 1.4D;

    public MildewProtectAndFleeGoal(
      Mildew mildew
    ) {
      this.mildew = mildew;
      this.m_7021_(
          EnumSet.of(Goal.Flag.MOVE)
        );
    }

    /**
     * In revenge mode it runs only at 6 health or less. Monsters within 10 are counted only when
     * health is low, because only that branch uses them.
     */
    @Override
    public boolean m_8036_() {
      boolean lowHealth =
        this.mildew.m_21223_() <= 6.0F;
      if (
        this.mildew.fungusDeathSoundPlayed &&
        !lowHealth
      )
        return false;

      boolean hurtByPlayer =
        this.mildew.m_142581_() instanceof
        Player;
      boolean monsterNearby = false;
      if (lowHealth) {
        monsterNearby = !this.mildew.f_19853_
          .m_45976_(
            Monster.class,
            this.mildew.m_142469_()
              .m_82400_(10.0D)
          )
          .isEmpty();
      }
      boolean fungusHurt = false;
      Entity fungus = null;

      if (
        this.mildew.fungusUuid != null &&
        this.mildew.f_19853_ instanceof
        ServerLevel sl
      ) {
        fungus = sl.m_8791_(
          this.mildew.fungusUuid
        );
        if (
          fungus instanceof
          LivingEntity le &&
          (le.m_6084_() &&
            le.m_142581_() instanceof
            Player)
        ) {
          fungusHurt = true;
        }
      }

      // With none of the four reasons the goal stays off. Otherwise it starts only if a
      // destination is found.
      if (
        !lowHealth &&
        !hurtByPlayer &&
        !fungusHurt &&
        !this.mildew.isFleeing
      )
        return false;
      return findTargetPosition(
        fungus,
        lowHealth,
        monsterNearby
      );
    }

    // Picks where to run: nearest Gothi when weak, back to the pet when far, else away from the threat
    private boolean findTargetPosition(
      Entity fungus,
      boolean lowHealth,
      boolean monsterNearby
    ) {
      // Picks the nearest Gothi by squared distance; gothis.get(0) is only the starting guess.
      if (lowHealth) {
        List<Gothi> gothis =
          this.mildew.f_19853_.m_45976_(
            Gothi.class,
            this.mildew.m_142469_()
              .m_82400_(
                GOTHI_SEARCH_RANGE
              )
          );
        if (!gothis.isEmpty()) {
          Gothi nearestGothi =
            gothis.get(0);
          double closestDist =
            Double.MAX_VALUE;
          for (Gothi g : gothis) {
            double dist =
              this.mildew.m_20280_(
                  g
                );
            if (dist < closestDist) {
              closestDist = dist;
              nearestGothi = g;
            }
          }
          this.targetX = nearestGothi.m_20185_();
          this.targetY = nearestGothi.m_20186_();
          this.targetZ = nearestGothi.m_20189_();
          return true;
        }
      }

      // A peaceful mob whose pet is farther than 36 by m_20280_ (6 blocks) runs back to the pet.
      if (
        fungus != null &&
        this.mildew.m_20280_(fungus) >
        36.0 &&
        !this.mildew.fungusDeathSoundPlayed
      ) {
        this.targetX = fungus.m_20185_();
        this.targetY = fungus.m_20186_();
        this.targetZ = fungus.m_20189_();
        return true;
      }

      // The threat is the last attacker or, failing that, the nearest player within 16.
      // DefaultRandomPos.m_148407_ is then asked for a spot with ranges 16 and 7, relative to the
      // threat's position.
      Entity threat =
        this.mildew.m_142581_();
      if (threat == null) {
        threat =
          this.mildew.f_19853_.m_45930_(
            this.mildew,
            16.0
          );
      }

      if (threat != null) {
        Vec3 vec =
          DefaultRandomPos.m_148407_(
            this.mildew,
            16,
            7,
            threat.m_20182_()
          );
        if (vec != null) {
          this.targetX = vec.f_82479_;
          this.targetY = vec.f_82480_;
          this.targetZ = vec.f_82481_;
          return true;
        }
      } else {
        // Monsters are used only when there is no threat at all, and then the first one listed
        // rather than the nearest.
        if (lowHealth && monsterNearby) {
          List<Monster> monsters =
            this.mildew.f_19853_.m_45976_(
              Monster.class,
              this.mildew.m_142469_()
                .m_82400_(10.0)
            );
          if (!monsters.isEmpty()) {
            Vec3 vec =
              DefaultRandomPos.m_148407_(
                this.mildew,
                16,
                7,
                monsters.get(0)
                  .m_20182_()
              );
            if (vec != null) {
              this.targetX = vec.f_82479_;
              this.targetY = vec.f_82480_;
              this.targetZ = vec.f_82481_;
              return true;
            }
          }
        }
      }
      return false;
    }

    /**
     * Starting drops the current target, so the mob stops attacking while it flees.
     */
    @Override
    public void m_8056_() {
      PathNavigation navigation =
        this.mildew.m_21573_();
      navigation.m_26519_(
          this.targetX,
          this.targetY,
          this.targetZ,
          this.speed
        );
      this.mildew.isFleeing = true;
      this.mildew.m_6710_(null);
    }

    /**
     * Runs until the mob's navigation reports it is done.
     */
    @Override
    public boolean m_8045_() {
      return !this.mildew.m_21573_().m_26571_();
    }

    /**
     * On stop, isFleeing is cleared and m_6703_ is called with null on the mob, and also on the
     * pet if its UUID resolves.
     */
    @Override
    public void m_8041_() {
      this.mildew.isFleeing = false;
      this.mildew.m_6703_(null);
      if (
        this.mildew.fungusUuid != null &&
        this.mildew.f_19853_ instanceof
        ServerLevel sl
      ) {
        Entity f = sl.m_8791_(
          this.mildew.fungusUuid
        );
        if (
          f instanceof
          LivingEntity le
        )
          le.m_6703_(null);
      }
    }
  }

  /**
   * Added to the pet Sheep so it stays near its Mildew. It watches the distance for reunions,
   * wanders a little when close and calm, and chases harder in an emergency. It stays usable for
   * as long as the mob is m_6084_.
   */
  private static class FollowMildewGoal
    extends Goal {
    private final Sheep sheep;
    private final Mildew mildew;
    private final double speedModifier;
    private final float minDist,
      maxDist;
    private int timeToRecalcPath;
    private int calmTicks;
    private boolean wasFar = false;

    public FollowMildewGoal(
      Sheep sheep,
      Mildew mildew,
      double speed,
      float minDist,
      float maxDist
    ) {
      this.sheep = sheep;
      this.mildew = mildew;
      this.speedModifier = speed;
      this.minDist = minDist;
      this.maxDist = maxDist;
      this.m_7021_(
          EnumSet.of(
            Goal.Flag.MOVE,
            Goal.Flag.LOOK
          )
        );
    }

    @Override
    public boolean m_8036_() {
      return this.mildew.m_6084_();
    }

    @Override
    public void m_8037_() {
      this.sheep.m_21563_()
        .m_24960_(
          this.mildew,
          10.0F,
          this.sheep.m_8132_()
        );
      double distance =
        this.sheep.m_20270_(this.mildew);

      // wasFar latches once the pet is beyond 12 blocks and clears when it is back within 6. The
      // reunion greeting plays only on that return, and only with no special cooldown and no
      // revenge mode.
      if (distance > 12.0 && !this.wasFar) {
        this.wasFar = true;
      }
      if (
        this.wasFar &&
        distance < 6.0
      ) {
        this.wasFar = false;
        if (
          this.mildew.specialCooldown <= 0 &&
          !this.mildew.fungusDeathSoundPlayed
        ) {
          this.mildew.playLocalizedSound(
              "reunion",
              1.1F,
              1.0F
            );
          this.mildew.setAnimation("talk");
          this.mildew.specialCooldown = 30;
        }
      }

      // An emergency means the mob is fleeing, or the pet's m_142581_ is not null.
      boolean emergency =
        this.mildew.isFleeing ||
        this.sheep.m_142581_() !=
        null;

      // While calm, wander a little around the current spot
      if (
        !emergency && this.calmTicks > 0
      ) {
        this.calmTicks--;
        if (
          this.sheep.m_21573_()
            .m_26571_()
        ) {
          // A random spot up to 3.5 blocks off on each axis, walked at 60% speed, chosen only when
          // the pet's navigation is done.
          double rx =
            this.sheep.m_20185_() +
            (this.sheep.m_21187_()
                .nextDouble() -
              0.5) *
            7.0;
          double rz =
            this.sheep.m_20189_() +
            (this.sheep.m_21187_()
                .nextDouble() -
              0.5) *
            7.0;
          this.sheep.m_21573_()
            .m_26519_(
              rx,
              this.sheep.m_20186_(),
              rz,
              this.speedModifier * 0.6
            );
        }
        return;
      }

      // In an emergency the path is renewed every tick with speed-up. Otherwise it is renewed
      // every 6 to 13 ticks.
      if (
        --this.timeToRecalcPath <= 0 ||
        emergency
      ) {
        this.timeToRecalcPath = emergency
          ? 5
          : this.sheep
              .m_21187_()
              .nextInt(8) +
            6;
        // With the 1.0 modifier used here, speeds are: 1.0 between minDist and maxDist, 1.15
        // beyond maxDist, and 1.5 times 1.15 = 1.725 in an emergency. Within minDist no new path
        // is set.
        double currentSpeed = emergency
          ? this.speedModifier * 1.5
          : this.speedModifier;

        if (distance > this.maxDist || emergency) {
          this.sheep.m_21573_()
            .m_5624_(
              this.mildew,
              currentSpeed *
              1.15
            );
        } else if (
          distance > this.minDist
        ) {
          this.sheep.m_21573_()
            .m_5624_(
              this.mildew,
              currentSpeed
            );
        }

        // Close and calm, meaning under minDist plus 2.5 (6 blocks for the 3.5 used here), starts
        // 50 to 119 ticks of wandering.
        if (
          !emergency &&
          distance <
          this.minDist + 2.5
        )
          this.calmTicks =
            50 +
            this.sheep
              .m_21187_()
              .nextInt(
                70
              );
      }
    }
  }

  /**
   * Reacts to a player matched by DRAGON_RIDER_TARGETING. It points and shouts once on start, then
   * watches the player and swings when near, whether or not revenge mode is on.
   */
  private static class MildewDragonHateGoal
    extends Goal {

    private final Mildew mildew;

    private Player targetRider;

    public MildewDragonHateGoal(
      Mildew mildew
    ) {
      this.mildew = mildew;
      this.m_7021_(
          EnumSet.of(
            Goal.Flag.LOOK,
            Goal.Flag.MOVE
          )
        );
    }

    /**
     * Off below a tenth of max health and while specialCooldown runs. Its own start sets that
     * cooldown to 40, so it cannot start again for at least 40 ticks.
     */
    @Override
    public boolean m_8036_() {
      if (
        this.mildew.m_21223_() <
        this.mildew.m_21233_() * 0.1F
      )
        return false;
      if (this.mildew.specialCooldown > 0)
        return false;

      this.targetRider =
        this.mildew.f_19853_.m_45946_(
          DRAGON_RIDER_TARGETING,
          this.mildew
        );
      return this.targetRider != null;
    }

    /**
     * Continues while the same player still passes the targeting rule.
     */
    @Override
    public boolean m_8045_() {
      return this.targetRider != null &&
        DRAGON_RIDER_TARGETING.m_26885_(this.mildew, this.targetRider);
    }

    @Override
    public void m_8056_() {
      this.mildew.setAnimation(
        "angry_point"
      );
      this.mildew.playLocalizedSound(
          "ejderha",
          2.0F,
          0.9F +
          this.mildew.f_19796_.nextFloat() *
          0.2F
        );
      this.mildew.specialCooldown = 40;
    }

    @Override
    public void m_8037_() {
      if (this.targetRider != null) {
        this.mildew.m_21563_()
          .m_24960_(
            this.targetRider,
            30.0F,
            30.0F
          );

        // Hits directly through m_7327_ when m_20270_ is under 6.0, spaced by a 20-tick
        // attackCooldown. No retreat follows, unlike in the hit-and-run goal.
        if (
          this.mildew.m_20270_(
              this.targetRider
            ) <
          6.0D &&
          this.mildew.attackCooldown <= 0
        ) {
          this.mildew.m_7327_(
              this.targetRider
            );
          this.mildew.attackCooldown = 20;
        }
      }
    }
  }

  /**
   * Claims only LOOK and is always usable, so it ticks alongside the movement goals.
   */
  private static class MildewRandomTalkGoal
    extends Goal {
    private final Mildew mildew;
    private int timer = 0;

    public MildewRandomTalkGoal(
      Mildew mildew
    ) {
      this.mildew = mildew;
      this.m_7021_(
          EnumSet.of(Goal.Flag.LOOK)
        );
    }

    @Override
    public boolean m_8036_() {
      return true;
    }

    @Override
    public void m_8037_() {
      // The threshold is re-rolled every tick as 200 plus 0 to 599, so talking comes between tick
      // 201 and tick 800 after the last reset. The timer resets even when talkCooldown blocked the
      // talk.
      if (
        ++this.timer >
        200 +
        this.mildew.f_19796_.nextInt(600)
      ) {
        if (this.mildew.talkCooldown <= 0) {
          this.mildew.setAnimation("talk");
          this.mildew.talkCooldown = 20;
        }
        this.timer = 0;
      }
    }
  }

  /**
   * Trade: one Items.f_42616_ gives 8 cabbages. The item is not used up when the player's
   * m_150110_().f_35937_ flag is set, and whatever is left in the stack after m_36054_ is dropped.
   * Holding a cabbage only plays the sound and takes nothing. Other items go to super.
   */
  @Override
  public InteractionResult m_6071_(
    Player player,
    InteractionHand hand
  ) {
    ItemStack stack =
      player.m_21120_(hand);

    if (
      stack.m_150930_(Items.f_42616_)
    ) {
      if (
        !player.m_150110_().f_35937_
      )
        stack.m_41774_(1);
      ItemStack cabbages =
        new ItemStack(
          FentaRioModItems.CABBAGE.get(),
          8
        );
      player.m_150109_()
        .m_36054_(
          cabbages
        );
      if (!cabbages.m_41619_())
        player.m_36176_(cabbages, false);
      this.f_19853_.m_6263_(
        null,
        this.m_20185_(),
        this.m_20186_(),
        this.m_20189_(),
        SoundEvents.f_12509_,
        SoundSource.NEUTRAL,
        1.0F,
        1.0F
      );
      // m_19078_ receives the client flag, so the result depends on the side.
      return InteractionResult.m_19078_(
        this.f_19853_.f_46443_
      );
    }

    if (
      stack.m_150930_(
        FentaRioModItems.CABBAGE.get()
      )
    ) {
      this.f_19853_.m_6263_(
        null,
        this.m_20185_(),
        this.m_20186_(),
        this.m_20189_(),
        SoundEvents.f_12509_,
        SoundSource.NEUTRAL,
        1.0F,
        1.0F
      );
      return InteractionResult.SUCCESS;
    }

    return super.m_6071_(
      player,
      hand
    );
  }

  /**
   * Death drops, server only: 1 to 4 of Items.f_42616_, a staff with a 15% chance, and 1 to 2
   * DRAGON_OF_ROOT. The die sound plays even during specialCooldown.
   */
  @Override
  public void m_6667_(
    DamageSource cause
  ) {
    super.m_6667_(cause);
    if (!this.f_19853_.f_46443_) {
      this.m_19983_(
        new ItemStack(
          Items.f_42616_,
          1 +
          this.f_19796_.nextInt(
            4
          )
        )
      );
      if (
        this.f_19796_.nextFloat() < 0.15F
      ) {
        this.m_19983_(
          new ItemStack(
            FentaRioModItems.MILDEW_STAFF.get()
          )
        );
      }
      this.m_19983_(
        new ItemStack(
          FentaRioModItems.DRAGON_OF_ROOT.get(),
          1 +
          this.f_19796_.nextInt(
            2
          )
        )
      );
      this.playLocalizedSound(
          "die",
          1.4F,
          0.8F +
          this.f_19796_.nextFloat() *
          0.3F
        );
    }
  }
}
