/*
 * Turns one use of the item into a spreading gas cloud that can catch fire and explode again and
 * again without breaking blocks. m_7203_ only writes two persistent-data entries on the player.
 * onWorldTick then scatters 25 GasCloud points a tick into the shared GAS_CLOUDS list for 81
 * ticks. Each tick, every cloud in the ticking level fades and checks for nearby blocks, burning
 * entities and ignited swords; once lit, it ignites its neighbours and blasts nearby entities
 * every few ticks. Each explosion queues a short Burst effect, and updateBursts draws these at the
 * end of the same tick under a per-level particle budget.
 */
package fentario.item;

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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModTabs;

@Mod.EventBusSubscriber
public class HideousZipplebackGasItem extends Item {

	/**
	 * Holds clouds from every level, but each world tick only touches entries whose level matches.
	 * Because the list is copy-on-write, igniteNearbyClouds can iterate it from inside the main
	 * cloud loop.
	 */
	private static final List<GasCloud> GAS_CLOUDS = new CopyOnWriteArrayList<>();

	/**
	 * Caps applied after knockback is added: x and z each stay within ±0.18, and y stays within
	 * -0.02 to 0.12.
	 */
	private static final double MAX_HVEL = 0.18;
	private static final double MAX_YVEL = 0.12;

	/**
	 * Push at the blast centre, scaled down linearly to zero at the 4-block explosion radius.
	 */
	private static final double BASE_H_PUSH = 0.16;
	private static final double BASE_Y_PUSH = 0.10;

	/**
	 * Persistent-data counter that limits knockback. A push sets it to 10; it counts down once per
	 * world tick for players and once for each explosion that reaches an entity.
	 */
	private static final String KB_TAG = "zipplebackKbCd";
	private static final int KB_COOLDOWN_TICKS = 10;

	/**
	 * Also subtracted from a burning cloud's lifetime on each explosion, so a burning cloud burns
	 * out about twice as fast.
	 */
	private static final int CLOUD_REEXPLODE_INTERVAL_TICKS = 6;

	/**
	 * Compared as squared distances: 14 when a cloud first detects ignition, 8 for the chain step
	 * after each explosion.
	 */
	private static final int IGNITE_RADIUS = 14;
	private static final int CHAIN_RADIUS = 8;

	private static final int SWORD_IGNITE_RADIUS = 5;

	/**
	 * Shared by all levels, so MAX_ACTIVE_BURSTS caps the total count, not the count per level.
	 */
	private static final List<Burst> BURSTS = new ArrayList<>();
	private static long BURST_SEQ = 0;

	private static final int BURST_TICKS = 3;
	private static final double BURST_MAX_RADIUS = 3.2;

	private static final int ASH_PER_TICK_BASE = 4;
	private static final int FLAME_PER_TICK_BASE = 2;
	private static final int CAMPFIRE_PER_TICK_BASE = 1;

	private static final int MAX_ACTIVE_BURSTS = 10;
	private static final int PARTICLE_BUDGET_PER_TICK = 55;

	private static final double BURST_VIEW_RADIUS = 26.0;

	private static final long BURST_AREA_KEY_MASK = 0xFFFFFFFFL;
	/**
	 * Per-cell counter that makes addBurstSafe drop every other burst requested in the same 4x4
	 * column cell.
	 */
	private static final HashMap<Long, Integer> BURST_AREA_COOLDOWN = new HashMap<>();
	private static final int BURST_AREA_SKIP = 1;
	/**
	 * One point of gas. lifetime counts down each tick, and initialLifetime is kept so the
	 * emission can fade in proportion.
	 */
	private static class GasCloud {
		BlockPos pos;
		int lifetime;
		int initialLifetime;
		int waitTimer;
		int explodeCooldown;
		Level level;
		boolean burning;

		GasCloud(BlockPos pos, int lifetime, Level level) {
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
	 * The id comes from the static counter, so a smaller id means an older burst; addBurstSafe
	 * evicts the oldest first.
	 */
	private static class Burst {
		final long id = ++BURST_SEQ;
		final ServerLevel level;
		final double x;
		final double y;
		final double z;
		int age;

		Burst(ServerLevel level, double x, double y, double z) {
			this.level = level;
			this.x = x;
			this.y = y;
			this.z = z;
			this.age = 0;
		}
	}

	public HideousZipplebackGasItem() {
		super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(8)
				.m_41497_(Rarity.COMMON));
	}

