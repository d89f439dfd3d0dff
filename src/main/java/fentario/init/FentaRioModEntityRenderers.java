/*
 * Connects the mod's entity types to the code that draws them on the client. Forge calls the two
 * static handlers on the mod event bus: one pairs each entity type from FentaRioModEntities with a
 * renderer factory, and the other registers the layer definitions that some of those renderers'
 * models need. Registration here only stores the factories and layer builders, and the game builds
 * the renderers and layers later. The entity types must therefore already be registered by the
 * time the first handler calls get().
 */
package fentario.init;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.client.model.ModelArrow;
import fentario.client.model.ModelBewilderbeast_egg;
import fentario.client.model.ScreamingDeathSpikeModel;
import fentario.client.model.SingetailFireBallModel;
import fentario.client.renderer.BerserkerCivilianRenderer;
import fentario.client.renderer.BerserkerRenderer;
import fentario.client.renderer.BewilderbeastEggRenderer;
import fentario.client.renderer.BolaProjectileRenderer;
import fentario.client.renderer.DragonHuntersBowRenderer;
import fentario.client.renderer.DragonHuntersRenderer;
import fentario.client.renderer.DragonProofChainRenderer;
import fentario.client.renderer.DragonRootArrowRenderer;
import fentario.client.renderer.FrostBlastRenderer;
import fentario.client.renderer.GrappleHookRenderer;
import fentario.client.renderer.ScreamingDeathSpikeRenderer;
import fentario.client.renderer.SingetailFireBallRenderer;
import fentario.client.renderer.SnowWraithPlasmaRenderer;
import fentario.client.renderer.SnowWraithRenderer;
import fentario.entity.model.AlvintheTreacherousRender;
import fentario.entity.model.DagurtheDerangedRender;
import fentario.entity.model.DragoBludvistRender;
import fentario.entity.model.GothiRender;
import fentario.entity.model.JohannRender;
import fentario.entity.model.MildewRender;
import fentario.entity.model.SheepRender;
import fentario.entity.model.TheCatapultsProjectileRender;
import fentario.entity.model.TheCatapultsRender;
import fentario.entity.model.TheManglerRender;
import fentario.entity.model.TradersRender;
import fentario.entity.snow_wraith.model.BabySnowWraithRenderer;
import fentario.entity.snow_wraith.model.EggSnowWraithRenderer;
import fentario.entity.snow_wraith.model.JuvenileSnowWraithRenderer;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FentaRioModEntityRenderers {
   /**
    * Handles the renderer registration event by passing each entity type with a constructor
    * reference; each reference is a factory that the game calls with a renderer context whenever
    * it rebuilds its entity renderers, such as on a resource reload.
    */
   @SubscribeEvent
   public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
      // The cast to the raw EntityType drops the generic entity parameter, so the compiler does
      // not have to match the registry object's entity class against the type each renderer
      // accepts.
      event.registerEntityRenderer((EntityType)FentaRioModEntities.DRAGON_HUNTERS.get(), DragonHuntersRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.DRAGON_HUNTERS_BOW.get(), DragonHuntersBowRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.BEWILDERBEAST_EGG.get(), BewilderbeastEggRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.BERSERKER.get(), BerserkerRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.BERSERKER_CIVILIAN.get(), BerserkerCivilianRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.JOHANN.get(), JohannRender::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.DAGURTHE_DERANGED.get(), DagurtheDerangedRender::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.SHEEP.get(), SheepRender::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.MILDEW.get(), MildewRender::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.DRAGO_BLUDVIST.get(), DragoBludvistRender::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.BOLA_PROJECTILE.get(), BolaProjectileRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.ALVIN_THE_TREACHEROUS.get(), AlvintheTreacherousRender::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.GOTHI.get(), GothiRender::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.TRADERS.get(), TradersRender::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.GRAPPLE_HOOK.get(), GrappleHookRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.BOLA_PROJECTILE.get(), BolaProjectileRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.SINGETAIL_FIREBALL.get(), SingetailFireBallRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.SCREAMING_SPIKE.get(), ScreamingDeathSpikeRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.FROST_BLAST.get(), FrostBlastRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.THE_MANGLER.get(), TheManglerRender::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.THE_CATAPULTTS.get(), TheCatapultsRender::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.CATAPULT_PROJECTILE.get(), TheCatapultsProjectileRender::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.DRAGON_PROOF_CHAINS.get(), DragonProofChainRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.DRAGON_ROOT_ARROW.get(), DragonRootArrowRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.FROST_BLAST.get(), FrostBlastRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.SNOW_WRAITH_PLASMA.get(), SnowWraithPlasmaRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.ALVIN_THE_TREACHEROUS.get(), AlvintheTreacherousRender::new);
      // The snow wraith's egg, baby, juvenile and adult forms are separate entity types, so each
      // needs its own renderer entry; an entity type left out of this method is left without a
      // renderer.
      event.registerEntityRenderer((EntityType)FentaRioModEntities.EGG_SNOW_WRAITH.get(),  EggSnowWraithRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.BABY_SNOW_WRAITH.get(),  BabySnowWraithRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.JUVENILE_SNOW_WRAITH.get(),  JuvenileSnowWraithRenderer::new);
      event.registerEntityRenderer((EntityType)FentaRioModEntities.SNOW_WRAITH.get(),  SnowWraithRenderer::new);
   }

   /**
    * Registers each model's layer builder under its LAYER_LOCATION; a renderer that bakes one of
    * these models looks the layer up by that location, so the location must be registered before
    * renderers are built.
    */
   @SubscribeEvent
   public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
      // createBodyLayer is passed as a reference rather than called, so the layer definition is
      // built when the game collects layer definitions, not at registration time.
      event.registerLayerDefinition(ScreamingDeathSpikeModel.LAYER_LOCATION, ScreamingDeathSpikeModel::createBodyLayer);
      event.registerLayerDefinition(ModelArrow.LAYER_LOCATION, ModelArrow::createBodyLayer);
      event.registerLayerDefinition(ModelBewilderbeast_egg.LAYER_LOCATION, ModelBewilderbeast_egg::createBodyLayer);
      event.registerLayerDefinition(SingetailFireBallModel.LAYER_LOCATION, SingetailFireBallModel::createBodyLayer);
   }
}
