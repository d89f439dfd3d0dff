/*
 * Picks and syncs player animations for gliding, mask toggles, bola pulls, two bind effects and a
 * staged lightning ability. The work runs from the per-player tick at its END phase. Each tick
 * reads equipment, effects and flight state once. The client branch then sets an animation on the
 * layer stored under ANIMATION_ID, while the server branch broadcasts AnimationSyncPacket messages
 * carrying an animation id, or null to clear. Both sides keep per-UUID maps of the previous tick's
 * flight, mask and bind state, in separate copies, and compare them with the current values to
 * find edges. The login and respawn handlers resend active bind animations to the arriving client.
 */
package fentario.init.player;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import fentario.FentaRioMod;
import fentario.client.PlayerAnimationClientHandler;
import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModMobEffects;
import fentario.item.AstridHoffersonArmorItem;
import fentario.item.ChainBolaItem;
import fentario.item.EretSonofEretArmorItem;
import fentario.item.FirewormQueenArmorItem;
import fentario.item.FishlegsIngermanDragonScaleArmorConcityItem;
import fentario.item.FishlegsIngermanDragonScaleArmorItem;
import fentario.item.GraveknapperDragonArmourItem;
import fentario.item.GrimmelTheGrislySuitItem;
import fentario.item.HiccupHorrendousHaddockIIIsDragonScaleArmorItem;
import fentario.item.KroganArmor;
import fentario.item.LightFuryDragonScaleArmorItem;
import fentario.item.RuffnutThorstonDragonScaleArmorItem;
import fentario.item.ScreamingDeathArmorItem;
import fentario.item.SnotloutsJorgensonDragonScaleArmorItem;
import fentario.item.TitanGraveknapperDragonArmourItem;
import fentario.item.TripleStrykeArmorItem;
import fentario.item.TuffnutThorstonsDragonScaleArmorItem;
import fentario.item.ValkasSuitItem;
import fentario.logic.LightningChargeHandler;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerAnimationTrigger {
    // --- Animation Resource Locations ---
    public static final ResourceLocation ANIMATION_ID = new ResourceLocation("rise_of_the_pkg_islands", "animation");
    /**
     * The paths of these two ids match the strings the server broadcasts for the bind effects. The
     * client looks the ids up in PlayerAnimationRegistry to compare them against the keyframe data
     * that is playing.
     */
    public static final ResourceLocation BOLAS_ANIM = new ResourceLocation("rise_of_the_pkg_islands", "bolas");
    public static final ResourceLocation DRAGON_CHAINS_ANIM = new ResourceLocation("rise_of_the_pkg_islands", "dragon_proof_chains");
    /**
     * Gliding plays once at takeoff. Gliding_idle is started again whenever the current keyframe
     * reaches its end while still gliding.
     */
    public static final ResourceLocation GLIDING_ANIM = new ResourceLocation("rise_of_the_pkg_islands", "gliding");
    public static final ResourceLocation GLIDING_IDLE_ANIM = new ResourceLocation("rise_of_the_pkg_islands", "gliding_idle");
    /**
     * Ungliding plays one tick after a landing is detected, through the landing delay maps.
     */
    public static final ResourceLocation UNGLIDING_ANIM = new ResourceLocation("rise_of_the_pkg_islands", "ungliding");
    /**
     * The pull plays while a ChainBolaItem is in use and hands over to the pose at 80% of its
     * length.
     */
    public static final ResourceLocation BOLA_PULL_ANIM = new ResourceLocation("rise_of_the_pkg_islands", "bola_pull");
    public static final ResourceLocation BOLA_PULL_POSE_ANIM = new ResourceLocation("rise_of_the_pkg_islands", "bola_pull_pose");

    // Static Discharge / Lightning Animations
    public static final ResourceLocation STATIC_CHARGE_ANIM = new ResourceLocation("rise_of_the_pkg_islands", "ability_static_discharge_charge");
    /**
     * The client picks one of the four static animations from clientStaticStates values 1 to 4.
     */
    public static final ResourceLocation STATIC_POSE_ANIM = new ResourceLocation("rise_of_the_pkg_islands", "ability_static_discharge_pose");
    public static final ResourceLocation STATIC_SHOOT_ANIM = new ResourceLocation("rise_of_the_pkg_islands", "ability_static_discharge_shoot");
    public static final ResourceLocation STATIC_NORMAL_ANIM = new ResourceLocation("rise_of_the_pkg_islands", "ability_static_discharge_normal");

    /**
     * Eight ids in on/off pairs, one pair per armor style. The client checks the playing keyframe
     * against each entry to tell whether a mask animation holds the layer.
     */
    public static final ResourceLocation[] MASK_ANIMS = {
            new ResourceLocation("rise_of_the_pkg_islands", "grimmel_mask_on"),
            new ResourceLocation("rise_of_the_pkg_islands", "grimmel_mask_off"),
            new ResourceLocation("rise_of_the_pkg_islands", "open_mask"),
            new ResourceLocation("rise_of_the_pkg_islands", "close_mask"),
            new ResourceLocation("rise_of_the_pkg_islands", "open_mask_fishnout"),
            new ResourceLocation("rise_of_the_pkg_islands", "close_mask_fishnout"),
            new ResourceLocation("rise_of_the_pkg_islands", "krogan_mask_on"),
            new ResourceLocation("rise_of_the_pkg_islands", "krogan_mask_off")
    };

    /**
     * Server copies keyed by player UUID: the flight flag from the previous tick, whether the
     * takeoff animation was sent, and the countdown before ungliding.
     */
    private static final HashMap<UUID, Boolean> wasFallFlying = new HashMap<>();
    private static final HashMap<UUID, Boolean> hasPlayedGliding = new HashMap<>();
    /**
     * Holds 1 when a landing is detected. It is lowered to 0 in the same tick, fires ungliding on
     * the next tick, and is then removed.
     */
    private static final HashMap<UUID, Integer> landingDelay = new HashMap<>();

    /**
     * The last mask state for which a transition was accepted, 0 when none. It is compared with
     * the helmet's current state to detect a toggle.
     */
    private static final HashMap<UUID, Integer> lastMaskState = new HashMap<>();
    /**
     * Tick of the last accepted server mask transition. A missing entry reads as 0, so the 20-tick
     * debounce lets a first toggle through once currentTick reaches 20.
     */
    private static final HashMap<UUID, Long> lastMaskChangeTime = new HashMap<>();

    // The client keeps its own copies of the five maps above: in singleplayer the client and the
    // integrated server tick the same UUID, on two threads.
    private static final HashMap<UUID, Boolean> clientWasFallFlying = new HashMap<>();
    private static final HashMap<UUID, Boolean> clientHasPlayedGliding = new HashMap<>();
    /**
     * Same one-tick landing countdown as landingDelay, used only by handleClientAnimations.
     */
    private static final HashMap<UUID, Integer> clientLandingDelay = new HashMap<>();
    private static final HashMap<UUID, Integer> clientLastMaskState = new HashMap<>();
    private static final HashMap<UUID, Long> clientLastMaskChangeTime = new HashMap<>();

    // Server-side state tracking
    private static final HashMap<UUID, Boolean> isBolaBound = new HashMap<>();
    /**
     * Tick of the last bolas broadcast for a bound player. While the effect lasts, the packet is
     * sent again once 20 ticks have passed since this value.
     */
    private static final HashMap<UUID, Long> lastBolaAnnounceTick = new HashMap<>();

    // Client-side state tracking
    public static final HashMap<UUID, Boolean> clientBolaStates = new HashMap<>();
    /**
     * Server bind flag and last broadcast tick for the dragon-proof bind effect; they work the
     * same way as the bola pair above.
     */
    private static final HashMap<UUID, Boolean> isDragonChainsBound = new HashMap<>();
    private static final HashMap<UUID, Long> lastDragonChainsAnnounceTick = new HashMap<>();
    /**
     * These maps are public, so they can be read or written outside this class. Here the local
     * player raises its own entry from its effect, and handleClientAnimations reads the entries to
     * decide which bind animation to hold.
     */
    public static final HashMap<UUID, Boolean> clientDragonChainsStates = new HashMap<>();
    /**
     * This class only reads this map, through isPlayerTaming.
     */
    public static final HashMap<UUID, Integer> clientTameStates = new HashMap<>();

    // Client-side state tracking for Static Animations
    // 0: None, 1: Charge, 2: Pose, 3: Shoot (plays once), 4: Normal (plays once)
    public static final HashMap<UUID, Integer> clientStaticStates = new HashMap<>();
    /**
     * Number of client ticks spent in state 3. Reaching 80 moves the player to state 4 and drops
     * the entry.
     */
    public static final HashMap<UUID, Integer> staticShootTimer = new HashMap<>();
    /**
     * Number of client ticks spent in state 4. Reaching 10 returns the player to state 0 and drops
     * the entry.
     */
    public static final HashMap<UUID, Integer> staticNormalTimer = new HashMap<>();

    /**
     * One charge handler per player. It exists only while that player's static state is 1 or 2.
     */
    private static final Map<UUID, LightningChargeHandler> clientLightningHandlers = new HashMap<>();

    // --- Public Helper Methods ---

    public static boolean hasClientBolaState(UUID playerUUID) {
        // A UUID with no entry reads as false.
        return clientBolaStates.getOrDefault(playerUUID, false);
    }

    public static boolean hasClientDragonChainsState(UUID playerUUID) {
        return clientDragonChainsStates.getOrDefault(playerUUID, false);
    }

    public static boolean isPlayerTaming(UUID playerUUID, int type) {
        // A UUID with no entry counts as type 0, so isPlayerTaming(uuid, 0) is true for every
        // player not in the map.
        return clientTameStates.getOrDefault(playerUUID, 0) == type;
    }

    // --- Logic Start ---

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick on each side, and only at the END phase; START-phase events and a
        // null player are ignored.
        if (event.phase == TickEvent.Phase.END && event.player != null) {
            Player player = event.player;
            UUID playerUUID = player.m_142081_();

            // Basic State Checks
            boolean isFallFlying = player instanceof LivingEntity && ((LivingEntity) player).m_21255_();
            // True only when all four armor slots hold pieces of one listed set. It gates both the
            // gliding logic and the mask logic.
            boolean isWearingModArmor = isWearingModArmor(player);
            boolean isOnGround = player.m_20096_();
            boolean wasFlyingLastTick = (event.side.isClient() ? clientWasFallFlying : wasFallFlying).getOrDefault(playerUUID, false);
            // The handlers write this flag on takeoff and on landing, so a takeoff sets it and the
            // idle check on the next tick sees it.
            boolean hasPlayedGlidingAnim = (event.side.isClient() ? clientHasPlayedGliding : hasPlayedGliding).getOrDefault(playerUUID, false);

            // Mask Logic
            ItemStack headItem = player.m_6844_(EquipmentSlot.HEAD);
            // Stays 0 unless the head item is one of the mask-capable classes below. The three
            // flags choose which on/off animation pair a toggle uses.
            int currentMaskState = 0;
            boolean isFishnoutArmor = false;
            boolean isGrimmelArmor = false;
            boolean isKroganArmor = false;

            // The branches differ only in which flag they set. Fishlegs, Snotlouts and the
            // Fishlegs concity variant share the fishnout pair, Grimmel and Krogan get their own
            // pairs plus a full-set check, and the other classes use open_mask/close_mask. A head
            // item of any other class leaves currentMaskState at 0 and keeps the stored state.
            if (headItem != null && !headItem.m_41619_()) {
                Item item = headItem.m_41720_();
                if (item instanceof AstridHoffersonArmorItem astrid) {
                    currentMaskState = astrid.getMaskState(headItem);
                } else if (item instanceof EretSonofEretArmorItem eret) {
                    currentMaskState = eret.getMaskState(headItem);
                } else if (item instanceof FirewormQueenArmorItem firewormqueen) {
                    currentMaskState = firewormqueen.getMaskState(headItem);
                } else if (item instanceof GraveknapperDragonArmourItem graveknapper) {
                    currentMaskState = graveknapper.getMaskState(headItem);
                } else if (item instanceof TitanGraveknapperDragonArmourItem titan) {
                    currentMaskState = titan.getMaskState(headItem);
                } else if (item instanceof FishlegsIngermanDragonScaleArmorItem fishlegs) {
                    currentMaskState = fishlegs.getMaskState(headItem);
                    isFishnoutArmor = true;
                } else if (item instanceof HiccupHorrendousHaddockIIIsDragonScaleArmorItem hiccup) {
                    currentMaskState = hiccup.getMaskState(headItem);
                } else if (item instanceof LightFuryDragonScaleArmorItem lightFury) {
                    currentMaskState = lightFury.getMaskState(headItem);
                } else if (item instanceof RuffnutThorstonDragonScaleArmorItem ruffnut) {
                    currentMaskState = ruffnut.getMaskState(headItem);
                } else if (item instanceof SnotloutsJorgensonDragonScaleArmorItem snotlouts) {
                    currentMaskState = snotlouts.getMaskState(headItem);
                    isFishnoutArmor = true;
                } else if (item instanceof TuffnutThorstonsDragonScaleArmorItem tuffnut) {
                    currentMaskState = tuffnut.getMaskState(headItem);
                } else if (item instanceof ScreamingDeathArmorItem screamingDeathArmorItem) {
                    currentMaskState = screamingDeathArmorItem.getMaskState(headItem);
                } else if (item instanceof TripleStrykeArmorItem tripleStrykeArmorItem) {
                    currentMaskState = tripleStrykeArmorItem.getMaskState(headItem);
                } else if (item instanceof ValkasSuitItem valkas) {
                    currentMaskState = valkas.getMaskState(headItem);
                } else if (item instanceof FishlegsIngermanDragonScaleArmorConcityItem fishlegsconcity) {
                    currentMaskState = fishlegsconcity.getMaskState(headItem);
                    isFishnoutArmor = true;
                } else if (item instanceof GrimmelTheGrislySuitItem grimmel) {
                    currentMaskState = grimmel.getMaskState(headItem);
                    isGrimmelArmor = true;
                } else if (item instanceof KroganArmor kroganSuit) {
                    currentMaskState = kroganSuit.getMaskState(headItem);
                    isKroganArmor = true;
                }
            } else {
                (event.side.isClient() ? clientLastMaskState : lastMaskState).put(playerUUID, 0);
                (event.side.isClient() ? clientLastMaskChangeTime : lastMaskChangeTime).remove(playerUUID);
            }

            // Read after the empty-head reset above. With an empty head, both the current and
            // previous values are therefore 0 in this tick.
            int previousMaskState = (event.side.isClient() ? clientLastMaskState : lastMaskState).getOrDefault(playerUUID, 0);
            // currentTick feeds the server's 20-tick debounce and resend intervals. The client
            // passes it to setMaskState and stores it as the time of a mask change.
            long currentTick = player.f_19797_;

            boolean hasBolaEffect = player.m_21023_(FentaRioModMobEffects.BOLA_BIND.get());
            boolean hasDragonChainsEffect = player.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get());
            // Needs both the using-item flag and a ChainBolaItem as the item in use. Using any
            // other item does not start the pull animation.
            boolean isUsingBola = player.m_6117_() && player.m_21211_().m_41720_() instanceof ChainBolaItem;

            // --- Static Discharge / Lightning Logic ---
            int staticState = clientStaticStates.getOrDefault(playerUUID, 0);

            // staticState was read once before the timers below run. A timer that moves the state
            // on in this tick only takes effect next tick, and handleClientAnimations still
            // receives the old value.
            if (event.side.isClient()) {
                boolean isLocalPlayer = PlayerAnimationClientHandler.isLocalPlayer(playerUUID);

                // 1. Tick the charge handler while charging or posing (State 1 or 2)
                if (staticState == 1 || staticState == 2) {
                    // computeIfAbsent keeps the same handler across ticks while the state stays at
                    // 1 or 2. Any other state drops it, so the next charge starts with a new
                    // handler.
                    LightningChargeHandler handler = clientLightningHandlers.computeIfAbsent(playerUUID, k -> new LightningChargeHandler());
                    handler.tick(player);
                } else {
                    clientLightningHandlers.remove(playerUUID);
                }

                // 2. Handle Shoot Animation Timer (State 3), then switch to Normal (State 4)
                if (staticState == 3) {
                    // Trace: the first tick in state 3 stores 1. The tick that raises the count to
                    // 80 sets state 4 and removes the timer, so the shoot state lasts 80 ticks,
                    // that tick included.
                    int timer = staticShootTimer.getOrDefault(playerUUID, 0);
                    timer++;
                    // 80 ticks duration
                    if (timer >= 80) {
                        clientStaticStates.put(playerUUID, 4);
                        staticShootTimer.remove(playerUUID);
                    } else {
                        staticShootTimer.put(playerUUID, timer);
                    }
                } else {
                    // Leaving state 3 by any other route also clears the count, so entering it
                    // again starts from 0.
                    staticShootTimer.remove(playerUUID);
                }

                // 3. Handle Normal Animation Timer (State 4)
                if (staticState == 4) {
                    int timer = staticNormalTimer.getOrDefault(playerUUID, 0);
                    timer++;
                    // 10 ticks duration
                    if (timer >= 10) {
                        clientStaticStates.put(playerUUID, 0);
                        staticNormalTimer.remove(playerUUID);
                    } else {
                        staticNormalTimer.put(playerUUID, timer);
                    }
                } else {
                    staticNormalTimer.remove(playerUUID);
                }

                // --- Continue Normal Animation Logic ---
                boolean isUsingElytra = player.m_6844_(EquipmentSlot.CHEST).m_41720_() == Items.f_42741_;
                // Called for every player the client ticks, not only the local one. isLocalPlayer
                // only decides whether the player's own effects may raise the bind flags.
                handleClientAnimations(player, playerUUID, isFallFlying, isWearingModArmor, isOnGround, wasFlyingLastTick,
                        hasPlayedGlidingAnim, isLocalPlayer, isUsingElytra, headItem, currentMaskState,
                        previousMaskState, currentTick, hasBolaEffect, hasDragonChainsEffect,
                        isFishnoutArmor, isGrimmelArmor, isKroganArmor, isUsingBola, staticState);
            }

            // The pattern bindings give the ServerPlayer and ServerLevel types that
            // sendAnimationPacket needs. A server-side player whose level is of another type gets
            // no packets.
            if (event.side.isServer() && player instanceof ServerPlayer serverPlayer && serverPlayer.f_19853_ instanceof ServerLevel serverLevel) {
                // Bola Logic (Server Side)
                boolean wasBound = isBolaBound.getOrDefault(playerUUID, false);
                // Edge on gaining the effect: bolas is broadcast once and the tick is recorded.
                // The 20-tick resend below counts from that tick.
                if (hasBolaEffect && !wasBound) {
                    sendAnimationPacket(serverLevel, serverPlayer, "bolas");
                    isBolaBound.put(playerUUID, true);
                    lastBolaAnnounceTick.put(playerUUID, (long) player.f_19797_);
                } else if (!hasBolaEffect && wasBound) {
                    // A null id tells clients to clear the animation. The bound flag and its tick
                    // are then dropped, so gaining the effect again counts as a fresh edge.
                    sendAnimationPacket(serverLevel, serverPlayer, null);
                    isBolaBound.remove(playerUUID);
                    lastBolaAnnounceTick.remove(playerUUID);
                }
                if (hasBolaEffect) {
                    long last = lastBolaAnnounceTick.getOrDefault(playerUUID, 0L);
                    // Example: bound at tick 100, the gain branch stores 100 and this check sees 0
                    // and skips. Resends then fire at 120, 140 and so on until the effect ends.
                    if (currentTick - last >= 20) { // 1 second
                        sendAnimationPacket(serverLevel, serverPlayer, "bolas");
                        lastBolaAnnounceTick.put(playerUUID, currentTick);
                    }
                }

                // Dragon Chains (Server Side)
                boolean wasChainsBound = isDragonChainsBound.getOrDefault(playerUUID, false);
                if (hasDragonChainsEffect && !wasChainsBound) {
                    sendAnimationPacket(serverLevel, serverPlayer, "dragon_proof_chains");
                    isDragonChainsBound.put(playerUUID, true);
                    lastDragonChainsAnnounceTick.put(playerUUID, (long) player.f_19797_);
                } else if (!hasDragonChainsEffect && wasChainsBound) {
                    // The chains bind is cleared with the explicit id clear_chains, while the bola
                    // bind is cleared with null.
                    sendAnimationPacket(serverLevel, serverPlayer, "clear_chains");
                    isDragonChainsBound.remove(playerUUID);
                    lastDragonChainsAnnounceTick.remove(playerUUID);
                }
                if (hasDragonChainsEffect) {
                    long last = lastDragonChainsAnnounceTick.getOrDefault(playerUUID, 0L);
                    // The same 20-tick resend as for bolas, counted from
                    // lastDragonChainsAnnounceTick.
                    if (currentTick - last >= 20) {
                        sendAnimationPacket(serverLevel, serverPlayer, "dragon_proof_chains");
                        lastDragonChainsAnnounceTick.put(playerUUID, currentTick);
                    }
                }

                // General Server Animation State
                boolean isUsingElytra = player.m_6844_(EquipmentSlot.CHEST).m_41720_() == Items.f_42741_;
                // Runs after both bind blocks. It returns at once while either bind effect is
                // present, so the bind packets are the only ones a bound player causes.
                handleServerState(serverLevel, serverPlayer, playerUUID, isWearingModArmor, headItem, currentMaskState,
                        previousMaskState, currentTick, hasBolaEffect, hasDragonChainsEffect,
                        isFishnoutArmor, isGrimmelArmor, isKroganArmor, isFallFlying, wasFlyingLastTick,
                        isOnGround, isUsingElytra, hasPlayedGlidingAnim);
            }
            // Written only after both the client and the server branches have read
            // wasFlyingLastTick, so the edge checks for starting and stopping a glide see the
            // previous tick's value. Each side writes its own map, so when client and server run
            // in one process neither sees the other's value.
            (event.side.isClient() ? clientWasFallFlying : wasFallFlying).put(playerUUID, isFallFlying);
        }
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClientAnimations(Player player, UUID playerUUID, boolean isFallFlying, boolean isWearingModArmor,
                                               boolean isOnGround, boolean wasFlyingLastTick, boolean hasPlayedGlidingAnim,
                                               boolean isLocalPlayer, boolean isUsingElytra, ItemStack headItem,
                                               int currentMaskState, int previousMaskState, long currentTick,
                                               boolean hasBolaEffect, boolean hasDragonChainsEffect, boolean isFishnoutArmor,
                                               boolean isGrimmelArmor, boolean isKroganArmor, boolean isUsingBola,
                                               int staticState) {

        // The cast through Object lets the Player be passed as the client player type. The layer
        // is looked up under ANIMATION_ID.
        ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData((AbstractClientPlayer) (Object) player).get(ANIMATION_ID);

        // With no layer for this player nothing can play, and no map in this method is touched
        // this tick.
        if (animation == null) return;

        // A snapshot of the layer's animation. The checks further down compare against it even
        // after setAnimation has replaced the layer's content; only the mask block reads the layer
        // again.
        IAnimation currentAnimation = animation.getAnimation();

        // --- CHECK: If another ability (EmberBreak/Frost) is currently playing, yield to it. ---
        if (currentAnimation instanceof KeyframeAnimationPlayer kfPlayer) {
            KeyframeAnimation data = kfPlayer.getData();
            // Only an active keyframe counts, so an ability animation that has finished no longer
            // blocks the rest.
            if (data != null && kfPlayer.isActive()) {
                // Check if this animation belongs to another ability
                // If it does, leave it running untouched
                ResourceLocation[] abilities = {
                        new ResourceLocation("rise_of_the_pkg_islands", "ability_frost_nova"),
                        new ResourceLocation("rise_of_the_pkg_islands", "ability_sonic_boom"),
                        new ResourceLocation("rise_of_the_pkg_islands", "ability_circular_bombardment"),
                        new ResourceLocation("rise_of_the_pkg_islands", "ability_burning_aura"),
                        new ResourceLocation("rise_of_the_pkg_islands", "ability_emberbreak_release"),
                        new ResourceLocation("rise_of_the_pkg_islands", "spike_burst")
                };

                // Compared by equals with the registry entry; an id missing from the registry
                // never matches. The array of ability ids is built again on every call.
                for (ResourceLocation rl : abilities) {
                    KeyframeAnimation reg = PlayerAnimationRegistry.getAnimation(rl);
                    if (reg != null && reg.equals(data)) {
                        return; // Yield to ability
                    }
                }
            }
        }

        // --- Static / Lightning Animation Override ---
        if (staticState > 0) {
            ResourceLocation animId = null;
            boolean loop = true;

            if (staticState == 1) {
                animId = STATIC_CHARGE_ANIM;
            } else if (staticState == 2) {
                animId = STATIC_POSE_ANIM;
            } else if (staticState == 3) {
                // One-shot Shoot Animation (Duration 4s = 80 ticks)
                animId = STATIC_SHOOT_ANIM;
                loop = false;
            } else if (staticState == 4) {
                // One-shot Normal Animation (Duration 0.5s = 10 ticks)
                animId = STATIC_NORMAL_ANIM;
                loop = false;
            }

            // alreadyActive compares the data by reference, so an active player of the same
            // registry entry keeps running instead of restarting every tick. A one-shot animation
            // that ends before its timer runs out is started again on the next tick.
            if (animId != null) {
                KeyframeAnimation anim = PlayerAnimationRegistry.getAnimation(animId);
                if (anim != null) {
                    boolean alreadyActive = false;
                    if (currentAnimation instanceof KeyframeAnimationPlayer kfPlayer) {
                        if (kfPlayer.getData() == anim && kfPlayer.isActive()) {
                            alreadyActive = true;
                        }
                    }
                    if (!alreadyActive) {
                        animation.setAnimation(new KeyframeAnimationPlayer(anim));
                    }
                }
            }
            // Returning here keeps the bola, bind, gliding and mask logic off the layer while any
            // static state is set.
            return;
        } else {
            // Clear static animations if we switched away from them
            if (currentAnimation instanceof KeyframeAnimationPlayer staticKfPlayer) {
                // Once the state is back at 0, a static keyframe still on the layer, active or
                // finished, is removed. The lower-priority logic below can then set its own
                // animation.
                KeyframeAnimation data = staticKfPlayer.getData();
                if (data != null) {
                    // Check if current is one of our static anims
                    ResourceLocation[] staticAnims = {STATIC_CHARGE_ANIM, STATIC_POSE_ANIM, STATIC_SHOOT_ANIM, STATIC_NORMAL_ANIM};
                    for (ResourceLocation rl : staticAnims) {
                        KeyframeAnimation reg = PlayerAnimationRegistry.getAnimation(rl);
                        if (reg != null && reg.equals(data)) {
                            animation.setAnimation(null);
                            break;
                        }
                    }
                }
            }
        }

        // --- Bola Logic Block ---
        if (isUsingBola) {
            KeyframeAnimation pullAnim = PlayerAnimationRegistry.getAnimation(BOLA_PULL_ANIM);
            KeyframeAnimation pullPoseAnim = PlayerAnimationRegistry.getAnimation(BOLA_PULL_POSE_ANIM);
            // Example: with a pull animation 20 ticks long, the pose replaces it once getTick()
            // reaches 16. The pose itself is never restarted here, so it stays until the player
            // stops using the bola.
            if (pullAnim != null && pullPoseAnim != null) {
                if (currentAnimation instanceof KeyframeAnimationPlayer kfPlayer) {
                    if (kfPlayer.getData() != null && kfPlayer.getData().equals(pullAnim)) {
                        if (kfPlayer.getTick() >= pullAnim.getLength() * 0.8) {
                            animation.setAnimation(new KeyframeAnimationPlayer(pullPoseAnim));
                        }
                    } else if (kfPlayer.getData() == null || !kfPlayer.getData().equals(pullPoseAnim)) {
                        animation.setAnimation(new KeyframeAnimationPlayer(pullAnim));
                    }
                } else {
                    // A layer holding nothing, or holding an animation that is not a keyframe,
                    // also starts the pull.
                    animation.setAnimation(new KeyframeAnimationPlayer(pullAnim));
                }
            } else if (pullAnim != null) {
                // Without a registered pose, only the pull is used. Once started it is left on the
                // layer, even after it ends.
                boolean isAlreadyPulling = false;
                if (currentAnimation instanceof KeyframeAnimationPlayer kfPlayer) {
                    if (kfPlayer.getData() != null && kfPlayer.getData().equals(pullAnim)) {
                        isAlreadyPulling = true;
                    }
                }
                if (!isAlreadyPulling) {
                    animation.setAnimation(new KeyframeAnimationPlayer(pullAnim));
                }
            }
            // Returning keeps the bind, gliding and mask logic off the layer while a bola is in
            // use.
            return;
        } else {
            if (currentAnimation instanceof KeyframeAnimationPlayer kfPlayer) {
                KeyframeAnimation pullAnim = PlayerAnimationRegistry.getAnimation(BOLA_PULL_ANIM);
                KeyframeAnimation pullPoseAnim = PlayerAnimationRegistry.getAnimation(BOLA_PULL_POSE_ANIM);
                // Once the bola is no longer in use, a leftover pull or pose keyframe is cleared.
                // If an id is not registered, equals against its null entry is false and nothing
                // is cleared for it.
                if (kfPlayer.getData() != null && (kfPlayer.getData().equals(pullAnim) || kfPlayer.getData().equals(pullPoseAnim))) {
                    animation.setAnimation(null);
                }
            }
        }

        // --- Standard Logic ---
        boolean isUnglidingActive = currentAnimation instanceof KeyframeAnimationPlayer unglidingPlayer &&
                (unglidingPlayer.getData().equals(PlayerAnimationRegistry.getAnimation(UNGLIDING_ANIM)) && unglidingPlayer.isActive());

        // Unlike the bola and chains checks, this check does not look at isActive. A mask keyframe
        // still held on the layer counts here whether or not it has finished.
        boolean isMaskAnimationActive = false;
        if (currentAnimation instanceof KeyframeAnimationPlayer maskPlayer) {
            for (ResourceLocation maskAnim : MASK_ANIMS) {
                if (maskPlayer.getData().equals(PlayerAnimationRegistry.getAnimation(maskAnim))) {
                    isMaskAnimationActive = true;
                    break;
                }
            }
        }

        boolean isBolaAnimationActive = currentAnimation instanceof KeyframeAnimationPlayer bolaPlayer &&
                (bolaPlayer.getData().equals(PlayerAnimationRegistry.getAnimation(BOLAS_ANIM)) && bolaPlayer.isActive());

        boolean isDragonChainsAnimationActive = currentAnimation instanceof KeyframeAnimationPlayer chainsPlayer &&
                (chainsPlayer.getData().equals(PlayerAnimationRegistry.getAnimation(DRAGON_CHAINS_ANIM)) && chainsPlayer.isActive());

        // These flags start from the client maps. For the local player they are also raised from
        // its own effects, and the write is kept, so later ticks see it too.
        boolean shouldHaveBolaAnim = clientBolaStates.getOrDefault(playerUUID, false);
        boolean shouldHaveDragonChainsAnim = clientDragonChainsStates.getOrDefault(playerUUID, false);

        if (isLocalPlayer) {
            if (hasBolaEffect && !shouldHaveBolaAnim) {
                clientBolaStates.put(playerUUID, true);
                shouldHaveBolaAnim = true;
            }
            if (hasDragonChainsEffect && !shouldHaveDragonChainsAnim) {
                clientDragonChainsStates.put(playerUUID, true);
                shouldHaveDragonChainsAnim = true;
            }
        }

        // Chains take precedence over bolas, because the method returns before the bola check
        // while this flag is set. If dragon_proof_chains is not registered, the bolas animation
        // plays in its place.
        if (shouldHaveDragonChainsAnim) {
            // Only set when not already playing, so the keyframe is not restarted every tick.
            if (!isDragonChainsAnimationActive) {
                KeyframeAnimation chainsAnimation = PlayerAnimationRegistry.getAnimation(DRAGON_CHAINS_ANIM);
                if (chainsAnimation != null) {
                    animation.setAnimation(new KeyframeAnimationPlayer(chainsAnimation));
                } else {
                    KeyframeAnimation bolaAnimation = PlayerAnimationRegistry.getAnimation(BOLAS_ANIM);
                    if (bolaAnimation != null) animation.setAnimation(new KeyframeAnimationPlayer(bolaAnimation));
                }
            }
            return;
        } else if (!hasDragonChainsEffect && clientDragonChainsStates.getOrDefault(playerUUID, false)) {
            clientDragonChainsStates.remove(playerUUID);
            if (isDragonChainsAnimationActive) animation.setAnimation(null);
        }

        // Returning while bound keeps gliding and mask changes from replacing the bind animation.
        if (shouldHaveBolaAnim) {
            if (!isBolaAnimationActive) {
                KeyframeAnimation bolaAnimation = PlayerAnimationRegistry.getAnimation(BOLAS_ANIM);
                if (bolaAnimation != null) animation.setAnimation(new KeyframeAnimationPlayer(bolaAnimation));
            }
            return;
        } else if (!hasBolaEffect && clientBolaStates.getOrDefault(playerUUID, false)) {
            clientBolaStates.remove(playerUUID);
            if (isBolaAnimationActive) animation.setAnimation(null);
        }

        // Gliding changes wait while an ungliding or mask keyframe holds the layer.
        if (isWearingModArmor && !isUnglidingActive && !isMaskAnimationActive) {
            // wasFlyingLastTick is the previous tick's flag, so this takeoff edge fires on the
            // first flying tick only.
            if (isFallFlying && !wasFlyingLastTick) {
                KeyframeAnimation glidingAnimation = PlayerAnimationRegistry.getAnimation(GLIDING_ANIM);
                if (glidingAnimation != null) {
                    animation.setAnimation(new KeyframeAnimationPlayer(glidingAnimation));
                    clientHasPlayedGliding.put(playerUUID, true);
                }
            } else if (isFallFlying && hasPlayedGlidingAnim) {
                // Idle starts when the layer is empty or its keyframe has reached its own length.
                // This covers the end of the takeoff animation and each end of the idle itself, so
                // the idle repeats by being started again.
                if (currentAnimation == null || (currentAnimation instanceof KeyframeAnimationPlayer idlePlayer &&
                        idlePlayer.getTick() >= idlePlayer.getData().getLength())) {
                    KeyframeAnimation glidingIdleAnimation = PlayerAnimationRegistry.getAnimation(GLIDING_IDLE_ANIM);
                    if (glidingIdleAnimation != null)
                        animation.setAnimation(new KeyframeAnimationPlayer(glidingIdleAnimation));
                }
            } else if (!isFallFlying && wasFlyingLastTick) {
                // A landing counts when the player is on the ground or isUsingElytra is false.
                // Stopping in the air with isUsingElytra true sets no delay.
                if (isOnGround || !isUsingElytra) clientLandingDelay.put(playerUUID, 1);
            }

            // Worked case: a landing on tick T stores 1, and this block lowers it to 0 in the same
            // tick. On T+1 the value is 0, so ungliding starts, the played flag resets and the
            // entry is removed.
            if (clientLandingDelay.containsKey(playerUUID)) {
                int delay = clientLandingDelay.get(playerUUID);
                if (delay > 0) {
                    delay--;
                    clientLandingDelay.put(playerUUID, delay);
                } else {
                    KeyframeAnimation unglidingAnimation = PlayerAnimationRegistry.getAnimation(UNGLIDING_ANIM);
                    if (unglidingAnimation != null) {
                        animation.setAnimation(new KeyframeAnimationPlayer(unglidingAnimation));
                        // The played flag is only reset if ungliding is registered, but the delay
                        // entry is removed either way.
                        clientHasPlayedGliding.put(playerUUID, false);
                    }
                    clientLandingDelay.remove(playerUUID);
                }
            } else if (!isFallFlying && !isOnGround && isUsingElytra) {
                animation.setAnimation(null);
            }

        } else if (!isWearingModArmor) {
            // Acts only if a glide was in progress or a landing was pending, so other animations
            // on a player without a full set are left alone. The flags reset even when the layer
            // holds something that is not a gliding animation.
            if (hasPlayedGlidingAnim || clientLandingDelay.containsKey(playerUUID)) {
                boolean isGlidingRelated = false;
                if (currentAnimation instanceof KeyframeAnimationPlayer glidingPlayer) {
                    KeyframeAnimation data = glidingPlayer.getData();
                    if (data != null && (data.equals(PlayerAnimationRegistry.getAnimation(GLIDING_ANIM)) ||
                            data.equals(PlayerAnimationRegistry.getAnimation(GLIDING_IDLE_ANIM)) ||
                            data.equals(PlayerAnimationRegistry.getAnimation(UNGLIDING_ANIM)))) {
                        isGlidingRelated = true;
                    }
                }
                if (isGlidingRelated) animation.setAnimation(null);
                clientHasPlayedGliding.put(playerUUID, false);
                clientLandingDelay.remove(playerUUID);
            }
        }

        if (isWearingModArmor && headItem != null && !headItem.m_41619_()) {
            // A Grimmel or Krogan helmet without the rest of its set forces the mask closed. The
            // item's state is set to 0, the stored state is reset, and the return skips the toggle
            // animation that the state change would otherwise pick.
            if ((isGrimmelArmor && !isWearingGrimmelFullSet(player)) || (isKroganArmor && !isWearingKroganFullSet(player))) {
                if (currentMaskState != 0) {
                    Item item = headItem.m_41720_();
                    if (item instanceof GrimmelTheGrislySuitItem grimmel) {
                        grimmel.setMaskState(headItem, 0, currentTick, false);
                    }
                    if (item instanceof KroganArmor kroganArmor) {
                        kroganArmor.setMaskState(headItem, 0, currentTick, false);
                    }
                    clientLastMaskState.put(playerUUID, 0);
                    clientLastMaskChangeTime.remove(playerUUID);
                }
                return;
            }

            // The client applies no debounce. clientLastMaskState only moves forward when an
            // animation is set, so while the chosen id is missing from the registry the same
            // change is checked again every tick.
            if (currentMaskState != previousMaskState) {
                String animationId;
                // State 1 picks the on/open id of the pair, and any other value picks the
                // off/close id. For example, a Krogan helmet going from 1 to 0 gives
                // krogan_mask_off.
                if (isGrimmelArmor) {
                    animationId = (currentMaskState == 1) ? "grimmel_mask_on" : "grimmel_mask_off";
                } else if (isFishnoutArmor) {
                    animationId = (currentMaskState == 1) ? "open_mask_fishnout" : "close_mask_fishnout";
                } else if (isKroganArmor) {
                    animationId = (currentMaskState == 1) ? "krogan_mask_on" : "krogan_mask_off";
                } else {
                    animationId = (currentMaskState == 1) ? "open_mask" : "close_mask";
                }

                KeyframeAnimation anim = PlayerAnimationRegistry.getAnimation(new ResourceLocation("rise_of_the_pkg_islands", animationId));
                if (anim != null) {
                    // The layer is read again here because the gliding block above may have
                    // replaced it this tick.
                    IAnimation currentState = animation.getAnimation();
                    boolean alreadyActive = false;
                    if (currentState instanceof KeyframeAnimationPlayer kfPlayer) {
                        alreadyActive = kfPlayer.getData() != null && kfPlayer.getData().equals(anim) && kfPlayer.isActive();
                    }

                    if (!alreadyActive) {
                        animation.setAnimation(new KeyframeAnimationPlayer(anim));
                        clientLastMaskChangeTime.put(playerUUID, currentTick);
                        clientLastMaskState.put(playerUUID, currentMaskState);
                    }
                }
            }
        } else {
            // With no full set or no head item, any active mask keyframe is stopped and the stored
            // state is forced to 0. Putting the set back on is then compared against 0.
            IAnimation currentState = animation.getAnimation();
            boolean maskAnimActive = false;
            if (currentState instanceof KeyframeAnimationPlayer kfPlayer) {
                for (ResourceLocation r : MASK_ANIMS) {
                    if (kfPlayer.getData() != null && kfPlayer.getData().equals(PlayerAnimationRegistry.getAnimation(r)) && kfPlayer.isActive()) {
                        maskAnimActive = true;
                        break;
                    }
                }
            }
            if (maskAnimActive) animation.setAnimation(null);
            clientLastMaskState.put(playerUUID, 0);
            clientLastMaskChangeTime.remove(playerUUID);
        }
    }

    /**
     * Server counterpart of the gliding and mask parts of handleClientAnimations. It finds the
     * same edges from the server maps and broadcasts the chosen id instead of playing it.
     */
    private static void handleServerState(ServerLevel serverLevel, ServerPlayer serverPlayer, UUID playerUUID,
                                          boolean isWearingModArmor, ItemStack headItem, int currentMaskState,
                                          int previousMaskState, long currentTick, boolean hasBolaEffect,
                                          boolean hasDragonChainsEffect, boolean isFishnoutArmor, boolean isGrimmelArmor,
                                          boolean isKroganArmor, boolean isFallFlying, boolean wasFlyingLastTick,
                                          boolean isOnGround, boolean isUsingElytra, boolean hasPlayedGlidingAnim) {

        // While either bind effect is present, the bind blocks in onPlayerTick own the packets,
        // and no gliding or mask packet is sent.
        if (hasBolaEffect || hasDragonChainsEffect) return;
        if (isWearingModArmor) {
            if (isFallFlying && !wasFlyingLastTick) {
                sendAnimationPacket(serverLevel, serverPlayer, "gliding");
                hasPlayedGliding.put(playerUUID, true);
            } else if (isFallFlying && hasPlayedGlidingAnim) {
                // gliding_idle is broadcast on every flying tick after takeoff while no landing is
                // pending. The server keeps no record of what clients are playing.
                if (!landingDelay.containsKey(playerUUID)) {
                    sendAnimationPacket(serverLevel, serverPlayer, "gliding_idle");
                }
            } else if (!isFallFlying && wasFlyingLastTick) {
                // Uses the same landing rule as the client: on the ground or isUsingElytra false.
                if (isOnGround || !isUsingElytra) landingDelay.put(playerUUID, 1);
            }

            // The same countdown as on the client. Ungliding is broadcast one tick after the
            // landing tick, then the played flag resets and the entry is removed.
            if (landingDelay.containsKey(playerUUID)) {
                int delay = landingDelay.get(playerUUID);
                if (delay > 0) {
                    delay--;
                    landingDelay.put(playerUUID, delay);
                } else {
                    sendAnimationPacket(serverLevel, serverPlayer, "ungliding");
                    hasPlayedGliding.put(playerUUID, false);
                    landingDelay.remove(playerUUID);
                }
            } else if (!isFallFlying && !isOnGround && isUsingElytra) {
                // With no landing pending, a player in the air without the glide flag and with
                // isUsingElytra true causes a clear broadcast on each such tick.
                sendAnimationPacket(serverLevel, serverPlayer, null);
            }
        } else if (!isWearingModArmor) {
            // A clear is sent only if a takeoff was sent earlier, then the flags reset, so this
            // fires once per lost set.
            if (hasPlayedGliding.getOrDefault(playerUUID, false)) {
                sendAnimationPacket(serverLevel, serverPlayer, null);
                hasPlayedGliding.put(playerUUID, false);
                landingDelay.remove(playerUUID);
            }
        }

        if (isWearingModArmor && headItem != null && !headItem.m_41619_()) {
            if ((isGrimmelArmor && !isWearingGrimmelFullSet(serverPlayer)) || (isKroganArmor && !isWearingKroganFullSet(serverPlayer))) {
                // A broken set with both states at 0 sends nothing. Otherwise a single clear
                // resets the stored state to 0, so the next tick compares against 0.
                if (currentMaskState != 0 || previousMaskState != 0) {
                    sendAnimationPacket(serverLevel, serverPlayer, null); // Reset if valid set is broken
                    lastMaskState.put(playerUUID, 0);
                    lastMaskChangeTime.remove(playerUUID);
                }
                return;
            }

            if (currentMaskState != previousMaskState) {
                long lastChange = lastMaskChangeTime.getOrDefault(playerUUID, 0L);
                // Debounce example: a toggle accepted at tick 200 blocks the next one until tick
                // 220. A blocked change is not recorded, so it goes through on the first tick that
                // passes the check if the state still differs.
                if (currentTick >= lastChange + 20) { // Debounce
                    String animationId;
                    if (isGrimmelArmor) {
                        animationId = (currentMaskState == 1) ? "grimmel_mask_on" : "grimmel_mask_off";
                    } else if (isFishnoutArmor) {
                        animationId = (currentMaskState == 1) ? "open_mask_fishnout" : "close_mask_fishnout";
                    } else if (isKroganArmor) {
                        animationId = (currentMaskState == 1) ? "krogan_mask_on" : "krogan_mask_off";
                    } else {
                        animationId = (currentMaskState == 1) ? "open_mask" : "close_mask";
                    }
                    sendAnimationPacket(serverLevel, serverPlayer, animationId);
                    lastMaskState.put(playerUUID, currentMaskState);
                    lastMaskChangeTime.put(playerUUID, currentTick);
                }
            }
        } else if (previousMaskState != 0) {
            sendAnimationPacket(serverLevel, serverPlayer, null);
            lastMaskState.put(playerUUID, 0);
            lastMaskChangeTime.remove(playerUUID);
        }
    }

    /**
     * Builds one packet for the source player's UUID and sends it to each ServerPlayer in the list
     * the loop walks, so those clients can apply the change to that player. A null id means clear.
     * Nothing is sent if either argument is null.
     */
    public static void sendAnimationPacket(ServerLevel serverLevel, ServerPlayer sourcePlayer, String animationId) {
        if (serverLevel == null || sourcePlayer == null) return;
        AnimationSyncPacket packet = new AnimationSyncPacket(sourcePlayer.m_142081_(), animationId);
        for (ServerPlayer p : serverLevel.m_142572_().m_6846_().m_11314_()) {
            FentaRioMod.ANIMATION_SYNC_CHANNEL.sendTo(packet, p.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Returns early unless the entity is a ServerPlayer and joining.f_19853_.m_5776_() is
        // false. It then sends only to the joining player's connection: one packet for each bind
        // effect that each listed player currently has, so the new client starts with those binds
        // in place.
        if (!(event.getEntity() instanceof ServerPlayer joining) || joining.f_19853_.m_5776_()) return;
        ServerLevel level = (ServerLevel) joining.f_19853_;
        for (ServerPlayer playerToSync : level.m_142572_().m_6846_().m_11314_()) {
            if (playerToSync.m_21023_(FentaRioModMobEffects.BOLA_BIND.get())) {
                AnimationSyncPacket packet = new AnimationSyncPacket(playerToSync.m_142081_(), "bolas");
                FentaRioMod.ANIMATION_SYNC_CHANNEL.sendTo(packet, joining.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
            }
            if (playerToSync.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())) {
                AnimationSyncPacket packet = new AnimationSyncPacket(playerToSync.m_142081_(), "dragon_proof_chains");
                FentaRioMod.ANIMATION_SYNC_CHANNEL.sendTo(packet, joining.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // The same resend as on login, with the respawned player's connection as the only
        // receiver.
        if (!(event.getEntity() instanceof ServerPlayer respawnedPlayer) || respawnedPlayer.f_19853_.m_5776_()) return;
        ServerLevel level = (ServerLevel) respawnedPlayer.f_19853_;
        for (ServerPlayer playerToSync : level.m_142572_().m_6846_().m_11314_()) {
            if (playerToSync.m_21023_(FentaRioModMobEffects.BOLA_BIND.get())) {
                AnimationSyncPacket packet = new AnimationSyncPacket(playerToSync.m_142081_(), "bolas");
                FentaRioMod.ANIMATION_SYNC_CHANNEL.sendTo(packet, respawnedPlayer.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
            }
            if (playerToSync.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())) {
                AnimationSyncPacket packet = new AnimationSyncPacket(playerToSync.m_142081_(), "dragon_proof_chains");
                FentaRioMod.ANIMATION_SYNC_CHANNEL.sendTo(packet, respawnedPlayer.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
            }
        }
    }

    /**
     * Carries a player UUID and an optional animation id. A null id is the clear signal that
     * callers of sendAnimationPacket use.
     */
    public static class AnimationSyncPacket {
        private final UUID playerUUID;
        private final String animationId;

        public AnimationSyncPacket(UUID playerUUID, String animationId) {
            this.playerUUID = playerUUID;
            this.animationId = animationId;
        }

        public UUID getPlayerUUID() {
            return playerUUID;
        }

        public String getAnimationId() {
            return animationId;
        }

        /**
         * Wire format: the UUID, then a presence boolean, then the string only if it is present.
         * This lets a null id survive the trip through decode.
         */
        public static void encode(AnimationSyncPacket msg, FriendlyByteBuf buf) {
            buf.m_130077_(msg.playerUUID);
            buf.writeBoolean(msg.animationId != null);
            if (msg.animationId != null) buf.m_130070_(msg.animationId);
        }

        public static AnimationSyncPacket decode(FriendlyByteBuf buf) {
            UUID playerUUID = buf.m_130259_();
            boolean hasAnimation = buf.readBoolean();
            // Reads in the same order that encode writes. The string read is capped at 32767.
            String animationId = hasAnimation ? buf.m_130136_(32767) : null;
            return new AnimationSyncPacket(playerUUID, animationId);
        }

        /**
         * enqueueWork runs the handler on the main thread instead of the network thread, and
         * DistExecutor runs it only on the client dist. The packet is marked handled in either
         * case.
         */
        public static void handle(AnimationSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    PlayerAnimationClientHandler.handlePacket(msg)));
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Compares each slot with the one piece made for that slot. isWearingModArmor, by contrast,
     * accepts any piece of a set in any armor slot.
     */
    private static boolean isWearingGrimmelFullSet(Player player) {
        return player.m_6844_(EquipmentSlot.HEAD).m_41720_() == FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_HELMET.get() &&
                player.m_6844_(EquipmentSlot.CHEST).m_41720_() == FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_CHESTPLATE.get() &&
                player.m_6844_(EquipmentSlot.LEGS).m_41720_() == FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_LEGGINGS.get() &&
                player.m_6844_(EquipmentSlot.FEET).m_41720_() == FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_BOOTS.get();
    }

    /**
     * Same slot-by-slot check for the Krogan suit, used to force its mask closed when the set is
     * broken.
     */
    private static boolean isWearingKroganFullSet(Player player) {
        return player.m_6844_(EquipmentSlot.HEAD).m_41720_() == FentaRioModItems.KROGAN_SUIT_HELMET.get() &&
                player.m_6844_(EquipmentSlot.CHEST).m_41720_() == FentaRioModItems.KROGAN_SUIT_CHESTPLATE.get() &&
                player.m_6844_(EquipmentSlot.LEGS).m_41720_() == FentaRioModItems.KROGAN_SUIT_LEGGINGS.get() &&
                player.m_6844_(EquipmentSlot.FEET).m_41720_() == FentaRioModItems.KROGAN_SUIT_BOOTS.get();
    }

    /**
     * Returns true at the first set for which every armor-type slot holds a non-empty stack whose
     * item appears anywhere in that set's row, so the order of pieces in a row does not matter. A
     * null player gives false.
     */
    private static boolean isWearingModArmor(Player player) {
        if (player == null) return false;
        // The array is built anew on each call, so this lookup runs on every player tick on each
        // side.
        Item[][] modArmorSets = {
                {FentaRioModItems.ERET_SONOF_ERET_ARMOR_HELMET.get(), FentaRioModItems.ERET_SONOF_ERET_ARMOR_CHESTPLATE.get(), FentaRioModItems.ERET_SONOF_ERET_ARMOR_LEGGINGS.get(), FentaRioModItems.ERET_SONOF_ERET_ARMOR_BOOTS.get()},
                {FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_HELMET.get(), FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_CHESTPLATE.get(), FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_LEGGINGS.get(), FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_BOOTS.get()},
                {FentaRioModItems.ASTRID_HOFFERSON_ARMOR_HELMET.get(), FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CHESTPLATE.get(), FentaRioModItems.ASTRID_HOFFERSON_ARMOR_LEGGINGS.get(), FentaRioModItems.ASTRID_HOFFERSON_ARMOR_BOOTS.get()},
                {FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_HELMET.get(), FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_CHESTPLATE.get(), FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_LEGGINGS.get(), FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_BOOTS.get()},
                {FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_HELMET.get(), FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_LEGGINGS.get(), FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_BOOTS.get()},
                {FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get(), FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get(), FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get(), FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get()},
                {FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_HELMET.get(), FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_LEGGINGS.get(), FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_BOOTS.get()},
                {FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get(), FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get(), FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get(), FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get()},
                {FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_HELMET.get(), FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_LEGGINGS.get(), FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_BOOTS.get()},
                {FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get(), FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get(), FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get(), FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get()},
                {FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_HELMET.get(), FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_LEGGINGS.get(), FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_BOOTS.get()},
                {FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get(), FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get(), FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get(), FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get()},
                {FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_HELMET.get(), FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_LEGGINGS.get(), FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_BOOTS.get()},
                {FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get(), FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get(), FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get(), FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get()},
                {FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_HELMET.get(), FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_LEGGINGS.get(), FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_BOOTS.get()},
                {FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get(), FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get(), FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get(), FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get()},
                {FentaRioModItems.HICCUP_ARMOR_HELMET.get(), FentaRioModItems.HICCUP_ARMOR_CHESTPLATE.get(), FentaRioModItems.HICCUP_ARMOR_LEGGINGS.get(), FentaRioModItems.HICCUP_ARMOR_BOOTS.get()},
                {FentaRioModItems.HICCUP_ARMOR_CONCITY_HELMET.get(), FentaRioModItems.HICCUP_ARMOR_CONCITY_HELMET.get(), FentaRioModItems.HICCUP_ARMOR_CONCITY_CHESTPLATE.get(), FentaRioModItems.HICCUP_ARMOR_CONCITY_LEGGINGS.get(), FentaRioModItems.HICCUP_ARMOR_CONCITY_BOOTS.get()},
                {FentaRioModItems.VALKAS_SUIT_HELMET.get(), FentaRioModItems.VALKAS_SUIT_CHESTPLATE.get(), FentaRioModItems.VALKAS_SUIT_LEGGINGS.get(), FentaRioModItems.VALKAS_SUIT_BOOTS.get()},
                {FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_HELMET.get(), FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_CHESTPLATE.get(), FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_LEGGINGS.get(), FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_BOOTS.get()},
                {FentaRioModItems.FIREWORM_QUEEN_ARMOR_HELMET.get(), FentaRioModItems.FIREWORM_QUEEN_ARMOR_CHESTPLATE.get(), FentaRioModItems.FIREWORM_QUEEN_ARMOR_LEGGINGS.get(), FentaRioModItems.FIREWORM_QUEEN_ARMOR_BOOTS.get()},
                {FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get(), FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get(), FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get(), FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get()},
                {FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get(), FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get(), FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get(), FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get()},
                {FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_HELMET.get(), FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_CHESTPLATE.get(), FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_LEGGINGS.get(), FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_BOOTS.get()},
                {FentaRioModItems.TRIPLE_STRYKE_ARMOR_HELMET.get(), FentaRioModItems.TRIPLE_STRYKE_ARMOR_CHESTPLATE.get(), FentaRioModItems.TRIPLE_STRYKE_ARMOR_LEGGINGS.get(), FentaRioModItems.TRIPLE_STRYKE_ARMOR_BOOTS.get()},
                {FentaRioModItems.KROGAN_SUIT_HELMET.get(), FentaRioModItems.KROGAN_SUIT_CHESTPLATE.get(), FentaRioModItems.KROGAN_SUIT_LEGGINGS.get(), FentaRioModItems.KROGAN_SUIT_BOOTS.get()},
                {FentaRioModItems.SKRILL_DRAGON_ARMOR_HELMET.get(), FentaRioModItems.SKRILL_DRAGON_ARMOR_CHESTPLATE.get(), FentaRioModItems.SKRILL_DRAGON_ARMOR_LEGGINGS.get(), FentaRioModItems.SKRILL_DRAGON_ARMOR_BOOTS.get()},
                {FentaRioModItems.SINGETAIL_ARMOR_HELMET.get(), FentaRioModItems.SINGETAIL_ARMOR_CHESTPLATE.get(), FentaRioModItems.SINGETAIL_ARMOR_LEGGINGS.get(), FentaRioModItems.SINGETAIL_ARMOR_BOOTS.get()}
        };
        for (Item[] armorSet : modArmorSets) {
            boolean isFullSet = true;
            // Walks every EquipmentSlot value and checks only those of type ARMOR.
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                    ItemStack armorStack = player.m_6844_(slot);
                    // An empty armor slot rules the set out at once and moves on to the next row.
                    if (armorStack == null || armorStack.m_41619_()) {
                        isFullSet = false;
                        break;
                    }
                    boolean slotMatches = false;
                    for (Item armorPiece : armorSet) {
                        if (armorStack.m_41720_() == armorPiece) {
                            slotMatches = true;
                            break;
                        }
                    }
                    if (!slotMatches) {
                        isFullSet = false;
                        break;
                    }
                }
            }
            // One full matching set is enough; the remaining rows are not checked.
            if (isFullSet) return true;
        }
        return false;
    }
}