	/**
	 * Only when level.f_46443_ is false: sets gasItemReleaseTimer to 80 and gasItemReleasing to
	 * true, which onWorldTick reads to spawn gas. It then calls m_41774_(1) unless m_7500_ is
	 * true, and applies m_41524_(this, 100).
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (!level.f_46443_) {
			player.getPersistentData().m_128405_("gasItemReleaseTimer", 80);
			player.getPersistentData().m_128379_("gasItemReleasing", true);
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11874_,
					SoundSource.PLAYERS, 1.0F, 0.8F);
			if (!player.m_7500_())
				stack.m_41774_(1);
			player.m_36335_().m_41524_(this, 100);
		}
		return InteractionResultHolder.m_19092_(stack, level.m_5776_());
	}

	@SubscribeEvent
	public static void onWorldTick(TickEvent.WorldTickEvent event) {
		// After the phase check this runs once per tick, and only for server levels.
		if (event.phase != TickEvent.Phase.END)
			return;
		if (!(event.world instanceof ServerLevel level))
			return;

		// Every 32 game ticks, drops area entries that have reached zero. Behaviour is unchanged,
		// because a missing key reads as 0.
		if ((level.m_46467_() & 31L) == 0L) {
			BURST_AREA_COOLDOWN.entrySet().removeIf(e -> e.getValue() <= 0);
		}

		for (Player player : level.m_6907_()) {
			// A player's knockback cooldown ticks down here whether or not that player is
			// releasing gas.
			int cd = player.getPersistentData().m_128451_(KB_TAG);
			if (cd > 0)
				player.getPersistentData().m_128405_(KB_TAG, cd - 1);

			if (!player.getPersistentData().m_128471_("gasItemReleasing"))
				continue;

			int timer = player.getPersistentData().m_128451_("gasItemReleaseTimer");
			SimpleParticleType gasParticle = getGasParticle();

			double centerX = player.m_20185_();
			double centerY = player.m_20186_();
			double centerZ = player.m_20189_();

			// The radius grows linearly as the timer counts down: timer 80 gives 0 blocks, 40
			// gives 3 and 0 gives 6.
			double progress = 1.0 - (timer / 80.0);
			double maxRadius = 6.0 * progress;

			for (int i = 0; i < 25; i++) {
				double angle = level.f_46441_.nextDouble() * Math.PI * 2;
				double distance = level.f_46441_.nextDouble() * maxRadius;
				// Adds a wobble of up to ±0.3 blocks; a negative total just places the point on
				// the opposite side.
				double noiseOffset = Math.sin(angle * 3 + timer * 0.1) * 0.3;
				distance += noiseOffset;

				double x = centerX + Math.cos(angle) * distance;
				double z = centerZ + Math.sin(angle) * distance;
				double y = centerY + level.f_46441_.nextDouble() * 2.5 - 0.5;

				level.m_8767_(gasParticle, x, y, z, 1,
						level.f_46441_.nextDouble() * 0.05 - 0.025,
						level.f_46441_.nextDouble() * 0.03,
						level.f_46441_.nextDouble() * 0.05 - 0.025, 0.0);

				// Each particle position also becomes a cloud that lives 100 to 139 ticks.
				GAS_CLOUDS.add(new GasCloud(new BlockPos(x, y, z), 100 + level.f_46441_.nextInt(40), level));
			}

			// Release stays on through the tick that reads timer 0, so a full release runs 81
			// ticks and adds up to 2025 clouds per player.
			if (timer > 0) {
				player.getPersistentData().m_128405_("gasItemReleaseTimer", timer - 1);
			} else {
				player.getPersistentData().m_128379_("gasItemReleasing", false);
			}
		}

		List<GasCloud> cloudsToRemove = new ArrayList<>();

		for (GasCloud cloud : GAS_CLOUDS) {
			if (cloud.level != level)
				continue;

			cloud.lifetime--;
			cloud.waitTimer--;
			if (cloud.explodeCooldown > 0)
				cloud.explodeCooldown--;

			emitFadingGas(level, cloud);

			// Ignition checks run in order (blocks, then burning entities, then ignited swords)
			// and stop at the first hit.
			boolean ignition = isIgnitionSource(cloud.level, cloud.pos);

			// The entity search box spans 5 blocks either way horizontally and 2 vertically from
			// the cloud's block position.
			AABB area = new AABB(
					cloud.pos.m_123341_() - 5, cloud.pos.m_123342_() - 2, cloud.pos.m_123343_() - 5,
					cloud.pos.m_123341_() + 5, cloud.pos.m_123342_() + 2, cloud.pos.m_123343_() + 5
			);

			if (!ignition) {
				for (LivingEntity nearby : cloud.level.m_45976_(LivingEntity.class, area)) {
					if (nearby.m_6060_()) {
						ignition = true;
						break;
					}
				}
			}

			if (!ignition) {
				for (Player p : cloud.level.m_45976_(Player.class, area)) {
					if (hasIgnitedSword(p)) {
						ignition = true;
						break;
					}
				}
			}

			// Only a cloud not yet burning triggers the wide ignition. Its own position lies
			// inside the radius, so it becomes burning and explodes in this same pass. Detection
			// also ends all gas release in this level.
			if (ignition && !cloud.burning) {
				igniteNearbyClouds(level, cloud.pos, IGNITE_RADIUS);
				stopGasReleaseForAllPlayers(level);
			}

			// Clouds lit by igniteNearbyClouds that come later in the list explode this tick;
			// those earlier in the list wait for the next tick's pass.
			if (cloud.burning && cloud.explodeCooldown <= 0) {
				doExplosionNoBlockDamageWithKnockback(level, cloud);
				cloud.explodeCooldown = CLOUD_REEXPLODE_INTERVAL_TICKS;
				// Worked example: a cloud lit with 100 ticks left loses 6 per explosion plus 1 per
				// tick, about 12 every 6 ticks. Its lifetime after each explosion runs 93, 81, …
				// 9, -3, so it explodes nine times before removal.
				cloud.lifetime -= CLOUD_REEXPLODE_INTERVAL_TICKS;

				// チェイン点火
				igniteNearbyClouds(level, cloud.pos, CHAIN_RADIUS);
			}

			if (cloud.lifetime <= 0)
				cloudsToRemove.add(cloud);
		}

		// Removal waits until after the loop, so the copy-on-write list is rewritten at most once
		// per tick.
		if (!cloudsToRemove.isEmpty())
			GAS_CLOUDS.removeAll(cloudsToRemove);

		updateBursts(level);
	}

	/**
	 * Clears the flag and zeroes the timer for every releasing player in this level.
	 */
	private static void stopGasReleaseForAllPlayers(ServerLevel level) {
		for (Player p : level.m_6907_()) {
			if (p.getPersistentData().m_128471_("gasItemReleasing")) {
				p.getPersistentData().m_128379_("gasItemReleasing", false);
				p.getPersistentData().m_128405_("gasItemReleaseTimer", 0);
			}
		}
	}

