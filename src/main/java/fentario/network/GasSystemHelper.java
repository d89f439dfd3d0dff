/*
 * Simulates flammable gas clouds that ignite and then explode again and again. releaseGasForSword
 * scatters GasCloud entries around a player into the static GAS_CLOUDS list. tickGasSystem, given
 * one ServerLevel, ages that level's clouds and checks each one for nearby ignition blocks,
 * burning entities or players holding an ignited sword. Burning clouds then explode every few
 * ticks, dealing damage and capped knockback and igniting their neighbours. Explosions queue short
 * Burst particle effects, limited by player distance, a per-column cooldown and a cap on active
 * bursts. All state is static and shared by every level, so each cloud and burst records its
 * level.
 */
package fentario.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import fentario.item.DragonBladeItem;
import fentario.item.HiccupsInfernoItem;
import fentario.item.ViggosFireSwordItem;

public class GasSystemHelper {

    /**
     * Shared by all levels. Because it is a CopyOnWriteArrayList, igniteNearbyClouds can walk it
     * inside tickGasSystem's own loop, and removals after that loop do not disturb an iteration.
     */
    private static final List<GasCloud> GAS_CLOUDS = new CopyOnWriteArrayList<>();

    // Chain explosion knockback
    private static final double MAX_HVEL = 0.18;   // horizontal max
    /**
     * These clamps apply after the push is added, so repeated blasts cannot drive an entity past
     * 0.18 on either horizontal axis or past 0.12 upward.
     */
    private static final double MAX_YVEL = 0.12;   // vertical max

    /**
     * This is the push at zero distance, scaled by a falloff of 1 - dist/4. At 2 blocks the
     * horizontal push is 0.08 and the upward push is 0.05.
     */
    private static final double BASE_H_PUSH = 0.160; // horizontal base
    private static final double BASE_Y_PUSH = 0.100; // vertical base

    /**
     * Persistent-data key that holds an entity's remaining knockback immunity. While it is above
     * zero, explosions still damage the entity but do not push it.
     */
    private static final String KB_TAG = "zipplebackKbCd";
    private static final int KB_COOLDOWN_TICKS = 10;

    // Re-explosion interval
    private static final int CLOUD_REEXPLODE_INTERVAL_TICKS = 6;
    // 점화 범위
    private static final int IGNITE_RADIUS = 14;   // ignition source 주변 연결
    /**
     * Radius 14 is used once, when a cloud that is not yet burning first detects ignition. Radius
     * 8 is applied again by each explosion, so a chain spreads through clouds up to 8 blocks
     * apart.
     */
    private static final int CHAIN_RADIUS = 8;     // 폭발 후 주변 cloud 점화

    // 점화 소스가 "플레이어 근처/몬스터 근처"라도 비슷한 범위면 점화되게
    private static final int SWORD_IGNITE_RADIUS = 5;

    // ===== Burst =====
    private static final List<Burst> BURSTS = new ArrayList<>();
    /**
     * Incremented for every Burst, so a smaller id means an older burst. addBurstSafe relies on
     * this to evict the oldest one.
     */
    private static long BURST_SEQ = 0L;

    private static final int BURST_TICKS = 3;
    private static final double BURST_MAX_RADIUS = 3.2;

    // Burst 하나당 틱별 기본 파티클 개수
    private static final int ASH_PER_TICK_BASE = 4;
    private static final int FLAME_PER_TICK_BASE = 2;
    private static final int CAMPFIRE_PER_TICK_BASE = 1;

    private static final int MAX_ACTIVE_BURSTS = 10;
    /**
     * Target particle count per tick for all of a level's bursts together. At 7 particles per
     * burst, up to 7 bursts fit without scaling.
     */
    private static final int PARTICLE_BUDGET_PER_TICK = 55;

