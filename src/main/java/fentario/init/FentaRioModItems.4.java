package fentario.init;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import fentario.block.AlphaThootlessTorch;
import fentario.block.BigFlag;
import fentario.block.BorktheBoldStatue;
import fentario.block.FlightmareDreadfallStatue;
import fentario.block.GronckleStatue;
import fentario.block.MalaThrone;
import fentario.block.NadderStatue;
import fentario.block.NightmareStatue;
import fentario.block.SnowWraithFigurine;
import fentario.block.StoickStatue;
import fentario.block.ZipplebackStatue;
import fentario.item.AluminumIngotItem;
import fentario.item.CoalDust;
import fentario.item.DeathSongAmber;
import fentario.item.DragonOfRootItem;
import fentario.item.DragonProofMetalItem;
import fentario.item.DragonRootArrowItem;
import fentario.item.HellOfSteelIngotItem;
import fentario.item.HideousZipplebackGasItem;
import fentario.item.LavaRocks;
import fentario.item.MildewJournal;
import fentario.item.RawBauxite;
import fentario.item.RubyItem;
import fentario.item.SteelIngotItem;
import fentario.item.blockitem.AlphaThootlessTorchItem;
import fentario.item.blockitem.BigFlagItem;
import fentario.item.blockitem.BorktheBoldStatueItem;
import fentario.item.blockitem.FlightmareDreadfallStatueItem;
import fentario.item.blockitem.GronckleStatueItem;
import fentario.item.blockitem.MalaThroneItem;
import fentario.item.blockitem.NadderStatueItem;
import fentario.item.blockitem.NightmareStatueItem;
import fentario.item.blockitem.SnowWraithFigurineItem;
import fentario.item.blockitem.StoickStatueItem;
import fentario.item.blockitem.ZipplebackStatueItem;

/*
 * Registers the mod's items.
 */
