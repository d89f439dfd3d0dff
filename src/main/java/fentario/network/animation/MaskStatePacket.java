/*
 * Carries a request to change the mask state of a player's head armor, and applies it on whichever
 * side receives it. The packet holds the state, the player id, a transition flag, a tick and the
 * armor's registry name. toBytes writes these fields and the buffer constructor reads them back in
 * the same order. On the server, handle checks that the sender is the named player and that
 * isWearingFullSet passes. It then stores the state on the head stack through applyMaskStateServer
 * and sends a fresh copy, stamped with the server's tick, to every other connected player. On a
 * client, handle finds that player in the client level, and applyMaskStateClient stores the state
 * with the tick carried in the packet.
 */
package fentario.network.animation;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import fentario.FentaRioMod;
import fentario.item.AstridHoffersonArmorItem;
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

public class MaskStatePacket {
    /**
     * Value handed to the head item's setMaskState; on the server a sound plays only when it
     * differs from the state already stored on the head stack.
     */
    private final int maskState;
    /**
     * Player whose head armor changes; on the server the packet is dropped unless this matches the
     * sender's own id.
     */
    private final UUID playerUUID;
    /**
     * Passed unchanged to setMaskState on both sides; this class never reads it itself.
     */
    private final boolean isTransitioning;
    /**
     * Used only on the client side. The server ignores the incoming value, stores the player's own
     * f_19797_ instead, and puts that same tick into each rebroadcast copy.
     */
    private final long transitionTick;
    /**
     * Registry name the head item must carry; if it differs, isWearingFullSet returns false and
     * neither apply method changes anything.
     */
    private final ResourceLocation armorType;

    public MaskStatePacket(int maskState, UUID playerUUID, boolean isTransitioning, long transitionTick, ResourceLocation armorType) {
        this.maskState = maskState;
        this.playerUUID = playerUUID;
        this.isTransitioning = isTransitioning;
        this.transitionTick = transitionTick;
        this.armorType = armorType;
    }


