/*
 * Drives a charge-and-release lightning attack for one player. tick counts charge up to MAX_CHARGE
 * and plays charge sounds and gathering arcs on the client; on the server it advances and prunes
 * the lingering beams in serverBeams. release turns the charge into a 0 to 1 progress. On the
 * server it either detonates around a player in water or traces a 16-block ray, strikes the
 * nearest living entity, shocks creatures near the player and recursively chains to further
 * targets, each hit adding a ServerLightningBeam and sending a LightningBeamPacket; on the client
 * it draws matching beams, particles and a flash. Each instance keeps per-player charge state, and
 * release always ends by resetting it.
 */
package fentario.logic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.PacketDistributor;

import fentario.FentaRioMod;
import fentario.client.PlayerAnimationClientHandler;
import fentario.network.LightningBeamPacket;

public class LightningChargeHandler {
    /**
     * Grows by one per tick and stops at MAX_CHARGE; only setChargeTicks can store a value outside
     * 0..MAX_CHARGE.
     */
    private int chargeTicks = 0;
    private static final int MAX_CHARGE = 60; // 3 saniye şarj süresi
    private static final double MAX_RANGE = 16.0; // Maksimum etki alanı
    private final java.util.Random random = new java.util.Random();
    /**
     * Beams created by release and its chain helpers; tick is the only place they are advanced and
     * removed.
     */
    private final java.util.List<ServerLightningBeam> serverBeams = new java.util.ArrayList<>();

    /**
     * Expected once per game tick while the player is charging; the same instance runs the server
     * or client branch depending on the player's level flag.
     */
    public void tick(Player player) {
        if (chargeTicks < MAX_CHARGE) {
            chargeTicks++;
        }

        // Sadece sunucu tarafında çalışır
        if (!player.f_19853_.f_46443_) {
            // Positions are refreshed before beam.tick so each surviving beam holds this tick's
            // endpoints.
            updateBeams(player);
            if (!serverBeams.isEmpty()) {
                // Removal happens inside removeIf, so a beam is dropped on the same tick its
                // status becomes nonzero.
                serverBeams.removeIf(beam -> {
                    int status = beam.tick();
                    return status != 0; // 0: continue, 1: expired, 2: target died
                });
            }
        }

        // Sadece istemci tarafında çalışır (Kendi efektlerimiz)
        if (player.f_19853_.f_46443_) {
            // Şarj sesi
            if (player.f_19797_ % 5 == 0) { // Her 5 tickte bir ses
                // Pitch rises linearly from 0.5 at no charge to 2.0 at full charge; for example 30
                // ticks gives 0.5 + 0.5 * 1.5 = 1.25.
                float pitch = 0.5f + (float)chargeTicks / MAX_CHARGE * 1.5f;
                player.f_19853_.m_5594_(player, player.m_142538_(), SoundEvents.f_11837_, SoundSource.PLAYERS, 0.2f, pitch);
            }

            // Çevredeki entity'lerden enerji çekme efekti (Toplama)
            pullFromNearbyEntities(player);

            // Karakterden rastgele çıkan elektrik kıvılcımları
            spawnRandomArcs(player);
        }
    }

    /**
     * Only beams whose target still passes m_6084_ are moved; the others keep their last endpoints
     * until beam.tick reports them and they are removed.
     */
    private void updateBeams(Player player) {
        for (ServerLightningBeam beam : serverBeams) {
            if (beam.target != null && beam.target.m_6084_()) {
                // Both endpoints are raised by half of each entity's m_20206_ so the beam meets
                // bodies instead of feet.
                Vec3 targetPos = beam.target.m_20182_().m_82520_(0, beam.target.m_20206_() / 2.0, 0);
                Vec3 sourcePos = beam.source.m_20182_().m_82520_(0, beam.source.m_20206_() / 2.0, 0);
                beam.updatePositions(sourcePos, targetPos);
            }
        }
    }

    /**
     * Called at the end of both release paths, so the next charge starts from zero.
     */
    public void reset() {
        chargeTicks = 0;
    }

    public boolean isFullyCharged() {
        return chargeTicks >= MAX_CHARGE;
    }

