/*
 * A thrown grappling hook that anchors where it lands. On the server each tick it either moves its
 * Player owner toward a block anchor or drags a struck entity toward the owner. A block hit fixes
 * hookedPos and a starting reelLength, while an entity hit sets hookedEntity; in both cases the
 * hook stops and is marked stuck. On a block, the owner hangs on a slack leash until setPulling
 * turns pulling on; the rope target then shrinks each tick while spring, damping and
 * GrapplePhysicsController calls move the player. A 24-segment rope from the owner's hand is kept
 * in SegmentHandler on both sides, and discardWithSound ends the hook on timeout, leaving range,
 * owner loss while stuck, or the hooked entity dying or arriving.
 */
package fentario.entity;

import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;

import fentario.entity.grapple.SegmentHandler;
import fentario.init.FentaRioModMobEffects;
import fentario.physics.GrapplePhysicsController;

@Mod.EventBusSubscriber
public class GrappleHookEntity extends ThrowableProjectile {

    /**
     * Counts server ticks since spawn; it is read only by the 100-tick timeout.
     */
    private int life = 0;
    /**
     * Set by a block hit; while it is non-null the block-anchor physics runs and the range and
     * timeout checks no longer apply.
     */
    private Vec3 hookedPos = null;
    /**
     * Set by an entity hit; that entity is pulled toward the owner while it is alive.
     */
    private Entity hookedEntity = null;
    private boolean pulling = false;
    private boolean stuck = false;

    /**
     * Created on the first tick that has a Player owner and updated on each tick after that; when
     * present, its effective anchor replaces hookedPos in the block physics.
     */
    private SegmentHandler segmentHandler;
    /**
     * Recorded on the first tick, after super's movement, as the origin for the range limit.
     */
    private net.minecraft.world.phys.Vec3 launchOrigin = null;

    private static final double MAX_RANGE = 48.0;

    // Çekme sırasında hedeflenen ip uzunluğu
    private Double reelLength = null;

    // Oyuncunun o anki mesafesinden 0.3 blok uzun tutulan ip sınırı
    private Double leashLen = null;

    public GrappleHookEntity(EntityType<? extends GrappleHookEntity> type, Level level) {
        super(type, level);
    }