    /**
     * Checked both when a burst is created and on each tick while it plays.
     */
    private static final double BURST_VIEW_RADIUS = 26.0;   // 이 거리 안에 플레이어가 없으면 파티클 생략

    // 같은 분출 spot 도배 방지: 4x4m 셀 단위로 분출 빈도 제한
    private static final long BURST_AREA_KEY_MASK = 0xFFFF_FFFFL;
    private static final HashMap<Long, Integer> BURST_AREA_COOLDOWN = new HashMap<>();
    /**
     * With a value of 1 the cell alternates: one burst is added, the next request is skipped and
     * resets the count to 0, and the one after that is added again.
     */
    private static final int BURST_AREA_SKIP = 1; // 분출 후 같은 셀의 다음 1회는 건너뜀

    /**
     * Mutable per-cloud state. initialLifetime keeps the starting value so that emitFadingGas can
     * compute how much of the lifetime is left.
     */
    public static class GasCloud {
        public BlockPos pos;
        public int lifetime;
        public int initialLifetime;
        public int waitTimer;
        public int explodeCooldown;
        public Level level;
        /**
         * Once true, it is never reset. The cloud keeps exploding every
         * CLOUD_REEXPLODE_INTERVAL_TICKS until its lifetime runs out.
         */
        public boolean burning;

        public GasCloud(BlockPos pos, int lifetime, Level level) {
            this.pos = pos;
            this.lifetime = lifetime;
            this.initialLifetime = lifetime;
            this.waitTimer = 40;
            this.explodeCooldown = 0;
            this.level = level;
            this.burning = false;
        }
    }

    /**
     * One short particle effect at an explosion point, advanced by updateBursts. Ages 0, 1 and 2
     * are drawn, and then the burst is removed.
     */
    private static class Burst {
        final long id;
        final ServerLevel level;
        final double x, y, z;
        int age;
        Burst(ServerLevel level, double x, double y, double z) {
            this.id = (++BURST_SEQ);
            this.level = level;
            this.x = x; this.y = y; this.z = z;
            this.age = 0;
        }
    }

