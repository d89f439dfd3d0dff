/*
 * Binds client-side renderers to the mod's content when Forge posts two renderer events. The first
 * handler pairs each block entity type, read from FentaRioModBlockEntities, with a renderer
 * constructor, so the game can build a renderer for placed instances of that type. The second
 * handler gives GeckoLib a renderer supplier for each armor item class listed. Both handlers are
 * static, keep no state of their own and share nothing; they read only registry entries and
 * constructor references. The block entity types must already be registered before the first
 * handler runs, because every call there resolves a registry entry with get().
 */
package fentario.init;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.client.renderer.MortarBlockEntityRenderer;
import fentario.client.renderer.blocks.AlphaThootlessTorchRenderer;
import fentario.client.renderer.blocks.BabySnowWraithFigureRenderer;
import fentario.client.renderer.blocks.BabySnowWraithStatueRenderer;
import fentario.client.renderer.blocks.BarfAndBelchThroneRenderer;
import fentario.client.renderer.blocks.BerkStatueRenderer;
import fentario.client.renderer.blocks.BoneknapperHeadRenderer;
import fentario.client.renderer.blocks.BorktheBoldRenderer;
import fentario.client.renderer.blocks.BugraaKStatueRenderer;
import fentario.client.renderer.blocks.BugraaKTeamStatueRenderer;
import fentario.client.renderer.blocks.CaseRenderer;
import fentario.client.renderer.blocks.DragonEyeIIRenderer;
import fentario.client.renderer.blocks.DragonEyeRenderer;
import fentario.client.renderer.blocks.DragonHuntersTwinsStatueRenderer;
import fentario.client.renderer.blocks.DragonProofCageRenderer;
import fentario.client.renderer.blocks.DragonProofHumanCageRenderer;
import fentario.client.renderer.blocks.DragonSkullRenderer;
import fentario.client.renderer.blocks.FlightmareDreadfallStatueRenderer;
import fentario.client.renderer.blocks.GoldenChestBlockRenderer;
import fentario.client.renderer.blocks.GronckleStatueRenderer;
import fentario.client.renderer.blocks.HandAttachmentShelfRenderer;
import fentario.client.renderer.blocks.IngarIngermanStatueRenderer;
import fentario.client.renderer.blocks.KayraPKGStatueRenderer;
import fentario.client.renderer.blocks.MalaThroneRenderer;
import fentario.client.renderer.blocks.NadderStatueRenderer;
import fentario.client.renderer.blocks.NightmareStatueRenderer;
import fentario.client.renderer.blocks.PlushieRenderer;
import fentario.client.renderer.blocks.PoyrazPKGStatueRenderer;
import fentario.client.renderer.blocks.SnowWraithFigureRenderer;
import fentario.client.renderer.blocks.SnowWraithFigurineRenderer;
import fentario.client.renderer.blocks.SnowWraithStatueRenderer;
import fentario.client.renderer.blocks.StoickStatueRenderer;
import fentario.client.renderer.blocks.TailRenderer;
import fentario.client.renderer.blocks.TerribleTerrorHeadRenderer;
import fentario.client.renderer.blocks.TerribleTerrorSkullRenderer;
import fentario.client.renderer.blocks.TreasureChestBlockRenderer;
import fentario.client.renderer.blocks.ZipplebackChairRenderer;
import fentario.client.renderer.blocks.ZipplebackStatueRenderer;
import fentario.client.renderer.blocks.flag.BerserkerFlagRenderer;
import fentario.client.renderer.blocks.flag.BigFlagRenderer;
import fentario.client.renderer.blocks.flag.BoulderClassFlagRenderer;
import fentario.client.renderer.blocks.flag.FearClassFlagRenderer;
import fentario.client.renderer.blocks.flag.MysteryClassFlagRenderer;
import fentario.client.renderer.blocks.flag.NorthernAllianceFlagRenderer;
import fentario.client.renderer.blocks.flag.SharpClassFlagRenderer;
import fentario.client.renderer.blocks.flag.SkullFlagRenderer;
import fentario.client.renderer.blocks.flag.StokerClassFlagRenderer;
import fentario.client.renderer.blocks.flag.StrikeClassFlagRenderer;
import fentario.client.renderer.blocks.flag.TidalClassFlagRenderer;
import fentario.client.renderer.blocks.flag.WarLordFlagBlockRenderer;
import fentario.client.renderer.trapdoor.DeadlyNadderTrapdoorRenderer;
import fentario.client.renderer.trapdoor.GronckleOakTrapdoorRenderer;
import fentario.client.renderer.trapdoor.HideousZipplebackTrapdoorRenderer;
import fentario.client.renderer.trapdoor.LightFuryTrapdoorRenderer;
import fentario.client.renderer.trapdoor.MonsterNightmareTrapdoorRenderer;
import fentario.client.renderer.trapdoor.NightFuryTrapdoorRenderer;
import fentario.item.AstridHoffersonArmorItem;
import fentario.item.DragoBuldvistArmorItem;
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
import fentario.item.ValkasSuitItem;
import fentario.item.renderer.AstridHoffersonArmorRenderer;
import fentario.item.renderer.DragoBuldvistRenderer;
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
import fentario.item.renderer.ValkasSuitRenderer;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ArmorAnimationFactory {

    /**
     * Handles one RegisterRenderers post. Each call adds one mapping from a block entity type to a
     * provider. All the types named here are distinct, so no entry depends on another and the
     * order of the calls has no effect.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The second argument is a BlockEntityRendererProvider. MortarBlockEntityRenderer::new
        // must therefore resolve to a constructor that takes the provider's context. The game
        // calls that constructor itself when it builds its renderer table, not at this point.
        event.registerBlockEntityRenderer(FentaRioModBlockEntities.MORTAR.get(), MortarBlockEntityRenderer::new);

        // get() returns the registered block entity type. If that registry entry is not present
        // yet, the call throws. Placing these lines in a renderer event, which Forge posts after
        // registration has finished, avoids that failure.
        event.registerBlockEntityRenderer(FentaRioModBlockEntities.GRONCKLE_OAK_TRAPDOOR.get(), GronckleOakTrapdoorRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.BORK_THE_BOLD_STATUE.get(), BorktheBoldRenderer::new);

        // The trapdoor types in this run follow the same pattern as the one above, each with a
        // renderer class of its own. A type that is left out of this method still exists in the
        // world, but no renderer is registered for it through this event.
        event.registerBlockEntityRenderer(FentaRioModBlockEntities.NIGHT_FURY_TRAPDOOR.get(), NightFuryTrapdoorRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.LIGHT_FURY_TRAPDOOR.get(), LightFuryTrapdoorRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.HIDEOUS_ZIPPLEBACK_TRAPDOOR.get(), HideousZipplebackTrapdoorRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.MONSTER_NIGHTMARE_TRAPDOOR.get(), MonsterNightmareTrapdoorRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.DEADLY_NADDER_TRAPDOOR.get(), DeadlyNadderTrapdoorRenderer::new);

        // From here the statue and figure types are registered. Each type gets its own line even
        // where two renderer names look alike, because the key is the type object, not the name.
        event.registerBlockEntityRenderer(FentaRioModBlockEntities.SNOW_WRAITH_STATUE.get(), SnowWraithStatueRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.DRAGON_HUNTERS_TWINS.get(), DragonHuntersTwinsStatueRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.BABY_SNOW_WRAITH_STATUE.get(), BabySnowWraithStatueRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.DRAGON_PROOF_HUMAN_CAGE.get(), DragonProofHumanCageRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.SNOW_WRAITH_FIGURE.get(), SnowWraithFigureRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.BABY_SNOW_WRAITH_FIGURE.get(), BabySnowWraithFigureRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.INGAR_INGERMAN_STATUE.get(), IngarIngermanStatueRenderer::new);

        // The two chest types use separate renderer classes. Registering the golden chest's
        // renderer does nothing for the treasure chest type, and the reverse is also true.
        event.registerBlockEntityRenderer(FentaRioModBlockEntities.GOLDEN_CHEST.get(), GoldenChestBlockRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.TREASURE_CHEST.get(), TreasureChestBlockRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.HAND_ATTACHMENT_SHELF.get(), HandAttachmentShelfRenderer::new);

        // DRAGON_EYE and DRAGON_EYE_II are different registry entries, so each needs its own call
        // and its own renderer class.
        event.registerBlockEntityRenderer(FentaRioModBlockEntities.DRAGON_EYE.get(), DragonEyeRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.DRAGON_EYE_II.get(), DragonEyeIIRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.BERK_STATUE.get(), BerkStatueRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.POYRAZPKG_STATUE.get(), PoyrazPKGStatueRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.KAYRAPKG_STATUE.get(), KayraPKGStatueRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.BUGRAAK_STATUE.get(), BugraaKStatueRenderer::new);

        // CASE, TAIL and PLUSHIE are written the same way as the statues. Nothing in this method
        // treats any one type differently from another.
        event.registerBlockEntityRenderer(FentaRioModBlockEntities.CASE.get(), CaseRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.TAIL.get(), TailRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.GRONCKLE_STATUE.get(), GronckleStatueRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.PLUSHIE.get(), PlushieRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.ALPHA_THOOTLESS_TORCH.get(), AlphaThootlessTorchRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.NADDER_STATUE.get(), NadderStatueRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.NIGHTMARE_STATUE.get(), NightmareStatueRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.FLIGHTMARE_DREADFALL_STATUE.get(), FlightmareDreadfallStatueRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.STOICK_STATUE.get(), StoickStatueRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.ZIPPLEBACK_STATUE.get(), ZipplebackStatueRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.ZIPPLEBACK_CHAIR.get(), ZipplebackChairRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.BARF_AND_BELCH_THRONE.get(), BarfAndBelchThroneRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.BUGRAAK_TEAM_STATUE.get(), BugraaKTeamStatueRenderer::new);

        // The head and skull types that follow are block entities too, so they are drawn by these
        // renderers and not by a separate item or entity path set up in this class.
        event.registerBlockEntityRenderer(FentaRioModBlockEntities.TERRIBLE_TERROR_HEAD.get(), TerribleTerrorHeadRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.TERRIBLE_TERROR_SKULL.get(), TerribleTerrorSkullRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.BONEKNAPPER_SKULL_HEAD.get(), BoneknapperHeadRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.DRAGON_SKULL_HEAD.get(), DragonSkullRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.DRAGON_PROOF_CAGE.get(), DragonProofCageRenderer::new);

        // The flag renderers come from their own package. The other flag types in this group share
        // the same two-argument form, with the provider constructor receiving the render context.
        event.registerBlockEntityRenderer(FentaRioModBlockEntities.BERSERKER_FLAG.get(), BerserkerFlagRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.STOKER_CLASS_FLAG.get(), StokerClassFlagRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.BOULDER_CLASS_FLAG.get(), BoulderClassFlagRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.SHARP_CLASS_FLAG.get(), SharpClassFlagRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.SKULL_FLAG.get(), SkullFlagRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.TIDAL_CLASS_FLAG.get(), TidalClassFlagRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.MYSTERY_CLASS_FLAG.get(), MysteryClassFlagRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.WAR_LORD_FLAG.get(), WarLordFlagBlockRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.NORTHERN_ALLIANCE_FLAG.get(), NorthernAllianceFlagRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.BIG_FLAG.get(), BigFlagRenderer::new);

        // The throne and the figurine are separate from the flag group in this list. Their
        // position here has no effect on when or how the game draws them.
        event.registerBlockEntityRenderer(FentaRioModBlockEntities.MALA_THRONE.get(), MalaThroneRenderer::new);

        event.registerBlockEntityRenderer(FentaRioModBlockEntities.SNOW_WRAITH_FIGURINE.get(), SnowWraithFigurineRenderer::new);

        // The strike and fear class flags sit apart from the first flag group but are registered
        // the same way. Moving them would change nothing.
        event.registerBlockEntityRenderer(FentaRioModBlockEntities.STRIKE_CLASS_FLAG.get(), StrikeClassFlagRenderer::new);

        // This is the last block entity mapping. A new block entity type needs a line added in
        // this method, or it has no renderer from here.
        event.registerBlockEntityRenderer(FentaRioModBlockEntities.FEAR_CLASS_FLAG.get(), FearClassFlagRenderer::new);

    }

    /**
     * Armor renderers go into GeckoLib's static registry rather than into the event object, which
     * this method never reads. AddLayers serves only as a point in client setup, when entity
     * renderers are being built, to fill that registry.
     */
    @SubscribeEvent
    public static void registerArmorRenderers(EntityRenderersEvent.AddLayers event) {
        // registerArmorRenderer pairs an item class with a Supplier.
        // EretSonofEretArmorRenderer::new is a no-argument constructor reference, so GeckoLib can
        // create the renderer when it needs one instead of here.
        GeoArmorRenderer.registerArmorRenderer(EretSonofEretArmorItem.class, EretSonofEretArmorRenderer::new);

        GeoArmorRenderer.registerArmorRenderer(TripleStrykeArmorItem.class, TripleStrykeArmorRenderer::new);

        GeoArmorRenderer.registerArmorRenderer(AstridHoffersonArmorItem.class, AstridHoffersonArmorRenderer::new);

        GeoArmorRenderer.registerArmorRenderer(FirewormQueenArmorItem.class, FirewormQueenArmorRenderer::new);

        // An entry split across two lines is still one call; the line break means nothing.
        GeoArmorRenderer.registerArmorRenderer(FishlegsIngermanDragonScaleArmorItem.class,
                FishlegsIngermanDragonScaleArmorRenderer::new);


        GeoArmorRenderer.registerArmorRenderer(SnotloutsJorgensonDragonScaleArmorItem.class,
                SnotloutsJorgensonDragonScaleArmorRenderer::new);


        // The lookup key is the item class literal. Two item classes that should share a look
        // still each need their own line, and an armor item class missing from this list gets no
        // renderer from this method.
        GeoArmorRenderer.registerArmorRenderer(HiccupArmorItem.class,
                HiccupArmorRenderer::new);


        // The pairing rests only on the class literal and the constructor reference passed
        // together in one call. The similar prefixes of the two names play no part in it.
        GeoArmorRenderer.registerArmorRenderer(HiccupHorrendousHaddockIIIsDragonScaleArmorItem.class,
                HiccupHorrendousHaddockIIIsDragonScaleArmorRenderer::new);


        GeoArmorRenderer.registerArmorRenderer(LightFuryDragonScaleArmorItem.class,
                LightFuryDragonScaleArmorRenderer::new);


        GeoArmorRenderer.registerArmorRenderer(RuffnutThorstonDragonScaleArmorItem.class,
                RuffnutThorstonDragonScaleArmorRenderer::new);


        GeoArmorRenderer.registerArmorRenderer(TuffnutThorstonsDragonScaleArmorItem.class,
                TuffnutThorstonsDragonScaleArmorRenderer::new);


        GeoArmorRenderer.registerArmorRenderer(ValkasArmorItem.class,
                ValkasArmorRenderer::new);


        // DragoBuldvistArmorItem is paired with DragoBuldvistRenderer. The two names need not
        // mirror each other, as long as the class literal and the constructor reference in one
        // call belong together.
        GeoArmorRenderer.registerArmorRenderer(DragoBuldvistArmorItem.class,
                DragoBuldvistRenderer::new);


        // ValkasSuitItem and ValkasArmorItem are distinct classes, so each needs its own
        // registration and its own renderer.
        GeoArmorRenderer.registerArmorRenderer(ValkasSuitItem.class,
                ValkasSuitRenderer::new);


        // The item class and the renderer put their name parts in a different order. The pairing
        // still holds, because only the two references passed here connect them.
        GeoArmorRenderer.registerArmorRenderer(FishlegsIngermanDragonScaleArmorConcityItem.class,
                FishlegsIngermanDragonScaleConcityArmorRenderer::new);


        // GraveknapperDragonArmourItem and TitanGraveknapperDragonArmourItem are each given an
        // explicit entry, with separate renderers.
        GeoArmorRenderer.registerArmorRenderer(GraveknapperDragonArmourItem.class,
                GraveknapperDragonArmourRenderer::new);


        // The Titan variant's renderer is distinct from the one above. Changing one renderer's
        // model leaves the other item's appearance as it was.
        GeoArmorRenderer.registerArmorRenderer(TitanGraveknapperDragonArmourItem.class,
                TitanGraveknapperDragonArmourRenderer::new);


        // This is the final armor mapping. The renderer's class name is used exactly as declared,
        // and the reference has to match that declaration, or the code does not compile.
        GeoArmorRenderer.registerArmorRenderer(ScreamingDeathArmorItem.class,
                ScreamigDeathArmorRenderer::new);

    }
}
