/*
 * Runs a timed tame-or-release interaction between a player and a TamableAnimal in front of them.
 * The client sends tame or release, or a cancel flag. On the server, handle checks for a bullhook
 * or Valka stick in either hand, finds an animal within 3.5 blocks and 20 degrees of the look
 * direction, and freezes both. It records a LockData under the player's UUID, plays a sound,
 * starts an animation and puts the item on cooldown. onServerTick counts each lock down and, at
 * zero, tames the animal with a chance or releases it, then restores speeds. A cancel message or a
 * logout ends a lock early without an outcome. All access to the shared lockDataMap happens in
 * queued work or server tick events, both on the server thread.
 */
package fentario.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;

import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModMobEffects;
import fentario.init.FentaRioModSounds;
import fentario.init.player.PlayerAnimationTrigger;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TameOrReleaseMessage {
    /**
     * tame chooses between taming and releasing; cancel ends the sender's existing lock instead of
     * starting a new one.
     */
    private final boolean tame;
    private final boolean cancel;

    public TameOrReleaseMessage(boolean tame) {
        this.tame = tame;
        this.cancel = false;
    }

    public TameOrReleaseMessage(boolean tame, boolean cancel) {
        this.tame = tame;
        this.cancel = cancel;
    }

    /**
     * The two flags are written in the order tame, cancel, and decode reads them back in that
     * order.
     */
    public static void encode(TameOrReleaseMessage msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.tame);
        buf.writeBoolean(msg.cancel);
    }

    public static TameOrReleaseMessage decode(FriendlyByteBuf buf) {
        return new TameOrReleaseMessage(buf.readBoolean(), buf.readBoolean());
    }

    /**
     * Holds at most one active lock per player, keyed by player UUID. handle also refuses a second
     * lock on the same animal.
     */
    private static final Map<UUID, LockData> lockDataMap = new HashMap<>();

    /**
     * Holds one running interaction: both entities, their base movement speeds from before the
     * freeze, and the ticks remaining until it resolves.
     */
    private static class LockData {
        ServerPlayer player;
        TamableAnimal tamable;
        double originalPlayerSpeed;
        double originalTamableSpeed;
        int ticksLeft;
        boolean isTame;
        String startAnim;
        String endAnim;
        String startSound;
        String endSound;

        LockData(ServerPlayer p, TamableAnimal t, double pSpeed, double tSpeed, int ticks, boolean isTame,
                 String startAnim, String endAnim, String startSound, String endSound) {
            this.player = p;
            this.tamable = t;
            this.originalPlayerSpeed = pSpeed;
            this.originalTamableSpeed = tSpeed;
            this.ticksLeft = ticks;
            this.isTame = isTame;
            this.startAnim = startAnim;
            this.endAnim = endAnim;
            this.startSound = startSound;
            this.endSound = endSound;
        }
    }

    public static void handle(TameOrReleaseMessage msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;
            UUID pid = player.m_142081_();

            // The lock is removed before speeds are restored, so the tick handler can no longer
            // resolve it. A null animation clears the player's pose. A cancel with no lock does
            // nothing.
            if (msg.cancel) {
                LockData data = lockDataMap.remove(pid);
                if (data != null) {
                    restoreSpeeds(data);
                    Level level = player.f_19853_;
                    if (level instanceof ServerLevel serverLevel) {
                        PlayerAnimationTrigger.sendAnimationPacket(serverLevel, player, null);
                    }
                }
                return;
            }

            // Both hands are checked. If a bullhook and a Valka stick are both held, the bullhook
            // branch wins for the cooldown checks and the cooldown set below.
            boolean isBullhook = player.m_21205_().m_41720_() == FentaRioModItems.DRAGO_BLUDVIST_BULLHOOK.get()
                    || player.m_21206_().m_41720_() == FentaRioModItems.DRAGO_BLUDVIST_BULLHOOK.get();
            boolean isValkaStaff = player.m_21205_().m_41720_() == FentaRioModItems.VALKA_STICK.get()
                    || player.m_21206_().m_41720_() == FentaRioModItems.VALKA_STICK.get();

            if (!isBullhook && !isValkaStaff) return;
            if (isBullhook && player.m_36335_().m_41519_(FentaRioModItems.DRAGO_BLUDVIST_BULLHOOK.get())) {
                return;
            }
            if (!isBullhook && player.m_36335_().m_41519_(FentaRioModItems.VALKA_STICK.get())) {
                return;
            }

            // Reach is 3.5 blocks from the eyes along the unit look vector.
            Vec3 start = player.m_20299_(1.0F);
            Vec3 look = player.m_20154_().m_82490_(3.5);
            Vec3 end = start.m_82549_(look);

            HitResult hit = player.f_19853_.m_45547_(new ClipContext(start, end, ClipContext.Block.VISUAL, ClipContext.Fluid.ANY, player));
            TamableAnimal target = null;
            if (hit.m_6662_() == HitResult.Type.ENTITY && hit instanceof EntityHitResult ehr && ehr.m_82443_() instanceof TamableAnimal ent) {
                target = ent;

                // The angle comes from the acos of the dot product of two unit vectors,
                // eye-to-animal-position and look, converted to degrees. For example, a dot
                // product of 0.94 gives about 19.9 degrees, which passes the 20-degree limit.
                double angle = Math.acos(ent.m_20182_().m_82546_(start).m_82541_().m_82526_(player.m_20154_().m_82541_())) * 180.0 / Math.PI;

                if (angle > 20.0) target = null;
            }

            if (target == null) {
                // The fallback search uses the eye-to-reach box grown by 1 block. It takes the
                // first animal in iteration order within 20 degrees, not the nearest one.
                AABB aabb = new AABB(start, end).m_82400_(1.0);
                for (Entity e : player.f_19853_.m_6249_(player, aabb, ent -> ent instanceof TamableAnimal)) {
                    target = (TamableAnimal) e;
                    double angle = Math.acos(e.m_20182_().m_82546_(start).m_82541_().m_82526_(player.m_20154_().m_82541_())) * 180.0 / Math.PI;
                    // break keeps the current animal. Otherwise target is reset, so it ends null
                    // when no animal qualifies.
                    if (angle <= 20.0) break;
                    target = null;
                }
            }

            if (target == null) return;
            // An animal owned by another player is neither tamed nor released.
            if (target.m_142504_() != null && !pid.equals(target.m_142504_())) return;

            // One active lock per player, and any animal already in another player's lock is
            // refused. The check compares entity references.
            if (lockDataMap.containsKey(pid)) return;
            for (LockData other : lockDataMap.values()) {
                if (other.tamable == target) return;
            }

            AttributeInstance pSpeed = player.m_21051_(Attributes.f_22279_);
            // Base movement speed drops to 0 and velocity is zeroed so the player stands still.
            // The old base value is kept for restoring. When the attribute is missing, 0.1 is
            // recorded but nothing is changed.
            double origPSpeed = pSpeed != null ? pSpeed.m_22115_() : 0.1;
            if (pSpeed != null) pSpeed.m_22100_(0.0);
            player.m_20256_(Vec3.f_82478_);

            AttributeInstance tSpeed = target.m_21051_(Attributes.f_22279_);
            double origTSpeed = tSpeed != null ? tSpeed.m_22115_() : 0.1;
            if (tSpeed != null) tSpeed.m_22100_(0.0);
            target.m_20256_(Vec3.f_82478_);
            // Besides the freeze, the animal's navigation is stopped so it does not resume a path.
            target.m_21573_().m_26573_();

            String startAnim = "tame_or_release";
            String endAnim = "tame_or_release_end";
            String startSound, endSound;

            if (msg.tame) {
                startSound = FentaRioModSounds.DRAGO_BLUDVIST_SCREAM.toString();
                endSound = SoundEvents.f_144243_.toString();
            } else {
                startSound = FentaRioModSounds.SNOWWRAITHROAR.toString();
                endSound = FentaRioModSounds.SNOWWRAITHROAR.toString();
            }

            // 100 ticks, about 5 seconds at 20 ticks per second, before onServerTick resolves the
            // lock.
            int duration = 100;
            lockDataMap.put(pid, new LockData(player, target, origPSpeed, origTSpeed, duration, msg.tame,
                    startAnim, endAnim, startSound, endSound));

            // The null player argument means the sound also plays for the sender, at volume 2.0
            // from the player's position.
            player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    msg.tame ? FentaRioModSounds.DRAGO_BLUDVIST_SCREAM : FentaRioModSounds.SNOWWRAITHROAR,
                    SoundSource.HOSTILE,
                    2.0F,
                    1.0F);

            Level level = player.f_19853_;
            if (level instanceof ServerLevel serverLevel) {
                PlayerAnimationTrigger.sendAnimationPacket(serverLevel, player, startAnim);
            }

            // The 500-tick cooldown (25 seconds) starts with the interaction, so a later cancel
            // does not give it back.
            if (isBullhook) {
                player.m_36335_().m_41524_(
                    FentaRioModItems.DRAGO_BLUDVIST_BULLHOOK.get(),
                    500
                );
            } else if (isValkaStaff) {
                player.m_36335_().m_41524_(
                    FentaRioModItems.VALKA_STICK.get(),
                    500
                );
            }
        });
        ctx.setPacketHandled(true);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The tick event fires in both START and END phases. Acting only on END makes each lock
        // lose exactly one tick per server tick.
        if (event.phase != TickEvent.Phase.END) return;

        // The loop iterates over a copy of the keys, so removing entries inside it does not
        // disturb the iteration.
        for (UUID pid : new HashMap<>(lockDataMap).keySet()) {
            LockData data = lockDataMap.get(pid);
            if (data == null) continue;

            data.ticksLeft--;
            if (data.ticksLeft <= 0) {
                ServerPlayer player = data.player;
                TamableAnimal tamable = data.tamable;

                // If the player or animal is gone or dead, speeds are restored and the lock is
                // dropped with no result and no sound.
                if (player == null || !player.m_6084_() || tamable == null || !tamable.m_6084_()) {
                    restoreSpeeds(data);
                    lockDataMap.remove(pid);
                    continue;
                }

                if (data.isTame) {
                    double attack = tamable.m_21133_(Attributes.f_22281_);
                    double health = tamable.m_21233_();
                    double armor = tamable.m_21133_(Attributes.f_22284_);
                    // Worked example: attack 6, max health 40, armor 4 give a difficulty of 50 /
                    // 10 = 5, so failChance = 5 / 50 = 0.1 and success needs a roll of at least
                    // 0.1 (90%). failChance reaches its 0.2 cap once attack + health + armor hits
                    // 100, so success is always at least 80%.
                    double difficulty = (attack + health + armor) / 10.0;

                    double failChance = Math.min(difficulty / 50.0, 0.2);
                    boolean success = tamable.f_19853_.f_46441_.nextDouble() >= failChance;

                    String endAnim = success ? "bullhook_domination_success" : "bullhook_domination_fail";
                    // This uses what the player holds now, not the item that started the lock.
                    if (data.player.m_21205_().m_41720_() == FentaRioModItems.VALKA_STICK.get() || data.player.m_21206_().m_41720_() == FentaRioModItems.VALKA_STICK.get()) {
                        endAnim = "tame_or_release_end";
                    }
                    String endSound = success ? SoundEvents.f_144243_.toString() : SoundEvents.f_11867_.toString();

                    if (success) {
                        tamable.m_21828_(player);
                        tamable.m_21839_(true);
                        // mark the animal as controlled by the bullhook
                        tamable.m_7292_(new MobEffectInstance(
                            FentaRioModMobEffects.CONTROLLED_BY_BULLHOOK.get(),
                            Integer.MAX_VALUE,
                            0,
                            false,
                            false,
                            true
                        ));
                    } else {
                        // On failure the animal stays untamed and takes the player as its target.
                        tamable.m_6710_(player);
                    }

                    player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            success ? SoundEvents.f_144243_ : SoundEvents.f_11867_,
                            SoundSource.HOSTILE, 1.0F, 1.0F);

                    if (player.f_19853_ instanceof ServerLevel serverLevel) {
                        PlayerAnimationTrigger.sendAnimationPacket(serverLevel, player, endAnim);
                        PlayerAnimationTrigger.sendAnimationPacket(serverLevel, player, null);
                        // then clear the animation
                    }
                } else {
                    // remove the effect that was added
                    tamable.m_21195_(FentaRioModMobEffects.CONTROLLED_BY_BULLHOOK.get());
                    // Release clears the owner UUID and the target, stops navigation and
                    // broadcasts an entity event for the animal.
                    tamable.m_21816_(null);
                    tamable.m_7105_(false);
                    tamable.m_21839_(false);
                    tamable.m_6710_(null);
                    tamable.m_21573_().m_26573_();

                    tamable.f_19853_.m_7605_(tamable, (byte) 0);
                    player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            FentaRioModSounds.SNOWWRAITHROAR, SoundSource.PLAYERS, 1.0F, 1.0F);

                    if (player.f_19853_ instanceof ServerLevel serverLevel) {
                        PlayerAnimationTrigger.sendAnimationPacket(serverLevel, player, null);
                    }
                }

                // Speeds come back before the entry is removed. This runs after both the tame
                // branch and the release branch.
                restoreSpeeds(data);
                player.m_5810_();
                lockDataMap.remove(pid);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Logging out ends the lock silently, so the tick handler never resolves it for an offline
        // player.
        LockData data = lockDataMap.remove(event.getEntity().m_142081_());
        if (data != null) restoreSpeeds(data);
    }

    /**
     * Every non-null entity gets its speed back. Null ones are skipped.
     */
    private static void restoreSpeeds(LockData data) {
        // The player's speed is restored even if the player has died. The follow-up call on the
        // player runs only while the player is alive.
        if (data.player != null) {
            AttributeInstance pSpeed = data.player.m_21051_(Attributes.f_22279_);
            if (pSpeed != null) pSpeed.m_22100_(data.originalPlayerSpeed);
            if (data.player.m_6084_()) data.player.m_5810_();
        }
        // The animal's base speed is restored whether it is alive or not.
        if (data.tamable != null) {
            AttributeInstance tSpeed = data.tamable.m_21051_(Attributes.f_22279_);
            if (tSpeed != null) tSpeed.m_22100_(data.originalTamableSpeed);
        }
    }
}