    public static void tickGasSystem(ServerLevel level) {

        // 메모리 누수 방지용 (성능 영향 없게 주기적으로만)
        if ((level.m_46467_() & 31) == 0) {
            // An entry at 0 behaves exactly like a missing key, because addBurstSafe reads entries
            // with getOrDefault(key, 0). Pruning them therefore only limits the map's size; it
            // runs when m_46467_() is a multiple of 32.
            BURST_AREA_COOLDOWN.entrySet().removeIf(e -> e.getValue() <= 0);
        }

        // 넉백 면역 카운트다운
        for (Player player : level.m_6907_()) {
            int cd = player.getPersistentData().m_128451_(KB_TAG);
            // Players lose one tick of immunity per call here, and lose another inside
            // doExplosionWithKnockback whenever they stand in a blast box.
            if (cd > 0) player.getPersistentData().m_128405_(KB_TAG, cd - 1);
        }

        List<GasCloud> cloudsToRemove = new ArrayList<>();

        for (GasCloud cloud : GAS_CLOUDS) {
            if (cloud.level != level) continue;

            // lifetime drops by 1 on every tick whether the cloud is burning or not. A burning
            // cloud loses 6 more at each explosion.
            cloud.lifetime--;
            cloud.waitTimer--;

            if (cloud.explodeCooldown > 0) cloud.explodeCooldown--;

            // 퍼지면서 사라지는 gas 파티클
            emitFadingGas(level, cloud);

            boolean ignition = false;

            // 1) 블록 점화원(불/용암/횃불 등)
            if (isIgnitionSource(cloud.level, cloud.pos)) {
                ignition = true;
            }

            // 2) 불 붙은 몹 / 점화된 칼을 든 플레이어 근처 점화
            AABB area = new AABB(
                    cloud.pos.m_123341_() - SWORD_IGNITE_RADIUS, cloud.pos.m_123342_() - 2, cloud.pos.m_123343_() - SWORD_IGNITE_RADIUS,
                    cloud.pos.m_123341_() + SWORD_IGNITE_RADIUS, cloud.pos.m_123342_() + 2, cloud.pos.m_123343_() + SWORD_IGNITE_RADIUS
            );

            // The search box spans 5 blocks each way horizontally but only 2 vertically around the
            // cloud's block. Each check stops at the first source it finds.
            if (!ignition) {
                for (LivingEntity nearby : cloud.level.m_45976_(LivingEntity.class, area)) {
                    if (nearby.m_6060_()) { ignition = true; break; }
                }
            }

            if (!ignition) {
                for (Player p : cloud.level.m_45976_(Player.class, area)) {
                    if (hasIgnitedSword(p)) { ignition = true; break; }
                }
            }

            // 3) 연쇄 점화(터지자마자 주변 불 붙은 상태로 만들기)
            if (ignition && !cloud.burning) {
                // Runs only when a cloud that is not yet burning sees ignition. The cloud lies
                // within range of itself at distance 0, so it becomes burning with cooldown 0 and
                // explodes later in this same pass. stopGasReleaseForAllPlayers then ends gas
                // release for every player in the level.
                igniteNearbyClouds(level, cloud.pos, IGNITE_RADIUS);

                // 모든 플레이어의 gas 방출 즉시 중지
                stopGasReleaseForAllPlayers(level);
            }

            // Example: a cloud with lifetime 120 ignited now explodes on this tick (120 to 113)
            // and again every 6 ticks. Each cycle costs 12 lifetime, so it explodes ten times and
            // is removed 59 ticks after ignition.
            if (cloud.burning && cloud.explodeCooldown <= 0) {
                doExplosionWithKnockback(level, cloud);

                cloud.explodeCooldown = CLOUD_REEXPLODE_INTERVAL_TICKS;
                cloud.lifetime -= CLOUD_REEXPLODE_INTERVAL_TICKS;

                // Clouds ignited here that come later in GAS_CLOUDS than this one explode in this
                // same pass. Earlier ones wait until the next tick.
                igniteNearbyClouds(level, cloud.pos, CHAIN_RADIUS);
            }

            if (cloud.lifetime <= 0) cloudsToRemove.add(cloud);
        }

        if (!cloudsToRemove.isEmpty()) GAS_CLOUDS.removeAll(cloudsToRemove);

        // burst 파티클 갱신
        updateBursts(level);
    }

    /**
     * Each call adds 25 particles and 25 clouds with lifetimes from 100 to 139. They fall within a
     * radius that shrinks as the player's gasReleaseTimer grows.
     */
    public static void releaseGasForSword(Player player, ServerLevel level) {
        SimpleParticleType gasParticle = getGasParticle();

        double centerX = player.m_20185_();
        double centerY = player.m_20186_();
        double centerZ = player.m_20189_();

        int timer = player.getPersistentData().m_128451_("gasReleaseTimer");
        // The radius falls linearly with the timer: 0 gives 6 blocks, 40 gives 3 and 80 gives 0. A
        // timer above 80 gives a negative radius.
        double maxRadius = 6.0 * (1 - (double)timer / 80.0);

        for (int i = 0; i < 25; i++) {
            double angle = level.f_46441_.nextDouble() * Math.PI * 2.0;
            double distance = level.f_46441_.nextDouble() * maxRadius;
            double noiseOffset = Math.sin(angle * 3.0 + timer * 0.1) * 0.3;
            // The noise shifts the distance by up to 0.3 in either direction, so when the radius
            // is near zero a point can land slightly on the opposite side.
            distance += noiseOffset;

            double x = centerX + Math.cos(angle) * distance;
            double z = centerZ + Math.sin(angle) * distance;
            double y = centerY + level.f_46441_.nextDouble() * 2.5 - 0.5;

            level.m_8767_(
                gasParticle,
                x, y, z,
                1,
                (level.f_46441_.nextDouble() * 0.05) - 0.025,
                level.f_46441_.nextDouble() * 0.03,
                (level.f_46441_.nextDouble() * 0.05) - 0.025,
                0
            );
            // Each particle's point also becomes a cloud, so several points inside one block
            // produce several clouds at the same BlockPos.
            GAS_CLOUDS.add(new GasCloud(new BlockPos(x, y, z), 100 + level.f_46441_.nextInt(40), level));
        }

        if (timer % 12 == 0) {
            level.m_8767_(
                ParticleTypes.f_123762_,
                centerX, centerY + 1.0, centerZ,
                2,
                0.25, 0.25, 0.25, 0.015
            );
        }
    }

