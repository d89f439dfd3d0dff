package fentario.init;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SignItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import fentario.block.BerkStatue;
import fentario.block.KayraPKGStatue;
import fentario.block.PoyrazPKGStatue;
import fentario.item.BoneknapperDragonScaleItem;
import fentario.item.Cabbage;
import fentario.item.DeadlyNadderDragonScaleItem;
import fentario.item.DragonHunterBowItem;
import fentario.item.DragonManualItem;
import fentario.item.EmptyMug;
import fentario.item.FireWormQueenHeart;
import fentario.item.FirewormQueenDragonScaleItem;
import fentario.item.GoldKeyItem;
import fentario.item.GronckleDragonScaleItem;
import fentario.item.HiccupSpyglass;
import fentario.item.HideousZipplebackDragonScaleItem;
import fentario.item.IronStickItem;
import fentario.item.LargeSaddle;
import fentario.item.LightFuryDragonScaleItem;
import fentario.item.MonsterNightmareDragonScaleItem;
import fentario.item.MonstrousNightmareHeart;
import fentario.item.NightFuryDragonScaleItem;
import fentario.item.RumblehornLeatherItem;
import fentario.item.ScreamingDeathDragonScaleItem;
import fentario.item.ScreamingDeathSpike;
import fentario.item.SingetailDragonScaleItem;
import fentario.item.SingetailHeart;
import fentario.item.SkrillDragonScaleItem;
import fentario.item.SkrillHeart;
import fentario.item.SnowWraithHeart;
import fentario.item.SteelKeyItem;
import fentario.item.ThunderdrumHeart;
import fentario.item.TripleStrikeDragonScaleItem;
import fentario.item.VikingSpyglass;
import fentario.item.Yaknog;
import fentario.item.blockitem.BerkStatueItem;
import fentario.item.blockitem.KayraPKGStatueItem;
import fentario.item.blockitem.PoyrazPKGStatueItem;
import fentario.item.leather.BlackLeather;
import fentario.item.leather.BlueLeather;

/**
 * Holds the item form of the mod's blocks, followed by its standalone items. Each field is a
 * handle that is filled during registration, not an item created when the class loads.
 */
