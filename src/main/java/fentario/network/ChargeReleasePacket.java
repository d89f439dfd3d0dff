/*
 * Drives the static discharge ability over the network in both directions: the client sends states
 * 0 to 3, and the server answers that player with state 4 carrying the cooldown length. On the
 * server, state 2 only plays a pose, state 0 starts a charge and state 1 fires it, and both of
 * those are refused while a cooldown is stored; state 3 cancels back to normal. Progress lives in
 * the player's persistent data under the pkg_ keys, and states 0, 1 and 3 work through the
 * per-player LightningChargeHandler. State 0 adds three attribute modifiers that state 3 removes.
 */
package fentario.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import fentario.FentaRioMod;
import fentario.events.ArmorUpgradeEvents;
import fentario.events.LightningArmorEvents;
import fentario.init.FentaRioModAttributes;
import fentario.init.FentaRioModGameRules;
import fentario.init.player.PlayerAnimationTrigger;
import fentario.logic.LightningChargeHandler;
import fentario.utils.upgrade.UpgradeType;

public class ChargeReleasePacket {
    private final int state; // 0 = charge start, 1 = release, 2 = pose, 3 = normal mode, 4 = sync cooldown ticks
    private final Vec3 pos;
    /**
     * Holds the charge length for state 1 and, for state 4, the cooldown in ticks.
     */
    private final int chargeTicks;

    /**
     * One id is shared by all three modifiers, so each attribute can be checked for and cleared by
     * the same UUID.
     */
    private static final UUID STATIC_DISCHARGE_MODIFIER_UUID = UUID.fromString("c8c2b6c2-9e3b-4b7f-8a61-5b9a1a6f4c3b");

    public ChargeReleasePacket(int state, Vec3 pos, int chargeTicks) {
        this.state = state;
        this.pos = pos;
        this.chargeTicks = chargeTicks;
    }

    /**
     * Leaves chargeTicks at 0, for states that carry no count.
     */
    public ChargeReleasePacket(int state, Vec3 pos) {
        this(state, pos, 0);
    }

