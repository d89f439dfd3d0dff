/*
 * Binds each armor item class of the mod to the GeckoLib renderer that draws it when worn. One
 * static handler reacts to the Forge entity-renderer layer event and makes sixteen registration
 * calls. Each call pairs an item class with a renderer constructor reference and hands the pair to
 * GeckoLib's static `GeoArmorRenderer` registry. The class keeps no state of its own.
 */
package fentario.init;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.item.AstridHoffersonArmorItem;
import fentario.item.EretSonofEretArmorItem;
import fentario.item.FirewormQueenArmorItem;
import fentario.item.FishlegsIngermanDragonScaleArmorConcityItem;
import fentario.item.FishlegsIngermanDragonScaleArmorItem;
import fentario.item.GraveknapperDragonArmourItem;
import fentario.item.HiccupArmorItem;
import fentario.item.HiccupHorrendousHaddockIIIsDragonScaleArmorItem;
import fentario.item.LightFuryDragonScaleArmorItem;
import fentario.item.RuffnutThorstonDragonScaleArmorItem;
import fentario.item.ScreamingDeathArmorItem;
import fentario.item.SnotloutsJorgensonDragonScaleArmorItem;
import fentario.item.TitanGraveknapperDragonArmourItem;
import fentario.item.TripleStrykeArmorItem;
import fentario.item.TuffnutThorstonsDragonScaleArmorItem;
import fentario.item.ValkasArmorItem;
import fentario.item.renderer.AstridHoffersonArmorRenderer;
import fentario.item.renderer.EretSonofEretArmorRenderer;
import fentario.item.renderer.FirewormQueenArmorRenderer;
import fentario.item.renderer.FishlegsIngermanDragonScaleArmorRenderer;
import fentario.item.renderer.FishlegsIngermanDragonScaleConcityArmorRenderer;
import fentario.item.renderer.GraveknapperDragonArmourRenderer;
import fentario.item.renderer.HiccupArmorRenderer;
import fentario.item.renderer.HiccupHorrendousHaddockIIIsDragonScaleArmorRenderer;
import fentario.item.renderer.LightFuryDragonScaleArmorRenderer;
import fentario.item.renderer.RuffnutThorstonDragonScaleArmorRenderer;
import fentario.item.renderer.ScreamigDeathArmorRenderer;
import fentario.item.renderer.SnotloutsJorgensonDragonScaleArmorRenderer;
import fentario.item.renderer.TitanGraveknapperDragonArmourRenderer;
import fentario.item.renderer.TripleStrykeArmorRenderer;
import fentario.item.renderer.TuffnutThorstonsDragonScaleArmorRenderer;
import fentario.item.renderer.ValkasArmorRenderer;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

/**
 * The annotation lets Forge find the static handler below without this class being instantiated or
 * registered by hand.
 */
@Mod.EventBusSubscriber
public class EntityAnimationFactory {

	// register armor renderers here
	@SubscribeEvent
	public static void registerArmorRenderers(EntityRenderersEvent.AddLayers event) {
		// Each call passes a constructor reference rather than a built renderer, so no renderer
		// object is created during this event. The pairing is keyed by item class, which is why
		// every armor item needs its own line.
		GeoArmorRenderer.registerArmorRenderer(EretSonofEretArmorItem.class, EretSonofEretArmorRenderer::new);
		GeoArmorRenderer.registerArmorRenderer(AstridHoffersonArmorItem.class, AstridHoffersonArmorRenderer::new);
		GeoArmorRenderer.registerArmorRenderer(FishlegsIngermanDragonScaleArmorItem.class, FishlegsIngermanDragonScaleArmorRenderer::new);
		GeoArmorRenderer.registerArmorRenderer(HiccupArmorItem.class, HiccupArmorRenderer::new);
		GeoArmorRenderer.registerArmorRenderer(HiccupHorrendousHaddockIIIsDragonScaleArmorItem.class, HiccupHorrendousHaddockIIIsDragonScaleArmorRenderer::new);
		GeoArmorRenderer.registerArmorRenderer(LightFuryDragonScaleArmorItem.class, LightFuryDragonScaleArmorRenderer::new);
		GeoArmorRenderer.registerArmorRenderer(RuffnutThorstonDragonScaleArmorItem.class, RuffnutThorstonDragonScaleArmorRenderer::new);
		GeoArmorRenderer.registerArmorRenderer(TuffnutThorstonsDragonScaleArmorItem.class, TuffnutThorstonsDragonScaleArmorRenderer::new);
		GeoArmorRenderer.registerArmorRenderer(ValkasArmorItem.class, ValkasArmorRenderer::new);
		GeoArmorRenderer.registerArmorRenderer(SnotloutsJorgensonDragonScaleArmorItem.class, SnotloutsJorgensonDragonScaleArmorRenderer::new);
		// The Concity item is paired with a renderer whose name puts Concity in a different
		// position. The pairing comes only from the two class references on this line, not from
		// matching names.
		GeoArmorRenderer.registerArmorRenderer(FishlegsIngermanDragonScaleArmorConcityItem.class, FishlegsIngermanDragonScaleConcityArmorRenderer::new);
		GeoArmorRenderer.registerArmorRenderer(FirewormQueenArmorItem.class, FirewormQueenArmorRenderer::new);
		GeoArmorRenderer.registerArmorRenderer(GraveknapperDragonArmourItem.class, GraveknapperDragonArmourRenderer::new);
		GeoArmorRenderer.registerArmorRenderer(TitanGraveknapperDragonArmourItem.class, TitanGraveknapperDragonArmourRenderer::new);
		// The renderer class is spelled `ScreamigDeathArmorRenderer` while the item is
		// `ScreamingDeathArmorItem`. Renaming either class means updating this reference.
		GeoArmorRenderer.registerArmorRenderer(ScreamingDeathArmorItem.class, ScreamigDeathArmorRenderer::new);
		// A new GeckoLib armor item is not given a renderer until a line like this one is added
		// for its class.
		GeoArmorRenderer.registerArmorRenderer(TripleStrykeArmorItem.class, TripleStrykeArmorRenderer::new);

	}
}
