package fentario.init;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import fentario.block.BabySnowWraithFigure;
import fentario.block.BabySnowWraithStatue;
import fentario.block.BugraaKStatue;
import fentario.block.BugraaKTeamStatue;
import fentario.block.DragonHuntersTwinsStatue;
import fentario.block.IngarIngermanStatue;
import fentario.block.SnowWraithFigure;
import fentario.block.SnowWraithStatue;
import fentario.block.flag.BerserkerFlagBlock;
import fentario.block.flag.BoulderClassFlagBlock;
import fentario.block.flag.FearClassFlagBlock;
import fentario.block.flag.MysteryClassFlagBlock;
import fentario.block.flag.NorthernAllianceFlagBlock;
import fentario.block.flag.SharpClassFlagBlock;
import fentario.block.flag.SkullFlagBlock;
import fentario.block.flag.StokerClassFlagBlock;
import fentario.block.flag.StrikeClassFlagBlock;
import fentario.block.flag.TidalClassFlagBlock;
import fentario.block.flag.WarLordFlagBlock;
import fentario.item.AlvintheTreacherousVikingHelmetItem;
import fentario.item.AstridHoffersonVikingHelmetItem;
import fentario.item.BerserkerHelmetItem;
import fentario.item.DagurTheDerangedSkrillArmor;
import fentario.item.DartBackpack;
import fentario.item.DartHat;
import fentario.item.DragonHunterHelmetItem;
import fentario.item.DragonHunterHelmetMaskItem;
import fentario.item.FishlegsVikingHelmetItem;
import fentario.item.GobberVikingHelmetItem;
import fentario.item.GothiVikingHelmetItem;
import fentario.item.GruffnutVikingHelmetItem;
import fentario.item.HiccupVikingHelmetItem;
import fentario.item.LightFuryBackpack;
import fentario.item.LightFuryHat;
import fentario.item.MildewVikingHelmetItem;
import fentario.item.PouncerBackpack;
import fentario.item.PouncerHat;
import fentario.item.RuffnutVikingHelmetItem;
import fentario.item.RuffrunnerBackpack;
import fentario.item.RuffrunnerHat;
import fentario.item.SnotloutVikingHelmetItem;
import fentario.item.SpiteloutJorgensonVikingHelmet;
import fentario.item.StoicksHelmetItem;
import fentario.item.ToothlessBackpack;
import fentario.item.ToothlessHat;
import fentario.item.TuffnutVikingHelmetItem;
import fentario.item.VikingHelmetItem;
import fentario.item.blockitem.BabySnowWraithFigureItem;
import fentario.item.blockitem.BabySnowWraithStatueItem;
import fentario.item.blockitem.BugraaKStatueItem;
import fentario.item.blockitem.BugraaKTeamStatueItem;
import fentario.item.blockitem.DragonHuntersTwinsStatueItem;
import fentario.item.blockitem.IngarIngermanStatueItem;
import fentario.item.blockitem.SnowWraithFigureItem;
import fentario.item.blockitem.SnowWraithStatueItem;
import fentario.item.blockitem.flag.BerserkerFlagBlockItem;
import fentario.item.blockitem.flag.BoulderClassFlagBlockItem;
import fentario.item.blockitem.flag.FearClassFlagBlockItem;
import fentario.item.blockitem.flag.MysteryClassFlagBlockItem;
import fentario.item.blockitem.flag.NorthernAllianceFlagBlockItem;
import fentario.item.blockitem.flag.SharpClassFlagBlockItem;
import fentario.item.blockitem.flag.SkullFlagBlockItem;
import fentario.item.blockitem.flag.StokerClassFlagBlockItem;
import fentario.item.blockitem.flag.StrikeClassFlagBlockItem;
import fentario.item.blockitem.flag.TidalClassFlagBlockItem;
import fentario.item.blockitem.flag.WarLordFlagBlockItem;

/**
 * Holds every item of the mod as a RegistryObject handle. Each supplier runs when Forge fires the
 * item registry event, not when this class loads. Nothing here registers unless REGISTRY is
 * attached to the mod event bus.
 */
public class FentaRioModItems {
	/**
	 * The namespace becomes the first half of every id, so "toothless_hat" is saved and looked up
	 * as "rise_of_the_pkg_islands:toothless_hat". It must match the mod id used by assets and
	 * data. Ids must stay lowercase, and registering the same path twice throws. Renaming a path
	 * makes stacks already saved under the old id unknown to existing worlds.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "rise_of_the_pkg_islands");
	/**
	 * Only leggings and boots of this armor set are registered in this class. Each supplier must
	 * build a fresh instance, because one Item object cannot sit under two ids.
	 */
	public static final RegistryObject<Item> DAGUR_THE_DERANGED_SKRILL_ARMOR_LEGGINGS = REGISTRY.register("dagur_the_deranged_skrill_armor_leggings", () -> new DagurTheDerangedSkrillArmor.Leggings());
	public static final RegistryObject<Item> DAGUR_THE_DERANGED_SKRILL_ARMOR_BOOTS = REGISTRY.register("dagur_the_deranged_skrill_armor_boots", () -> new DagurTheDerangedSkrillArmor.Boots());

