/*
 * Builds the mod's block registry: one deferred register under the mod's namespace, plus one
 * static RegistryObject per block that pairs a lowercase id with a supplier that constructs the
 * block. The suppliers run only when the register's registration fires, so each field stays empty
 * until then and any get() must come later. A nested client-only handler listens on the mod event
 * bus. During client setup it calls registerRenderLayer on a long list of block classes and binds
 * Minecraft's sign renderer to two sign block entity types. When block colors load, it hands the
 * event to one block class.
 */
package fentario.init;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import fentario.block.AlphaThootlessTorch;
import fentario.block.AluminumBlock;
import fentario.block.AluminumButton;
import fentario.block.AluminumDoor;
import fentario.block.AluminumFence;
import fentario.block.AluminumFenceGate;
import fentario.block.AluminumOre;
import fentario.block.AluminumPressurePlate;
import fentario.block.AluminumSlab;
import fentario.block.AluminumStairs;
import fentario.block.AluminumTrapdoor;
import fentario.block.AluminumVerticalSlab;
import fentario.block.BabySnowWraithFigure;
import fentario.block.BabySnowWraithStatue;
import fentario.block.BarfAndBelchThrone;
import fentario.block.BerkStatue;
import fentario.block.BerserkerForgeBlock;
import fentario.block.BewilderbeastIceBlock;
import fentario.block.BigFlag;
import fentario.block.BlackSmithTableBlock;
import fentario.block.BoneknapperHead;
import fentario.block.BorktheBoldStatue;
import fentario.block.BugraaKStatue;
import fentario.block.BugraaKTeamStatue;
import fentario.block.Case;
import fentario.block.DeadlyNadderFlagBlock;
import fentario.block.DeathSongAmberBlock;
import fentario.block.DeepslateAluminumOre;
import fentario.block.DragonArmoryTableBlock;
import fentario.block.DragonCarversBenchBlock;
import fentario.block.DragonEyeBlock;
import fentario.block.DragonEyeIIBlock;
import fentario.block.DragonHuntersTwinsStatue;
import fentario.block.DragonManualBlock;
import fentario.block.DragonProofBarsBlock;
import fentario.block.DragonProofBlockBlock;
import fentario.block.DragonProofButton;
import fentario.block.DragonProofCage;
import fentario.block.DragonProofChain;
import fentario.block.DragonProofDoor;
import fentario.block.DragonProofDoorBlock;
import fentario.block.DragonProofFence;
import fentario.block.DragonProofFenceGate;
import fentario.block.DragonProofHumanCage;
import fentario.block.DragonProofPressurePlate;
import fentario.block.DragonProofSlab;
import fentario.block.DragonProofStairs;
import fentario.block.DragonProofTrapdoorBlock;
import fentario.block.DragonProofVerticalSlab;
import fentario.block.DragonRootBlock;
import fentario.block.DragonRootButton;
import fentario.block.DragonRootCropBlock;
import fentario.block.DragonRootDoor;
import fentario.block.DragonRootLeafBlock;
import fentario.block.DragonRootLogBlock;
import fentario.block.DragonRootPlanksBlock;
import fentario.block.DragonRootPlanksFence;
import fentario.block.DragonRootPlanksFenceGate;
import fentario.block.DragonRootPlanksSlab;
import fentario.block.DragonRootPlanksStairs;
import fentario.block.DragonRootPressurePlate;
import fentario.block.DragonRootSign;
import fentario.block.DragonRootTrapdoor;
import fentario.block.DragonRootVerticalSlab;
import fentario.block.DragonRootWallSign;
import fentario.block.DragonSkullHead;
import fentario.block.EggStatueBlock;
import fentario.block.EmptyMugBlock;
import fentario.block.FlightmareDreadfallStatue;
import fentario.block.ForgeOfBerkBlock;
import fentario.block.GoldenChestBlock;
import fentario.block.GrayOakButton;
import fentario.block.GrayOakDoor;
import fentario.block.GrayOakFenceGate;
import fentario.block.GrayOakLeafBlock;
import fentario.block.GrayOakLogBlock;
import fentario.block.GrayOakPlanksBlock;
import fentario.block.GrayOakPlanksFence;
import fentario.block.GrayOakPlanksSlab;
import fentario.block.GrayOakPlanksStairs;
import fentario.block.GrayOakPressurePlate;
import fentario.block.GrayOakSign;
import fentario.block.GrayOakTrapdoor;
import fentario.block.GrayOakWallSign;
import fentario.block.GraykOakVerticalSlab;
import fentario.block.GronckleFlagBlock;
import fentario.block.GronckleStatue;
import fentario.block.HandAttachmentShelf;
import fentario.block.HellOfSteelBlock;
import fentario.block.HellOfSteelButton;
import fentario.block.HellOfSteelDoor;
import fentario.block.HellOfSteelFence;
import fentario.block.HellOfSteelFenceGate;
import fentario.block.HellOfSteelPressurePlate;
import fentario.block.HellOfSteelSlab;
import fentario.block.HellOfSteelStairs;
import fentario.block.HellOfSteelTrapdoor;
import fentario.block.HellOfSteelVerticalSlab;
import fentario.block.HiccupDeskBlock;
import fentario.block.HooliganBladeStand;
import fentario.block.IngarIngermanStatue;
import fentario.block.KayraPKGStatue;
import fentario.block.MalaThrone;
import fentario.block.MortarBlock;
import fentario.block.NadderStatue;
import fentario.block.NightFuryFlag;
import fentario.block.NightmareStatue;
import fentario.block.OvenBlock;
import fentario.block.PlushieBlock;
import fentario.block.PoyrazPKGStatue;
import fentario.block.RuneCarversBenchBlock;
import fentario.block.SewingTableBlock;
import fentario.block.SnowWraithFigure;
import fentario.block.SnowWraithFigurine;
import fentario.block.SnowWraithStatue;
import fentario.block.SteelBlock;
import fentario.block.SteelButton;
import fentario.block.SteelDoor;
import fentario.block.SteelFence;
import fentario.block.SteelFenceGate;
import fentario.block.SteelPressurePlate;
import fentario.block.SteelSlab;
import fentario.block.SteelStairs;
import fentario.block.SteelTrapdoor;
import fentario.block.StoickStatue;
import fentario.block.StrippedDragonRootLogBlock;
import fentario.block.StrippedGrayOakLogBlock;
import fentario.block.Table;
import fentario.block.Tail;
import fentario.block.TerribleTerrorHead;
import fentario.block.TerribleTerrorSkull;
import fentario.block.TreasureChestBlock;
import fentario.block.YaknogBarrel;
import fentario.block.YaknogBlock;
import fentario.block.ZipplebackChair;
import fentario.block.ZipplebackStatue;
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
import fentario.block.trapdoor.DeadlyNadderTrapdoor;
import fentario.block.trapdoor.GronckleOakTrapdoor;
import fentario.block.trapdoor.HideousZipplebackTrapdoor;
import fentario.block.trapdoor.LightFuryTrapdoor;
import fentario.block.trapdoor.MonsterNightmareTrapdoor;
import fentario.block.trapdoor.NightFuryTrapdoor;
import fentario.block.trapdoor.TrapdoorCollisionBlock;