	/**
	 * Compares m_123331_ against the squared radius, so radius 8 gives r2 = 64. Clouds already
	 * burning are skipped, so their explosion cooldown is not reset.
	 */
	private static void igniteNearbyClouds(ServerLevel level, BlockPos center, int radiusBlocks) {
		int r2 = radiusBlocks * radiusBlocks;
		for (GasCloud c : GAS_CLOUDS) {
			if (c.level != level)
				continue;
			if (c.burning)
				continue;
			if (c.pos.m_123331_(center) <= r2) {
				c.burning = true;
				// 待ちをリセット
				c.waitTimer = 0;
				c.explodeCooldown = 0;
			}
		}
	}

	/**
	 * Looks the particle up by id on every call and falls back to ParticleTypes.f_123796_ when the
	 * registry returns null.
	 */
	private static SimpleParticleType getGasParticle() {
		SimpleParticleType gasParticle = (SimpleParticleType) ForgeRegistries.PARTICLE_TYPES
				.getValue(new ResourceLocation("rise_of_the_pkg_islands", "zippleback_gas_particle"));
		return (gasParticle != null) ? gasParticle : ParticleTypes.f_123796_;
	}

	private static void emitFadingGas(ServerLevel level, GasCloud cloud) {
		// ratio is the fraction of life left, clamped to 0..1. A zero initialLifetime gives 0
		// instead of dividing by zero.
		double ratio = (cloud.initialLifetime <= 0) ? 0.0 : (double) cloud.lifetime / (double) cloud.initialLifetime;
		if (ratio < 0)
			ratio = 0;
		if (ratio > 1)
			ratio = 1;

		// Clouds emit every 3, 5 or 7 ticks as they age. Adding the position value staggers them
		// so they don't all emit on the same tick. Example: ratio 0.5 picks every 5 ticks and a
		// count of round(4.0) = 4.
		int every = ratio > 0.66 ? 3 : ratio > 0.33 ? 5 : 7;
		if (((level.m_46467_() + cloud.pos.m_121878_()) % every) != 0L)
			return;

		int count = (int) Math.max(1L, Math.round(8.0 * ratio));
		SimpleParticleType gasParticle = getGasParticle();

		double px = cloud.pos.m_123341_() + 0.5;
		double py = cloud.pos.m_123342_() + 0.5;
		double pz = cloud.pos.m_123343_() + 0.5;

		// The offset arguments shrink with ratio, from 1.05, 0.65, 1.05 at full life to 0.20,
		// 0.10, 0.20 at the end.
		level.m_8767_(gasParticle, px, py, pz, count,
				0.85 * ratio + 0.20,
				0.55 * ratio + 0.10,
				0.85 * ratio + 0.20,
				0.0);
	}