	/**
	 * The field name is only the Java handle. The string is the id that saves, models and lang
	 * keys use, so "toothless_hat" wins over the spelling of the constant.
	 */
	public static final RegistryObject<Item> THOOTHLESS_HAT = REGISTRY.register("toothless_hat", () -> new ToothlessHat.Helmet());
	public static final RegistryObject<Item> LIGHTFURY_HAT = REGISTRY.register("lightfury_hat", () -> new LightFuryHat.Helmet());
	public static final RegistryObject<Item> DART_HAT = REGISTRY.register("dart_hat", () -> new DartHat.Helmet());
	public static final RegistryObject<Item> POUNCER_HAT = REGISTRY.register("pouncer_hat", () -> new PouncerHat.Helmet());
	public static final RegistryObject<Item> RUFFRUNNER_HAT = REGISTRY.register("ruffrunner_hat", () -> new RuffrunnerHat.Helmet());

	/**
	 * Backpacks take their Item.Properties from here, built with TAB_RISE_OF_THE_PKG_ISLAND_TOOL
	 * through m_41491_. The hat and helmet classes take no arguments, so whatever properties they
	 * use come from their own constructors.
	 */
	public static final RegistryObject<Item> DART_BACKPACK = REGISTRY.register("dart_backpack", () -> new DartBackpack(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));
	public static final RegistryObject<Item> RUFFRUNNER_BACKPACK = REGISTRY.register("ruffrunner_backpack", () -> new RuffrunnerBackpack(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));
	public static final RegistryObject<Item> POUNCER_BACKPACK = REGISTRY.register("pouncer_backpack", () -> new PouncerBackpack(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));
	public static final RegistryObject<Item> LIGHT_FURY_BACKPACK = REGISTRY.register("light_fury_backpack", () -> new LightFuryBackpack(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));
	public static final RegistryObject<Item> TOOTHLESS_BACKPACK = REGISTRY.register("toothless_backpack", () -> new ToothlessBackpack(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));

	public static final RegistryObject<Item> BERSERKER_HELMET = REGISTRY.register("berserker_helmet", () -> new BerserkerHelmetItem.Helmet());
	public static final RegistryObject<Item> HICCUP_VIKING_HELMET = REGISTRY.register("hiccup_viking_helmet", () -> new HiccupVikingHelmetItem.Helmet());
	public static final RegistryObject<Item> SPITELOUT_JORGENSON_VIKING_HELMET = REGISTRY.register("spitelout_jorgenson_viking_helmet", () -> new SpiteloutJorgensonVikingHelmet.Helmet());
	/**
	 * The trailing braces create an anonymous subclass. Checks with instanceof still match
	 * AstridHoffersonVikingHelmetItem.Helmet, but comparisons of getClass() against Helmet.class
	 * do not.
	 */
	public static final RegistryObject<Item> ASTRID_HOFFERSON_VIKING_HELMET = REGISTRY.register("astrid_hofferson_viking_helmet", () -> new AstridHoffersonVikingHelmetItem.Helmet() {});
	/**
	 * The id "gothi_viking_helmet" differs from the field name. Code and assets must use the id
	 * string, not a form derived from the constant.
	 */
	public static final RegistryObject<Item> GOTHI_HELMET_HELMET = REGISTRY.register("gothi_viking_helmet", () -> new GothiVikingHelmetItem.Helmet());
	public static final RegistryObject<Item> MILDEW_VIKING_HELMET = REGISTRY.register("mildew_viking_helmet", () -> new MildewVikingHelmetItem.Helmet());
	public static final RegistryObject<Item> ALVIN_THE_TRACHEROUS_VIKING_HELMET = REGISTRY.register("alvin_the_treacherous_viking_helmet", () -> new AlvintheTreacherousVikingHelmetItem.Helmet());
	/**
	 * Registered as "stoicks_helmet", without "viking", unlike most ids in this group.
	 */
	public static final RegistryObject<Item> STOICKS_HELMET_HELMET = REGISTRY.register("stoicks_helmet", () -> new StoicksHelmetItem.Helmet());