/**
 * Holds only static state. Java runs static initializers in textual order, so REGISTRY must stay
 * declared above every entry. If it were moved below them, it would still be null when the first
 * register call runs, and loading this class would fail with an exception.
 */
public class FentaRioModBlocks {
	/**
	 * Each id passed to this register is joined to the namespace string, so "skull_flag" becomes
	 * "rise_of_the_pkg_islands:skull_flag". Registering the same id twice on one DeferredRegister
	 * throws IllegalArgumentException while this class loads. An id with characters that
	 * ResourceLocation does not allow, such as an uppercase letter, is rejected at the same point.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "rise_of_the_pkg_islands");
	/**
	 * The lambda is stored, not called. SkullFlagBlock is constructed only when the register's
	 * registration runs, and until then the returned RegistryObject holds no block, so calling
	 * SKULL_FLAG.get() too early fails instead of yielding a value.
	 */
	public static final RegistryObject<Block> SKULL_FLAG = REGISTRY.register("skull_flag", () -> new SkullFlagBlock());
	/**
	 * Field names and ids need not match: WAR_LORD_FLAG is stored as "warlord_flag". Code reaches
	 * the block through the field, while models, loot tables, recipes and saved worlds find it by
	 * the id string. Renaming the field is a code-only change, but changing the string cuts off
	 * every data file and placed block that used the old id.
	 */
	public static final RegistryObject<Block> WAR_LORD_FLAG = REGISTRY.register("warlord_flag", () -> new WarLordFlagBlock());
	public static final RegistryObject<Block> BOULDER_CLASS_FLAG = REGISTRY.register("boulder_class_flag", () -> new BoulderClassFlagBlock());
	public static final RegistryObject<Block> NORTHERN_ALLIANCE_FLAG = REGISTRY.register("northern_alliance_flag", () -> new NorthernAllianceFlagBlock());
	public static final RegistryObject<Block> MYSTERY_CLASS_FLAG = REGISTRY.register("mystery_class_flag", () -> new MysteryClassFlagBlock());
	public static final RegistryObject<Block> FEAR_CLASS_FLAG = REGISTRY.register("fear_class_flag", () -> new FearClassFlagBlock());
	public static final RegistryObject<Block> BERSERKER_FLAG = REGISTRY.register("berserker_flag", () -> new BerserkerFlagBlock());
	public static final RegistryObject<Block> STOKER_CLASS_FLAG = REGISTRY.register("stoker_class_flag", () -> new StokerClassFlagBlock());
	public static final RegistryObject<Block> SHARP_CLASS_FLAG = REGISTRY.register("sharp_class_flag", () -> new SharpClassFlagBlock());
	public static final RegistryObject<Block> TIDAL_CLASS_FLAG = REGISTRY.register("tidal_class_flag", () -> new TidalClassFlagBlock());
	public static final RegistryObject<Block> STRIKE_CLASS_FLAG = REGISTRY.register("strike_class_flag", () -> new StrikeClassFlagBlock());
	public static final RegistryObject<Block> GRONCKLE_FLAG = REGISTRY.register("gronckle_flag", () -> new GronckleFlagBlock());
	public static final RegistryObject<Block> NIGHTFURY_FLAG = REGISTRY.register("nightfury_flag", () -> new NightFuryFlag());
	/**
	 * The field says NADDAR while the id says deadly_nadder, so data files must use
	 * "deadly_nadder_flag".
	 */
	public static final RegistryObject<Block> NADDAR_FLAG = REGISTRY.register("deadly_nadder_flag", () -> new DeadlyNadderFlagBlock());
	/**
	 * Every entry except DRAGON_ROOT_BLOCK and DRAGON_ROOT_CROP calls a no-argument constructor.
	 * For all the others, properties such as material, hardness and sound can only be chosen
	 * inside the block's own class, not from this file.
	 */
	public static final RegistryObject<Block> MORTAR = REGISTRY.register("mortar", () -> new MortarBlock());
	public static final RegistryObject<Block> OVEN = REGISTRY.register("oven", () -> new OvenBlock());
	public static final RegistryObject<Block> BERSERKER_FORGE = REGISTRY.register("berserker_forge", () -> new BerserkerForgeBlock());
	public static final RegistryObject<Block> EGG_STATUE = REGISTRY.register("egg_statue", () -> new EggStatueBlock());
	/**
	 * The statue and figure forms, and the baby variants after them, are four independent blocks
	 * with four ids. Nothing in these entries links them, so each needs its own assets.
	 */
	public static final RegistryObject<Block> SNOW_WRAITH_STATUE = REGISTRY.register("snow_wraith_statue", () -> new SnowWraithStatue());
	public static final RegistryObject<Block> SNOW_WRAITH_FIGURE = REGISTRY.register("snow_wraith_figure", () -> new SnowWraithFigure());
	public static final RegistryObject<Block> BABY_SNOW_WRAITH_STATUE = REGISTRY.register("baby_snow_wraith_statue", () -> new BabySnowWraithStatue());
	public static final RegistryObject<Block> BABY_SNOW_WRAITH_FIGURE = REGISTRY.register("baby_snow_wraith_figure", () -> new BabySnowWraithFigure());
	public static final RegistryObject<Block> INGAR_INGERMAN_STATUE = REGISTRY.register("ingar_ingerman_statue", () -> new IngarIngermanStatue());
	public static final RegistryObject<Block> BERK_STATUE = REGISTRY.register("berk_statue", () -> new BerkStatue());
	/**
	 * Here the field and class names differ from the id. Only the quoted id string reaches data
	 * files and worlds.
	 */
	public static final RegistryObject<Block> POYRAZPKG_STATUE = REGISTRY.register("lindqvist_statue", () -> new PoyrazPKGStatue());
	public static final RegistryObject<Block> CASE = REGISTRY.register("case", () -> new Case());
	public static final RegistryObject<Block> HOOLIGAN_BLADE_STAND = REGISTRY.register("hooligan_blade_stand", () -> new HooliganBladeStand());
	public static final RegistryObject<Block> TAIL = REGISTRY.register("tail", () -> new Tail());
	/**
	 * Another entry whose id shares nothing with its field name; lookups by id must use the quoted
	 * string.
	 */
	public static final RegistryObject<Block> KAYRAPKG_STATUE = REGISTRY.register("marrowby_statue", () -> new KayraPKGStatue());
	public static final RegistryObject<Block> BUGRAAK_STATUE = REGISTRY.register("ostbrand_statue", () -> new BugraaKStatue());
	public static final RegistryObject<Block> BUGRAAK_TEAM_STATUE = REGISTRY.register("ostbrand_team_statue", () -> new BugraaKTeamStatue());
	public static final RegistryObject<Block> TABLE = REGISTRY.register("table", () -> new Table());
	public static final RegistryObject<Block> PLUSHIE = REGISTRY.register("plushie", () -> new PlushieBlock());
	public static final RegistryObject<Block> TERRIBLE_TERROR_HEAD = REGISTRY.register("terrible_terror_head", () -> new TerribleTerrorHead());
	public static final RegistryObject<Block> TERRIBLE_TERROR_SKULL = REGISTRY.register("terrible_terror_skull", () -> new TerribleTerrorSkull());
	public static final RegistryObject<Block> DRAGON_ROOT_VERTICAL_SLAB = REGISTRY.register("dragon_root_vertical_slab", () -> new DragonRootVerticalSlab());
	/**
	 * The class is spelled GraykOakVerticalSlab, but the class name plays no part in the id, which
	 * stays "gray_oak_vertical_slab".
	 */
	public static final RegistryObject<Block> GRAY_OAK_VERTICAL_SLAB = REGISTRY.register("gray_oak_vertical_slab", () -> new GraykOakVerticalSlab());
	/**
	 * The gray oak entries from here to GRAY_OAK_DOOR form a wood set, each with its own class.
	 * The log, stripped log and leaf entries for this wood are registered further down. Order in
	 * this file only sets the order in which entries are queued on the register.
	 */
	public static final RegistryObject<Block> GRAY_OAK_PLANKS = REGISTRY.register("gray_oak_planks", () -> new GrayOakPlanksBlock());
	public static final RegistryObject<Block> GRAY_OAK_FENCE = REGISTRY.register("gray_oak_fence", () -> new GrayOakPlanksFence());
	public static final RegistryObject<Block> GRAY_OAK_SLAB = REGISTRY.register("gray_oak_slab", () -> new GrayOakPlanksSlab());
	public static final RegistryObject<Block> GRAY_OAK_STAIRS = REGISTRY.register("gray_oak_stairs", () -> new GrayOakPlanksStairs());
	public static final RegistryObject<Block> GRAY_OAK_BUTTON = REGISTRY.register("gray_oak_button", () -> new GrayOakButton());
	public static final RegistryObject<Block> GRAY_OAK_PRESSURE_PLATE = REGISTRY.register("gray_oak_pressure_plate", () -> new GrayOakPressurePlate());
	public static final RegistryObject<Block> GRAY_OAK_FENCE_GATE = REGISTRY.register("gray_oak_fence_gate", () -> new GrayOakFenceGate());
	public static final RegistryObject<Block> GRAY_OAK_TRAPDOOR = REGISTRY.register("gray_oak_trapdoor", () -> new GrayOakTrapdoor());
	public static final RegistryObject<Block> GRAY_OAK_DOOR = REGISTRY.register("gray_oak_door", () -> new GrayOakDoor());
	/**
	 * The standing and wall forms are two separate registered blocks with their own ids. Their
	 * sign block entity type comes from FentaRioModBlockEntities and gets its renderer
	 * in clientSetup below.
	 */
	public static final RegistryObject<Block> GRAY_OAK_SIGN = REGISTRY.register("gray_oak_sign", () -> new GrayOakSign());
	public static final RegistryObject<Block> GRAY_OAK_WALL_SIGN = REGISTRY.register("gray_oak_wall_sign", () -> new GrayOakWallSign());
	public static final RegistryObject<Block> GRONCKLE_STATUE = REGISTRY.register("gronckle_statue", () -> new GronckleStatue());
	/**
	 * DRAGON_PROOF_HUMAN_CAGE and the later DRAGON_PROOF_CAGE are separate blocks under separate
	 * ids and classes.
	 */
	public static final RegistryObject<Block> DRAGON_PROOF_HUMAN_CAGE = REGISTRY.register("dragon_proof_human_cage", () -> new DragonProofHumanCage());
	public static final RegistryObject<Block> SNOW_WRAITH_FIGURINE = REGISTRY.register("snow_wraith_figurine", () -> new SnowWraithFigurine());
	public static final RegistryObject<Block> NIGHTMARE_STATUE = REGISTRY.register("nightmare_statue", () -> new NightmareStatue());
	public static final RegistryObject<Block> ALPHA_THOOTLESS_TORCH = REGISTRY.register("alpha_thootless_torch",() -> new AlphaThootlessTorch());
	public static final RegistryObject<Block> FLIGHTMARE_DREADFALL_STATUE = REGISTRY.register("flightmare_dreadfall_statue", () -> new FlightmareDreadfallStatue());
	public static final RegistryObject<Block> NADDER_STATUE = REGISTRY.register("nadder_statue", () -> new NadderStatue());
	/**
	 * The field BONEKNAPPER_SKULL_HEAD is registered as "boneknapper_head", so lookups by id must
	 * use the shorter name.
	 */
	public static final RegistryObject<Block> BONEKNAPPER_SKULL_HEAD = REGISTRY.register("boneknapper_head", () -> new BoneknapperHead());
	public static final RegistryObject<Block> DRAGON_SKULL_HEAD = REGISTRY.register("dragon_skull_head", () -> new DragonSkullHead());
	/**
	 * Nothing in these entries pairs a stripped log with its unstripped log. Each entry is only an
	 * id and a constructor.
	 */
	public static final RegistryObject<Block> STRIPPED_DRAGON_ROOT_LOG = REGISTRY.register("stripped_dragon_root_log", () -> new StrippedDragonRootLogBlock());
	public static final RegistryObject<Block> STRIPPED_GRAY_OAK_LOG = REGISTRY.register("stripped_gray_oak_log", () -> new StrippedGrayOakLogBlock());
	public static final RegistryObject<Block> GRAY_OAK_LOG = REGISTRY.register("gray_oak_log", () -> new GrayOakLogBlock());
	public static final RegistryObject<Block> GRAY_OAK_LEAF = REGISTRY.register("gray_oak_leaf", () -> new GrayOakLeafBlock());
	public static final RegistryObject<Block> DRAGON_PROOF_CHAIN_BLOCK = REGISTRY.register("dragon_proof_chain_block", () -> new DragonProofChain());
	public static final RegistryObject<Block> BORK_THE_BOLD_STATUE = REGISTRY.register("bork_the_bold_statue", () -> new BorktheBoldStatue());
	/**
	 * DragonManualBlock is the one block class hooked into both client handlers below. It
	 * registers a render layer in clientSetup and receives the block color event in
	 * blockColorLoad.
	 */
	public static final RegistryObject<Block> DRAGON_MANUAL = REGISTRY.register("dragon_manual", () -> new DragonManualBlock());
	public static final RegistryObject<Block> ZIPPLEBACK_CHAIR = REGISTRY.register("zippleback_chair", () -> new ZipplebackChair());
	public static final RegistryObject<Block> ZIPPLEBACK_STATUE = REGISTRY.register("zippleback_statue", () -> new ZipplebackStatue());
	public static final RegistryObject<Block> MALA_THRONE = REGISTRY.register("mala_throne", () -> new MalaThrone());
	public static final RegistryObject<Block> STOICK_STATUE = REGISTRY.register("stoick_statue", () -> new StoickStatue());
	public static final RegistryObject<Block> BARF_AND_BELCH_THRONE = REGISTRY.register("barf_and_belch_throne", () -> new BarfAndBelchThrone());
	public static final RegistryObject<Block> BEWILDERBEAST_ICE = REGISTRY.register("bewilderbeast_ice", () -> new BewilderbeastIceBlock());
	public static final RegistryObject<Block> DEATH_SONG_AMBER = REGISTRY.register("death_song_amber_block", () -> new DeathSongAmberBlock());
	public static final RegistryObject<Block> DRAGON_ROOT_LOG = REGISTRY.register("dragon_root_log", () -> new DragonRootLogBlock());
	public static final RegistryObject<Block> DRAGON_ROOT_PLANKS = REGISTRY.register("dragon_root_planks", () -> new DragonRootPlanksBlock());
	public static final RegistryObject<Block> DRAGON_ROOT_LEAF = REGISTRY.register("dragon_root_leaf", () -> new DragonRootLeafBlock());
	/**
	 * YAKNOG_BARREL, EMPTY_MUG and YAKNOG are three separate ids. Of their classes, only
	 * YaknogBarrel and EmptyMugBlock are called in clientSetup.
	 */
	public static final RegistryObject<Block> YAKNOG_BARREL = REGISTRY.register("yaknog_barrel", () -> new YaknogBarrel());
	public static final RegistryObject<Block> DRAGON_CARVERS_BENCH = REGISTRY.register("dragon_carvers_bench", () -> new DragonCarversBenchBlock());
	public static final RegistryObject<Block> RUNE_CARVERS_BENCH = REGISTRY.register("rune_carvers_bench", () -> new RuneCarversBenchBlock());
	/**
	 * This is the aluminum set: a storage block, two ores, and shaped variants through to the
	 * door. Both ore classes, the vertical slab, the door and the trapdoor are among the classes
	 * given a render layer in clientSetup.
	 */
	public static final RegistryObject<Block> ALUMINUM_BLOCK = REGISTRY.register("aluminum_block", () -> new AluminumBlock());
	public static final RegistryObject<Block> DEEPSLATE_ALUMINUM_ORE = REGISTRY.register("deepslate_aluminum_ore", () -> new DeepslateAluminumOre());
	public static final RegistryObject<Block> ALUMINUM_ORE = REGISTRY.register("aluminum_ore", () -> new AluminumOre());
	public static final RegistryObject<Block> ALUMINUM_VERTICAL_SLAB = REGISTRY.register("aluminum_vertical_slab", () -> new AluminumVerticalSlab());
	public static final RegistryObject<Block> ALUMINUM_SLAB = REGISTRY.register("aluminum_slab", () -> new AluminumSlab());
	public static final RegistryObject<Block> ALUMINUM_STAIRS = REGISTRY.register("aluminum_stairs", () -> new AluminumStairs());
	public static final RegistryObject<Block> ALUMINUM_FENCE = REGISTRY.register("aluminum_fence", () -> new AluminumFence());
	public static final RegistryObject<Block> ALUMINUM_FENCE_GATE = REGISTRY.register("aluminum_fence_gate", () -> new AluminumFenceGate());
	public static final RegistryObject<Block> ALUMINUM_BUTTON = REGISTRY.register("aluminum_button", () -> new AluminumButton());
	public static final RegistryObject<Block> ALUMINUM_PRESSURE_PLATE = REGISTRY.register("aluminum_pressure_plate", () -> new AluminumPressurePlate());
	public static final RegistryObject<Block> ALUMINUM_TRAPDOOR = REGISTRY.register("aluminum_trapdoor", () -> new AluminumTrapdoor());
	public static final RegistryObject<Block> ALUMINUM_DOOR = REGISTRY.register("aluminum_door", () -> new AluminumDoor());
	/**
	 * BigFlag sits in the main block package rather than with the class flags at the top, but its
	 * entry works the same way. Its registerRenderLayer is the last block-class call in
	 * clientSetup.
	 */
	public static final RegistryObject<Block> BIG_FLAG = REGISTRY.register("big_flag", () -> new BigFlag());
	/**
	 * Unlike the no-argument entries, this supplier builds a BlockBehaviour.Properties chain and
	 * hands the result to DragonRootBlock's constructor. Because the chain sits inside the lambda,
	 * it is evaluated at registration time rather than when this class loads.
	 */
	public static final RegistryObject<Block> DRAGON_ROOT_BLOCK = REGISTRY.register("dragon_root_block", () -> new DragonRootBlock(
			BlockBehaviour.Properties.m_60939_(Material.f_76300_).m_60978_(2.0F).m_60918_(SoundType.f_56712_)
	));
	/**
	 * The crop starts from the same Material constant as DRAGON_ROOT_BLOCK but uses a longer chain
	 * with a different SoundType constant, so the two blocks do not share settings. This chain is
	 * also built only when the supplier runs.
	 */
	public static final RegistryObject<Block> DRAGON_ROOT_CROP = REGISTRY.register("dragon_root_crop", () -> new DragonRootCropBlock(
	BlockBehaviour.Properties.m_60939_(Material.f_76300_).m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56758_)
	));
	/**
	 * The slab, stairs, fence and fence gate ids say dragon_root while their classes say
	 * DragonRootPlanks. Data files must match the id string, not the class name.
	 */
	public static final RegistryObject<Block> DRAGON_ROOT_SLAB = REGISTRY.register("dragon_root_slab", () -> new DragonRootPlanksSlab());
	public static final RegistryObject<Block> DRAGON_ROOT_STAIRS = REGISTRY.register("dragon_root_stairs", () -> new DragonRootPlanksStairs());
	public static final RegistryObject<Block> DRAGON_ROOT_FENCE = REGISTRY.register("dragon_root_fence", () -> new DragonRootPlanksFence());
	public static final RegistryObject<Block> DRAGON_ROOT_FENCE_GATE = REGISTRY.register("dragon_root_fence_gate", () -> new DragonRootPlanksFenceGate());
	public static final RegistryObject<Block> DRAGON_ROOT_BUTTON = REGISTRY.register("dragon_root_button", () -> new DragonRootButton());
	public static final RegistryObject<Block> DRAGON_ROOT_PRESSURE_PLATE = REGISTRY.register("dragon_root_pressure_plate", () -> new DragonRootPressurePlate());
	public static final RegistryObject<Block> DRAGON_ROOT_TRAPDOOR = REGISTRY.register("dragon_root_trapdoor", () -> new DragonRootTrapdoor());
	public static final RegistryObject<Block> DRAGON_ROOT_DOOR = REGISTRY.register("dragon_root_door", () -> new DragonRootDoor());
	/**
	 * The dragon root sign pair mirrors the gray oak pair: two blocks with two ids. The renderer
	 * for their block entity type is bound at the end of clientSetup.
	 */
	public static final RegistryObject<Block> DRAGON_ROOT_SIGN = REGISTRY.register("dragon_root_sign", () -> new DragonRootSign());
	public static final RegistryObject<Block> DRAGON_ROOT_WALL_SIGN = REGISTRY.register("dragon_root_wall_sign", () -> new DragonRootWallSign());
	/**
	 * This is the hell of steel set, which includes a vertical slab. Its vertical slab, trapdoor
	 * and door classes register render layers in clientSetup.
	 */
	public static final RegistryObject<Block> HELL_OF_STEEL_BLOCK = REGISTRY.register("hell_of_steel_block", () -> new HellOfSteelBlock());
	public static final RegistryObject<Block> HELL_OF_STEEL_VERTICAL_SLAB = REGISTRY.register("hell_of_steel_vertical_slab", () -> new HellOfSteelVerticalSlab());
	public static final RegistryObject<Block> HELL_OF_STEEL_SLAB = REGISTRY.register("hell_of_steel_slab", () -> new HellOfSteelSlab());
	public static final RegistryObject<Block> HELL_OF_STEEL_STAIRS = REGISTRY.register("hell_of_steel_stairs", () -> new HellOfSteelStairs());
	public static final RegistryObject<Block> HELL_OF_STEEL_FENCE = REGISTRY.register("hell_of_steel_fence", () -> new HellOfSteelFence());
	public static final RegistryObject<Block> HELL_OF_STEEL_FENCE_GATE = REGISTRY.register("hell_of_steel_fence_gate", () -> new HellOfSteelFenceGate());
	public static final RegistryObject<Block> HELL_OF_STEEL_BUTTON = REGISTRY.register("hell_of_steel_button", () -> new HellOfSteelButton());
	public static final RegistryObject<Block> HELL_OF_STEEL_PRESSURE_PLATE = REGISTRY.register("hell_of_steel_pressure_plate", () -> new HellOfSteelPressurePlate());
	public static final RegistryObject<Block> HELL_OF_STEEL_TRAPDOOR = REGISTRY.register("hell_of_steel_trapdoor", () -> new HellOfSteelTrapdoor());
	public static final RegistryObject<Block> HELL_OF_STEEL_DOOR = REGISTRY.register("hell_of_steel_door", () -> new HellOfSteelDoor());
	/**
	 * This is the steel set. SteelDoor and SteelTrapdoor are the classes from it that are called
	 * in clientSetup.
	 */
	public static final RegistryObject<Block> STEEL_BLOCK = REGISTRY.register("steel_block", () -> new SteelBlock());
	public static final RegistryObject<Block> STEEL_SLAB = REGISTRY.register("steel_slab", () -> new SteelSlab());
	public static final RegistryObject<Block> STEEL_STAIRS = REGISTRY.register("steel_stairs", () -> new SteelStairs());
	public static final RegistryObject<Block> STEEL_FENCE = REGISTRY.register("steel_fence", () -> new SteelFence());
	public static final RegistryObject<Block> STEEL_FENCE_GATE = REGISTRY.register("steel_fence_gate", () -> new SteelFenceGate());
	public static final RegistryObject<Block> STEEL_BUTTON = REGISTRY.register("steel_button", () -> new SteelButton());
	public static final RegistryObject<Block> STEEL_PRESSURE_PLATE = REGISTRY.register("steel_pressure_plate", () -> new SteelPressurePlate());
	public static final RegistryObject<Block> STEEL_TRAPDOOR = REGISTRY.register("steel_trapdoor", () -> new SteelTrapdoor());
	public static final RegistryObject<Block> STEEL_DOOR = REGISTRY.register("steel_door", () -> new SteelDoor());
	/**
	 * The dragon proof blocks are split into two runs: this one, and the slab, stairs, fence,
	 * gate, button and pressure plate run near the end. Both runs go through the same register, so
	 * how they are grouped in the file changes nothing.
	 */
	public static final RegistryObject<Block> DRAGON_PROOF_BLOCK = REGISTRY.register("dragon_proof_block", () -> new DragonProofBlockBlock());
	public static final RegistryObject<Block> DRAGON_PROOF_DOOR_BLOCK = REGISTRY.register("dragon_proof_door", () -> new DragonProofDoorBlock());
	public static final RegistryObject<Block> DRAGON_PROOF_TRAPDOOR_BLOCK = REGISTRY.register("dragon_proof_trapdoor", () -> new DragonProofTrapdoorBlock());
	public static final RegistryObject<Block> DRAGON_PROOF_CAGE = REGISTRY.register("dragon_proof_cage", () -> new DragonProofCage());
	public static final RegistryObject<Block> DRAGON_PROOF_BARS = REGISTRY.register("dragon_proof_bars", () -> new DragonProofBarsBlock());
	/**
	 * Every chest, table and desk class in this run appears in clientSetup's render layer list.
	 */
	public static final RegistryObject<Block> GOLDEN_CHEST = REGISTRY.register("golden_chest", () -> new GoldenChestBlock());
	public static final RegistryObject<Block> TREASURE_CHEST = REGISTRY.register("treasure_chest", () -> new TreasureChestBlock());
	public static final RegistryObject<Block> DRAGON_ARMORY_TABLE = REGISTRY.register("dragon_armory_table", () -> new DragonArmoryTableBlock());
	public static final RegistryObject<Block> SEWING_TABLE = REGISTRY.register("sewing_table", () -> new SewingTableBlock());
	public static final RegistryObject<Block> BLACK_SMITH_TABLE = REGISTRY.register("black_smith_table", () -> new BlackSmithTableBlock());
	/**
	 * The field says HICCUPS_DESK, but the id is "hiccup_desk".
	 */
	public static final RegistryObject<Block> HICCUPS_DESK = REGISTRY.register("hiccup_desk", () -> new HiccupDeskBlock());
	/**
	 * There are two dragon eye ids. DragonEyeBlock and DragonEyeIIBlock each register their own
	 * render layer in clientSetup.
	 */
	public static final RegistryObject<Block> DRAGON_EYE = REGISTRY.register("dragon_eye", () -> new DragonEyeBlock());
	public static final RegistryObject<Block> DRAGON_EYE_II = REGISTRY.register("dragon_eye_ii", () -> new DragonEyeIIBlock());
	public static final RegistryObject<Block> FORGE_OF_BERK = REGISTRY.register("forge_of_berk", () -> new ForgeOfBerkBlock());
	/**
	 * These six trapdoors come from the trapdoor package, and each has its own id and class.
	 */
	public static final RegistryObject<Block> GRONCKLE_OAK_TRAPDOOR = REGISTRY.register("gronckle_oak_trapdoor", () -> new GronckleOakTrapdoor());
	public static final RegistryObject<Block> DEADLY_NADDER_TRAPDOOR = REGISTRY.register("deadly_nadder_trapdoor", () -> new DeadlyNadderTrapdoor());
	public static final RegistryObject<Block> LIGHT_FURY_TRAPDOOR = REGISTRY.register("light_fury_trapdoor", () -> new LightFuryTrapdoor());
	public static final RegistryObject<Block> MONSTER_NIGHTMARE_TRAPDOOR = REGISTRY.register("monster_nightmare_trapdoor", () -> new MonsterNightmareTrapdoor());
	public static final RegistryObject<Block> HIDEOUS_ZIPPLEBACK_TRAPDOOR = REGISTRY.register("hideous_zippleback_trapdoor", () -> new HideousZipplebackTrapdoor());
	public static final RegistryObject<Block> NIGHT_FURY_TRAPDOOR = REGISTRY.register("night_fury_trapdoor", () -> new NightFuryTrapdoor());
	public static final RegistryObject<Block> HAND_ATTACHMENT_SHELF = REGISTRY.register("hand_attachment_shelf", () -> new HandAttachmentShelf());
	/**
	 * TrapdoorCollisionBlock comes from the same package as the six trapdoors above and is among
	 * the classes given a render layer in clientSetup.
	 */
	public static final RegistryObject<Block> TRAPDOOR_COLLISION = REGISTRY.register("trapdoor_collision", () -> new TrapdoorCollisionBlock());
	public static final RegistryObject<Block> DRAGON_HUNTERS_TWINS = REGISTRY.register("dragon_hunters_twins", () -> new DragonHuntersTwinsStatue());
	/**
	 * This is the second dragon proof run. Only its vertical slab class is called in clientSetup.
	 */
	public static final RegistryObject<Block> DRAGON_PROOF_VERTICAL_SLAB = REGISTRY.register("dragon_proof_vertical_slab", () -> new DragonProofVerticalSlab());
	public static final RegistryObject<Block> DRAGON_PROOF_SLAB = REGISTRY.register("dragon_proof_slab", () -> new DragonProofSlab());
	public static final RegistryObject<Block> DRAGON_PROOF_STAIRS = REGISTRY.register("dragon_proof_stairs", () -> new DragonProofStairs());
	public static final RegistryObject<Block> DRAGON_PROOF_FENCE = REGISTRY.register("dragon_proof_fence", () -> new DragonProofFence());
	public static final RegistryObject<Block> DRAGON_PROOF_FENCE_GATE = REGISTRY.register("dragon_proof_fence_gate", () -> new DragonProofFenceGate());
	public static final RegistryObject<Block> DRAGON_PROOF_BUTTON = REGISTRY.register("dragon_proof_button", () -> new DragonProofButton());
	public static final RegistryObject<Block> DRAGON_PROOF_PRESSURE_PLATE = REGISTRY.register("dragon_proof_pressure_plate", () -> new DragonProofPressurePlate());
	public static final RegistryObject<Block> EMPTY_MUG = REGISTRY.register("empty_mug", () -> new EmptyMugBlock());
	/**
	 * YAKNOG is the last entry. A new block can go after it, or anywhere else below REGISTRY, with
	 * the same effect.
	 */
	public static final RegistryObject<Block> YAKNOG = REGISTRY.register("yaknog", () -> new YaknogBlock());

	/**
	 * Because value = Dist.CLIENT, Forge registers this class only on the physical client, so a
	 * dedicated server never loads the renderer classes it references. Bus MOD is required because
	 * lifecycle events such as FMLClientSetupEvent and the color handler events are posted on the
	 * mod bus. On the game bus, these handlers would never be called.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class ClientSideHandler {
		/**
		 * FMLClientSetupEvent arrives after the registries have been filled. That is why the
		 * .get() calls on FentaRioModBlockEntities at the end return block entity types here; run
		 * earlier, they would have no value.
		 */
		@SubscribeEvent
		public static void clientSetup(FMLClientSetupEvent event) {
			// Each line calls a static method on a block class, not on the RegistryObject fields
			// above. A block's render layer setup therefore lives in its own class, and a block
			// class left out of this list never has its registerRenderLayer run from this handler.
			DragonManualBlock.registerRenderLayer();
			// The class flag blocks come first; each flag class registers separately.
			SkullFlagBlock.registerRenderLayer();
			NorthernAllianceFlagBlock.registerRenderLayer();
			BoulderClassFlagBlock.registerRenderLayer();
			WarLordFlagBlock.registerRenderLayer();
			MysteryClassFlagBlock.registerRenderLayer();
			FearClassFlagBlock.registerRenderLayer();
			BerserkerFlagBlock.registerRenderLayer();
			StokerClassFlagBlock.registerRenderLayer();
			SharpClassFlagBlock.registerRenderLayer();
			TidalClassFlagBlock.registerRenderLayer();
			DragonProofTrapdoorBlock.registerRenderLayer();
			DragonProofCage.registerRenderLayer();
			DragonProofBarsBlock.registerRenderLayer();
			GoldenChestBlock.registerRenderLayer();
			TreasureChestBlock.registerRenderLayer();
			DragonEyeBlock.registerRenderLayer();
			DragonArmoryTableBlock.registerRenderLayer();
			ForgeOfBerkBlock.registerRenderLayer();
			EggStatueBlock.registerRenderLayer();
			TrapdoorCollisionBlock.registerRenderLayer();
			BlackSmithTableBlock.registerRenderLayer();
			SewingTableBlock.registerRenderLayer();
			NightFuryFlag.registerRenderLayer();
			DeadlyNadderFlagBlock.registerRenderLayer();
			GronckleFlagBlock.registerRenderLayer();
			DeathSongAmberBlock.registerRenderLayer();
			// Both leaf classes are listed here, while the logs and planks of the same woods are
			// not.
			DragonRootLeafBlock.registerRenderLayer();
			GrayOakLeafBlock.registerRenderLayer();
			RuneCarversBenchBlock.registerRenderLayer();
			YaknogBarrel.registerRenderLayer();
			OvenBlock.registerRenderLayer();
			HiccupDeskBlock.registerRenderLayer();
			BerserkerForgeBlock.registerRenderLayer();
			HandAttachmentShelf.registerRenderLayer();
			MortarBlock.registerRenderLayer();
			SnowWraithStatue.registerRenderLayer();
			BabySnowWraithStatue.registerRenderLayer();
			// The crop built with inline properties above also sets up its render layer from its
			// own class.
			DragonRootCropBlock.registerRenderLayer();
			HooliganBladeStand.registerRenderLayer();
			ZipplebackChair.registerRenderLayer();
			ZipplebackStatue.registerRenderLayer();
			MalaThrone.registerRenderLayer();
			StoickStatue.registerRenderLayer();
			BarfAndBelchThrone.registerRenderLayer();
			GronckleStatue.registerRenderLayer();
			NadderStatue.registerRenderLayer();
			NightmareStatue.registerRenderLayer();
			FlightmareDreadfallStatue.registerRenderLayer();
			AlphaThootlessTorch.registerRenderLayer();
			SnowWraithFigurine.registerRenderLayer();
			// Both ore classes are listed, while the plain aluminum block is not.
			AluminumOre.registerRenderLayer();
			DeepslateAluminumOre.registerRenderLayer();
			DragonProofChain.registerRenderLayer();
			// Every vertical slab registered above, one per material family, is called together
			// here.
			DragonRootVerticalSlab.registerRenderLayer();
			GraykOakVerticalSlab.registerRenderLayer();
			AluminumVerticalSlab.registerRenderLayer();
			DragonProofVerticalSlab.registerRenderLayer();
			HellOfSteelVerticalSlab.registerRenderLayer();
			DragonSkullHead.registerRenderLayer();
			BoneknapperHead.registerRenderLayer();
			BorktheBoldStatue.registerRenderLayer();
			// The door and trapdoor classes from the gray oak, dragon root, aluminum and steel
			// sets follow in pairs.
			GrayOakDoor.registerRenderLayer();
			GrayOakTrapdoor.registerRenderLayer();
			DragonRootDoor.registerRenderLayer();
			DragonRootTrapdoor.registerRenderLayer();
			AluminumDoor.registerRenderLayer();
			AluminumTrapdoor.registerRenderLayer();
			SteelDoor.registerRenderLayer();
			SteelTrapdoor.registerRenderLayer();
			EmptyMugBlock.registerRenderLayer();
			HellOfSteelTrapdoor.registerRenderLayer();
			HellOfSteelDoor.registerRenderLayer();
			DragonProofDoor.registerRenderLayer();
			// From here the list covers statues, figures, heads and the big flag. Each is called
			// on its own class, as for every other entry.
			BerkStatue.registerRenderLayer();
			BugraaKStatue.registerRenderLayer();
			BugraaKTeamStatue.registerRenderLayer();
			DragonEyeIIBlock.registerRenderLayer();
			DragonHuntersTwinsStatue.registerRenderLayer();
			DragonProofHumanCage.registerRenderLayer();
			IngarIngermanStatue.registerRenderLayer();
			KayraPKGStatue.registerRenderLayer();
			PoyrazPKGStatue.registerRenderLayer();
			SnowWraithFigure.registerRenderLayer();
			Table.registerRenderLayer();
			Tail.registerRenderLayer();
			TerribleTerrorHead.registerRenderLayer();
			TerribleTerrorSkull.registerRenderLayer();
			DragonProofTrapdoorBlock.registerRenderLayer();
			BigFlag.registerRenderLayer();
			// This binds the gray oak sign block entity type to SignRenderer::new. The constructor
			// reference is a factory that the client calls when it builds its renderers, so no
			// renderer is created in this method. The register method's generic bounds make the
			// compiler require that this type's block entity is a SignBlockEntity or a subclass.
			BlockEntityRenderers.m_173590_(FentaRioModBlockEntities.GRAY_OAK_SIGN.get(), SignRenderer::new);
			// The same binding is made for the dragon root sign type, so both wood signs are drawn
			// by the same Minecraft sign renderer.
			BlockEntityRenderers.m_173590_(FentaRioModBlockEntities.DRAGON_ROOT_SIGN.get(), SignRenderer::new);
		}

		/**
		 * ColorHandlerEvent.Block is posted on the mod bus when block colors are set up on the
		 * client. This handler passes it to one block class only, so the only block colors this
		 * handler sets up are those DragonManualBlock.blockColorLoad registers.
		 */
		@SubscribeEvent
		public static void blockColorLoad(ColorHandlerEvent.Block event) {
			// The whole event is forwarded so that DragonManualBlock can register against the
			// event's own block color table.
			DragonManualBlock.blockColorLoad(event);
		}
	}
}