	/**
	 * Damages and pushes living entities within a 4-block sphere of the cloud's block centre and
	 * queues a Burst; no blocks are changed.
	 */
	private static void doExplosionNoBlockDamageWithKnockback(ServerLevel serverLevel, GasCloud cloud) {
		double px = cloud.pos.m_123341_() + 0.5;
		double py = cloud.pos.m_123342_() + 0.5;
		double pz = cloud.pos.m_123343_() + 0.5;

		serverLevel.m_8767_(ParticleTypes.f_123813_, px, py + 0.3, pz, 1, 0.0, 0.0, 0.0, 0.0);
		serverLevel.m_6263_(null, px, py, pz, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.9F, 1.1F);

		addBurstSafe(serverLevel, px, py, pz);

		double radius = 4.0D;
		float damage = 2.0F;

		AABB dmgBox = new AABB(px - radius, py - radius, pz - radius, px + radius, py + radius, pz + radius);

		// The search box is a cube; the distSq test below trims it to a sphere, measured to the
		// middle of each entity's height.
		for (LivingEntity e : serverLevel.m_45976_(LivingEntity.class, dmgBox)) {
			// Each explosion that reaches an entity counts its cooldown down by one before the
			// push check, so overlapping clouds shorten it faster.
			int eCd = e.getPersistentData().m_128451_(KB_TAG);
			if (eCd > 0)
				e.getPersistentData().m_128405_(KB_TAG, eCd - 1);

			double ex = e.m_20185_();
			double ey = e.m_20186_() + (e.m_20206_() * 0.5);
			double ez = e.m_20189_();

			double dx = ex - px;
			double dy = ey - py;
			double dz = ez - pz;
			double distSq = dx * dx + dy * dy + dz * dz;
			if (distSq > radius * radius)
				continue;

			e.m_6469_(DamageSource.f_19318_, damage);
			e.m_20254_(1);

			// The cooldown gates only the push; damage and m_20254_(1) apply on every explosion in
			// range.
			if (e.getPersistentData().m_128451_(KB_TAG) <= 0) {
				double dist = Math.sqrt(distSq);
				double nx, nz;
				// An entity at the exact centre has no direction, so a random horizontal one is
				// used with full falloff.
				if (dist < 1.0E-4) {
					double ang = serverLevel.f_46441_.nextDouble() * Math.PI * 2.0;
					nx = Math.cos(ang);
					nz = Math.sin(ang);
					dist = 0.0D;
				} else {
					// nx and nz are parts of the 3D unit vector, so an entity mostly above or
					// below the blast gets less sideways push.
					nx = dx / dist;
					nz = dz / dist;
				}

				// Example: dist 2 gives falloff 0.5, which adds 0.08 sideways and 0.05 upward.
				double falloff = 1.0 - (dist / radius);
				if (falloff < 0)
					falloff = 0;

				double addX = nx * (BASE_H_PUSH * falloff);
				double addZ = nz * (BASE_H_PUSH * falloff);
				double addY = (BASE_Y_PUSH * falloff);

				Vec3 cur = e.m_20184_();
				double newX = clamp(cur.f_82479_ + addX, -MAX_HVEL, MAX_HVEL);
				double newZ = clamp(cur.f_82481_ + addZ, -MAX_HVEL, MAX_HVEL);
				// The -0.02 lower bound also raises any faster downward speed to -0.02.
				double newY = clamp(cur.f_82480_ + addY, -0.02, MAX_YVEL);

				e.m_20334_(newX, newY, newZ);
				e.f_19864_ = true;

				e.getPersistentData().m_128405_(KB_TAG, KB_COOLDOWN_TICKS);
			}
		}
	}

