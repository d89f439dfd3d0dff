/*
 * Throws a chain that flies without gravity until distance or time rules switch gravity on, binds
 * the first living entity it hits, then rides that entity at its mid-height. While attached it
 * renews DRAGON_PROOF_BIND for as long as the target still has it. It drops away once the effect
 * is gone after 20 attached steps, or after 6000 attached steps. m_5790_ sets up the attachment,
 * m_6532_ discards any shot that did not end up attached, and each call to m_8119_ runs either the
 * attached branch or the flight branch, only where f_46443_ is false.
 */
package fentario.entity.projectile;

import com.mojang.math.Vector3f;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModMobEffects;
import fentario.init.player.PlayerAnimationTrigger;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class DragonProofChainsEntity extends ThrowableProjectile implements IAnimatable {

    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * -1 means never attached. The first attached call sets it to 0 and then increments it, so
     * counting starts at 1.
     */
    private int stuckTicks = -1;
    /**
     * Counts flight calls only and is never reset.
     */
    private int travelTicks = 0;
    /**
     * Makes the gravity switch one-way: once it is true, the flight branch stops calling m_20242_.
     */
    private boolean isGravityApplied = false;
    private final double maxTravelDistance = 20.0D;

    public DragonProofChainsEntity(EntityType<? extends DragonProofChainsEntity> type, Level level) {
        super((EntityType) type, level);
        // Starts with m_20242_(true). The flight branch later passes false, so a new chain flies
        // straight until that switch.
        this.m_20242_(true);
    }

    public DragonProofChainsEntity(EntityType<? extends DragonProofChainsEntity> type, Level level,
            LivingEntity owner) {
        super((EntityType) type, owner, level);
        this.m_20242_(true);
    }

    public DragonProofChainsEntity(Level level, LivingEntity owner) {
        this((EntityType) FentaRioModEntities.DRAGON_PROOF_CHAINS.get(), level, owner);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.f_19853_.f_46443_) {
            Entity veh = this.m_20202_();
            // After m_7998_ in m_5790_, the vehicle is the bound target. Any other vehicle, or
            // none, takes the flight branch.
            if (veh instanceof LivingEntity living) {
                if (stuckTicks < 0) {
                    stuckTicks = 0;
                }
                stuckTicks++;

                // Reapply the bind effect every tick while attached and still bound
                if (living.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())) {
                    living.m_7292_(
                            new MobEffectInstance(FentaRioModMobEffects.DRAGON_PROOF_BIND.get(),
                                    6000, 0, false, false));
                }

                // Holds the chain at half the target's m_20206_ above its position and cancels its
                // own motion, so it follows the target instead of flying on.
                Vec3 at = living.m_20182_().m_82520_(0.0D, living.m_20206_() * 0.5D, 0.0D);
                this.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
                this.m_20256_(Vec3.f_82478_);

                // If the effect is gone, discard
                if (!living.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())
                        && stuckTicks > 20) {
                    this.m_8127_(); // Detach
                    this.m_146870_(); // Discard entity
                }

                // Hard limit: after 6000 attached calls the chain leaves even while the effect is
                // still being renewed.
                if (this.stuckTicks > 6000) {
                    this.m_8127_();
                    this.m_146870_();
                }
            } else {
                // Projectile logic for flight
                travelTicks++;
                // Measured against the owner's position, or against the chain's own position when
                // m_37282_ is null. The check below compares it with 400.
                double distanceTravelled = this.m_20238_(
                        this.m_37282_() != null ? this.m_37282_().m_20182_() : this.m_20182_());

                boolean isUpward = this.m_20184_().f_82480_ > 0.5D;

                // Gravity switches on once, at the first of these: the value above 400, more than
                // 40 flight calls, or more than 15 calls while rising faster than 0.5 per call. A
                // steep throw still rising at 0.8 gets gravity on call 16.
                if ((distanceTravelled > 400 || travelTicks > 40 || (isUpward && travelTicks > 15)) && !isGravityApplied) {
                    this.m_20242_(false);
                    isGravityApplied = true;
                }

                // Discarded in flight when m_20069_ is true or when the block at its position has
                // Material.f_76305_.
                if (this.m_20069_() || this.f_19853_.m_8055_(this.m_142538_())
                        .m_60767_() == Material.f_76305_) {
                    this.m_146870_();
                }
            }
        }
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        // super runs first on both sides. The binding below runs only where f_46443_ is false.
        super.m_5790_(hit);
        Entity hitEntity = hit.m_82443_();

        if (!this.f_19853_.f_46443_) {
            if (hitEntity instanceof LivingEntity living) {
                // Deal 1 heart damage (2.0F)
                float dmg = 2.0F;
                living.m_6469_(DamageSource.m_19361_(this, this.m_37282_()), dmg);

                // Apply Dragon Proof Bind effect
                living.m_7292_(new MobEffectInstance(
                        FentaRioModMobEffects.DRAGON_PROOF_BIND.get(), 6000, 0, false, false));

                // If player, play animation and sync data
                if (hitEntity instanceof Player targetPlayer) {
                    Entity owner = this.m_37282_();
                    // The bound-state keys are written only when the thrower is also a Player. A
                    // target hit by a non-player thrower is still bound and animated, but its
                    // persistent data is left untouched.
                    if (owner instanceof Player ownerPlayer) {
                        // Store bound state
                        targetPlayer.getPersistentData().m_128379_("pkg_dragon_bound", true);
                        targetPlayer.getPersistentData().m_128359_("pkg_dragon_binder",
                                ownerPlayer.m_142081_().toString());
                    }

                    // Play "Bolas" animation
                    if (this.f_19853_ instanceof ServerLevel
                            && targetPlayer instanceof ServerPlayer serverPlayer) {
                        // The "bolas" packet needs both a ServerLevel and a ServerPlayer target,
                        // so other players get no animation.
                        ServerLevel serverLevel = (ServerLevel) this.f_19853_;
                        PlayerAnimationTrigger.sendAnimationPacket(serverLevel, serverPlayer, "bolas");
                    }
                }

                // "Sticking" logic: Disable gravity and stop movement
                this.m_20242_(true);
                // Zeroing motion before m_7998_ stops leftover speed from carrying the chain away.
                // The attached branch of m_8119_ then finds the target through m_20202_.
                this.m_20256_(Vec3.f_82478_);

                // Stick to entity
                this.m_7998_(living, true);
            }
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        // This runs super first, then discards on any hit on this side unless the chains are now
        // attached to an entity. Dust appears only for BLOCK hits.
        super.m_6532_(result);
        if (!this.f_19853_.f_46443_) {
            if (result.m_6662_() == HitResult.Type.BLOCK && this.f_19853_ instanceof ServerLevel serverLevel) {
                // Grey dust at scale 1.0: 10 particles spread 0.5 on each axis at speed 0.02, sent
                // through the server level.
                serverLevel.m_8767_(new DustParticleOptions(new Vector3f(0.3F, 0.3F, 0.3F), 1.0F),
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        10, 0.5D, 0.5D, 0.5D, 0.02D);
            }
            // super.m_6532_ above has already passed entity hits to m_5790_, so a chain that has
            // just bound a target has a vehicle here and stays. Hits on non-living entities and
            // all block hits end here.
            if (this.m_20202_() == null) {
                this.m_146870_();
            }
        }
    }

    /**
     * Empty because this entity registers no synced fields.
     */
    @Override
    protected void m_8097_() {
    }

    @Override
    public Packet<?> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Requests the looping "idle" animation on every call, both in flight and when attached.
        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", true));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
}