    public static void releaseGasForItem(Player player, ServerLevel level) {
        // Delegates unchanged, so item release reads the same gasReleaseTimer key as the sword,
        // not gasItemReleaseTimer.
        releaseGasForSword(player, level);
    }

    private static void stopGasReleaseForAllPlayers(ServerLevel level) {
        // Clears both the sword and item release flags for every player in the level, not only
        // players near the fire, and resets their timers to 0.
        for (Player p : level.m_6907_()) {
            if (p.getPersistentData().m_128471_("gasReleasing")) {
                p.getPersistentData().m_128379_("gasReleasing", false);
                p.getPersistentData().m_128405_("gasReleaseTimer", 0);
            }
            if (p.getPersistentData().m_128471_("gasItemReleasing")) {
                p.getPersistentData().m_128379_("gasItemReleasing", false);
                p.getPersistentData().m_128405_("gasItemReleaseTimer", 0);
            }
        }
    }

    private static void igniteNearbyClouds(ServerLevel level, BlockPos center, int radiusBlocks) {
        // The m_123331_ result is compared with the squared radius, for example 196 for radius 14.
        // Clouds that are already burning are skipped, so their cooldown is not reset.
        int r2 = radiusBlocks * radiusBlocks;
        for (GasCloud c : GAS_CLOUDS) {
            if (c.level != level) continue;
            if (c.burning) continue;
            if (c.pos.m_123331_(center) <= r2) {
                c.burning = true;
                c.waitTimer = 0;
                c.explodeCooldown = 0;
            }
        }
    }