	/**
	 * Skips bursts that no player within 26 blocks would see, then rate-limits per area cell.
	 */
	private static void addBurstSafe(ServerLevel level, double x, double y, double z) {
		if (!hasPlayerNear(level, x, y, z, BURST_VIEW_RADIUS))
			return;

		long key = burstAreaKey(x, y, z);
		// Trace for a fresh cell: the first request stores 1 and adds a burst, the second stores 0
		// and returns, the third adds again.
		int cd = BURST_AREA_COOLDOWN.getOrDefault(key, 0);
		if (cd > 0) {
			BURST_AREA_COOLDOWN.put(key, cd - 1);
			return;
		}
		BURST_AREA_COOLDOWN.put(key, BURST_AREA_SKIP);

		// When 10 bursts are active, the one with the smallest id is removed before the new one is
		// added.
		if (BURSTS.size() >= MAX_ACTIVE_BURSTS) {
			Burst oldest = null;
			for (Burst b : BURSTS) {
				if (oldest == null || b.id < oldest.id)
					oldest = b;
			}
			if (oldest != null)
				BURSTS.remove(oldest);
		}

		BURSTS.add(new Burst(level, x, y, z));
	}

	/**
	 * Buckets x and z into 4-block cells and ignores y. Masking gz stops a negative value from
	 * sign-extending over gx: x -1.5 and z 9 give cells -1 and 2, so the key is
	 * 0xFFFFFFFF00000002.
	 */
	private static long burstAreaKey(double x, double y, double z) {
		int gx = (int) Math.floor(x / 4.0);
		int gz = (int) Math.floor(z / 4.0);
		return ((long) gx << 32) ^ ((long) gz & BURST_AREA_KEY_MASK);
	}

	/**
	 * True as soon as any player in the level is within r (3D distance); false when the level has
	 * no players.
	 */
	private static boolean hasPlayerNear(ServerLevel level, double x, double y, double z, double r) {
		double r2 = r * r;
		for (Player p : level.m_6907_()) {
			double dx = p.m_20185_() - x;
			double dy = p.m_20186_() - y;
			double dz = p.m_20189_() - z;
			if (dx * dx + dy * dy + dz * dz <= r2)
				return true;
		}
		return false;
	}

	/**
	 * Counts this level's bursts first so that PARTICLE_BUDGET_PER_TICK is shared among them.
	 */
	private static void updateBursts(ServerLevel level) {
		int activeHere = 0;
		for (Burst b : BURSTS) {
			if (b.level == level)
				activeHere++;
		}
		if (activeHere <= 0)
			return;

		int baseTotalPerBurst = ASH_PER_TICK_BASE + FLAME_PER_TICK_BASE + CAMPFIRE_PER_TICK_BASE;
		int baseTotalAll = Math.max(1, baseTotalPerBurst * Math.max(1, activeHere));
		// Each burst's base is 7 particles. With 10 bursts the scale is 55/70 ≈ 0.79, giving
		// counts of 3, 2 and 1 from the ASH, FLAME and CAMPFIRE bases. Seven or fewer bursts keep
		// the full 4, 2, 1.
		double scale = PARTICLE_BUDGET_PER_TICK / (double) baseTotalAll;
		if (scale > 1.0)
			scale = 1.0;
		if (scale < 0.20)
			scale = 0.20;

		int ashCount = Math.max(1, (int) Math.round(ASH_PER_TICK_BASE * scale));
		int flameCount = Math.max(1, (int) Math.round(FLAME_PER_TICK_BASE * scale));
		int campCount = Math.max(1, (int) Math.round(CAMPFIRE_PER_TICK_BASE * scale));

		Iterator<Burst> it = BURSTS.iterator();
		while (it.hasNext()) {
			Burst b = it.next();
			if (b.level != level)
				continue;

			// A burst with no player left within 26 blocks is dropped before drawing.
			if (!hasPlayerNear(level, b.x, b.y, b.z, BURST_VIEW_RADIUS)) {
				it.remove();
				continue;
			}

			// t steps 0, 0.5, 1 over the three ages, so r grows 0.15, 1.75, 3.35.
			double t = b.age / (double) (BURST_TICKS - 1);
			if (t < 0)
				t = 0;
			if (t > 1)
				t = 1;

			double r = 0.15 + BURST_MAX_RADIUS * t;

			level.m_8767_(ParticleTypes.f_123783_, b.x, b.y + 0.18, b.z, ashCount, r, r * 0.30, r, 0.01);
			level.m_8767_(ParticleTypes.f_123744_, b.x, b.y + 0.08, b.z, flameCount, r * 0.60, r * 0.22, r * 0.60,
					0.008);
			level.m_8767_(ParticleTypes.f_123777_, b.x, b.y + 0.14, b.z, campCount, r * 0.55, r * 0.22,
					r * 0.55, 0.008);

			b.age++;
			if (b.age >= BURST_TICKS)
				it.remove();
		}
	}