    public GrappleHookEntity(EntityType<? extends GrappleHookEntity> type, Level level, LivingEntity shooter) {
        super(type, shooter, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (launchOrigin == null) {
            launchOrigin = this.m_20182_();
        }
        if (this.m_37282_() instanceof Player owner) {
            Vec3 startPos = getPlayerHandPos(owner);
            Vec3 endPos = this.m_20182_();
            double length = startPos.m_82554_(endPos);

            if (segmentHandler == null) {
                segmentHandler = new SegmentHandler(endPos, startPos, length, 24);
            } else if (this.f_19853_ != null) {
                segmentHandler.updateNodes(this.f_19853_, endPos, startPos, 24);
            } else {
                segmentHandler.update(endPos, startPos, length, 24);
            }
        }
        // Sunucu fiziği
        if (!this.f_19853_.f_46443_) {
            // 100 ticks is five seconds at 20 ticks per second.
            life++;

            // Hiçbir yere takılmadıysa 5 sn sonra yok et
            if (life > 100 && !stuck && hookedPos == null && hookedEntity == null) {
                discardWithSound();
                return;
            }

            // Menzil kontrolü
            if (hookedPos == null && hookedEntity == null) {
                // Compares squared distances against 48 * 48 = 2304, which avoids a square root.
                if (this.m_20182_().m_82557_(launchOrigin) > MAX_RANGE * MAX_RANGE) {
                    discardWithSound();
                    return;
                }
            }

            // With no live Player owner, a stuck hook is discarded and nothing past the timeout and
            // range checks runs.
            if (!(this.m_37282_() instanceof Player player) || !player.m_6084_()) {
                if (stuck) {
                    discardWithSound();
                }
                return;
            }

            // ====== BLOK KANCASI: Oyuncuyu çekmek için ortak fizik ======
            if (hookedPos != null) {
                // Sabit tick süresi (saniye)
                double dt = 0.05;

                Vec3 ownerHand = getPlayerHandPos(player);
                // The segment handler's anchor is preferred whenever the handler exists; hookedPos
                // is used only without one.
                Vec3 effectiveAnchor = (this.segmentHandler != null)
                        ? this.segmentHandler.getEffectiveAnchorForPlayer()
                        : hookedPos;

                double dist = ownerHand.m_82554_(effectiveAnchor);

                if (!pulling) {
                    // Dinlenme: İP HEP GERİLİ OLSUN.
                    if (leashLen == null) {
                        leashLen = dist + 0.30; // yapışma anına göre 0.3 blok
                    } else {
                        // The leash lengthens by at most 0.01 per tick, yet drops at once to dist
                        // + 0.30 if the player moves closer: a leash of 5.0 with dist 4.0 becomes
                        // min(5.01, 4.3) = 4.3.
                        leashLen = Math.min(leashLen + 0.01, dist + 0.30);
                    }

                    // Tolerans: çok küçük oynamalarda düzeltme yapma
                    double DEAD = 0.03;

                    // Çekme yokken ip otomatik kısalmaz.
                    if (dist > leashLen + DEAD) {
                        // Min esnek yay: bungee yok, ama çok sağlam da değil.
                        double dtk = dt;
                        Vec3 toAnchor = effectiveAnchor.m_82546_(ownerHand);
                        Vec3 pullDir = toAnchor.m_82541_();
                        double extension = dist - leashLen;

                        double kSpring = 2.2; // zayıf yay
                        double dRad = 0.10;   // radyal damping
                        double radialVel = player.m_20184_().m_82526_(pullDir);
                        // The spring term is 2.2 * extension * 0.05, minus damping on radial
                        // velocity; an overshoot of 1 block with no radial speed gives 0.11, under
                        // the 0.16 cap.
                        double accelMagRaw = kSpring * extension * dtk - dRad * radialVel;

                        Vec3 accel = pullDir.m_82490_(accelMagRaw);
                        double inMax = 0.16;
                        if (accel.m_82553_() > inMax) {
                            accel = accel.m_82541_().m_82490_(inMax);
                        }
                        player.m_20256_(player.m_20184_().m_82549_(accel));
                        // küçük aşımlarda sert düzeltme yok; sadece aşırı gerelim varsa küçük bir clamp
                        if (dist > leashLen + 0.05) {
                            // Between 0.03 and 0.05 beyond the leash only the spring acts; past
                            // 0.05 the length is also clamped.
                            GrapplePhysicsController.clampRopeLength(player, effectiveAnchor, leashLen);
                        }
                        player.f_19864_ = true;
                    }
                    // While resting, reelLength tracks the current distance, so reeling starts
                    // from wherever the player hangs.
                    reelLength = dist;
                } else {
                    // Çekme: ip yavaş yavaş kısalır, hedef uzunluk sürekli azalır.
                    double reelSpeed = 0.9;
                    // Within 1.25 blocks the target length stops shrinking.
                    if (dist > 1.25) {
                        double base = (reelLength == null) ? dist : reelLength;
                        double target = Math.max(1.25, base - reelSpeed);
                        // yumuşak geçiş (low-pass filter)
                        reelLength = base * 0.85 + target * 0.15;
                    }

                    // Çekme + radial koruma: yalnız aşmada etkili, baştan kısalmada yumuşak yay.
                    Vec3 toAnchor = effectiveAnchor.m_82546_(ownerHand);
                    // Extension is zero while the player is inside the reel length, so only the
                    // damping terms act then.
                    double extension = Math.max(0.0, dist - (reelLength == null ? dist : reelLength));
                    Vec3 pullDir = toAnchor.m_82541_();
                    Vec3 delta = player.m_20184_();
                    double radialVel = delta.m_82526_(pullDir);

                    double kSpring = 3.2;
                    double kDamp   = 0.60;

                    // Yayı radyal yönde uygula
                    Vec3 accel = pullDir.m_82490_(kSpring * extension * dt - kDamp * radialVel);

                    // Tangential damping: ip yakın olsa bile mevcut teğetsel hızı azalt (dönmeyi kısalt)
                    Vec3 tangential = delta.m_82546_(pullDir.m_82490_(radialVel));
                    // Tangential damping rises from 0.06 with extension and caps at 0.18 once
                    // extension reaches 0.8; an extension of 0.4 gives 0.12.
                    double tangentialDamp = 0.06 + Math.min(0.12, extension * 0.15); // uzaklaşınca daha güçlü sönüm
                    Vec3 dampTang = tangential.m_82490_(-tangentialDamp);
                    accel = accel.m_82549_(dampTang);

                    // Mesafe yakın olduğunda (slack < 0.2) çekme ivmesini zayıflat
                    double slackNow = dist - (reelLength == null ? dist : reelLength);
                    if (slackNow < 0.2) {
                        // k is 0 at a slack of 0.2 and 1 at zero or negative slack; k = 1 scales
                        // the acceleration by 0.55 and the velocity by 0.92.
                        double k = (0.2 - Math.max(0.0, slackNow)) / 0.2; // 0..1
                        accel = accel.m_82490_(1.0 - 0.45 * k);
                        delta = delta.m_82490_(1.0 - 0.08 * k);
                    }

                    // İvme üst sınırı
                    double inMaxPull = 0.35;
                    // Caps the pulling acceleration at 0.35, more than twice the resting cap of
                    // 0.16.
                    if (accel.m_82553_() > inMaxPull) accel = accel.m_82541_().m_82490_(inMaxPull);

                    // newVel is built from the velocity read before the controller calls below and
                    // is assigned only after them, so reordering these steps changes what each
                    // call sees.
                    Vec3 newVel = delta.m_82549_(accel);

                    // Rope swing contraint'i de uygula (sarkaç benzeri sınır)
                    GrapplePhysicsController.applySwingPhysics(player, effectiveAnchor, (reelLength == null ? dist : reelLength), 0.0, 0.08, dt);
                    // Ekstra soft friction
                    GrapplePhysicsController.applyFriction(player, 0.035);

                    // clamp: uzamaya karşı soft snap
                    if (dist > (reelLength == null ? dist : reelLength) + 0.05) {
                        GrapplePhysicsController.clampRopeLength(player, effectiveAnchor, (reelLength == null ? dist : reelLength));
                    }

                    player.m_20256_(newVel);
                    player.f_19864_ = true;

                    // çekme aktifken oyuncuyu işaretleyen persistent data
                    if (!player.f_19853_.f_46443_) {
                        // Both tags are rewritten on every pulling tick: the count is reset to 2
                        // rather than increased, and the puller entry holds the player's own
                        // m_142081_ as a string.
                        player.getPersistentData().m_128405_("pkg_pull_ticks", 2);
                        player.getPersistentData().m_128359_("pkg_puller", player.m_142081_().toString());
                    }
                }
            }
            // ====== VARLIK KANCASI (nonPlayer) ======
            else if (hookedEntity != null) {
                // A hooked entity that is no longer alive ends the hook.
                if (!hookedEntity.m_6084_()) {
                    discardWithSound();
                    return;
                }
                Vec3 toPlayer = player.m_20182_().m_82546_(hookedEntity.m_20182_());
                double distance = toPlayer.m_82553_();
                double strength = 0.9;

                // Skips the pull when the entity sits on the player's position, where normalizing
                // would give no direction.
                if (distance > 0.0001) {
                    // Oyuncuya doğru çek, hafifçe yukarı kaldır
                    Vec3 pull = toPlayer.m_82541_()
                            .m_82490_(strength)
                            .m_82520_(0.0, 0.02, 0.0);
                    // Keeps 20% of the entity's own motion and adds 0.9 toward the player plus
                    // 0.02 upward, so the pull dominates.
                    Vec3 newMotion = hookedEntity.m_20184_().m_82490_(0.2).m_82549_(pull);
                    hookedEntity.m_20256_(newMotion);
                    hookedEntity.f_19789_ = 0f;
                }
                hookedEntity.f_19864_ = true;
                hookedEntity.f_19812_ = true;
                // Tag the entity for server-authoritative effects window
                if (hookedEntity instanceof LivingEntity livingPulled) {
                    livingPulled.getPersistentData().m_128405_("pkg_pull_ticks", 2);
                    if (player != null) {
                        livingPulled.getPersistentData().m_128359_("pkg_puller", player.m_142081_().toString());
                    }
                    // Apply a very short controlled-by-bullhook effect to the hooked mob
                    livingPulled.m_7292_(new MobEffectInstance(FentaRioModMobEffects.CONTROLLED_BY_BULLHOOK.get(),
                            12, 0, false, false, false));
                }

                // Coming within one block of the player ends the pull.
                if (hookedEntity.m_20182_().m_82554_(player.m_20182_()) < 1.0) {
                    discardWithSound();
                }
            }

        }
    }

    public SegmentHandler getSegmentHandler() {
        return segmentHandler;
    }

    @Override
    protected void m_5790_(EntityHitResult raytraceResult) {
        if (!this.f_19853_.f_46443_) {
            hookedEntity = raytraceResult.m_82443_();
            this.m_20242_(true);
            this.m_20256_(Vec3.f_82478_);
            this.stuck = true;
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!this.f_19853_.f_46443_ && result instanceof BlockHitResult blockRay) {
            // Move the hook slightly off the hit face along its normal
            net.minecraft.core.Direction side = blockRay.m_82434_();
            // Offsets the anchor 0.01 along the hit face's normal so it sits just off the block
            // surface.
            Vec3 inward = net.minecraft.world.phys.Vec3.m_82528_(side.m_122436_()).m_82490_(0.01);
            Vec3 safePos = blockRay.m_82450_().m_82549_(inward);
            this.m_6034_(safePos.f_82479_, safePos.f_82480_, safePos.f_82481_);
            this.m_20256_(Vec3.f_82478_);
            this.m_20242_(true);
            this.f_19812_ = true;
            this.hookedPos = safePos;
            this.stuck = true;
            // Set only if no reel length exists yet, measured from the owner's hand to safePos.
            if (this.reelLength == null && this.m_37282_() instanceof Player owner) {
                this.reelLength = getPlayerHandPos(owner).m_82554_(safePos);
            }
        }
    }

    @Override
    protected void m_8097_() { }

    @Override
    public Packet<?> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public void discardWithSound() {
        // Does nothing on the client; on the server it plays the sound at the hook's position for
        // nearby players, then removes the hook.
        if (!this.f_19853_.f_46443_) {
            this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12490_, SoundSource.PLAYERS, 0.5F, 1.2F);
            this.m_146870_();
        }
    }

    public boolean isStuck() {
        return stuck;
    }

    /**
     * Switches the block-anchor physics from the resting leash to reeling in; it has no effect on
     * entity hooks.
     */
    public void setPulling(boolean value) {
        this.pulling = value;
    }

    public boolean isPulling() {
        return this.pulling;
    }

    /**
     * Gives the hand point used for the rope's start and for every distance in the physics: the
     * point from m_20299_(1.0F), moved 0.35 blocks along the normalized m_82537_ of the look
     * vector with world up, then 0.2 blocks down.
     */
    private Vec3 getPlayerHandPos(Player player) {
        Vec3 look = player.m_20154_();
        Vec3 rightOffset = look.m_82537_(new Vec3(0, 1, 0)).m_82541_().m_82490_(0.35);
        Vec3 downOffset = new Vec3(0, -0.2, 0);
        return player.m_20299_(1.0F).m_82549_(rightOffset).m_82549_(downOffset);
    }
}
