/*
 * Applies animation sync messages on the client. Each message carries a player UUID and an
 * animation id, and a null id means stop. handlePacket first records per-player state in the
 * static maps on PlayerAnimationTrigger (bola flag, chains flag, static discharge stage and tame
 * type). When the UUID resolves to an entity, it then swaps the keyframe animation in that
 * player's ModifierLayer. getPlayerStateForItem and isPlayerUsingItem read the local player
 * together with those tame states, and the last two methods forward beam and flash requests to the
 * lightning render classes.
 */
package fentario.client;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.client.renderer.lightning.ClientRenderEvents;
import fentario.client.renderer.lightning.LightningBeam;
import fentario.client.renderer.lightning.LightningBeamTracker;
import fentario.init.FentaRioModItems;
import fentario.init.player.PlayerAnimationTrigger;

/**
 * Client-side handler for player animation packets.
 * This class MUST only be loaded on the client side.
 */
@OnlyIn(Dist.CLIENT)
public class PlayerAnimationClientHandler {

	/**
	 * Handle animation sync packet on the client.
	 */
	public static void handlePacket(PlayerAnimationTrigger.AnimationSyncPacket msg) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null)
			return;

		// The cast is applied to whatever m_46003_ returns for the UUID. A null result takes the
		// tracking-only branch below.
		AbstractClientPlayer player = (AbstractClientPlayer) mc.f_91073_.m_46003_(msg.getPlayerUUID());
		String animationId = msg.getAnimationId();
		UUID playerUUID = msg.getPlayerUUID();

		// The state maps are written even without an entity, so readers keyed by UUID see the same
		// values the full branch would store. Only the animation layer change is skipped.
		if (player == null) {
			// Player isn't in the client level: only track the animation state
			if (animationId != null) {
				if (animationId.equals("bolas")) {
					PlayerAnimationTrigger.clientBolaStates.put(playerUUID, true);
				} else if (animationId.equals("dragon_proof_chains")) {
					PlayerAnimationTrigger.clientDragonChainsStates.put(playerUUID, true);
				} else if (animationId.equals("clear_chains")) {
					PlayerAnimationTrigger.clientDragonChainsStates.remove(playerUUID);
				} else if (animationId.startsWith("ability_static_discharge")) {
					// Stage codes follow the id's suffix: charge gives 1, pose 2, shoot 3 and
					// normal 4, and any other ending clears the entry. For example,
					// "ability_static_discharge_shoot" stores 3.
					if (animationId.endsWith("charge")) {
						PlayerAnimationTrigger.clientStaticStates.put(playerUUID, 1);
					} else if (animationId.endsWith("pose")) {
						PlayerAnimationTrigger.clientStaticStates.put(playerUUID, 2);
					} else if (animationId.endsWith("shoot")) {
						PlayerAnimationTrigger.clientStaticStates.put(playerUUID, 3);
					} else if (animationId.endsWith("normal")) {
						PlayerAnimationTrigger.clientStaticStates.put(playerUUID, 4);
					} else {
						PlayerAnimationTrigger.clientStaticStates.remove(playerUUID);
					}
				} else if (animationId.equals("tame_or_release")) {
					// Without an entity the held items cannot be inspected, so the tame type is
					// stored as 0.
					PlayerAnimationTrigger.clientTameStates.put(playerUUID, 0);
				}
			} else {
				// A null id clears the UUID from all four state maps.
				PlayerAnimationTrigger.clientBolaStates.remove(playerUUID);
				PlayerAnimationTrigger.clientDragonChainsStates.remove(playerUUID);
				PlayerAnimationTrigger.clientStaticStates.remove(playerUUID);
				PlayerAnimationTrigger.clientTameStates.remove(playerUUID);
			}
			return;
		}

		var stateCollection = PlayerAnimationAccess.getPlayerAssociatedData(player);
		// The layer is looked up under PlayerAnimationTrigger.ANIMATION_ID. If it is null, the
		// whole message is ignored, including every state map update.
		var animation = (ModifierLayer<IAnimation>) stateCollection.get(PlayerAnimationTrigger.ANIMATION_ID);
		if (animation != null) {
			if (animationId != null) {
				if (animationId.equals("bolas")) {
					PlayerAnimationTrigger.clientBolaStates.put(playerUUID, true);
					KeyframeAnimation bolaAnim = PlayerAnimationRegistry.getAnimation(PlayerAnimationTrigger.BOLAS_ANIM);
					if (bolaAnim != null) {
						IAnimation current = animation.getAnimation();
						// The animation is replaced only when the running player differs. A repeat
						// is detected when the data is the same KeyframeAnimation instance
						// (reference compare) and that player is still active. A repeated message
						// therefore leaves the current playback running instead of starting a
						// fresh one.
						boolean alreadyActive = current instanceof KeyframeAnimationPlayer cur && cur.getData() == bolaAnim && cur.isActive();
						if (!alreadyActive) {
							animation.setAnimation(new KeyframeAnimationPlayer(bolaAnim));
						}
					}
				} else if (animationId.equals("dragon_proof_chains")) {
					PlayerAnimationTrigger.clientDragonChainsStates.put(playerUUID, true);
					KeyframeAnimation chainsAnim = PlayerAnimationRegistry
							.getAnimation(PlayerAnimationTrigger.DRAGON_CHAINS_ANIM);
					if (chainsAnim != null) {
						IAnimation current = animation.getAnimation();
						boolean alreadyActive = current instanceof KeyframeAnimationPlayer cur && cur.getData() == chainsAnim && cur.isActive();
						if (!alreadyActive) {
							animation.setAnimation(new KeyframeAnimationPlayer(chainsAnim));
						}
					} else {
						// Fallback to bolas animation if dragon_proof_chains isn't registered
						KeyframeAnimation bolaAnim = PlayerAnimationRegistry.getAnimation(PlayerAnimationTrigger.BOLAS_ANIM);
						// This fallback has no already-active check, so each chains message
						// replaces the bola playback with a new player.
						if (bolaAnim != null) {
							animation.setAnimation(new KeyframeAnimationPlayer(bolaAnim));
						}
					}
				} else if (animationId.equals("clear_chains")) {
					PlayerAnimationTrigger.clientDragonChainsStates.remove(playerUUID);
					// Setting the layer to null stops whatever animation is playing, not only the
					// chains one.
					animation.setAnimation(null);
				} else if (animationId.startsWith("ability_static_discharge")) {
					if (animationId.endsWith("charge"))
						PlayerAnimationTrigger.clientStaticStates.put(playerUUID, 1);
					else if (animationId.endsWith("pose"))
						PlayerAnimationTrigger.clientStaticStates.put(playerUUID, 2);
					else if (animationId.endsWith("shoot"))
						PlayerAnimationTrigger.clientStaticStates.put(playerUUID, 3);
					else if (animationId.endsWith("normal"))
						PlayerAnimationTrigger.clientStaticStates.put(playerUUID, 4);
					else
						PlayerAnimationTrigger.clientStaticStates.remove(playerUUID);

					// The full id is resolved in the mod namespace, so each stage needs its own
					// registered animation. Unlike the bola and generic branches, this branch
					// always installs a new player, even when the same animation is already
					// running.
					KeyframeAnimation anim = PlayerAnimationRegistry
							.getAnimation(new ResourceLocation("rise_of_the_pkg_islands", animationId));
					if (anim != null) {
						animation.setAnimation(new KeyframeAnimationPlayer(anim));
					}
				} else if (animationId.equals("tame_or_release")) {
					int tameType = 0; // 0 = normal
					// VALKA_STICK is tested before DRAGO_BLUDVIST_BULLHOOK across both item
					// lookups, so holding one of each yields 1.
					if (player.m_21205_().m_41720_() == FentaRioModItems.VALKA_STICK.get()
							|| player.m_21206_().m_41720_() == FentaRioModItems.VALKA_STICK.get()) {
						tameType = 1; // 1 = stick anim
					} else if (player.m_21205_().m_41720_() == FentaRioModItems.DRAGO_BLUDVIST_BULLHOOK.get()
							|| player.m_21206_().m_41720_() == FentaRioModItems.DRAGO_BLUDVIST_BULLHOOK.get()) {
						tameType = 2; // 2 = bullhook anim
					}
					PlayerAnimationTrigger.clientTameStates.put(playerUUID, tameType);
					// The tame type is stored before the animation lookup, so it is kept even when
					// no animation is registered for the id.
					KeyframeAnimation anim = PlayerAnimationRegistry
							.getAnimation(new ResourceLocation("rise_of_the_pkg_islands", animationId));
					if (anim != null) {
						animation.setAnimation(new KeyframeAnimationPlayer(anim));
					}
				} else {
					// Generic animation handler
					KeyframeAnimation anim = PlayerAnimationRegistry
							.getAnimation(new ResourceLocation("rise_of_the_pkg_islands", animationId));
					// An id with no registered animation is silently ignored, and the current
					// animation keeps playing.
					if (anim != null) {
						IAnimation current = animation.getAnimation();
						boolean alreadyActive = current instanceof KeyframeAnimationPlayer cur && cur.getData() == anim && cur.isActive();
						if (!alreadyActive) {
							animation.setAnimation(new KeyframeAnimationPlayer(anim));
						}
					}
				}
			} else {
				PlayerAnimationTrigger.clientBolaStates.remove(playerUUID);
				PlayerAnimationTrigger.clientDragonChainsStates.remove(playerUUID);
				PlayerAnimationTrigger.clientStaticStates.remove(playerUUID);
				PlayerAnimationTrigger.clientTameStates.remove(playerUUID);
				// A null id also stops the layer, on top of clearing the maps.
				animation.setAnimation(null);
			}
		}
	}

	/**
	 * Check if the given UUID matches the local player.
	 */
	public static boolean isLocalPlayer(UUID playerUUID) {
		// Returns false when f_91074_ is null, so it can be called before a local player exists.
		return Minecraft.m_91087_().f_91074_ != null
				&& Minecraft.m_91087_().f_91074_.m_142081_().equals(playerUUID);
	}

	/**
	 * Get the player's overriding animation state for the held tool.
	 * Checks both main and offhand slots (blocking can be in either hand).
	 * Returns 1 if blocking/using, 2 if taming, 0 otherwise.
	 *
	 * @param item The weapon/tool object to check (e.g., VALKA_STICK.get()).
	 * @param tameType The specific tame type to verify (1 for stick, 2 for bullhook). Pass 0 to skip the tame check.
	 */
	public static int getPlayerStateForItem(Item item, int tameType) {
		// The checks run in order. The m_6117_ item test comes first, so it returns 1 even while a
		// tame state is set. For example, (VALKA_STICK, 1) with that test false and
		// isPlayerTaming(uuid, 1) true returns 2, and with both false it returns 0.
		Player player = Minecraft.m_91087_().f_91074_;
		if (player == null) return 0;

		// Check blocking in main or offhand
		if (player.m_6117_() && (player.m_21205_().m_41720_() == item || player.m_21206_().m_41720_() == item)) {
			return 1;
		}

		// Check taming with specific type
		if (tameType > 0 && PlayerAnimationTrigger.isPlayerTaming(player.m_142081_(), tameType)) {
			return 2;
		}

		return 0;
	}

	/**
	 * Returns true if player is blocking/using the held item (main or offhand)
	 */
	public static boolean isPlayerUsingItem(Item item) {
		// Passing 0 means tame state can never affect the result; only the value 1 counts as
		// using.
		return getPlayerStateForItem(item, 0) == 1;
	}

	/**
	 * Proxy call for LightningBeamTracker used by entities.
	 */
	public static void addLightningBeam(Vec3 start, Vec3 end, int color, int lifetimeTicks, float width, Player owner) {
		// Wraps the arguments in a new LightningBeam and hands it to LightningBeamTracker.
		LightningBeamTracker.addBeam(new LightningBeam(start, end, color, lifetimeTicks, width, owner));
	}

	/**
	 * Proxy call for ClientRenderEvents screen flash.
	 */
	public static void triggerFlash() {
		ClientRenderEvents.triggerFlash();
	}
}
