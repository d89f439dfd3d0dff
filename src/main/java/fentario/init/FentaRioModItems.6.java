package fentario.init;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import fentario.item.AstridAxeItem;
import fentario.item.BoneSwordItem;
import fentario.item.ChainBolaItem;
import fentario.item.DagursAxeItem;
import fentario.item.DragonEyeLens2Item;
import fentario.item.DragonEyeLens3Item;
import fentario.item.DragonEyeLens4Item;
import fentario.item.DragonEyeLens5Item;
import fentario.item.DragonEyeLens6Item;
import fentario.item.DragonEyeLens7Item;
import fentario.item.DragonEyeLens8Item;
import fentario.item.DragonEyeLens9Item;
import fentario.item.DragonEyeLensItem;
import fentario.item.DragonHunterAxeItem;
import fentario.item.DragonProofChainsItem;
import fentario.item.DragonProofPickaxeItem;
import fentario.item.EretSonOfEretsSwordItem;
import fentario.item.GobberHandHammerItem;
import fentario.item.GothiStaff;
import fentario.item.GrimmelTheGrislyCrossbowItem;
import fentario.item.HiccupsInfernoItem;
import fentario.item.HiccupsKnifeItem;
import fentario.item.KroganAxeItem;
import fentario.item.ManglerCompactPackageItem;
import fentario.item.PaintbrushItem;
import fentario.item.PestleItem;
import fentario.item.RefinedGroncklehideItem;
import fentario.item.RefinedLightfuryhideItem;
import fentario.item.RefinedNadderhideItem;
import fentario.item.RefinedNightfuryhideItem;
import fentario.item.RefinedNightmarehideItem;
import fentario.item.RefinedRumblehornhideItem;
import fentario.item.RefinedZipplebackhideItem;
import fentario.item.RykersGrimbornSwordItem;
import fentario.item.SnoutletMaceItem;
import fentario.item.SnowWraithEggItem;
import fentario.item.SnowWraithSpawnEggItem;
import fentario.item.SnowWraithToothItem;
import fentario.item.StoicksAxeItem;
import fentario.item.StormShatterItem;
import fentario.item.TheCatapults;
import fentario.item.ValkaStaffItem;
import fentario.item.ViggoGrimbornSwordItem;
import fentario.item.VikingAxeItem;
import fentario.item.leather.BrownLeather;
import fentario.item.leather.CyanLeather;
import fentario.item.leather.GrayLeather;
import fentario.item.leather.GreenLeather;
import fentario.item.leather.LightBlueLeather;
import fentario.item.leather.LightGrayLeather;
import fentario.item.leather.LimeLeather;
import fentario.item.leather.MagentaLeather;
import fentario.item.leather.OrangeLeather;
import fentario.item.leather.PinkLeather;
import fentario.item.leather.PurpleLeather;
import fentario.item.leather.RedLeather;
import fentario.item.leather.WhiteLeather;
import fentario.item.leather.YellowLeather;

/**
 * All of this mod's items are declared here. Each supplier runs once, when Forge fires item
 * registration, and only then is the item built. Calling get() on a field before that throws, and
 * nothing here takes effect until REGISTRY is registered to the mod event bus.
 */