public class FentaRioModItems {
	/**
	 * Every supplier in this class runs only when the item registry event fires. Each
	 * RegistryObject.get() throws until then. Ids must be lowercase letters, digits, '_', '-', '.'
	 * or '/'. They are namespaced under "rise_of_the_pkg_islands", so this item resolves as
	 * rise_of_the_pkg_islands:cabbage. Registering one id twice throws IllegalArgumentException.
	 * Registering after the event has fired throws IllegalStateException.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "rise_of_the_pkg_islands");

	/**
	 * Each block() entry reuses the block's handle and puts the item in the mod tab. The block
	 * must be registered under the same mod, or the handle's .get() fails when the item is built.
	 */
	public static final RegistryObject<Item> DRAGON_ROOT_BUTTON = block(FentaRioModBlocks.DRAGON_ROOT_BUTTON, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_PRESSURE_PLATE = block(FentaRioModBlocks.DRAGON_ROOT_PRESSURE_PLATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_TRAPDOOR = block(FentaRioModBlocks.DRAGON_ROOT_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * Doors go through doubleBlock instead of block. Keep every new door on doubleBlock, as this
	 * entry and the steel, hell-of-steel and dragon-proof doors do.
	 */
	public static final RegistryObject<Item> DRAGON_ROOT_DOOR = doubleBlock(FentaRioModBlocks.DRAGON_ROOT_DOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The sign needs two blocks, the standing sign first and the wall sign second. Both .get()
	 * calls run inside the supplier. They only work once the block registry is filled, and Forge
	 * fills it before items. The properties take the mod tab through m_41491_ and 16 through
	 * m_41487_.
	 */
	public static final RegistryObject<Item> DRAGON_ROOT_SIGN = REGISTRY.register("dragon_root_sign",
			() -> new SignItem(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(16), FentaRioModBlocks.DRAGON_ROOT_SIGN.get(), FentaRioModBlocks.DRAGON_ROOT_WALL_SIGN.get()));
	public static final RegistryObject<Item> HELL_OF_STEEL_SLAB = block(FentaRioModBlocks.HELL_OF_STEEL_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HELL_OF_STEEL_STAIRS = block(FentaRioModBlocks.HELL_OF_STEEL_STAIRS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HELL_OF_STEEL_FENCE = block(FentaRioModBlocks.HELL_OF_STEEL_FENCE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HELL_OF_STEEL_FENCE_GATE = block(FentaRioModBlocks.HELL_OF_STEEL_FENCE_GATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HELL_OF_STEEL_BUTTON = block(FentaRioModBlocks.HELL_OF_STEEL_BUTTON, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HELL_OF_STEEL_PRESSURE_PLATE = block(FentaRioModBlocks.HELL_OF_STEEL_PRESSURE_PLATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HELL_OF_STEEL_TRAPDOOR = block(FentaRioModBlocks.HELL_OF_STEEL_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HELL_OF_STEEL_DOOR = doubleBlock(FentaRioModBlocks.HELL_OF_STEEL_DOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STEEL_BLOCK = block(FentaRioModBlocks.STEEL_BLOCK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STEEL_SLAB = block(FentaRioModBlocks.STEEL_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STEEL_STAIRS = block(FentaRioModBlocks.STEEL_STAIRS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STEEL_FENCE = block(FentaRioModBlocks.STEEL_FENCE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STEEL_FENCE_GATE = block(FentaRioModBlocks.STEEL_FENCE_GATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STEEL_BUTTON = block(FentaRioModBlocks.STEEL_BUTTON, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STEEL_PRESSURE_PLATE = block(FentaRioModBlocks.STEEL_PRESSURE_PLATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STEEL_TRAPDOOR = block(FentaRioModBlocks.STEEL_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STEEL_DOOR = doubleBlock(FentaRioModBlocks.STEEL_DOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_PROOF_BLOCK = block(FentaRioModBlocks.DRAGON_PROOF_BLOCK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The field drops the _BLOCK suffix that the block handle carries. The item's id comes from
	 * the block, so this field name is not the saved key.
	 */
	public static final RegistryObject<Item> DRAGON_PROOF_DOOR = doubleBlock(FentaRioModBlocks.DRAGON_PROOF_DOOR_BLOCK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_PROOF_TRAPDOOR = block(FentaRioModBlocks.DRAGON_PROOF_TRAPDOOR_BLOCK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DEADLY_NADDER_TRAPDOOR = block(FentaRioModBlocks.DEADLY_NADDER_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HIDEOUS_ZIPPLEBACK_TRAPDOOR = block(FentaRioModBlocks.HIDEOUS_ZIPPLEBACK_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> NIGHT_FURY_TRAPDOOR = block(FentaRioModBlocks.NIGHT_FURY_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> LIGHT_FURY_TRAPDOOR = block(FentaRioModBlocks.LIGHT_FURY_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> MONSTER_NIGHTMARE_TRAPDOOR = block(FentaRioModBlocks.MONSTER_NIGHTMARE_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRONCKLE_OAK_TRAPDOOR = block(FentaRioModBlocks.GRONCKLE_OAK_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_PROOF_CAGE = block(FentaRioModBlocks.DRAGON_PROOF_CAGE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_PROOF_BARS = block(FentaRioModBlocks.DRAGON_PROOF_BARS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GOLDEN_CHEST = block(FentaRioModBlocks.GOLDEN_CHEST, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ARMORY_TABLE = block(FentaRioModBlocks.DRAGON_ARMORY_TABLE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> SEWING_TABLE = block(FentaRioModBlocks.SEWING_TABLE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> BLACK_SMITH_TABLE = block(FentaRioModBlocks.BLACK_SMITH_TABLE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HICCUPS_DESK = block(FentaRioModBlocks.HICCUPS_DESK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> EGG_STATUE = block(FentaRioModBlocks.EGG_STATUE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The cast throws ClassCastException if BERK_STATUE is ever registered with another block
	 * class. The block entry and this cast must change together. No tab is passed on this line,
	 * unlike the block() entries.
	 */
	public static final RegistryObject<Item> BERK_STATUE = REGISTRY.register("berk_statue", () -> new BerkStatueItem((BerkStatue) FentaRioModBlocks.BERK_STATUE.get()));
	public static final RegistryObject<Item> HOOLIGAN_BLADE_STAND = block(FentaRioModBlocks.HOOLIGAN_BLADE_STAND, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> TABLE = block(FentaRioModBlocks.TABLE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The id string, not the field name, is what worlds save and what models, lang keys and
	 * recipes look up. This entry and the next register under ids that differ from their field
	 * names. Renaming either string orphans placed statues and stacks already in existing worlds.
	 */
	public static final RegistryObject<Item> POYRAZPKG_STATUE = REGISTRY.register("alden_statue", () -> new PoyrazPKGStatueItem((PoyrazPKGStatue) FentaRioModBlocks.POYRAZPKG_STATUE.get()));
	public static final RegistryObject<Item> KAYRAPKG_STATUE = REGISTRY.register("mira_statue", () -> new KayraPKGStatueItem((KayraPKGStatue) FentaRioModBlocks.KAYRAPKG_STATUE.get()));

	/**
	 * From here on, each supplier builds its own Item subclass with new. Each subclass sets its
	 * own properties, because none are passed here. A fresh instance per call matters, since the
	 * registry must not receive one shared object under two ids.
	 */
	public static final RegistryObject<Item> LIGHT_FURY_DRAGON_SCALE = REGISTRY.register("light_fury_dragon_scale", () -> new LightFuryDragonScaleItem());
	public static final RegistryObject<Item> MONSTER_NIGHTMARE_DRAGON_SCALE = REGISTRY.register("monster_nightmare_dragon_scale", () -> new MonsterNightmareDragonScaleItem());
	public static final RegistryObject<Item> GRONCKLE_DRAGON_SCALE = REGISTRY.register("gronckle_dragon_scale", () -> new GronckleDragonScaleItem());
	public static final RegistryObject<Item> HIDEOUS_ZIPPLEBACK_DRAGON_SCALE = REGISTRY.register("hideous_zippleback_dragon_scale", () -> new HideousZipplebackDragonScaleItem());
	public static final RegistryObject<Item> NIGHT_FURY_DRAGON_SCALE = REGISTRY.register("night_fury_dragon_scale", () -> new NightFuryDragonScaleItem());
	public static final RegistryObject<Item> RUMBLEHORN_LEATHER = REGISTRY.register("rumblehorn_leather", () -> new RumblehornLeatherItem());
	public static final RegistryObject<Item> DEADLY_NADDER_DRAGON_SCALE = REGISTRY.register("deadly_nadder_dragon_scale", () -> new DeadlyNadderDragonScaleItem());
	public static final RegistryObject<Item> SKRILL_DRAGON_SCALE = REGISTRY.register("skrill_dragon_scale", () -> new SkrillDragonScaleItem());
	/**
	 * The id spells this differently from the field. Keep the string as it is, since assets and
	 * saved stacks are keyed by it.
	 */
	public static final RegistryObject<Item> TRIPLE_STRIKE_DRAGON_SCALE = REGISTRY.register("triple_stryke_dragon_scale", () -> new TripleStrikeDragonScaleItem());
	/**
	 * The field splits the word in two and the id does not. Only the id string matters to the
	 * registry.
	 */
	public static final RegistryObject<Item> SINGE_TAIL_DRAGON_SCALE = REGISTRY.register("singetail_dragon_scale", () -> new SingetailDragonScaleItem());
	public static final RegistryObject<Item> SCREAMING_DEATH_DRAGON_SCALE = REGISTRY.register("screaming_death_dragon_scale", () -> new ScreamingDeathDragonScaleItem());
	public static final RegistryObject<Item> FIREWORM_QUEEN_DRAGON_SCALE = REGISTRY.register("fireworm_queen_dragon_scale", () -> new FirewormQueenDragonScaleItem());
	public static final RegistryObject<Item> BONEKNAPPER_DRAGON_SCALE = REGISTRY.register("boneknapper_dragon_scale", () -> new BoneknapperDragonScaleItem());

	public static final RegistryObject<Item> IRON_STICK = REGISTRY.register("iron_stick", () -> new IronStickItem());
	public static final RegistryObject<Item> LARGE_SADDLE = REGISTRY.register("large_saddle", () -> new LargeSaddle());
	public static final RegistryObject<Item> YAKNOG = REGISTRY.register("yaknog", () -> new Yaknog());
	public static final RegistryObject<Item> EMPTY_MUG = REGISTRY.register("empty_mug", () -> new EmptyMug());
	public static final RegistryObject<Item> DRAGON_MANUAL = REGISTRY.register("dragon_manual", () -> new DragonManualItem());
	public static final RegistryObject<Item> CABBAGE = REGISTRY.register("cabbage", () -> new Cabbage());

	public static final RegistryObject<Item> FIRE_WORM_QUEEN_HEART = REGISTRY.register("fire_worm_queen_heart", () -> new FireWormQueenHeart());
	/**
	 * The id reads monstrous while the field reads monster. Keep the id, because it is the saved
	 * key.
	 */
	public static final RegistryObject<Item> MONSTER_NIGHTMARE_HEART = REGISTRY.register("monstrous_nightmare_heart", () -> new MonstrousNightmareHeart());
	public static final RegistryObject<Item> SKRILL_HEART = REGISTRY.register("skrill_heart", () -> new SkrillHeart());
	public static final RegistryObject<Item> SNOW_WRAITH_HEART = REGISTRY.register("snow_wraith_heart", () -> new SnowWraithHeart());
	public static final RegistryObject<Item> SINGETAIL_HEART = REGISTRY.register("singetail_heart", () -> new SingetailHeart());
	public static final RegistryObject<Item> THUNDERDRUM_HEART = REGISTRY.register("thunderdrum_heart", () -> new ThunderdrumHeart());
	public static final RegistryObject<Item> SCREAMING_DEATH_SPIKE = REGISTRY.register("screaming_death_spike", () -> new ScreamingDeathSpike());

	public static final RegistryObject<Item> STEEL_KEY = REGISTRY.register("steel_key", () -> new SteelKeyItem());
	public static final RegistryObject<Item> GOLD_KEY = REGISTRY.register("gold_key", () -> new GoldKeyItem());

	public static final RegistryObject<Item> DRAGON_HUNTER_BOW = REGISTRY.register("dragon_hunter_bow", () -> new DragonHunterBowItem());

	public static final RegistryObject<Item> VIKING_SPYGLASS = REGISTRY.register("viking_spyglass", () -> new VikingSpyglass());
	public static final RegistryObject<Item> HICCUP_SPYGLASS = REGISTRY.register("hiccup_spyglass", () -> new HiccupSpyglass());

	/**
	 * Registered the same way as the entries above. The line break inside register changes nothing
	 * about the id or its order.
	 */
	public static final RegistryObject<Item> BLACK_LEATHER = REGISTRY.register("black_leather",
			() -> new BlackLeather());
	public static final RegistryObject<Item> BLUE_LEATHER = REGISTRY.register("blue_leather",
			() -> new BlueLeather());

}
