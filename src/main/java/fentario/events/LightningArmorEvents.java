/*
 * Drives a charge-and-release ability for players whose four armor pieces all carry the
 * STATIC_DISCHARGE upgrade. Player ticks split by side: the client reads the ability key and right
 * mouse button, tracks charging and pose flags per UUID, counts down a cooldown stored in the
 * player's persistent data and reports each transition to the server as a ChargeReleasePacket with
 * a numeric code. The server only ticks LightningChargeHandler instances already created through
 * getServerHandler, while the client keeps its own handler per UUID for charge timing.
 */
package fentario.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.FentaRioMod;
import fentario.init.FentaRioModKeyMappings;
import fentario.logic.LightningChargeHandler;
import fentario.network.ChargeReleasePacket;
import fentario.utils.upgrade.ArmorUpgradeUtil;
import fentario.utils.upgrade.UpgradeType;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LightningArmorEvents {

    // Client-only map (filled only on the client side; remains empty on dedicated server)
    private static final Map<UUID, LightningChargeHandler> clientHandlers = new HashMap<>();
    /**
     * Filled only through getServerHandler; handleServerTick ticks existing entries and never
     * creates one.
     */
    private static final Map<UUID, LightningChargeHandler> serverHandlers = new HashMap<>();
    /**
     * Whether the local player held both inputs on the previous tick; comparing it with this tick
     * decides when start and release packets go out.
     */
    private static final Map<UUID, Boolean> chargingState = new HashMap<>();
    /**
     * Set once the handler reports full charge and the code-2 packet has been sent, so that packet
     * goes out once per charge.
     */
    private static final Map<UUID, Boolean> poseState = new HashMap<>();
    // tick-based cooldown message gate (display cooldown message every 2 seconds)
    private static final Map<UUID, Integer> cooldownMessageTicks = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;

        if (player.f_19853_.f_46443_) {
            // CLIENT SIDE ONLY
            handleClientTick(player);
            return;
        }
        // SERVER SIDE ONLY
        handleServerTick(player);
    }

    private static void handleServerTick(Player player) {
        if (serverHandlers.containsKey(player.m_142081_())) {
            var handler = serverHandlers.get(player.m_142081_());
            handler.tick(player);
        }
    }

    /**
     * Creates the handler lazily on first request; from then on handleServerTick ticks it each
     * server tick.
     */
    public static LightningChargeHandler getServerHandler(Player player) {
        return serverHandlers.computeIfAbsent(player.m_142081_(), k -> new LightningChargeHandler());
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClientTick(Player player) {
        if (player != Minecraft.m_91087_().f_91074_) return; // safety: only local player
        String cdKey = "pkg_cd_static_discharge";
        // The cooldown is decremented before the armor check, so it keeps counting down even while
        // the armor set is incomplete.
        int cd = player.getPersistentData().m_128451_(cdKey);
        if (cd > 0) player.getPersistentData().m_128405_(cdKey, cd - 1);
        // Losing the full set mid-charge or mid-pose resets the client handler and sends code 3
        // once; both flags are then false, so later ticks without the set send nothing.
        if (!hasStaticDischarge(player)) {
            UUID id = player.m_142081_();
            if (chargingState.getOrDefault(id, false) || poseState.getOrDefault(id, false)) {
                chargingState.put(id, false);
                poseState.put(id, false);
                LightningChargeHandler h = clientHandlers.get(id);
                if (h != null) h.reset();
                FentaRioMod.PACKET_HANDLER.sendToServer(new ChargeReleasePacket(3, player.m_20182_(), 0));
            }
            return;
        }

        UUID playerId = player.m_142081_();
        LightningChargeHandler handler = clientHandlers.computeIfAbsent(playerId, k -> new LightningChargeHandler());
        boolean wasCharging = chargingState.getOrDefault(playerId, false);
        boolean zPressed = FentaRioModKeyMappings.ABILITY_KEY.m_90857_();
        boolean rightClick = Minecraft.m_91087_().f_91067_.m_91584_();
        // Charging needs the ability key and right mouse button together; letting go of either
        // counts as a release.
        boolean bothPressed = zPressed && rightClick;
        int cooldownTicks = player.getPersistentData().m_128451_(cdKey);

        if (bothPressed) {
            if (cooldownTicks > 0) {
                // cooldown active; prevent charge start
                if (!wasCharging) {
                    // only show message if not currently charging
                    int msgTicks = cooldownMessageTicks.getOrDefault(playerId, 0);
                    if (msgTicks <= 0) {
                        // Integer ceiling: 21 ticks gives 40 / 20 = 2 seconds, 20 ticks gives 39 /
                        // 20 = 1.
                        int seconds = (cooldownTicks + 19) / 20; // ceil
                        player.m_5661_(new TranslatableComponent("msg.ability.static_discharge.cooldown.seconds", seconds), true);
                        // The gate then counts down one per tick in the else branch, so the
                        // message and sound repeat at most every 40 ticks while the player keeps
                        // pressing.
                        cooldownMessageTicks.put(playerId, 40); // every 2s
                        player.f_19853_.m_5594_(player, player.m_142538_(), SoundEvents.f_12209_, SoundSource.PLAYERS, 0.5F, 0.7F);
                    } else {
                        cooldownMessageTicks.put(playerId, msgTicks - 1);
                    }
                }
                // Returning skips the trailing gate countdown, which this branch already handled.
                return;
            }
            // Only the first tick of a press starts a charge, playing the sound and sending code
            // 0.
            if (!wasCharging) {
                chargingState.put(playerId, true);
                poseState.put(playerId, false);
                player.f_19853_.m_5594_(player, player.m_142538_(), SoundEvents.f_12558_, SoundSource.PLAYERS, 0.5F, 1.0F);
                FentaRioMod.PACKET_HANDLER.sendToServer(new ChargeReleasePacket(0, player.m_20182_(), 0));
            }
            // The client handler advances once per held tick; when isFullyCharged first turns
            // true, code 2 is sent.
            handler.tick(player);
            if (handler.isFullyCharged() && !poseState.getOrDefault(playerId, false)) {
                poseState.put(playerId, true);
                FentaRioMod.PACKET_HANDLER.sendToServer(new ChargeReleasePacket(2, player.m_20182_(), 0));
            }
        } else if (wasCharging) {
            chargingState.put(playerId, false);
            // A release at full charge sends code 1 with the tick count read before
            // release(player) runs; an early let-go resets the handler and sends code 3 instead.
            if (handler.isFullyCharged()) {
                int chargeTicks = handler.getChargeTicks();
                handler.release(player);
                FentaRioMod.PACKET_HANDLER.sendToServer(new ChargeReleasePacket(1, player.m_20182_(), chargeTicks));
            } else {
                handler.reset();
                FentaRioMod.PACKET_HANDLER.sendToServer(new ChargeReleasePacket(3, player.m_20182_(), 0));
            }
            poseState.put(playerId, false);
        } else if (poseState.getOrDefault(playerId, false)) {
            poseState.put(playerId, false);
            FentaRioMod.PACKET_HANDLER.sendToServer(new ChargeReleasePacket(3, player.m_20182_(), 0));
        }
        int msgTicks = cooldownMessageTicks.getOrDefault(playerId, 0);
        if (msgTicks > 0) cooldownMessageTicks.put(playerId, msgTicks - 1);
    }

    // Upgrade type from the util, falling back to the raw stack tag
    private static UpgradeType getAbilityTypeSafe(ItemStack stack) {
        UpgradeType t = ArmorUpgradeUtil.getType(stack);
        if (t == null || t == UpgradeType.NONE) {
            // The fallback reads the string under pkg_upgrade_type and maps it through
            // UpgradeType.byId; a stack without that tag yields NONE.
            if (stack.m_41782_() && stack.m_41783_().m_128441_("pkg_upgrade_type")) {
                return UpgradeType.byId(stack.m_41783_().m_128461_("pkg_upgrade_type"));
            }
            return UpgradeType.NONE;
        }
        return t;
    }

    private static boolean hasStaticDischarge(Player player) {
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack feet = player.m_6844_(EquipmentSlot.FEET);
        // Any empty slot fails the check before types are read; all four must resolve to
        // STATIC_DISCHARGE, through either the util or the tag fallback.
        if (head.m_41619_() || chest.m_41619_() || legs.m_41619_() || feet.m_41619_()) return false;
        UpgradeType t1 = getAbilityTypeSafe(head);
        UpgradeType t2 = getAbilityTypeSafe(chest);
        UpgradeType t3 = getAbilityTypeSafe(legs);
        UpgradeType t4 = getAbilityTypeSafe(feet);
        return t1 == UpgradeType.STATIC_DISCHARGE && t2 == UpgradeType.STATIC_DISCHARGE &&
                t3 == UpgradeType.STATIC_DISCHARGE && t4 == UpgradeType.STATIC_DISCHARGE;
    }

}