	public static final RegistryObject<Item> SNOTLOUT_VIKING_HELMET = REGISTRY.register("snotlout_viking_helmet", () -> new SnotloutVikingHelmetItem.Helmet());
	public static final RegistryObject<Item> FISHLEGS_VIKING_HELMET = REGISTRY.register("fishlegs_viking_helmet", () -> new FishlegsVikingHelmetItem.Helmet());
	public static final RegistryObject<Item> GOBBER_VIKING_HELMET = REGISTRY.register("gobber_viking_helmet", () -> new GobberVikingHelmetItem.Helmet());
	public static final RegistryObject<Item> VIKING_HELMET = REGISTRY.register("viking_helmet", () -> new VikingHelmetItem.Helmet());
	public static final RegistryObject<Item> TUFFNUT_VIKING_HELMET = REGISTRY.register("tuffnut_viking_helmet", () -> new TuffnutVikingHelmetItem.Helmet());
	public static final RegistryObject<Item> RUFFNUT_VIKING_HELMET = REGISTRY.register("ruffnut_viking_helmet", () -> new RuffnutVikingHelmetItem.Helmet());
	public static final RegistryObject<Item> GRUFFNUT_VIKING_HELMET = REGISTRY.register("gruffnut_viking_helmet", () -> new GruffnutVikingHelmetItem.Helmet());

	public static final RegistryObject<Item> DRAGON_HUNTER_HELMET = REGISTRY.register("dragon_hunter_helmet", () -> new DragonHunterHelmetItem.Helmet());
	public static final RegistryObject<Item> DRAGON_HUNTER_HELMET_MASK = REGISTRY.register("dragon_hunter_helmet_mask", () -> new DragonHunterHelmetMaskItem.Helmet());