    /**
     * Stores the value unchecked, so a value above MAX_CHARGE yields a progress above 1 and larger
     * damage and effects in release.
     */
    public void setChargeTicks(int ticks) {
        this.chargeTicks = ticks;
    }

    public int getChargeTicks() {
        return chargeTicks;
    }

    /**
     * Used by every target filter so a player's own tamed or owned creatures are never struck or
     * drawn to.
     */
    private boolean isOwnedByPlayer(Entity entity, Player player) {
        if (entity instanceof TamableAnimal) {
            // TamableAnimal is checked first and answered by its own owner test; other
            // OwnableEntity types compare the stored owner UUID with the player's.
            return ((TamableAnimal) entity).m_21830_(player);
        } else if (entity instanceof OwnableEntity) {
            // A null owner UUID counts as not owned, so ownerless entities remain valid targets.
            return ((OwnableEntity) entity).m_142504_() != null && ((OwnableEntity) entity).m_142504_().equals(player.m_142081_());
        }
        return false;
    }

    private void spawnRandomArcs(Player player) {
        // Şarj seviyesine göre daha sık ve daha rastgele efektler. Player bazlı.
        float progress = (float) chargeTicks / MAX_CHARGE;
        // Runs only with probability equal to progress: never at zero charge, always at full
        // charge.
        if (random.nextFloat() > progress) return; // Şarj başlarken efekt yok, bitişe doğru artıyor

        // Arc count grows with charge: progress 0.5 gives 1 + 1 = 2 arcs, and full charge gives 1
        // + 3 = 4.
        int count = 1 + (int) (progress * 3);
        for (int i = 0; i < count; i++) {
            // Each arc starts on a random ring 2 to 5 blocks out and up to 2 blocks above or below
            // the center, then converges on the player.
            double radius = 2.0 + random.nextDouble() * 3.0;
            double angle = random.nextDouble() * Math.PI * 2;
            double yOffset = (random.nextDouble() - 0.5) * 4.0;
            
            // Oyuncunun karnından/merkezinden başlat
            Vec3 center = player.m_20182_().m_82520_(0, 1.0, 0);
            Vec3 start = center.m_82520_(Math.cos(angle) * radius, yOffset, Math.sin(angle) * radius);
            Vec3 end = center;

            // Renk (packed ARGB color int)
            // 0xFF00FFFF is Cyan, but we can use white/blue
            int color = 0xFF00FFFF; // Cyan default
            // Half of the arcs are switched from cyan to white.
            if (random.nextBoolean()) color = 0xFFFFFFFF; // White

            // PlayerAnimationClientHandler is only called on a client distribution, so a dedicated
            // server never touches that client class.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                PlayerAnimationClientHandler.addLightningBeam(start, end, color, 5, 0.05f, player);
            }
        }
    }

    private void pullFromNearbyEntities(Player player) {
        float progress = (float) chargeTicks / MAX_CHARGE;
        // Below 10% charge (under 6 of 60 ticks) no pulling beams are drawn.
        if (progress < 0.1f) return;

        // Uses the same MAX_RANGE box around the player that defines the effect area, excluding
        // the player and its own creatures.
        AABB pullArea = player.m_142469_().m_82400_(MAX_RANGE);
        List<LivingEntity> nearby = player.f_19853_.m_6443_(LivingEntity.class, pullArea, 
                e -> e != player && !isOwnedByPlayer(e, player));

        for (LivingEntity e : nearby) {
            // Each nearby entity has a 30% chance per tick to spawn a beam, so crowds produce
            // flickering rather than constant streams.
            if (random.nextFloat() < 0.3f) {
                Vec3 start = e.m_20182_().m_82520_(0, e.m_20206_() / 2.0, 0);
                Vec3 end = player.m_20182_().m_82520_(0, player.m_20206_() / 2.0, 0);
                
                // Rengi hafifçe değiştir (Cyan to Blue)
                int color = 0xFF00FFFF;
                // Above 75% charge (more than 45 ticks) the pulling beams turn blue.
                if (progress > 0.75f) color = 0xFF0000FF; // Blue near full charge

                if (FMLEnvironment.dist == Dist.CLIENT) {
                    // Çekim beam'leri daha uzun süre kalsın (15 tick)
                    PlayerAnimationClientHandler.addLightningBeam(start, end, color, 15, 0.1f, player);
                }
            }
        }
    }

    /**
     * Called once when the charge is let go; the server branch applies all damage and beams, the
     * client branch only draws effects.
     */
    public void release(Player player) {
        Level level = player.f_19853_;
        float progress = (float) chargeTicks / MAX_CHARGE;

        if (!level.f_46443_) {
            // A player in water takes an area discharge instead of the aimed bolt.
            if (player.m_20069_()) {
                // Suda şarjlı patlama: Geniş alan hasarı
                float damage = 10.0f * progress;
                player.m_6469_(DamageSource.f_19306_, damage); // Kendi patlaman kendine hasar verir
                
                AABB area = player.m_142469_().m_82400_(10.0);
                // Only entities that are themselves in water within 10 blocks are hit.
                List<LivingEntity> targets = level.m_6443_(LivingEntity.class, area, e -> e != player && e.m_20069_() && !isOwnedByPlayer(e, player));
                for (LivingEntity target : targets) {
                    target.m_6469_(DamageSource.f_19306_, damage * 1.5f);
                }
                
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_175830_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 50, 2.0, 1.0, 2.0, 0.1);
                }
                level.m_5594_(null, player.m_142538_(), SoundEvents.f_12090_, SoundSource.PLAYERS, 2.0f, 0.5f);
                // The early return skips the shared reset at the end, so it is repeated here.
                reset();
                return;
            }

            Vec3 eyePos = player.m_146892_();
            Vec3 lookVec = player.m_20154_();
            // The bolt is traced 16 blocks along the look direction, matching MAX_RANGE.
            Vec3 endPos = eyePos.m_82549_(lookVec.m_82490_(16.0));

            // Önce blok çarpışması kontrol et
            HitResult blockHit = level.m_45547_(new ClipContext(eyePos, endPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
            if (blockHit.m_6662_() != HitResult.Type.MISS) {
                // A block hit shortens the ray, so entities behind walls cannot be chosen.
                endPos = blockHit.m_82450_();
            }

            LivingEntity mainTarget = null;
            // This box is only a coarse filter; the precise test is the clip of each entity's
            // widened box against the ray below.
            AABB aabb = new AABB(eyePos, endPos).m_82400_(1.0);
            List<LivingEntity> entities = level.m_6443_(LivingEntity.class, aabb, e -> e != player && !isOwnedByPlayer(e, player));
            
            // En yakın entity'yi seç
            double minDist = Double.MAX_VALUE;
            // Keeps the entity whose intersection point is closest to the eyes by squared
            // distance, so the first body along the ray wins over farther ones in the box.
            for (LivingEntity e : entities) {
                AABB entityAABB = e.m_142469_().m_82400_(0.5);
                java.util.Optional<Vec3> hit = entityAABB.m_82371_(eyePos, endPos);
                if (hit.isPresent()) {
                    double dist = eyePos.m_82557_(hit.get());
                    if (dist < minDist) {
                        minDist = dist;
                        mainTarget = e;
                    }
                }
            }

            // Damage is 10 times progress, times 1.5 in rain and times 2 for a target in water,
            // then raised to at least 10. For example progress 0.5 gives 5, rain makes 7.5, water
            // makes 15; with neither, 5 is raised to 10.
            float finalDamage = 10.0f * progress;
            if (level.m_46471_()) {
                finalDamage *= 1.5f; // Yağmurlu havada ekstra güç
            }
            
            // Ana hedef sudaysa hasar iki katına çıkar
            if (mainTarget != null && mainTarget.m_20069_()) {
                finalDamage *= 2.0f;
            }
            
            // Hasarı en az 10 olarak ayarla
            if (finalDamage < 10.0f) finalDamage = 10.0f;

            // HTTYD tarzı: Nihai saldırı sonrası yakındaki diğer düşmanlara da zincirleme beam at
            LivingEntity finalMainTarget = mainTarget;
            // Creatures within 4 blocks of the player are shocked whether or not the ray found a
            // target; the main target is excluded so it is not hit twice.
            AABB area = player.m_142469_().m_82400_(4.0); // 4 blok yakındakiler
            List<LivingEntity> nearbyCreatures = level.m_6443_(LivingEntity.class, area, 
                    e -> e != player && e != finalMainTarget && e.m_6084_() && !isOwnedByPlayer(e, player));
            
            // Eğer hedef yoksa bile yakına zincirleme yapabilsin
            if (mainTarget != null) {
                mainTarget.m_6469_(DamageSource.f_19306_, finalDamage);
                // Sunucu tarafı beam ekle
                serverBeams.add(new ServerLightningBeam(mainTarget, player, player, 0.5f, 100));
                // İstemcilere beam paketi gönder
                sendBeamPacket(player, mainTarget, 0.5f, 100);
                
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123812_, mainTarget.m_20185_(), mainTarget.m_20186_() + mainTarget.m_20206_()/2, mainTarget.m_20189_(), 10, 0.5, 0.5, 0.5, 0.0);
                }
                
                // Each close creature takes 60% of the main damage, for example 6 when finalDamage
                // is 10.
                for (LivingEntity nearby : nearbyCreatures) {
                    nearby.m_6469_(DamageSource.f_19306_, finalDamage * 0.6f);
                    serverBeams.add(new ServerLightningBeam(nearby, player, player, 0.5f, 100));
                    sendBeamPacket(player, nearby, 0.5f, 100);
                    level.m_5594_(null, nearby.m_142538_(), SoundEvents.f_12521_, SoundSource.PLAYERS, 0.8f, 1.2f);
                }
                // Seeding the hit set with the main target and the close creatures keeps the chain
                // from striking any of them again.
                Set<LivingEntity> hitSet = new HashSet<>();
                hitSet.add(mainTarget);
                hitSet.addAll(nearbyCreatures);
                // The chain starts at 80% damage with 3 jumps and up to 2 branches per hop,
                // falling by 0.6 each hop: 8, then 4.8, then 2.88.
                chainLightning(level, mainTarget, 3, finalDamage * 0.8f, player, 2, hitSet);
            } else {
                // Hedef yoksa ışının bittiği noktadan (MAX_RANGE veya blok) yakına zincirle
                chainLightningFromPoint(level, endPos, 3, finalDamage * 0.8f, player, 2);
                for (LivingEntity nearby : nearbyCreatures) {
                    nearby.m_6469_(DamageSource.f_19306_, finalDamage * 0.6f);
                    serverBeams.add(new ServerLightningBeam(nearby, player, player, 0.5f, 100));
                    sendBeamPacket(player, nearby, 0.5f, 100);
                    level.m_5594_(null, nearby.m_142538_(), SoundEvents.f_12521_, SoundSource.PLAYERS, 0.8f, 1.2f);
                }
                
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123812_, endPos.f_82479_, endPos.f_82480_, endPos.f_82481_, 30, 0.5, 0.5, 0.5, 0.0);
                }
            }
            
            level.m_5594_(null, player.m_142538_(), SoundEvents.f_12090_, SoundSource.PLAYERS, 2.0f, 1.0f);
        } else {
            // Client-side visuals
            Vec3 start = player.m_20182_().m_82520_(0, 1.5, 0); // Oyuncunun ellerinden (yaklaşık göğüs hizası)
            LivingEntity mainTarget = null;
            Vec3 eyePos = player.m_146892_();
            Vec3 lookVec = player.m_20154_();
            Vec3 endPos = eyePos.m_82549_(lookVec.m_82490_(16.0));

            // Blok çarpışması
            HitResult blockHit = level.m_45547_(new ClipContext(eyePos, endPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
            if (blockHit.m_6662_() != HitResult.Type.MISS) {
                endPos = blockHit.m_82450_();
            }

            // Entity çarpışması
            AABB aabb = new AABB(eyePos, endPos).m_82400_(1.0);
            // Target selection repeats the server logic so the drawn bolt lands on the same entity
            // the server picks from the same inputs.
            List<LivingEntity> entities = level.m_6443_(LivingEntity.class, aabb, e -> e != player && !isOwnedByPlayer(e, player));
            double minDist = Double.MAX_VALUE;
            for (LivingEntity e : entities) {
                AABB entityAABB = e.m_142469_().m_82400_(0.5);
                java.util.Optional<Vec3> hit = entityAABB.m_82371_(eyePos, endPos);
                if (hit.isPresent()) {
                    double dist = eyePos.m_82557_(hit.get());
                    if (dist < minDist) {
                        minDist = dist;
                        mainTarget = e;
                    }
                }
            }

            LivingEntity finalMainTarget = mainTarget;
            Vec3 end;
            if (mainTarget != null) {
                // The main bolt ends at the target's mid-height rather than at the ray end.
                end = mainTarget.m_20182_().m_82520_(0, mainTarget.m_20206_() / 2f, 0);
                // Nihai saldırı zinciri efekti (simülasyon)
                visualChain(level, mainTarget, 3, player, 1.5f, 2);
                
                // ELEKTRİKLENME: Yakındaki diğer varlıklara da küçük elektrik şokları/kıvılcımları
                AABB area = player.m_142469_().m_82400_(4.0);
                // Same 4-block filter as the server, so the side shocks are drawn to the creatures
                // the server damages.
                List<LivingEntity> nearbyCreatures = level.m_6443_(LivingEntity.class, area, 
                        e -> e != player && e != finalMainTarget && e.m_6084_() && !isOwnedByPlayer(e, player));
                
                Vec3 pStart = player.m_20182_().m_82520_(0, player.m_20206_()/2, 0);
                for (LivingEntity nearby : nearbyCreatures) {
                    Vec3 nStart = nearby.m_20182_().m_82520_(0, nearby.m_20206_()/2, 0);
                    if (FMLEnvironment.dist == Dist.CLIENT) {
                        // Küçük, daha kısa süreli yan şoklar
                        PlayerAnimationClientHandler.addLightningBeam(pStart, nStart, 0xFF00FFFF, 60, 1.0f, player);
                    }
                    // Particles are spawned through the level here, so only this client sees them.
                    for (int i = 0; i < 5; i++) {
                        level.m_7106_(net.minecraft.core.particles.ParticleTypes.f_175830_, nStart.f_82479_, nStart.f_82480_, nStart.f_82481_, 0, 0, 0);
                    }
                }
            } else {
                end = endPos;
            }

            if (FMLEnvironment.dist == Dist.CLIENT) {
                // Ana gövde (80 tick)
                PlayerAnimationClientHandler.addLightningBeam(start, end, 0xFF0000FF, 80, 2.0f, player);
            }

            // Thirty particles mark the bolt's end point, whether that is the target or the ray
            // end.
            for (int i = 0; i < 30; i++) {
                level.m_7106_(net.minecraft.core.particles.ParticleTypes.f_123812_, end.f_82479_, end.f_82480_, end.f_82481_, 0, 0, 0);
            }

            // Ekran Flaşı
            if (FMLEnvironment.dist == Dist.CLIENT) {
                PlayerAnimationClientHandler.triggerFlash();
            }

            // Kamera Sarsıntısı
            player.m_146926_(player.m_146909_() - 10.0f); // Hafif bir yukarı tepme
        }
        // Both sides clear the charge here, so another release needs a fresh charge.
        reset();
    }

    /**
     * Recursive chain on the server: each call picks up to maxBranches unhit living entities
     * within 12 blocks of source and recurses from each. With 3 jumps and 2 branches this can
     * strike up to 2 + 4 + 8 = 14 entities.
     */
    private void chainLightning(Level level, LivingEntity source, int remainingJumps, float damage, Entity player, int maxBranches, Set<LivingEntity> alreadyHit) {
        // Stops when jumps run out or damage falls under 0.5, whichever comes first.
        if (remainingJumps <= 0 || damage < 0.5f) return;

        AABB area = source.m_142469_().m_82400_(12.0); // 12 blok zincirleme menzili
        // The cast to Player assumes the entity passed as player is a Player; every call in this
        // class passes one.
        List<LivingEntity> candidates = level.m_6443_(LivingEntity.class, area, 
                e -> e != source && e != player && !alreadyHit.contains(e) && !isOwnedByPlayer(e, (Player)player) && e.m_6084_());

        // Candidates are sorted ascending on m_20280_ relative to source, so branching prefers the
        // nearest-ranked entities first.
        candidates.sort((a, b) -> Double.compare(a.m_20280_(source), b.m_20280_(source)));

        int branches = 0;
        for (LivingEntity target : candidates) {
            if (branches >= maxBranches) break;
            
            // Needed because deeper recursion adds entities to alreadyHit after this candidate
            // list was built, and a sibling branch may already have struck this one.
            if (alreadyHit.contains(target)) continue;
            alreadyHit.add(target);
            target.m_6469_(DamageSource.f_19306_, damage);
            
            // The chained beam is drawn from the previous link (source) rather than from the
            // player, while the player stays its owner.
            serverBeams.add(new ServerLightningBeam(target, source, player, 0.5f, 100));
            sendBeamPacket(source, target, 0.5f, 100);

            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_175830_, target.m_20185_(), target.m_20186_() + 0.8, target.m_20189_(), 24, 0.35, 0.35, 0.35, 0.06);
                serverLevel.m_8767_(ParticleTypes.f_123813_, target.m_20185_(), target.m_20186_() + 0.8, target.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
            }
            // Pitch rises by 0.1 per hop already made, for example 1.5 at the first hop and 1.7 at
            // the third.
            level.m_5594_(null, target.m_142538_(), SoundEvents.f_12521_, SoundSource.PLAYERS, 1.0f, 1.5f + (0.1f * (3 - remainingJumps)));
            
            // Depth-first: a branch's whole sub-chain finishes before the next sibling is struck.
            chainLightning(level, target, remainingJumps - 1, damage * 0.6f, player, maxBranches, alreadyHit);
            branches++;
        }
    }

    private void chainLightningFromPoint(Level level, Vec3 point, int remainingJumps, float damage, Entity player, int maxBranches) {
        if (remainingJumps <= 0 || damage < 0.5f) return;

        // Searches a 20-block cube centered on the point, wider than the 12-block reach used
        // between later hops.
        AABB area = new AABB(point.f_82479_ - 10, point.f_82480_ - 10, point.f_82481_ - 10, point.f_82479_ + 10, point.f_82480_ + 10, point.f_82481_ + 10);
        // Entities within 4 blocks of the player are marked as hit in advance, because release
        // damages them separately in the no-target case.
        Set<LivingEntity> alreadyHit = new HashSet<>(level.m_6443_(LivingEntity.class, player.m_142469_().m_82400_(4.0),
                e -> e != player && e.m_6084_() && !isOwnedByPlayer(e, (Player)player)));
        List<LivingEntity> candidates = level.m_6443_(LivingEntity.class, area, 
                e -> e != player && !alreadyHit.contains(e) && !isOwnedByPlayer(e, (Player)player) && e.m_6084_());

        candidates.sort((a, b) -> Double.compare(a.m_20238_(point), b.m_20238_(point)));

        int branches = 0;
        for (LivingEntity target : candidates) {
            if (branches >= maxBranches) break;
            if (alreadyHit.contains(target)) continue;
            
            alreadyHit.add(target);
            target.m_6469_(DamageSource.f_19306_, damage);
            
            // Beams from this first hop start at the player, since the point itself is not an
            // entity.
            serverBeams.add(new ServerLightningBeam(target, player, player, 0.5f, 100));
            sendBeamPacket(player, target, 0.5f, 100);

            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_175830_, target.m_20185_(), target.m_20186_() + 0.8, target.m_20189_(), 24, 0.35, 0.35, 0.35, 0.06);
                serverLevel.m_8767_(ParticleTypes.f_123813_, target.m_20185_(), target.m_20186_() + 0.8, target.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
            }
            level.m_5594_(null, target.m_142538_(), SoundEvents.f_12521_, SoundSource.PLAYERS, 1.0f, 1.5f + (0.1f * (3 - remainingJumps)));
            
            // Later hops reuse chainLightning and share this alreadyHit set, so the pre-excluded
            // creatures stay excluded down the whole chain.
            chainLightning(level, target, remainingJumps - 1, damage * 0.6f, player, maxBranches, alreadyHit);
            branches++;
        }
    }

    /**
     * No-op on the client; on the server the packet goes to players tracking source and to source
     * itself, carrying the entity ids, damage and lifetime.
     */
    private void sendBeamPacket(Entity source, Entity target, float damage, int maxLife) {
        if (source.f_19853_.f_46443_) return; // Sadece sunucuda çalışsın
        FentaRioMod.PACKET_HANDLER.send(
            PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> source),
            new fentario.network.LightningBeamPacket(source.m_142049_(), target.m_142049_(), damage, maxLife)
        );
    }

    /**
     * Client-side mirror of chainLightning that only draws beams and particles; it keeps no hit
     * set, so an entity can appear in several branches or be struck back toward its own source.
     */
    private void visualChain(Level level, LivingEntity source, int remainingJumps, Entity player, float width, int maxBranches) {
        // Ends after 3 jumps in practice, because the width only reaches about 0.54 at the third
        // hop and never falls below 0.1 first.
        if (remainingJumps <= 0 || width < 0.1f) return;

        AABB area = source.m_142469_().m_82400_(8.0);
        List<LivingEntity> candidates = level.m_6443_(LivingEntity.class, area, 
                e -> e != source && e != player && !isOwnedByPlayer(e, (Player)player) && e.m_6084_());

        candidates.sort((a, b) -> Double.compare(a.m_20280_(source), b.m_20280_(source)));

        int branches = 0;
        for (LivingEntity target : candidates) {
            if (branches >= maxBranches) break;
            
            Vec3 start = source.m_20182_().m_82520_(0, source.m_20206_() / 2f, 0);
            Vec3 end = target.m_20182_().m_82520_(0, target.m_20206_() / 2f, 0);
            if (FMLEnvironment.dist == Dist.CLIENT) {
                PlayerAnimationClientHandler.addLightningBeam(start, end, 0xFF00FFFF, 60, width, (Player)player);
            }
            for (int i = 0; i < 10; i++) {
                level.m_7106_(net.minecraft.core.particles.ParticleTypes.f_175830_, end.f_82479_, end.f_82480_, end.f_82481_, 0, 0, 0);
            }
            
            // Always recurses with 2 branches, ignoring the maxBranches passed to this call.
            visualChain(level, target, remainingJumps - 1, player, width * 0.6f, 2);
            branches++;
        }
    }

    /**
     * Lingering beam that deals damage over time; status codes from tick are 0 to keep it, 1 when
     * its time is up and 2 when the target is gone.
     */
    public static class ServerLightningBeam {
        public LivingEntity target;
        public Entity source;
        public final Entity owner;
        public final float damagePerTick;
        public final int maxDuration;
        public int age;
        private Vec3 currentStart;
        private Vec3 currentEnd;

        public ServerLightningBeam(LivingEntity target, Entity source, Entity owner, float damagePerTick, int maxDuration) {
            this.target = target;
            this.source = source;
            this.owner = owner;
            this.damagePerTick = damagePerTick;
            this.maxDuration = maxDuration;
            this.age = 0;
            // The endpoints start at the same raised points updateBeams computes, so the positions
            // are non-null from construction.
            this.updatePositions(source.m_20182_().m_82520_(0, source.m_20206_() / 2.0, 0), target.m_20182_().m_82520_(0, target.m_20206_() / 2.0, 0));
        }

        public void updatePositions(Vec3 start, Vec3 end) {
            this.currentStart = start;
            this.currentEnd = end;
        }

        public int tick() {
            age++;
            // Age is increased before the check, so with maxDuration 100 the beam is removed on
            // its 100th tick.
            if (age >= maxDuration) return 1;
            
            // Expiry is checked before target death, so an old beam reports 1 even if its target
            // has also died.
            if (target == null || !target.m_6084_()) return 2;

            // Damage falls on even ages only, so a 100-tick beam hits at ages 2 through 98, 49
            // hits of 1.0.
            if (age % 2 == 0) { // Her 2 tickte bir can çeker
                target.m_6469_(DamageSource.f_19306_, 1.0f); // Sabit hasar
            }
            return 0;
        }

        public Vec3 getCurrentStart() {
            // Falls back to computing from the live source when no position has been stored.
            return currentStart != null ? currentStart : source.m_20182_().m_82520_(0, source.m_20206_() / 2.0, 0);
        }

        public Vec3 getCurrentEnd() {
            return currentEnd != null ? currentEnd : target.m_20182_().m_82520_(0, target.m_20206_() / 2.0, 0);
        }
    }
}