public class FentaRioModItems {
	/**
	 * The namespace is joined to each name below to give ids such as
	 * rise_of_the_pkg_islands:cyan_leather. Saved worlds, recipes, loot tables, models and lang
	 * keys all match on these ids, so changing the namespace or any name orphans existing stacks
	 * and assets. Names must be lowercase ResourceLocation paths, and registering the same name
	 * twice here throws IllegalArgumentException.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS,
			"rise_of_the_pkg_islands");
	/**
	 * Items built with no arguments set up their own properties inside their class. Entries that
	 * pass Item.Properties decide tab and stack settings at this site.
	 */
	public static final RegistryObject<Item> CYAN_LEATHER = REGISTRY.register("cyan_leather",
			() -> new CyanLeather());
	public static final RegistryObject<Item> GRAY_LEATHER = REGISTRY.register("gray_leather",
			() -> new GrayLeather());
	public static final RegistryObject<Item> GREEN_LEATHER = REGISTRY.register("green_leather",
			() -> new GreenLeather());
	public static final RegistryObject<Item> LIGHT_BLUE_LEATHER = REGISTRY.register("light_blue_leather",
			() -> new LightBlueLeather());
	public static final RegistryObject<Item> LIGHT_GRAY_LEATHER = REGISTRY.register("light_gray_leather",
			() -> new LightGrayLeather());
	public static final RegistryObject<Item> LIME_LEATHER = REGISTRY.register("lime_leather",
			() -> new LimeLeather());
	public static final RegistryObject<Item> MAGENTA_LEATHER = REGISTRY.register("magenta_leather",
			() -> new MagentaLeather());
	public static final RegistryObject<Item> ORANGE_LEATHER = REGISTRY.register("orange_leather",
			() -> new OrangeLeather());
	public static final RegistryObject<Item> PINK_LEATHER = REGISTRY.register("pink_leather",
			() -> new PinkLeather());
	public static final RegistryObject<Item> PURPLE_LEATHER = REGISTRY.register("purple_leather",
			() -> new PurpleLeather());
	public static final RegistryObject<Item> RED_LEATHER = REGISTRY.register("red_leather",
			() -> new RedLeather());
	public static final RegistryObject<Item> BROWN_LEATHER = REGISTRY.register("brown_leather",
			() -> new BrownLeather());
	public static final RegistryObject<Item> WHITE_LEATHER = REGISTRY.register("white_leather",
			() -> new WhiteLeather());
	public static final RegistryObject<Item> YELLOW_LEATHER = REGISTRY.register("yellow_leather",
			() -> new YellowLeather());
	
	
	//General Spawn Eggs
	public static final RegistryObject<Item> DRAGON_HUNTERS = REGISTRY.register("dragon_hunters",
		() -> new ForgeSpawnEggItem(FentaRioModEntities.DRAGON_HUNTERS, -1, -1,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	
	/**
	 * The field name and the id differ. Only the id "dragon_hunters_archer" is saved and looked
	 * up, so the field can be renamed freely but the string cannot. The colour ints are ARGB:
	 * -3355444 is 0xFFCCCCCC for the base and -13159 is 0xFFFFCC99 for the spots.
	 */
	public static final RegistryObject<Item> DRAGON_HUNTERS_BOW = REGISTRY.register("dragon_hunters_archer",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.DRAGON_HUNTERS_BOW, -3355444, -13159,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	
	/**
	 * This egg item and the spawn egg below are separate ids with separate classes. Each gets its
	 * own m_41487_ value here.
	 */
	public static final RegistryObject<Item> SNOW_WRAITH_EGG = REGISTRY.register("snow_wraith_egg",
			() -> new SnowWraithEggItem(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(2)));
	
	public static final RegistryObject<Item> SNOW_WRAITH_SPAWN_EGG = REGISTRY.register("snow_wraith_spawn_egg",
			() -> new SnowWraithSpawnEggItem(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(16)));
	
	/**
	 * The base colour -1 is 0xFFFFFFFF. The spot colour -10092544 is 0xFF660000.
	 */
	public static final RegistryObject<Item> BEWILDERBEAST_EGG = REGISTRY.register("bewilderbeast_egg",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.BEWILDERBEAST_EGG, -1, -10092544,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));

	/**
	 * The item id matches the entity id. Item and entity type are separate registries, so the
	 * shared name does not clash. ForgeSpawnEggItem is given the entity's RegistryObject as a
	 * supplier, so the entity type is only resolved when the egg is used, and this item may
	 * register before entity types exist.
	 */
	public static final RegistryObject<Item> BERSERKER = REGISTRY.register("berserker",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.BERSERKER, -1, -1,
						new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));

	public static final RegistryObject<Item> BERSERKER_CIVILIAN = REGISTRY.register("berserker_civilian",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.BERSERKER_CIVILIAN, -1, -1,
							new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));