    /**
     * Reads in exactly the order toBytes writes: int, player id, boolean, long, resource location.
     * Changing one side without the other misaligns every later field.
     */
    public MaskStatePacket(FriendlyByteBuf buffer) {
        this.maskState = buffer.readInt();
        this.playerUUID = buffer.m_130259_();
        this.isTransitioning = buffer.readBoolean();
        this.transitionTick = buffer.readLong();
        this.armorType = buffer.m_130281_(); // Read the ResourceLocation from the buffer
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.writeInt(maskState);
        buffer.m_130077_(playerUUID);
        buffer.writeBoolean(isTransitioning);
        buffer.writeLong(transitionTick);
        buffer.m_130085_(armorType); // Write the ResourceLocation to the buffer
    }



    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Queued so the level and item stacks are touched on the game's main thread; the packet is
        // marked handled before this work runs.
        context.enqueueWork(() -> {
            if (context.getDirection().getReceptionSide().isClient()) {
                // Client-side handling
                ClientLevel level = Minecraft.m_91087_().f_91073_;
                // With no client level, or no player with that id in it, the packet has no effect.
                if (level == null) return;

                Player player = level.m_46003_(playerUUID);
                if (player == null) return;

                applyMaskStateClient(player);
            } else {
                // Server-side handling
                Player player = context.getSender();
                // A missing sender, or one whose id differs from playerUUID, is ignored, so the
                // server only ever changes the sender's own head stack.
                if (player == null || !player.m_142081_().equals(playerUUID)) return;

                // Check if player is wearing a full set of the same armor type
                if (!isWearingFullSet(player)) {
                    return; // Cancel action if not wearing a full set
                }

                // Runs before the broadcast, so other players are only told about a state the
                // server has already stored.
                applyMaskStateServer(player);

                // Broadcast to other players
                if (player.m_20194_() != null) {
                    // The copy carries the server-side tick of this player rather than the tick
                    // the client sent, matching what applyMaskStateServer stored.
                    long currentTick = player.f_19797_;
                    for (ServerPlayer serverPlayer : player.m_20194_().m_6846_().m_11314_()) {
                        // The sender is skipped, so only other players receive a copy and the
                        // sender gets nothing back from this handler.
                        if (!serverPlayer.m_142081_().equals(playerUUID)) {
                            FentaRioMod.PACKET_HANDLER.send(
                                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                                    new MaskStatePacket(
                                            maskState,
                                            playerUUID,
                                            isTransitioning,
                                            currentTick,
                                            armorType
                                    )
                            );
                        }
                    }
                }
            }

        });
        context.setPacketHandled(true);
    }

    /**
     * The head item must pass the m_41619_ check as false, have a registry name and match
     * armorType. For the Grimmel, Fireworm Queen and Krogan classes, the chest, legs and feet
     * items must be of the same class too; any other matching head passes on its own. Example: a
     * Krogan head named armorType with Krogan chest and legs but other boots gives false, while an
     * Astrid head named armorType gives true whatever the other slots hold.
     */
    private boolean isWearingFullSet(Player player) {
        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        if (headStack.m_41619_() || headStack.m_41720_().getRegistryName() == null) return false;

        // Ensure all item slots have the same armor type as armorType
        if (headStack.m_41720_().getRegistryName().equals(armorType)) {
            if( headStack.m_41720_() instanceof GrimmelTheGrislySuitItem) {
                return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof GrimmelTheGrislySuitItem &&
                        player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof GrimmelTheGrislySuitItem &&
                        player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof GrimmelTheGrislySuitItem &&
                        player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof GrimmelTheGrislySuitItem;
            }
            else if( headStack.m_41720_() instanceof FirewormQueenArmorItem) {
                return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof FirewormQueenArmorItem &&
                        player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof FirewormQueenArmorItem &&
                        player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof FirewormQueenArmorItem &&
                        player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof FirewormQueenArmorItem;
            }
            else if (headStack.m_41720_() instanceof KroganArmor) {
                return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof KroganArmor &&
                        player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof KroganArmor &&
                        player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof KroganArmor &&
                        player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof KroganArmor;
            }
            else {
                return true;
            }
        }
        // The head item is registered under a name other than armorType.
        return false;
    }

    /**
     * Uses the first branch whose class matches the head item: reads its stored state, then writes
     * the new state with the player's current tick f_19797_ in place of transitionTick. A matching
     * head item that fits no branch is left unchanged and no sound plays.
     */
    private void applyMaskStateServer(Player player) {
        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        if (headStack.m_41619_() || headStack.m_41720_().getRegistryName() == null) return;

        if (headStack.m_41720_().getRegistryName().equals(armorType)) {
            // These defaults stand when no branch matches, which keeps shouldPlaySound false.
            int previousState = 0;
            boolean shouldPlaySound = false;

            if (headStack.m_41720_() instanceof AstridHoffersonArmorItem astrid) {
                previousState = astrid.getMaskState(headStack);
                // Example: stored 0 and requested 1 gives a sound; stored 1 and requested 1 still
                // calls setMaskState but stays silent.
                shouldPlaySound = previousState != maskState;
                astrid.setMaskState(headStack, maskState, player.f_19797_, isTransitioning);
            } else if (headStack.m_41720_() instanceof EretSonofEretArmorItem eret) {
                previousState = eret.getMaskState(headStack);
                shouldPlaySound = previousState != maskState;
                eret.setMaskState(headStack, maskState, player.f_19797_, isTransitioning);
            } else if (headStack.m_41720_() instanceof FishlegsIngermanDragonScaleArmorItem fishlegs) {
                previousState = fishlegs.getMaskState(headStack);
                shouldPlaySound = previousState != maskState;
                fishlegs.setMaskState(headStack, maskState, player.f_19797_, isTransitioning);
            } else if (headStack.m_41720_() instanceof TripleStrykeArmorItem tripleStryke) {
                previousState = tripleStryke.getMaskState(headStack);
                shouldPlaySound = previousState != maskState;
                tripleStryke.setMaskState(headStack, maskState, player.f_19797_, isTransitioning);
            } else if (headStack.m_41720_() instanceof HiccupHorrendousHaddockIIIsDragonScaleArmorItem hiccup) {
                previousState = hiccup.getMaskState(headStack);
                shouldPlaySound = previousState != maskState;
                hiccup.setMaskState(headStack, maskState, player.f_19797_, isTransitioning);
            } else if (headStack.m_41720_() instanceof LightFuryDragonScaleArmorItem lightFury) {
                previousState = lightFury.getMaskState(headStack);
                shouldPlaySound = previousState != maskState;
                lightFury.setMaskState(headStack, maskState, player.f_19797_, isTransitioning);
            } else if (headStack.m_41720_() instanceof TuffnutThorstonsDragonScaleArmorItem tuffnut) {
                previousState = tuffnut.getMaskState(headStack);
                shouldPlaySound = previousState != maskState;
                tuffnut.setMaskState(headStack, maskState, player.f_19797_, isTransitioning);
            } else if (headStack.m_41720_() instanceof SnotloutsJorgensonDragonScaleArmorItem snotlouts) {
                previousState = snotlouts.getMaskState(headStack);
                shouldPlaySound = previousState != maskState;
                snotlouts.setMaskState(headStack, maskState, player.f_19797_, isTransitioning);
            } else if (headStack.m_41720_() instanceof GrimmelTheGrislySuitItem grimmel) {
                previousState = grimmel.getMaskState(headStack);
                shouldPlaySound = previousState != maskState;
                grimmel.setMaskState(headStack, maskState, player.f_19797_, isTransitioning);
            } else if (headStack.m_41720_() instanceof KroganArmor krogan) {
                previousState = krogan.getMaskState(headStack);
                shouldPlaySound = previousState != maskState;
                krogan.setMaskState(headStack, maskState, player.f_19797_, isTransitioning);
            } else if (headStack.m_41720_() instanceof FirewormQueenArmorItem firewormqueen) {
                previousState = firewormqueen.getMaskState(headStack);
                shouldPlaySound = previousState != maskState;
                firewormqueen.setMaskState(headStack, maskState, player.f_19797_, isTransitioning);
            } else if (headStack.m_41720_() instanceof RuffnutThorstonDragonScaleArmorItem ruffnut) {
                previousState = ruffnut.getMaskState(headStack);
                shouldPlaySound = previousState != maskState;
                ruffnut.setMaskState(headStack, maskState, player.f_19797_, isTransitioning);
            } else if (headStack.m_41720_() instanceof ValkasSuitItem valkas) {
                previousState = valkas.getMaskState(headStack);
                shouldPlaySound = previousState != maskState;
                valkas.setMaskState(headStack, maskState, player.f_19797_, isTransitioning);
            } else if (headStack.m_41720_() instanceof FishlegsIngermanDragonScaleArmorConcityItem fishlegsconcity) {
                previousState = fishlegsconcity.getMaskState(headStack);
                shouldPlaySound = previousState != maskState;
                fishlegsconcity.setMaskState(headStack, maskState, player.f_19797_, isTransitioning);
            }

            else if (headStack.m_41720_() instanceof TitanGraveknapperDragonArmourItem titangraveknapper) {
                previousState = titangraveknapper.getMaskState(headStack);
                shouldPlaySound = previousState != maskState;
                titangraveknapper.setMaskState(headStack, maskState, player.f_19797_, isTransitioning);
            }
            else if (headStack.m_41720_() instanceof GraveknapperDragonArmourItem graveknapper) {
                previousState = graveknapper.getMaskState(headStack);
                shouldPlaySound = previousState != maskState;
                graveknapper.setMaskState(headStack, maskState, player.f_19797_, isTransitioning);
            }
            else if (headStack.m_41720_() instanceof ScreamingDeathArmorItem screamingDeathArmorItem) {
                previousState = screamingDeathArmorItem.getMaskState(headStack);
                shouldPlaySound = previousState != maskState;
                screamingDeathArmorItem.setMaskState(headStack, maskState, player.f_19797_, isTransitioning);
            }

            // The decision uses the state read before setMaskState, so it has to stay after the
            // branch chain.
            if (shouldPlaySound && player.f_19853_ != null) {
                // Play sound to all nearby players
                player.f_19853_.m_6263_(
                        null, // Player (null = all nearby players)
                        player.m_20185_(), player.m_20186_(), player.m_20189_(), // Position
                        SoundEvents.f_11678_,
                        SoundSource.PLAYERS, // Sound category
                        1.0F, // Volume
                        1.0F  // Pitch
                );
            }
        }
    }



    /**
     * Follows the server chain without reading the previous state or playing a sound. It stores
     * transitionTick from the packet, which for a rebroadcast copy is the server's tick. A head
     * item that doesn't match armorType, or fits no branch, is left unchanged.
     */
    private void applyMaskStateClient(Player player) {
        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        if (headStack.m_41619_() || headStack.m_41720_().getRegistryName() == null) return;

        if (headStack.m_41720_().getRegistryName().equals(armorType)) {

            // Apply mask state based on armor type
            if(headStack.m_41720_() instanceof FirewormQueenArmorItem firewormqueen) {
                firewormqueen.setMaskState(headStack, maskState, transitionTick, isTransitioning);
                }
            else if(headStack.m_41720_() instanceof AstridHoffersonArmorItem astrid) {
                astrid.setMaskState(headStack, maskState, transitionTick, isTransitioning);
            } else if (headStack.m_41720_() instanceof EretSonofEretArmorItem eret) {
                eret.setMaskState(headStack, maskState, transitionTick, isTransitioning);
            }
            else if (headStack.m_41720_() instanceof GrimmelTheGrislySuitItem grimmel) {
                grimmel.setMaskState(headStack, maskState, transitionTick, isTransitioning);
            }
            else if (headStack.m_41720_() instanceof KroganArmor kroganArmor){
                kroganArmor.setMaskState(headStack, maskState, transitionTick, isTransitioning);
            }
            else if (headStack.m_41720_() instanceof FishlegsIngermanDragonScaleArmorItem fishlegs) {
                fishlegs.setMaskState(headStack, maskState, transitionTick, isTransitioning);
            }
            else if (headStack.m_41720_() instanceof TripleStrykeArmorItem tripleStryke) {
                tripleStryke.setMaskState(headStack, maskState, transitionTick, isTransitioning);
            }
            else if (headStack.m_41720_() instanceof HiccupHorrendousHaddockIIIsDragonScaleArmorItem hiccup) {
                hiccup.setMaskState(headStack, maskState, transitionTick, isTransitioning);
            }
            else if (headStack.m_41720_() instanceof LightFuryDragonScaleArmorItem lightFury) {
                lightFury.setMaskState(headStack, maskState, transitionTick, isTransitioning);
            }
            else if (headStack.m_41720_() instanceof TuffnutThorstonsDragonScaleArmorItem tuffnut) {
                tuffnut.setMaskState(headStack, maskState, transitionTick, isTransitioning);
            }
            else if (headStack.m_41720_() instanceof SnotloutsJorgensonDragonScaleArmorItem snotlouts) {
                snotlouts.setMaskState(headStack, maskState, transitionTick, isTransitioning);
            }
            else if (headStack.m_41720_() instanceof RuffnutThorstonDragonScaleArmorItem ruffnut) {
                ruffnut.setMaskState(headStack, maskState, transitionTick, isTransitioning);
            }
            else if (headStack.m_41720_() instanceof ValkasSuitItem valkas) {
                valkas.setMaskState(headStack, maskState, transitionTick, isTransitioning);
            }
            else if (headStack.m_41720_() instanceof FishlegsIngermanDragonScaleArmorConcityItem fishlegsconcity) {
                fishlegsconcity.setMaskState(headStack, maskState, transitionTick, isTransitioning);
            }
            else if (headStack.m_41720_() instanceof TitanGraveknapperDragonArmourItem titangraveknapper) {
                titangraveknapper.setMaskState(headStack, maskState, transitionTick, isTransitioning);
            }
            else if (headStack.m_41720_() instanceof GraveknapperDragonArmourItem graveknapper) {
                graveknapper.setMaskState(headStack, maskState, transitionTick, isTransitioning);
            }
            else if (headStack.m_41720_() instanceof ScreamingDeathArmorItem screamingDeathArmorItem) {
                screamingDeathArmorItem.setMaskState(headStack, maskState, transitionTick, isTransitioning);
            }
        }
    }
}
