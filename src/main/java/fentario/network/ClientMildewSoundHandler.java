package fentario.network;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

import fentario.init.FentaRioModSounds;

/**
 * Handles mildew armor sound playback on the client side.
 * Picks the Turkish or English variant of each sound by the current language.
 */
public class ClientMildewSoundHandler {

	// Track last fungus death sound time per player to prevent duplicates
	private static final Map<UUID, Long> LAST_FUNGUS_DEATH_TIME = new ConcurrentHashMap<>();
	private static final long COOLDOWN_TICKS = 40; // 40*50ms = 2 saniye
	
	// Cache for language check to avoid repeated string operations
	private static String cachedLangCode = null;
	/**
	 * cachedIsTurkish stays null until a non-empty code has been seen, and line 52 reads null as
	 * false.
	 */
	private static Boolean cachedIsTurkish = null;
	
	/**
	 * Check if the current language is Turkish (optimized with caching).
	 * Uses m_118983_().getCode().startsWith("tr")
	 */
	private static boolean isTurkishLanguage() {
		try {
			if (Minecraft.m_91087_() == null) return false;
			if (Minecraft.m_91087_().m_91102_() == null) return false;
			
			String langCode = Minecraft.m_91087_().m_91102_().m_118983_().getCode();
			if (langCode == null || langCode.isEmpty()) {
				// Clearing both caches on a null or empty code forces a fresh check once a real
				// code comes back.
				cachedLangCode = null;
				cachedIsTurkish = null;
				return false;
			}
			
			// Only recalculate if language changed
			if (cachedLangCode == null || !cachedLangCode.equals(langCode)) {
				cachedLangCode = langCode;
				// Example: "tr_TR" and "TR-tr" both become "tr_tr" and count as Turkish, while
				// "en_us" does not.
				String lower = langCode.toLowerCase().replace("-", "_");
				cachedIsTurkish = lower.startsWith("tr");
			}
			
			return cachedIsTurkish != null && cachedIsTurkish;
		} catch (Exception e) {
			// If anything fails, return false (safe default)
			return false;
		}
	}
	/**
	 * With no f_91074_ player the packet is dropped before the cooldown map is read or written.
	 */
	public static void handlePacket(PlayMildewSoundPacket packet) {
		Player player = Minecraft.m_91087_().f_91074_;
		if (player == null) return;

		if (packet.getSoundKey().equals("fungus_death")) {
			UUID playerId = player.m_142081_();
			Long lastTime = LAST_FUNGUS_DEATH_TIME.get(playerId);
			// Use game tick time instead of system time
			long currentTick = Minecraft.m_91087_().f_91073_ != null ? Minecraft.m_91087_().f_91073_.m_46467_() : 0;
			// Example with the last accepted tick at 100: tick 139 is skipped and tick 140 plays.
			// If f_91073_ is null the tick counts as 0, so only a stored tick from -39 to 0 skips
			// the sound.
			if (lastTime != null && currentTick >= lastTime && (currentTick - lastTime) < COOLDOWN_TICKS) {
				return; // Skip duplicate sounds
			}
			// Only a sound that plays stores its tick, so packets that arrive during the cooldown
			// do not extend it.
			LAST_FUNGUS_DEATH_TIME.put(playerId, currentTick);
		}
		// Get sound event (cached check)
		boolean isTurkish = isTurkishLanguage();
		SoundEvent sound = switch (packet.getSoundKey()) {
			case "hit" -> isTurkish ? FentaRioModSounds.MILDEW_HIT_TURKCE : FentaRioModSounds.MILDEW_HIT_INGILIZCE;
			case "fungus_death" -> isTurkish ? FentaRioModSounds.MILDEW_FUNGUS_DEATH_TURKCE : FentaRioModSounds.MILDEW_FUNGUS_DEATH_INGILIZCE;
			case "borg" -> isTurkish ? FentaRioModSounds.MILDEW_BORG_TURKCE : FentaRioModSounds.MILDEW_BORG_INGILIZCE;
			case "ejderha" -> isTurkish ? FentaRioModSounds.MILDEW_EJDERHA_TURKCE : FentaRioModSounds.MILDEW_EJDERHA_INGILIZCE;
			case "dragonroot" -> isTurkish ? FentaRioModSounds.MILDEW_DRAGONROOT_TURKCE : FentaRioModSounds.MILDEW_DRAGONROOT_INGILIZCE;
			case "die" -> isTurkish ? FentaRioModSounds.MILDEW_DEATH_TURKCE : FentaRioModSounds.MILDEW_DEATH_INGILIZCE;
			case "reunion" -> isTurkish ? FentaRioModSounds.MILDEW_REUNION_TURKCE : FentaRioModSounds.MILDEW_REUNION_INGILIZCE;
			// An unknown key gives no sound and nothing plays.
			default -> null;
		};
		if (sound != null) {
			player.f_19853_.m_6263_(player, packet.getX(), packet.getY(), packet.getZ(), sound, SoundSource.NEUTRAL, packet.getVolume(), packet.getPitch());
		}
	}
}