	/**
	 * Calling get() on the block handle is only valid because it runs inside the supplier, during
	 * item registration, after blocks are registered. Calling it while the class loads would
	 * throw, since the block does not exist yet. The cast requires that
	 * FentaRioModBlocks.SKULL_FLAG really yields a SkullFlagBlock; otherwise
	 * registration fails with a ClassCastException.
	 */
	public static final RegistryObject<Item> SKULL_FLAG = REGISTRY.register("skull_flag", () -> new SkullFlagBlockItem((SkullFlagBlock) FentaRioModBlocks.SKULL_FLAG.get()));
    public static final RegistryObject<Item> NORTHERN_ALLIANCE_FLAG = REGISTRY.register("northern_alliance_flag", () -> new NorthernAllianceFlagBlockItem((NorthernAllianceFlagBlock) FentaRioModBlocks.NORTHERN_ALLIANCE_FLAG.get() ));
    /**
     * The id is "warlord_flag", one word, while the field and the block handle are WAR_LORD_FLAG.
     */
    public static final RegistryObject<Item> WAR_LORD_FLAG = REGISTRY.register("warlord_flag", () -> new WarLordFlagBlockItem((WarLordFlagBlock) FentaRioModBlocks.WAR_LORD_FLAG.get() ));
    public static final RegistryObject<Item> BERSERKER_FLAG = REGISTRY.register("berserker_flag", () -> new BerserkerFlagBlockItem((BerserkerFlagBlock) FentaRioModBlocks.BERSERKER_FLAG.get() ));
    public static final RegistryObject<Item> BOULDER_CLASS_FLAG = REGISTRY.register("boulder_class_flag", () -> new BoulderClassFlagBlockItem((BoulderClassFlagBlock) FentaRioModBlocks.BOULDER_CLASS_FLAG.get() ));
    public static final RegistryObject<Item> MYSTERY_CLASS_FLAG = REGISTRY.register("mystery_class_flag", () -> new MysteryClassFlagBlockItem((MysteryClassFlagBlock) FentaRioModBlocks.MYSTERY_CLASS_FLAG.get() ));
    public static final RegistryObject<Item> FEAR_CLASS_FLAG = REGISTRY.register("fear_class_flag", () -> new FearClassFlagBlockItem((FearClassFlagBlock) FentaRioModBlocks.FEAR_CLASS_FLAG.get() ));
    public static final RegistryObject<Item> STOKER_CLASS_FLAG = REGISTRY.register("stoker_class_flag", () -> new StokerClassFlagBlockItem((StokerClassFlagBlock) FentaRioModBlocks.STOKER_CLASS_FLAG.get() ));
    public static final RegistryObject<Item> SHARP_CLASS_FLAG = REGISTRY.register("sharp_class_flag", () -> new SharpClassFlagBlockItem((SharpClassFlagBlock) FentaRioModBlocks.SHARP_CLASS_FLAG.get() ));
    public static final RegistryObject<Item> TIDAL_CLASS_FLAG = REGISTRY.register("tidal_class_flag", () -> new TidalClassFlagBlockItem((TidalClassFlagBlock) FentaRioModBlocks.TIDAL_CLASS_FLAG.get() ));
    public static final RegistryObject<Item> STRIKE_CLASS_FLAG = REGISTRY.register("strike_class_flag", () -> new StrikeClassFlagBlockItem((StrikeClassFlagBlock) FentaRioModBlocks.STRIKE_CLASS_FLAG.get() ));
    /**
     * These flags go through block(...) with the main tab instead of a dedicated flag item class
     * like the flags above. Moving one between the two styles can change the item class that ends
     * up registered.
     */
    public static final RegistryObject<Item> GRONCKLE_FLAG = block(FentaRioModBlocks.GRONCKLE_FLAG, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> NIGHTFURY_FLAG = block(FentaRioModBlocks.NIGHTFURY_FLAG, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> NADDAR_FLAG = block(FentaRioModBlocks.NADDAR_FLAG, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);

	public static final RegistryObject<Item> MORTAR = block(FentaRioModBlocks.MORTAR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);

	/**
	 * Statue and figure items follow the flag pattern: the block is fetched lazily inside the
	 * supplier and cast to its concrete class, so the block handle and the cast type must stay in
	 * step.
	 */
	public static final RegistryObject<Item> DRAGON_HUNTERS_TWINS = REGISTRY.register("dragon_hunters_twins", () -> new DragonHuntersTwinsStatueItem((DragonHuntersTwinsStatue) FentaRioModBlocks.DRAGON_HUNTERS_TWINS.get()));
	public static final RegistryObject<Item> SNOW_WRAITH_STATUE = REGISTRY.register("snow_wraith_statue", () -> new SnowWraithStatueItem((SnowWraithStatue) FentaRioModBlocks.SNOW_WRAITH_STATUE.get()));
	public static final RegistryObject<Item> CASE = block(FentaRioModBlocks.CASE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> TAIL = block(FentaRioModBlocks.TAIL, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> BABY_SNOW_WRAITH_STATUE = REGISTRY.register("baby_snow_wraith_statue", () -> new BabySnowWraithStatueItem((BabySnowWraithStatue) FentaRioModBlocks.BABY_SNOW_WRAITH_STATUE.get()));
	public static final RegistryObject<Item> BUGRAAK_TEAM_STATUE = REGISTRY.register("bugraak_team_statue", () -> new BugraaKTeamStatueItem((BugraaKTeamStatue) FentaRioModBlocks.BUGRAAK_TEAM_STATUE.get()));
	public static final RegistryObject<Item> BUGRAAK_STATUE = REGISTRY.register("bugraak_statue", () -> new BugraaKStatueItem((BugraaKStatue) FentaRioModBlocks.BUGRAAK_STATUE.get()));
	public static final RegistryObject<Item> SNOW_WRAITH_FIGURE = REGISTRY.register("snow_wraith_figure", () -> new SnowWraithFigureItem((SnowWraithFigure) FentaRioModBlocks.SNOW_WRAITH_FIGURE.get()));
	public static final RegistryObject<Item> BABY_SNOW_WRAITH_FIGURE = REGISTRY.register("baby_snow_wraith_figure", () -> new BabySnowWraithFigureItem((BabySnowWraithFigure) FentaRioModBlocks.BABY_SNOW_WRAITH_FIGURE.get()));
	public static final RegistryObject<Item> INGAR_INGERMAN_STATUE = REGISTRY.register("ingar_ingerman_statue", () -> new IngarIngermanStatueItem((IngarIngermanStatue) FentaRioModBlocks.INGAR_INGERMAN_STATUE.get()));
	/**
	 * Workstations, ore and storage blocks below all use block(...) with
	 * TAB_RISE_OF_THE_PKG_ISLAND. Only the backpacks above are placed in the tool tab by this
	 * class.
	 */
	public static final RegistryObject<Item> OVEN = block(FentaRioModBlocks.OVEN, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> BERSERKER_FORGE = block(FentaRioModBlocks.BERSERKER_FORGE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_CARVERS_BENCH = block(FentaRioModBlocks.DRAGON_CARVERS_BENCH, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> RUNE_CARVERS_BENCH = block(FentaRioModBlocks.RUNE_CARVERS_BENCH, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HAND_ATTACHMENT_SHELF = block(FentaRioModBlocks.HAND_ATTACHMENT_SHELF, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DEATH_SONG_AMBER = block(FentaRioModBlocks.DEATH_SONG_AMBER, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_ORE = block(FentaRioModBlocks.ALUMINUM_ORE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_BLOCK = block(FentaRioModBlocks.ALUMINUM_BLOCK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
}