	public static final RegistryObject<Item> JOHANN = REGISTRY.register("johann",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.JOHANN, -1, -1,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));

	
	/**
	 * The id string is kept exactly as spelled here. It is what saves and resource files key on,
	 * so matching it to the field name would orphan existing eggs.
	 */
	public static final RegistryObject<Item> ALVIN_THE_TREACHEROUS = REGISTRY.register("alvin_the_treacehrous",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.ALVIN_THE_TREACHEROUS, -1, -1,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	
	public static final RegistryObject<Item> TRADERS = REGISTRY.register("traders",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.TRADERS, -1, -1,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	
	public static final RegistryObject<Item> GOTHI = REGISTRY.register("gothi",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.GOTHI, -1, -1,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	
	public static final RegistryObject<Item> DRAGO_BLUDVIST = REGISTRY.register("drago_bludvist",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.DRAGO_BLUDVIST, -1, -1,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	
	public static final RegistryObject<Item> MILDEW = REGISTRY.register("mildew",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.MILDEW, -1, -1,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	
	public static final RegistryObject<Item> SHEEP = REGISTRY.register("sheep",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.SHEEP, -1, -1,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	
	/**
	 * The entity constant is DAGURTHE_DERANGED while the item id is "dagur_the_deranged". Each
	 * name has to match its own registry, so neither can be changed to match the other.
	 */
	public static final RegistryObject<Item> DAGUR_THE_DERANGED = REGISTRY.register("dagur_the_deranged",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.DAGURTHE_DERANGED, -1, -1,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	
			
			
	//dragon items
	//refined hides
	public static final RegistryObject<Item> REFINEDZIPLLEBACKHIDE = REGISTRY.register("refined_zippleback_hide",
			() -> new RefinedZipplebackhideItem());
	public static final RegistryObject<Item> REFINEDRUMBLEHORNHIDE = REGISTRY.register("refined_rumblehorn_hide",
			() -> new RefinedRumblehornhideItem());
	public static final RegistryObject<Item> REFINEDNIGHTMAREHIDE = REGISTRY.register("refined_nightmare_hide",
			() -> new RefinedNightmarehideItem());
	public static final RegistryObject<Item> REFINEDNIGHTFURYHIDE = REGISTRY.register("refined_night_fury_hide",
			() -> new RefinedNightfuryhideItem());
	public static final RegistryObject<Item> REFINEDNADDERHIDE = REGISTRY.register("refined_nadder_hide",
			() -> new RefinedNadderhideItem());
	public static final RegistryObject<Item> REFINEDGRONCKLEHIDE = REGISTRY.register("refined_gronckle_hide",
			() -> new RefinedGroncklehideItem());
	public static final RegistryObject<Item> REFINEDLIGHTFURYHIDE = REGISTRY.register("refined_light_fury_hide",
			() -> new RefinedLightfuryhideItem());
	
	public static final RegistryObject<Item> HICCUPS_INFERNO = REGISTRY.register("hiccups_inferno",
			() -> new HiccupsInfernoItem());
 
	
	
	
	//tools & weapons
	public static final RegistryObject<Item> PESTLE = REGISTRY.register("pestle",
			() -> new PestleItem());
	public static final RegistryObject<Item> VIKING_AXE = REGISTRY.register("viking_axe",
			() -> new VikingAxeItem());
	public static final RegistryObject<Item> KROGAN_AXE = REGISTRY.register("krogan_axe",
			() -> new KroganAxeItem());
	
	public static final RegistryObject<Item> GOTHI_STAFF = REGISTRY.register("gothi_staff",
			() -> new GothiStaff());
	public static final RegistryObject<Item> PAINT_BRUSH = REGISTRY.register("paint_brush",
			() -> new PaintbrushItem());
	public static final RegistryObject<Item> GOBBER_HAND_HAMMER = REGISTRY.register("gobber_hand_hammer",
			() -> new GobberHandHammerItem());
	/**
	 * The field is VALKA_STICK but the id is "valka_staff". Only the id is persisted.
	 */
	public static final RegistryObject<Item> VALKA_STICK = REGISTRY.register("valka_staff",
			() -> new ValkaStaffItem());
	public static final RegistryObject<Item> HICCUPS_KNIFE = REGISTRY.register("hiccups_knife",
			() -> new HiccupsKnifeItem());
	public static final RegistryObject<Item> ASTRID_AXE = REGISTRY.register("astrid_axe",
			() -> new AstridAxeItem());
	public static final RegistryObject<Item> DAGURS_AXE = REGISTRY.register("dagurs_axe",
			() -> new DagursAxeItem());
	
			
	public static final RegistryObject<Item> STOICKS_AXE = REGISTRY.register("stoicks_axe",
			() -> new StoicksAxeItem());
	
	
	public static final RegistryObject<Item> DRAGON_HUNTER_AXE = REGISTRY.register("dragon_hunter_axe",
			() -> new DragonHunterAxeItem());
	
	public static final RegistryObject<Item> CHAIN_BOLA = REGISTRY.register("chain_bola",
			() -> new ChainBolaItem(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));

	
	/**
	 * Unlike its neighbours, this entry is given bare properties with no m_41491_ call.
	 */
	public static final RegistryObject<Item> DRAGON_PROOF_CHAIN = REGISTRY.register("dragon_proof_chain",
			() -> new DragonProofChainsItem(new Item.Properties()));
	
	public static final RegistryObject<Item> MANGLER_COMPACT_PACKAGE = REGISTRY.register("mangler_compact_package",
			() -> new ManglerCompactPackageItem(new Item.Properties().m_41487_(1).m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));
	
	public static final RegistryObject<Item> THE_CATAPULTS = REGISTRY.register("the_catapults",
			() -> new TheCatapults(new Item.Properties().m_41487_(1).m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));
	
	public static final RegistryObject<Item> STORM_SHATTER = REGISTRY.register("storm_shatter",
			() -> new StormShatterItem());
	
	public static final RegistryObject<Item> BONE_SWORD = REGISTRY.register("bone_sword",
			() -> new BoneSwordItem());
	
	public static final RegistryObject<Item> VIGGO_GRIMBORN_SWORD = REGISTRY.register("viggo_grimborn_sword",
			() -> new ViggoGrimbornSwordItem());
	public static final RegistryObject<Item> GRIMMEL_THE_GRISLY_CROSSBOW = REGISTRY.register("grimmel_the_grisly_crossbow",
			() -> new GrimmelTheGrislyCrossbowItem());
	
	public static final RegistryObject<Item> RYKERS_GRIMBORN_SWORD = REGISTRY.register("rykers_grimborn_sword",
			() -> new RykersGrimbornSwordItem());
	public static final RegistryObject<Item> ERET_SON_OF_ERETS_SWORD = REGISTRY.register("eret_son_of_erets_sword",
			() -> new EretSonOfEretsSwordItem());
	
	public static final RegistryObject<Item> SNOUTLET_MACE = REGISTRY.register("snoutlet_mace",
			() -> new SnoutletMaceItem());
	
	

	
	public static final RegistryObject<Item> DRAGON_PROOF_PICKAXE = REGISTRY.register("dragon_proof_pickaxe",
			() -> new DragonProofPickaxeItem());
	
	
	
	
	/**
	 * These block items come from block(), which takes the block's RegistryObject and a tab rather
	 * than a supplier written here. The block's own id therefore fixes this item's id, and the
	 * block must be registered under that name.
	 */
	public static final RegistryObject<Item> DRAGON_EYE = block(FentaRioModBlocks.DRAGON_EYE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL);
	
	public static final RegistryObject<Item> DRAGON_EYE_II = block(FentaRioModBlocks.DRAGON_EYE_II, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL);
	
	
	
	public static final RegistryObject<Item> SNOW_WRAITH_TOOTH = REGISTRY.register("snow_wraith_tooth",
			() -> new SnowWraithToothItem());
	/**
	 * The first lens has no numeric suffix. The rest run from dragon_eye_lens_2 to
	 * dragon_eye_lens_9, each with its own item class. Adding a lens means a new class and the
	 * next free suffix.
	 */
	public static final RegistryObject<Item> DRAGON_EYE_LENS = REGISTRY.register("dragon_eye_lens",
			() -> new DragonEyeLensItem());
	public static final RegistryObject<Item> DRAGON_EYE_LENS_2 = REGISTRY.register("dragon_eye_lens_2",
			() -> new DragonEyeLens2Item());
	public static final RegistryObject<Item> DRAGON_EYE_LENS_3 = REGISTRY.register("dragon_eye_lens_3",
			() -> new DragonEyeLens3Item());
	public static final RegistryObject<Item> DRAGON_EYE_LENS_4 = REGISTRY.register("dragon_eye_lens_4",
			() -> new DragonEyeLens4Item());
	public static final RegistryObject<Item> DRAGON_EYE_LENS_5 = REGISTRY.register("dragon_eye_lens_5",
			() -> new DragonEyeLens5Item());
	public static final RegistryObject<Item> DRAGON_EYE_LENS_6 = REGISTRY.register("dragon_eye_lens_6",
			() -> new DragonEyeLens6Item());
	public static final RegistryObject<Item> DRAGON_EYE_LENS_7 = REGISTRY.register("dragon_eye_lens_7",
			() -> new DragonEyeLens7Item());
	public static final RegistryObject<Item> DRAGON_EYE_LENS_8 = REGISTRY.register("dragon_eye_lens_8",
			() -> new DragonEyeLens8Item());
	public static final RegistryObject<Item> DRAGON_EYE_LENS_9 = REGISTRY.register("dragon_eye_lens_9",
			() -> new DragonEyeLens9Item());
	
}