public class FentaRioModItems {
	/**
	 * Every entry below is added through this register under the "rise_of_the_pkg_islands"
	 * namespace, so each item's full ID is that namespace, a colon and the string passed to
	 * register. The register must be declared before every other field: Java runs static
	 * initializers top to bottom, and a field placed above it would call register on a null
	 * REGISTRY when the class loads.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "rise_of_the_pkg_islands");
	/**
	 * Items are added to the register in declaration order. Moving or renaming a field has no
	 * effect on saves, but changing a registry name string does, because worlds store items by ID.
	 */
	public static final RegistryObject<Item> DEEPSLATE_ALUMINUM_ORE = block(FentaRioModBlocks.DEEPSLATE_ALUMINUM_ORE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HELL_OF_STEEL_BLOCK = block(FentaRioModBlocks.HELL_OF_STEEL_BLOCK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_VERTICAL_SLAB = block(FentaRioModBlocks.ALUMINUM_VERTICAL_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_SLAB = block(FentaRioModBlocks.ALUMINUM_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_STAIRS = block(FentaRioModBlocks.ALUMINUM_STAIRS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_FENCE = block(FentaRioModBlocks.ALUMINUM_FENCE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_FENCE_GATE = block(FentaRioModBlocks.ALUMINUM_FENCE_GATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_BUTTON = block(FentaRioModBlocks.ALUMINUM_BUTTON, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_PRESSURE_PLATE = block(FentaRioModBlocks.ALUMINUM_PRESSURE_PLATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_TRAPDOOR = block(FentaRioModBlocks.ALUMINUM_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * Both doors use doubleBlock instead of block; keep that pairing if another door is added.
	 */
	public static final RegistryObject<Item> ALUMINUM_DOOR = doubleBlock(FentaRioModBlocks.ALUMINUM_DOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The block is fetched inside the supplier, not at field initialization, because the block's
	 * RegistryObject only has a value once registration has run. The cast throws
	 * ClassCastException if BIG_FLAG ever holds a block of another class; every statue, throne,
	 * figurine and torch item below follows the same rule.
	 */
	public static final RegistryObject<Item> BIG_FLAG = REGISTRY.register("big_flag", () -> new BigFlagItem((BigFlag) FentaRioModBlocks.BIG_FLAG.get()));
	public static final RegistryObject<Item> DRAGON_PROOF_METAL = REGISTRY.register("dragon_proof_metal", () -> new DragonProofMetalItem());
	public static final RegistryObject<Item> STEEL_INGOT = REGISTRY.register("steel_ingot", () -> new SteelIngotItem());
	public static final RegistryObject<Item> ALUMINUM_INGOT = REGISTRY.register("aluminum_ingot", () -> new AluminumIngotItem());
	public static final RegistryObject<Item> RAW_BAUXITE = REGISTRY.register("raw_bauxite", () -> new RawBauxite());
	public static final RegistryObject<Item> HELL_OF_STEEL_INGOT = REGISTRY.register("hell_of_steel_ingot", () -> new HellOfSteelIngotItem());
	public static final RegistryObject<Item> DEATH_SONG_AMBER_ITEM = REGISTRY.register("death_song_amber", () -> new DeathSongAmber());
	/**
	 * The ID string, not the field name, is what gets stored. For example, LAVA_ROCKS is saved as
	 * "lava_rock".
	 */
	public static final RegistryObject<Item> LAVA_ROCKS = REGISTRY.register("lava_rock", () -> new LavaRocks());
	public static final RegistryObject<Item> RUBY = REGISTRY.register("ruby", () -> new RubyItem());
	public static final RegistryObject<Item> MILDEW_STAFF = REGISTRY.register("mildew_staff", () -> new MildewJournal());
	public static final RegistryObject<Item> HIDEOUS_ZIPPLEBACKBACK_GAS = REGISTRY.register("hideous_zippleback_gas", () -> new HideousZipplebackGasItem());
	public static final RegistryObject<Item> COAL_DUST = REGISTRY.register("coal_dust", () -> new CoalDust());
	public static final RegistryObject<Item> BEWILDERBEAST_ICE = block(FentaRioModBlocks.BEWILDERBEAST_ICE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ZIPPLEBACK_CHAIR = block(FentaRioModBlocks.ZIPPLEBACK_CHAIR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> TERRIBLE_TERROR_HEAD = block(FentaRioModBlocks.TERRIBLE_TERROR_HEAD, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> TERRIBLE_TERROR_SKULL = block(FentaRioModBlocks.TERRIBLE_TERROR_SKULL, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STOICK_STATUE = REGISTRY.register("stoick_statue", () -> new StoickStatueItem((StoickStatue) FentaRioModBlocks.STOICK_STATUE.get()));
	public static final RegistryObject<Item> ZIPPLEBACK_STATUE = REGISTRY.register("zippleback_statue", () -> new ZipplebackStatueItem((ZipplebackStatue) FentaRioModBlocks.ZIPPLEBACK_STATUE.get()));
	public static final RegistryObject<Item> BORK_THE_BOLD_STATUE = REGISTRY.register("bork_the_bold_statue", () -> new BorktheBoldStatueItem((BorktheBoldStatue) FentaRioModBlocks.BORK_THE_BOLD_STATUE.get()));
	public static final RegistryObject<Item> MALA_THRONE = REGISTRY.register("mala_throne", () -> new MalaThroneItem((MalaThrone) FentaRioModBlocks.MALA_THRONE.get()));
	public static final RegistryObject<Item> BARF_AND_BELCH_THRONE = block(FentaRioModBlocks.BARF_AND_BELCH_THRONE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_LOG = block(FentaRioModBlocks.DRAGON_ROOT_LOG, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_PROOF_CHAIN_BLOCK = block(FentaRioModBlocks.DRAGON_PROOF_CHAIN_BLOCK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_LEAF = block(FentaRioModBlocks.DRAGON_ROOT_LEAF, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_LEAF = block(FentaRioModBlocks.GRAY_OAK_LEAF, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_PLANKS = block(FentaRioModBlocks.DRAGON_ROOT_PLANKS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_VERTICAL_SLAB = block(FentaRioModBlocks.GRAY_OAK_VERTICAL_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_STAIRS = block(FentaRioModBlocks.GRAY_OAK_STAIRS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_SLAB = block(FentaRioModBlocks.GRAY_OAK_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_FENCE = block(FentaRioModBlocks.GRAY_OAK_FENCE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_BUTTON = block(FentaRioModBlocks.GRAY_OAK_BUTTON, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_PRESSURE_PLATE = block(FentaRioModBlocks.GRAY_OAK_PRESSURE_PLATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_FENCE_GATE = block(FentaRioModBlocks.GRAY_OAK_FENCE_GATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_TRAPDOOR = block(FentaRioModBlocks.GRAY_OAK_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_DOOR = doubleBlock(FentaRioModBlocks.GRAY_OAK_DOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * SignItem takes the standing sign block first and the wall sign block second. Swapping
	 * GRAY_OAK_SIGN and GRAY_OAK_WALL_SIGN would compile but pair the item with the wrong blocks.
	 * Both get() calls stay inside the supplier for the same ordering reason as the block items.
	 */
	public static final RegistryObject<Item> GRAY_OAK_SIGN = REGISTRY.register("gray_oak_sign", () -> new SignItem(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(16), FentaRioModBlocks.GRAY_OAK_SIGN.get(), FentaRioModBlocks.GRAY_OAK_WALL_SIGN.get()));
	public static final RegistryObject<Item> DRAGON_ROOT_VERTICAL_SLAB = block(FentaRioModBlocks.DRAGON_ROOT_VERTICAL_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_PLANKS = block(FentaRioModBlocks.GRAY_OAK_PLANKS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> BONEKNAPPER_SKULL_HEAD = block(FentaRioModBlocks.BONEKNAPPER_SKULL_HEAD, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_SKULL_HEAD = block(FentaRioModBlocks.DRAGON_SKULL_HEAD, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STRIPPED_DRAGON_ROOT_LOG = block(FentaRioModBlocks.STRIPPED_DRAGON_ROOT_LOG, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STRIPPED_GRAY_OAK_LOG = block(FentaRioModBlocks.STRIPPED_GRAY_OAK_LOG, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_LOG = block(FentaRioModBlocks.GRAY_OAK_LOG, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_PROOF_HUMAN_CAGE = block(FentaRioModBlocks.DRAGON_PROOF_HUMAN_CAGE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_ARROW = REGISTRY.register("dragon_root_arrow", () -> new DragonRootArrowItem());
	/**
	 * This field's ID is "dragon_root", while the plantable item below is registered as
	 * "dragon_root_crop". The two IDs must stay distinct, or registration fails on a duplicate
	 * name.
	 */
	public static final RegistryObject<Item> DRAGON_OF_ROOT = REGISTRY.register("dragon_root", () -> new DragonOfRootItem());
	// Plants the dragon root crop on top of grass, dirt or farmland
	public static final RegistryObject<Item> DRAGON_ROOT_CROP = REGISTRY.register("dragon_root_crop", () -> new Item(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)) {
		// This anonymous subclass keeps no state of its own. Its only change from a plain Item is
		// the use-on-block handling below.
		@Override
		public InteractionResult m_6225_(UseOnContext context) {
			Level level = context.m_43725_();
			// The placement position is derived from the clicked position through m_7494_. The
			// checks below look at the clicked block itself, not at this position.
			BlockPos pos = context.m_8083_().m_7494_();
			// Placement happens only when f_46443_ is false and the clicked block matches one of
			// the three Blocks constants. Every other case falls through to PASS with nothing
			// placed and nothing consumed.
			if (!level.f_46443_ && (level.m_8055_(context.m_8083_()).m_60713_(Blocks.f_50440_) || level.m_8055_(context.m_8083_()).m_60713_(Blocks.f_50493_) || level.m_8055_(context.m_8083_()).m_60713_(Blocks.f_50599_))) {
				// Writes the crop block's default state at pos. Whatever block was there before is
				// not checked.
				level.m_7731_(pos, FentaRioModBlocks.DRAGON_ROOT_CROP.get().m_49966_(), 2);
				// Runs only after the block has been placed, so a PASS result never touches the
				// held stack.
				context.m_43722_().m_41774_(1);
				// SUCCESS reports the use as handled. The PASS below lets other use handling for
				// this click go ahead.
				return InteractionResult.SUCCESS;
			}
			return InteractionResult.PASS;
		}
	});
	public static final RegistryObject<Item> GRONCKLE_STATUE = REGISTRY.register("gronckle_statue", () -> new GronckleStatueItem((GronckleStatue) FentaRioModBlocks.GRONCKLE_STATUE.get()));
	public static final RegistryObject<Item> SNOW_WRAITH_FIGURINE = REGISTRY.register("snow_wraith_figurine", () -> new SnowWraithFigurineItem((SnowWraithFigurine) FentaRioModBlocks.SNOW_WRAITH_FIGURINE.get()));
	public static final RegistryObject<Item> NIGHTMARE_STATUE = REGISTRY.register("nightmare_statue", () -> new NightmareStatueItem((NightmareStatue) FentaRioModBlocks.NIGHTMARE_STATUE.get()));
	public static final RegistryObject<Item> ALPHA_THOOTLESS_TORCH = REGISTRY.register("alpha_thootless_torch", () -> new AlphaThootlessTorchItem((AlphaThootlessTorch) FentaRioModBlocks.ALPHA_THOOTLESS_TORCH.get()));
	public static final RegistryObject<Item> FLIGHTMARE_DREADFALL_STATUE = REGISTRY.register("flightmare_dreadfall_statue", () -> new FlightmareDreadfallStatueItem((FlightmareDreadfallStatue) FentaRioModBlocks.FLIGHTMARE_DREADFALL_STATUE.get()));
	public static final RegistryObject<Item> NADDER_STATUE = REGISTRY.register("nadder_statue", () -> new NadderStatueItem((NadderStatue) FentaRioModBlocks.NADDER_STATUE.get()));
	/**
	 * The dragon root building set (block, slab, stairs, fence, fence gate) is registered through
	 * the same block helper and tab as the gray oak set above.
	 */
	public static final RegistryObject<Item> DRAGON_ROOT_BLOCK = block(FentaRioModBlocks.DRAGON_ROOT_BLOCK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_SLAB = block(FentaRioModBlocks.DRAGON_ROOT_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_STAIRS = block(FentaRioModBlocks.DRAGON_ROOT_STAIRS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_FENCE = block(FentaRioModBlocks.DRAGON_ROOT_FENCE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_FENCE_GATE = block(FentaRioModBlocks.DRAGON_ROOT_FENCE_GATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);

}
