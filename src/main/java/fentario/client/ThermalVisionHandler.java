/*
 * Turns a post-processing shader on when, at a CameraSetup event, the camera entity is an
 * AdultSnowWraithEntity or the local player has the THERMAL_VISION effect, and turns it off
 * otherwise. The static flag thermalVisionActive records whether this class applied the shader.
 * Activation re-runs whenever the flag is false or m_109149_ returns null, and deactivation runs
 * only when the flag is set. While the mode holds, each event calls m_146915_(true) on every
 * living entity other than the local player, and deactivation sets it back to false.
 */
package fentario.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.entity.snow_wraith.AdultSnowWraithEntity;
import fentario.init.FentaRioModMobEffects;

/**
 * Client-side handler for Snow Wraith Thermal Vision mode.
 * Manages post-processing shader activation and entity highlighting.
 */
@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ThermalVisionHandler {

	private static final ResourceLocation THERMAL_SHADER = new ResourceLocation("rise_of_the_pkg_islands",
			"shaders/post/snow_wraith_thermal.json");

	/**
	 * Set only after the shader load succeeds, so a failed load is retried on the next event.
	 */
	private static boolean thermalVisionActive = false;

	@SubscribeEvent
	public static void onCameraSetup(EntityViewRenderEvent.CameraSetup event) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null)
			return;

		Entity cameraEntity = mc.m_91288_();

		// Check if we are viewing through a Snow Wraith OR have the Thermal Vision effect
		boolean hasEffect = mc.f_91074_.m_21023_(FentaRioModMobEffects.THERMAL_VISION.get());

		if (cameraEntity instanceof AdultSnowWraithEntity || hasEffect) {
			// The null check re-applies the shader even when the flag is already true.
			if (!thermalVisionActive || mc.f_91063_.m_109149_() == null) {
				activateThermalVision(mc);
			}
			// Runs on every event, so entities that enter f_91073_ later are also marked.
			highlightEntities(mc, true);
		} else {
			if (thermalVisionActive) {
				deactivateThermalVision(mc);
			}
		}
	}

	private static void highlightEntities(Minecraft mc, boolean active) {
		if (mc.f_91073_ == null)
			return;

		// The local player is skipped, so it is never marked.
		for (Entity entity : mc.f_91073_.m_104735_()) {
			if (entity instanceof LivingEntity && entity != mc.f_91074_) {
				entity.m_146915_(active);
			}
		}
	}

	private static void activateThermalVision(Minecraft mc) {
		GameRenderer gameRenderer = mc.f_91063_;
		try {
			gameRenderer.m_109128_(THERMAL_SHADER);
			thermalVisionActive = true;
		} catch (Exception e) {
			// Shader failed to load; thermal vision stays inactive
		}
	}

	private static void deactivateThermalVision(Minecraft mc) {
		GameRenderer gameRenderer = mc.f_91063_;
		if (gameRenderer.m_109149_() != null) {
			gameRenderer.m_109086_();
		}
		// Clears the marking on all other living entities before the flag drops.
		highlightEntities(mc, false);
		thermalVisionActive = false;
	}
}