    private static SimpleParticleType getGasParticle() {
        SimpleParticleType gasParticle = (SimpleParticleType) ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("rise_of_the_pkg_islands:zippleback_gas_particle"));
        // Falls back to f_123796_ when the custom particle is not registered, so callers never get
        // null.
        return gasParticle != null ? gasParticle : ParticleTypes.f_123796_;
    }

    private static void emitFadingGas(ServerLevel level, GasCloud cloud) {
        // ratio is the share of lifetime remaining, clamped to the range 0 to 1. It would go below
        // 0 after an explosion's extra lifetime cut, and a zero initialLifetime gives 0.
        double ratio = cloud.initialLifetime <= 0 ? 0.0 : (double) cloud.lifetime / (double) cloud.initialLifetime;
        if (ratio < 0) ratio = 0;
        if (ratio > 1) ratio = 1;

        int every = ratio > 0.66 ? 3 : (ratio > 0.33 ? 5 : 7);
        // Adding the position term staggers clouds so they do not all emit on the same tick. For
        // example, ratio 0.5 emits on every 5th value, with 4 particles.
        if ((level.m_46467_() + cloud.pos.m_121878_()) % every != 0) return;

        int count = (int) Math.max(1, Math.round(8.0 * ratio));
        SimpleParticleType gasParticle = getGasParticle();

        double px = cloud.pos.m_123341_() + 0.5;
        double py = cloud.pos.m_123342_() + 0.5;
        double pz = cloud.pos.m_123343_() + 0.5;

        // The three values after count shrink with ratio, from 1.05, 0.65 and 1.05 at full life
        // down to 0.2, 0.1 and 0.2 at the end.
        level.m_8767_(
                gasParticle,
                px, py, pz,
                count,
                0.85 * ratio + 0.2,
                0.55 * ratio + 0.1,
                0.85 * ratio + 0.2,
                0
        );
    }

    private static void doExplosionWithKnockback(ServerLevel level, GasCloud cloud) {
        double px = cloud.pos.m_123341_() + 0.5;
        double py = cloud.pos.m_123342_() + 0.5;
        double pz = cloud.pos.m_123343_() + 0.5;

        level.m_8767_(ParticleTypes.f_123813_, px, py + 0.3, pz, 1, 0, 0, 0, 0);
        level.m_6263_(null, px, py, pz, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.90f, 1.10f);

        addBurstSafe(level, px, py, pz);

        double radius = 4.0;
        float damage = 2.0f;

        // This box is only a coarse query; the squared-distance test below narrows it to a sphere
        // of radius 4.
        AABB dmgBox = new AABB(px - radius, py - radius, pz - radius, px + radius, py + radius, pz + radius);
        for (LivingEntity e : level.m_45976_(LivingEntity.class, dmgBox)) {
            // 넉백 면역 카운트다운
            int eCd = e.getPersistentData().m_128451_(KB_TAG);
            // Every entity in the box counts its immunity down here, so entities that are not
            // players lose immunity only while blasts keep catching them.
            if (eCd > 0) {
                e.getPersistentData().m_128405_(KB_TAG, eCd - 1);
            }

            double ex = e.m_20185_();
            double ey = e.m_20186_() + e.m_20206_() * 0.5;
            double ez = e.m_20189_();

            double dx = ex - px;
            double dy = ey - py;
            double dz = ez - pz;

            double distSq = (dx * dx + dy * dy + dz * dz);
            // Distance is measured from the point halfway up the entity, that is, m_20186_ plus
            // half of m_20206_.
            if (distSq > radius * radius) continue;

            e.m_6469_(DamageSource.f_19318_, damage);
            // Damage and m_20254_ apply even to immune entities; the immunity check below controls
            // only knockback.
            e.m_20254_(1);

            // 넉백 면역 상태라면 적용 X
            if (e.getPersistentData().m_128451_(KB_TAG) > 0) {
                continue;
            }

            double dist = Math.sqrt(distSq);
            double nx, nz;
            // An entity at the exact blast centre gets a random horizontal direction and the full
            // falloff of 1.
            if (dist < 0.0001) {
                double ang = level.f_46441_.nextDouble() * Math.PI * 2.0;
                nx = Math.cos(ang);
                nz = Math.sin(ang);
                dist = 0.0;
            } else {
                // nx and nz are divided by the 3D distance, so an entity above or below the blast
                // gets a shorter horizontal push than one at the same height.
                nx = dx / dist;
                nz = dz / dist;
            }

            // Example: an entity 2 blocks away along +x gets a falloff of 0.5, giving addX 0.08
            // and addY 0.05. At 4 blocks every push is 0.
            double falloff = 1.0 - (dist / radius);
            falloff = Math.max(0.0, falloff);

            double addX = nx * (BASE_H_PUSH * falloff);
            double addZ = nz * (BASE_H_PUSH * falloff);
            double addY = (BASE_Y_PUSH * falloff);

            Vec3 cur = e.m_20184_();

            double newX = clamp(cur.f_82479_ + addX, -MAX_HVEL, MAX_HVEL);
            double newZ = clamp(cur.f_82481_ + addZ, -MAX_HVEL, MAX_HVEL);
            // The lower bound of -0.02 also slows any faster downward velocity. For example, -0.5
            // plus 0.05 becomes -0.02.
            double newY = clamp(cur.f_82480_ + addY, -0.02, MAX_YVEL);

            e.m_20334_(newX, newY, newZ);
            e.f_19864_ = true;

            e.getPersistentData().m_128405_(KB_TAG, KB_COOLDOWN_TICKS);
        }
    }

    // ===== Burst helpers =====

    private static void addBurstSafe(ServerLevel level, double x, double y, double z) {
        // Three filters run before a burst is stored: a player must be within 26 blocks, the
        // per-cell skip counter must allow it, and the cap of 10 must have room. When the cap is
        // reached, the burst with the smallest id is evicted, counting bursts from all levels
        // together.
        if (!hasPlayerNear(level, x, y, z, BURST_VIEW_RADIUS)) return;

        long key = burstAreaKey(x, y, z);
        int cd = BURST_AREA_COOLDOWN.getOrDefault(key, 0);
        if (cd > 0) {
            BURST_AREA_COOLDOWN.put(key, cd - 1);
            return;
        }
        BURST_AREA_COOLDOWN.put(key, BURST_AREA_SKIP);

        if (BURSTS.size() >= MAX_ACTIVE_BURSTS) {
            Burst oldest = null;
            for (Burst b : BURSTS) {
                if (oldest == null || b.id < oldest.id) oldest = b;
            }
            if (oldest != null) BURSTS.remove(oldest);
        }

        BURSTS.add(new Burst(level, x, y, z));
    }

    private static long burstAreaKey(double x, double y, double z) {
        int gx = (int) Math.floor(x / 4.0);
        int gz = (int) Math.floor(z / 4.0);
        // The mask zero-extends gz, so a negative z cell stays in the low 32 bits instead of
        // flipping the high half. For example, x -1 and z 9 give cells -1 and 2 and the key
        // 0xFFFFFFFF00000002. y is ignored, so each cell is a whole 4x4 column.
        return (((long) gx) << 32) ^ (gz & BURST_AREA_KEY_MASK);
    }

    private static boolean hasPlayerNear(ServerLevel level, double x, double y, double z, double r) {
        double r2 = r * r;
        for (Player p : level.m_6907_()) {
            double dx = p.m_20185_() - x;
            double dy = p.m_20186_() - y;
            double dz = p.m_20189_() - z;
            if (dx * dx + dy * dy + dz * dz <= r2) return true;
        }
        return false;
    }

    private static void updateBursts(ServerLevel level) {
        int activeHere = 0;
        for (Burst b : BURSTS) if (b.level == level) activeHere++;
        if (activeHere <= 0) return;

        // 총 Burst 개수에 따라 파티클 개수 자동 감소 (예산제)
        int baseTotalPerBurst = ASH_PER_TICK_BASE + FLAME_PER_TICK_BASE + CAMPFIRE_PER_TICK_BASE; // 7
        // The scale is 55 divided by 7 per burst, capped at 1 and floored at 0.2. For example, 10
        // bursts give 0.786, which yields 3 ash, 2 flame and 1 campfire particle per burst.
        int baseTotalAll = Math.max(1, baseTotalPerBurst * Math.max(1, activeHere));
        double scale = (double) PARTICLE_BUDGET_PER_TICK / (double) baseTotalAll;
        if (scale > 1.0) scale = 1.0;
        if (scale < 0.20) scale = 0.20;

        int ashCount = Math.max(1, (int) Math.round(ASH_PER_TICK_BASE * scale));
        int flameCount = Math.max(1, (int) Math.round(FLAME_PER_TICK_BASE * scale));
        int campCount = Math.max(1, (int) Math.round(CAMPFIRE_PER_TICK_BASE * scale));

        Iterator<Burst> it = BURSTS.iterator();
        while (it.hasNext()) {
            Burst b = it.next();
            if (b.level != level) continue;

            // Bursts that no player is near any more are dropped before they finish their frames.
            if (!hasPlayerNear(level, b.x, b.y, b.z, BURST_VIEW_RADIUS)) {
                it.remove();
                continue;
            }

            // Ages 0, 1 and 2 give radii of 0.15, 1.75 and 3.35.
            double t = (double) b.age / 2.0;
            if (t < 0.0) t = 0.0;
            if (t > 1.0) t = 1.0;

            double r = 0.15 + BURST_MAX_RADIUS * t;

            level.m_8767_(ParticleTypes.f_123783_, b.x, b.y + 0.18, b.z, ashCount, r, r * 0.30, r, 0.01);
            level.m_8767_(ParticleTypes.f_123744_, b.x, b.y + 0.08, b.z, flameCount, r * 0.60, r * 0.22, r * 0.60, 0.008);
            level.m_8767_(ParticleTypes.f_123777_, b.x, b.y + 0.14, b.z, campCount, r * 0.55, r * 0.22, r * 0.55, 0.008);

            b.age++;
            if (b.age >= BURST_TICKS) it.remove();
        }
    }

    // ===== helpers =====

    public static boolean hasIgnitedSword(Player p) {
        // Reads the stack from m_21205_ and, if its item is one of the three sword types, asks
        // that item for its own isIgnited state. Any other item returns false.
        ItemStack s = p.m_21205_();
        Item it = s.m_41720_();

        if (it instanceof HiccupsInfernoItem hi) return hi.isIgnited(s);
        if (it instanceof ViggosFireSwordItem vi) return vi.isIgnited(s);
        if (it instanceof DragonBladeItem db) return db.isIgnited(s);

        return false;
    }

    private static double clamp(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }

    private static boolean isIgnitionSource(Level level, BlockPos pos) {
        // Scans the 27 positions of the 3x3x3 cube centred on pos, including pos itself, and
        // returns at the first match.
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    BlockPos checkPos = pos.m_142082_(x, y, z);
                    BlockState state = level.m_8055_(checkPos);

                    if (state.m_60713_(Blocks.f_50083_) || state.m_60713_(Blocks.f_50084_)) return true;
                    if (state.m_60713_(Blocks.f_49991_) || state.m_60713_(Blocks.f_152477_)) return true;

                    if (state.m_60713_(Blocks.f_50081_) || state.m_60713_(Blocks.f_50082_) ||
                            state.m_60713_(Blocks.f_50139_) || state.m_60713_(Blocks.f_50140_) ||
                            state.m_60713_(Blocks.f_50174_) || state.m_60713_(Blocks.f_50123_)) return true;

                    if (state.m_60713_(Blocks.f_50141_) || state.m_60713_(Blocks.f_50386_) ||
                            state.m_60713_(Blocks.f_50701_) || state.m_60713_(Blocks.f_50681_) ||
                            state.m_60713_(Blocks.f_50682_) || state.m_60713_(Blocks.f_50683_) ||
                            state.m_60713_(Blocks.f_50684_)) return true;

                    // Blocks in this group count only when both f_61443_ checks also pass, while
                    // the other groups match on the block alone.
                    if ((state.m_60713_(Blocks.f_50094_) || state.m_60713_(Blocks.f_50620_) || state.m_60713_(Blocks.f_50619_) ||
                            state.m_60713_(fentario.init.FentaRioModBlocks.OVEN.get()) ||
                            state.m_60713_(fentario.init.FentaRioModBlocks.EGG_STATUE.get()) ||
                            state.m_60713_(fentario.init.FentaRioModBlocks.BLACK_SMITH_TABLE.get()) ||
                            state.m_60713_(fentario.init.FentaRioModBlocks.BERSERKER_FORGE.get())) &&
                            state.m_61138_(BlockStateProperties.f_61443_) &&
                            state.m_61143_(BlockStateProperties.f_61443_)) {
                        return true;
                    }

                    if (state.m_60713_(Blocks.f_50450_)) return true;
                    if (state.m_60713_(Blocks.f_50489_)) return true;
                }
            }
        }
        return false;
    }
}