    /**
     * The layout is int, three doubles, int, 32 bytes in all; decode reads the same order, so both
     * must change together.
     */
    public static void encode(ChargeReleasePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.state);
        buf.writeDouble(msg.pos.f_82479_);
        buf.writeDouble(msg.pos.f_82480_);
        buf.writeDouble(msg.pos.f_82481_);
        buf.writeInt(msg.chargeTicks);
    }

    public static ChargeReleasePacket decode(FriendlyByteBuf buf) {
        int state = buf.readInt();
        double x = buf.readDouble();
        double y = buf.readDouble();
        double z = buf.readDouble();
        int chargeTicks = buf.readInt();
        return new ChargeReleasePacket(state, new Vec3(x, y, z), chargeTicks);
    }

    public static void handle(ChargeReleasePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The server branch handles states 0 to 3 from a sending player, while the client
            // branch only reacts to state 4; any other state on either side does nothing.
            if (ctx.get().getDirection().getReceptionSide().isServer()) {
                ServerPlayer player = ctx.get().getSender();
                if (player != null) {
                    // This key is shared with startCooldown and the client's state 4 write; any
                    // stored value above zero blocks states 0 and 1.
                    String cdKey = "pkg_cd_static_discharge";
                    if (msg.state == 0) {
                        // 1. Charging start
                        // Standard Cooldown check
                        if (player.getPersistentData().m_128451_(cdKey) > 0) return;

                        Level level = player.f_19853_;
                        if (level instanceof ServerLevel serverLevel) {
                            PlayerAnimationTrigger.sendAnimationPacket(serverLevel, player, "ability_static_discharge_charge");
                        }
                        // Stores ability state 3 and the type id; states 1 and 3 later set the
                        // state back to 0 and drop the type.
                        player.getPersistentData().m_128405_("pkg_ability_state", 3);
                        player.getPersistentData().m_128359_("pkg_ability_type", UpgradeType.STATIC_DISCHARGE.getId());
                        
                        // Reset handler state just in case
                        LightningChargeHandler handler = LightningArmorEvents.getServerHandler(player);
                        handler.reset();
                        
                        // Apply movement, jump and reach penalties
                        applyStaticDischargeAttributes(player);
                    } else if (msg.state == 1) {
                        // 2. Firing
                        // Standard Cooldown check
                        if (player.getPersistentData().m_128451_(cdKey) > 0) return;
                        
                        // The cooldown is stored and sent before the handler fires;
                        // startCooldown's own check for a running cooldown cannot trip here, since
                        // the test above already returned.
                        startCooldown(player);
                        
                        LightningChargeHandler handler = LightningArmorEvents.getServerHandler(player);
                        // The charge length is taken from the client's chargeTicks as sent.
                        handler.setChargeTicks(msg.chargeTicks);
                        handler.release(player);
                        
                        Level level = player.f_19853_;
                        if (level instanceof ServerLevel serverLevel) {
                            PlayerAnimationTrigger.sendAnimationPacket(serverLevel, player, "ability_static_discharge_shoot");
                        }
                        
                        // Reset ability state to normal (0)
                        player.getPersistentData().m_128405_("pkg_ability_state", 0);
                        player.getPersistentData().m_128473_("pkg_ability_type"); // Clear type
                        player.getPersistentData().m_128405_("pkg_lock_ticks", 0); // Clear lock ticks
                        
                        // Start 80-tick shoot timer
                        player.getPersistentData().m_128405_("pkg_static_discharge_shoot_timer", 80);
                    } else if (msg.state == 2) {
                        // 3. Not charging yet
                        // Play pose animation
                        Level level = player.f_19853_;
                        // State 2 changes no stored data and is not gated by the cooldown; it only
                        // plays the pose animation.
                        if (level instanceof ServerLevel serverLevel) {
                            PlayerAnimationTrigger.sendAnimationPacket(serverLevel, player, "ability_static_discharge_pose");
                        }
                    } else if (msg.state == 3) {
                        // 4. NORMAL MODE (Explicit Force)
                        Level level = player.f_19853_;
                        // Normal mode has no cooldown check, so a charge can be cancelled even
                        // while a cooldown is stored.
                        if (level instanceof ServerLevel serverLevel) {
                            PlayerAnimationTrigger.sendAnimationPacket(serverLevel, player, "ability_static_discharge_normal");
                        }
                        // Force reset server state immediately
                        player.getPersistentData().m_128405_("pkg_ability_state", 0);
                        player.getPersistentData().m_128473_("pkg_ability_type");
                        player.getPersistentData().m_128405_("pkg_lock_ticks", 0); // Clear lock
                        
                        // Also reset handler state to ensure beam stops
                        LightningChargeHandler handler = LightningArmorEvents.getServerHandler(player);
                        handler.reset();
                        
                        // REMOVE ATTRIBUTES immediately upon normal mode
                        removeStaticDischargeAttributes(player);
                    }
                }
            } else {
                // CLIENT SIDE
                if (msg.state == 4) {
                    // Update client-side NBT to show cooldown icon
                    Minecraft.m_91087_().f_91074_.getPersistentData().m_128405_("pkg_cd_static_discharge", msg.chargeTicks);
                }
            }
        });
        // Marked handled immediately, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }

    /**
     * Stores the cooldown only when none is running, then sends it to this player alone as a state
     * 4 packet carrying the tick count.
     */
    private static void startCooldown(ServerPlayer player) {
        String cdKey = "pkg_cd_static_discharge";
        int existingCd = player.getPersistentData().m_128451_(cdKey);
        if (existingCd > 0) return;

        // Cooldowns default to on: if the rule object is missing or reading it throws, the long
        // 2400-tick cooldown is used.
        boolean cooldownEnabled = true;
        if (FentaRioModGameRules.ABILITY_COOLDOWN != null) {
            try {
                cooldownEnabled = player.f_19853_.m_46469_().m_46207_(FentaRioModGameRules.ABILITY_COOLDOWN);
            } catch (Exception ignored) {}
        }
        
        int baseTicks = cooldownEnabled ? 2400 : 120;
        
        // Adjust based on family
        try {
            String fam = ArmorUpgradeEvents.armorFamilyId(player);
            float mult = 1.0f;
            if ("titan".equals(fam)) mult = 0.8f;
            else if ("fireworm".equals(fam)) mult = 1.1f;
            
            // The value is rounded after scaling: a titan set gives 2400 × 0.8 = 1920 (or 96 with
            // the rule off), and a fireworm set gives 2640 (or 132). Any other family keeps the
            // base, and if armorFamilyId throws, the base is kept as well.
            baseTicks = Math.round(baseTicks * mult);
        } catch (Exception ignored) {}

        // This method only sets the value and never lowers it; the packet below carries it in
        // chargeTicks, with the player's position as pos.
        player.getPersistentData().m_128405_(cdKey, baseTicks);
        
        // Sync to client
        FentaRioMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player),
            new ChargeReleasePacket(4, player.m_20182_(), baseTicks));
    }

    /**
     * Adds a MULTIPLY_TOTAL modifier of -1.0 to movement speed, jump distance and reach, which
     * scales each final value by 1 + (-1.0) = 0, so a base speed of 0.1 ends at 0.
     */
    public static void applyStaticDischargeAttributes(ServerPlayer player) {
        AttributeInstance movementSpeed = player.m_21051_(Attributes.f_22279_);
        if (movementSpeed != null) {
            // Each add is skipped when the shared UUID is already present, so a repeated state 0
            // does not add the modifier twice; an attribute the player lacks returns null and is
            // skipped.
            if (movementSpeed.m_22111_(STATIC_DISCHARGE_MODIFIER_UUID) == null) {
                 movementSpeed.m_22118_(new AttributeModifier(STATIC_DISCHARGE_MODIFIER_UUID, "Static Discharge Slow", -1.0, AttributeModifier.Operation.MULTIPLY_TOTAL));
            }
        }
        
        AttributeInstance jumpDistance = player.m_21051_(FentaRioModAttributes.JUMP_DISTANCE.get());
        if (jumpDistance != null) {
             if (jumpDistance.m_22111_(STATIC_DISCHARGE_MODIFIER_UUID) == null) {
                 jumpDistance.m_22118_(new AttributeModifier(STATIC_DISCHARGE_MODIFIER_UUID, "Static Discharge No Jump", -1.0, AttributeModifier.Operation.MULTIPLY_TOTAL));
             }
        }
        
        AttributeInstance reachDistance = player.m_21051_(ForgeMod.REACH_DISTANCE.get());
        if (reachDistance != null) {
             if (reachDistance.m_22111_(STATIC_DISCHARGE_MODIFIER_UUID) == null) {
                 reachDistance.m_22118_(new AttributeModifier(STATIC_DISCHARGE_MODIFIER_UUID, "Static Discharge No Reach", -1.0, AttributeModifier.Operation.MULTIPLY_TOTAL));
             }
        }
    }

    /**
     * Removes the shared-UUID modifier from each of the three attributes where it is present; with
     * none applied the call changes nothing, and handle calls it only for state 3.
     */
    public static void removeStaticDischargeAttributes(ServerPlayer player) {
        AttributeInstance movementSpeed = player.m_21051_(Attributes.f_22279_);
        if (movementSpeed != null && movementSpeed.m_22111_(STATIC_DISCHARGE_MODIFIER_UUID) != null) {
             movementSpeed.m_22120_(STATIC_DISCHARGE_MODIFIER_UUID);
        }
        
        AttributeInstance jumpDistance = player.m_21051_(FentaRioModAttributes.JUMP_DISTANCE.get());
        if (jumpDistance != null && jumpDistance.m_22111_(STATIC_DISCHARGE_MODIFIER_UUID) != null) {
             jumpDistance.m_22120_(STATIC_DISCHARGE_MODIFIER_UUID);
        }
        
        AttributeInstance reachDistance = player.m_21051_(ForgeMod.REACH_DISTANCE.get());
        if (reachDistance != null && reachDistance.m_22111_(STATIC_DISCHARGE_MODIFIER_UUID) != null) {
            reachDistance.m_22120_(STATIC_DISCHARGE_MODIFIER_UUID);
        }
    }
}