	/**
	 * Checks only the stack from m_21205_ against the three sword types, deferring to each type's
	 * isIgnited.
	 */
	private static boolean hasIgnitedSword(Player p) {
		ItemStack stack = p.m_21205_();
		Item item = stack.m_41720_();
		if (item instanceof HiccupsInfernoItem) {
			return ((HiccupsInfernoItem) item).isIgnited(stack);
		} else if (item instanceof ViggosFireSwordItem) {
			return ((ViggosFireSwordItem) item).isIgnited(stack);
		} else if (item instanceof DragonBladeItem) {
			return ((DragonBladeItem) item).isIgnited(stack);
		}
		return false;
	}

	private static double clamp(double v, double min, double max) {
		return Math.max(min, Math.min(max, v));
	}

	/**
	 * Scans the 27 positions of the 3x3x3 cube around the cloud and returns true on the first
	 * matching block.
	 */
	private static boolean isIgnitionSource(Level level, BlockPos pos) {
		for (int x = -1; x <= 1; x++) {
			for (int y = -1; y <= 1; y++) {
				for (int z = -1; z <= 1; z++) {
					BlockPos checkPos = pos.m_142082_(x, y, z);
					BlockState state = level.m_8055_(checkPos);
					if (state.m_60713_(Blocks.f_50083_) || state.m_60713_(Blocks.f_50084_)) {
						return true;
					}
					if (state.m_60713_(Blocks.f_49991_) || state.m_60713_(Blocks.f_152477_)) {
						return true;
					}
					if (state.m_60713_(Blocks.f_50081_) || state.m_60713_(Blocks.f_50082_) || state.m_60713_(Blocks.f_50139_)
							|| state.m_60713_(Blocks.f_50140_) || state.m_60713_(Blocks.f_50174_) || state.m_60713_(Blocks.f_50123_)) {
						return true;
					}
					if (state.m_60713_(Blocks.f_50141_) || state.m_60713_(Blocks.f_50386_) || state.m_60713_(Blocks.f_50701_)
							|| state.m_60713_(Blocks.f_50681_) || state.m_60713_(Blocks.f_50682_) || state.m_60713_(Blocks.f_50683_)
							|| state.m_60713_(Blocks.f_50684_)) {
						return true;
					}
					// These blocks count only when they have the f_61443_ property and it is true;
					// the other groups match on block type alone.
					if ((state.m_60713_(Blocks.f_50094_) || state.m_60713_(Blocks.f_50620_) || state.m_60713_(Blocks.f_50619_)
							|| state.m_60713_(FentaRioModBlocks.OVEN.get())
							|| state.m_60713_(FentaRioModBlocks.EGG_STATUE.get())
							|| state.m_60713_(FentaRioModBlocks.BLACK_SMITH_TABLE.get())
							|| state.m_60713_(FentaRioModBlocks.BERSERKER_FORGE.get()))
							&& state.m_61138_(BlockStateProperties.f_61443_) && state.m_61143_(BlockStateProperties.f_61443_)) {
						return true;
					}
					if (state.m_60713_(Blocks.f_50450_)) {
						return true;
					}
					if (state.m_60713_(Blocks.f_50489_)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
