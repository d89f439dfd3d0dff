/*
 * Declares the mod's block entity types and queues them on one Forge deferred register, pairing
 * each registry ID with a block entity constructor and the block or blocks allowed to host it.
 * Each field is a RegistryObject whose supplier runs only when the deferred register fires during
 * Forge's block entity registration. Each supplier therefore reads its block's RegistryObject
 * lazily and depends on the blocks already being registered. Entries whose field is typed
 * BlockEntityType<?> go through the private register helper. The others inline the same
 * BlockEntityType.Builder chain, which leaves the concrete entity class as the field's type
 * argument. Java initializes static fields from top to bottom, so REGISTRY has to exist before any
 * entry is declared.
 */
package fentario.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import fentario.block.entity.AlphaThootlessTorchEntity;
import fentario.block.entity.BabySnowWraithFigureEntity;
import fentario.block.entity.BabySnowWraithStatueEntity;
import fentario.block.entity.BarfAndBelchThroneEntity;
import fentario.block.entity.BerkStatueEntity;
import fentario.block.entity.BerserkerForgeBlockEntity;
import fentario.block.entity.BigFlagEntity;
import fentario.block.entity.BlackSmithTableBlockEntity;
import fentario.block.entity.BoneknapperHeadEntity;
import fentario.block.entity.BorktheBoldStatueEntity;
import fentario.block.entity.BugraaKEntityStatue;
import fentario.block.entity.BugraaKTeamEntityStatue;
import fentario.block.entity.CaseBlockEntity;
import fentario.block.entity.DragonArmoryTableBlockEntity;
import fentario.block.entity.DragonCarversBenchBlockEntity;
import fentario.block.entity.DragonEyeBlockEntity;
import fentario.block.entity.DragonEyeIIBlockEntity;
import fentario.block.entity.DragonHuntersTwinsStatueEntity;
import fentario.block.entity.DragonProofCageEntity;
import fentario.block.entity.DragonProofHumanCageEntity;
import fentario.block.entity.DragonRootSignBlockEntity;
import fentario.block.entity.DragonSkullHeadEntity;
import fentario.block.entity.EggStatueBlockEntity;
import fentario.block.entity.FlightmareDreadfallStatueEntity;
import fentario.block.entity.ForgeOfBerkBlockEntity;
import fentario.block.entity.GoldenChestBlockEntity;
import fentario.block.entity.GrayOakSignBlockEntity;
import fentario.block.entity.GronckleEntityStatue;
import fentario.block.entity.HandAttachmentShelfEntity;
import fentario.block.entity.HiccupDeskBlockEntity;
import fentario.block.entity.HooliganBladeStandEntity;
import fentario.block.entity.IngarIngermanStatueEntity;
import fentario.block.entity.KayraPKGEntityStatue;
import fentario.block.entity.MalaThroneBlockEntity;
import fentario.block.entity.MortarBlockEntity;
import fentario.block.entity.NadderEntityStatue;
import fentario.block.entity.NightmareEntityStatue;
import fentario.block.entity.OvenBlockEntity;
import fentario.block.entity.PlushieBlockEntity;
import fentario.block.entity.PoyrazPKGEntityStatue;
import fentario.block.entity.RuneCarversBenchBlockEntity;
import fentario.block.entity.SewingTableBlockEntity;
import fentario.block.entity.SnowWraithFigureEntity;
import fentario.block.entity.SnowWraithFigurineBlockEntity;
import fentario.block.entity.SnowWraithStatueEntity;
import fentario.block.entity.StoickStatueEntity;
import fentario.block.entity.TableEntity;
import fentario.block.entity.TailEntity;
import fentario.block.entity.TerribleTerrorHeadEntity;
import fentario.block.entity.TerribleTerrorSkullEntity;
import fentario.block.entity.TreasureChestBlockEntity;
import fentario.block.entity.YaknogBarrelEntity;
import fentario.block.entity.ZipplebackChairEntity;
import fentario.block.entity.ZipplebackStatueEntity;
import fentario.block.entity.flag.BerserkerFlagEntity;
import fentario.block.entity.flag.BoulderClassFlagEntity;
import fentario.block.entity.flag.FearClassFlagEntity;
import fentario.block.entity.flag.MysteryClassFlagEntity;
import fentario.block.entity.flag.NorthernAllianceFlagEntity;
import fentario.block.entity.flag.SharpClassFlagEntity;
import fentario.block.entity.flag.SkullFlagEntity;
import fentario.block.entity.flag.StokerClassFlagEntity;
import fentario.block.entity.flag.StrikeClassFlagEntity;
import fentario.block.entity.flag.TidalClassFlagEntity;
import fentario.block.entity.flag.WarLordFlagBlockEntity;
import fentario.block.entity.trapdoor.DeadlyNadderTrapdoorEntity;
import fentario.block.entity.trapdoor.GronckleOakTrapdoorEntity;
import fentario.block.entity.trapdoor.HideousZipplebackTrapdoorEntity;
import fentario.block.entity.trapdoor.LightFuryTrapdoorEntity;
import fentario.block.entity.trapdoor.MonsterNightmareTrapdoorEntity;
import fentario.block.entity.trapdoor.NightFuryTrapdoorEntity;

/**
 * Holds only static registry handles and is never instantiated. Loading the class is what queues
 * every entry below on REGISTRY, in the order the fields are written.
 */
public class FentaRioModBlockEntities {
    /**
     * This must stay the first static field, because static initializers run in textual order. An
     * entry declared above it would call register on a null REGISTRY and fail with a
     * NullPointerException while the class loads. The second argument is the namespace for every
     * ID below. The suppliers run only after REGISTRY is attached to the mod event bus, and
     * calling get() on any field before then fails.
     */
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, "rise_of_the_pkg_islands");
    /**
     * This goes through the helper, so the field is only BlockEntityType<?>, and code that needs
     * the GoldenChestBlockEntity-typed form has to cast. The ID string, not the field name,
     * identifies this type in saved chunk data. Changing it means previously saved golden chest
     * block entities no longer match a registered type.
     */
    public static final RegistryObject<BlockEntityType<?>> GOLDEN_CHEST = register("golden_chest", FentaRioModBlocks.GOLDEN_CHEST, GoldenChestBlockEntity::new);
    public static final RegistryObject<BlockEntityType<?>> TREASURE_CHEST = register("treasure_chest", FentaRioModBlocks.TREASURE_CHEST, TreasureChestBlockEntity::new);

    /**
     * The workstation entries below use the helper in the same way. Each one binds its entity
     * constructor to exactly one block, which is resolved when the type is built rather than when
     * this class loads.
     */
    public static final RegistryObject<BlockEntityType<?>> DRAGON_ARMORY_TABLE = register("dragon_armory_table", FentaRioModBlocks.DRAGON_ARMORY_TABLE, DragonArmoryTableBlockEntity::new);
    public static final RegistryObject<BlockEntityType<?>> FORGE_OF_BERK = register("forge_of_berk", FentaRioModBlocks.FORGE_OF_BERK, ForgeOfBerkBlockEntity::new);
    public static final RegistryObject<BlockEntityType<?>> SEWING_TABLE = register("sewing_table", FentaRioModBlocks.SEWING_TABLE, SewingTableBlockEntity::new);
    public static final RegistryObject<BlockEntityType<?>> BLACK_SMITH_TABLE = register("black_smith_table", FentaRioModBlocks.BLACK_SMITH_TABLE, BlackSmithTableBlockEntity::new);

    /**
     * The registry ID is "hiccup_desk", without the trailing s in the field name. ID lookups and
     * saved data use the string, so code that refers to this type by name must spell it that way.
     */
    public static final RegistryObject<BlockEntityType<?>> HICCUPS_DESK = register("hiccup_desk", FentaRioModBlocks.HICCUPS_DESK, HiccupDeskBlockEntity::new);
    public static final RegistryObject<BlockEntityType<?>> DRAGON_CARVERS_BENCH = register("dragon_carvers_bench", FentaRioModBlocks.DRAGON_CARVERS_BENCH, DragonCarversBenchBlockEntity::new);
    public static final RegistryObject<BlockEntityType<?>> RUNE_CARVERS_BENCH = register("rune_carvers_bench", FentaRioModBlocks.RUNE_CARVERS_BENCH, RuneCarversBenchBlockEntity::new);

    public static final RegistryObject<BlockEntityType<?>> DRAGON_HUNTERS_TWINS = register("dragon_hunters_twins", FentaRioModBlocks.DRAGON_HUNTERS_TWINS, DragonHuntersTwinsStatueEntity::new);

    public static final RegistryObject<BlockEntityType<?>> BERK_STATUE = register("berk_statue", FentaRioModBlocks.BERK_STATUE, BerkStatueEntity::new);
    /**
     * For these statue entries, the registry ID shares nothing with the field or class name.
     * Anything that refers to them by ID, such as data files, has to use the creator_*_statue
     * strings rather than names derived from the Java identifiers.
     */
    public static final RegistryObject<BlockEntityType<?>> KAYRAPKG_STATUE = register("creator_alpha_statue", FentaRioModBlocks.KAYRAPKG_STATUE, KayraPKGEntityStatue::new);
    public static final RegistryObject<BlockEntityType<?>> POYRAZPKG_STATUE = register("creator_beta_statue", FentaRioModBlocks.POYRAZPKG_STATUE, PoyrazPKGEntityStatue::new);
    public static final RegistryObject<BlockEntityType<?>> BUGRAAK_STATUE = register("creator_gamma_statue", FentaRioModBlocks.BUGRAAK_STATUE, BugraaKEntityStatue::new);
    public static final RegistryObject<BlockEntityType<?>> BUGRAAK_TEAM_STATUE = register("creator_gamma_team_statue", FentaRioModBlocks.BUGRAAK_TEAM_STATUE, BugraaKTeamEntityStatue::new);
    public static final RegistryObject<BlockEntityType<?>> HOOLIGAN_BLADE_STAND = register("hooligan_blade_stand", FentaRioModBlocks.HOOLIGAN_BLADE_STAND, HooliganBladeStandEntity::new);
    public static final RegistryObject<BlockEntityType<?>> STOICK_STATUE = register("stoick_statue", FentaRioModBlocks.STOICK_STATUE, StoickStatueEntity::new);
    /**
     * Unlike the entries above, this one is built inline, so the field's type argument is
     * TableEntity and callers can use it without a cast. FentaRioModBlocks.TABLE.get() sits inside
     * the lambda, so it is evaluated only when Forge builds the type, not while this class
     * initializes.
     */
    public static final RegistryObject<BlockEntityType<TableEntity>> TABLE = REGISTRY.register("table",
            () -> BlockEntityType.Builder.m_155273_(TableEntity::new, FentaRioModBlocks.TABLE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<?>> CASE = register("case", FentaRioModBlocks.CASE, CaseBlockEntity::new);
    public static final RegistryObject<BlockEntityType<?>> TAIL = register("tail", FentaRioModBlocks.TAIL, TailEntity::new);
    public static final RegistryObject<BlockEntityType<?>> PLUSHIE = register("plushie", FentaRioModBlocks.PLUSHIE, PlushieBlockEntity::new);


    /**
     * The head and skull entries are separate types, each tied to its own block. A
     * TerribleTerrorHeadEntity type does not accept the TERRIBLE_TERROR_SKULL block, even though
     * the two names are similar.
     */
    public static final RegistryObject<BlockEntityType<?>> TERRIBLE_TERROR_HEAD = register("terrible_terror_head", FentaRioModBlocks.TERRIBLE_TERROR_HEAD, TerribleTerrorHeadEntity::new);
    public static final RegistryObject<BlockEntityType<?>> TERRIBLE_TERROR_SKULL = register("terrible_terror_skull", FentaRioModBlocks.TERRIBLE_TERROR_SKULL, TerribleTerrorSkullEntity::new);
    public static final RegistryObject<BlockEntityType<?>> DRAGON_SKULL_HEAD = register("dragon_skull_head", FentaRioModBlocks.DRAGON_SKULL_HEAD, DragonSkullHeadEntity::new);
    /**
     * The field is BONEKNAPPER_SKULL_HEAD, but the saved ID is "boneknapper_head", and only the
     * string matters for lookup and persistence.
     */
    public static final RegistryObject<BlockEntityType<?>> BONEKNAPPER_SKULL_HEAD = register("boneknapper_head", FentaRioModBlocks.BONEKNAPPER_SKULL_HEAD, BoneknapperHeadEntity::new);
    public static final RegistryObject<BlockEntityType<?>> DRAGON_PROOF_HUMAN_CAGE = register("dragon_proof_human_cage", FentaRioModBlocks.DRAGON_PROOF_HUMAN_CAGE, DragonProofHumanCageEntity::new);
    public static final RegistryObject<BlockEntityType<?>> DRAGON_PROOF_CAGE = register("dragon_proof_cage", FentaRioModBlocks.DRAGON_PROOF_CAGE, DragonProofCageEntity::new);

    public static final RegistryObject<BlockEntityType<?>> BORK_THE_BOLD_STATUE = register("bork_the_bold_statue", FentaRioModBlocks.BORK_THE_BOLD_STATUE, BorktheBoldStatueEntity::new);
    public static final RegistryObject<BlockEntityType<?>> GRONCKLE_STATUE = register("gronckle_statue", FentaRioModBlocks.GRONCKLE_STATUE, GronckleEntityStatue::new);
    /**
     * SNOW_WRAITH_FIGURINE is a distinct type from SNOW_WRAITH_FIGURE further down. It has its own
     * ID, class and block, so the two cannot be swapped for each other.
     */
    public static final RegistryObject<BlockEntityType<?>> SNOW_WRAITH_FIGURINE = register("snow_wraith_figurine", FentaRioModBlocks.SNOW_WRAITH_FIGURINE, SnowWraithFigurineBlockEntity::new);
    public static final RegistryObject<BlockEntityType<?>> NIGHTMARE_STATUE = register("nightmare_statue", FentaRioModBlocks.NIGHTMARE_STATUE, NightmareEntityStatue::new);
    public static final RegistryObject<BlockEntityType<?>> ALPHA_THOOTLESS_TORCH = register("alpha_thootless_torch", FentaRioModBlocks.ALPHA_THOOTLESS_TORCH, AlphaThootlessTorchEntity::new);
    public static final RegistryObject<BlockEntityType<?>> FLIGHTMARE_DREADFALL_STATUE = register("flightmare_dreadfall_statue", FentaRioModBlocks.FLIGHTMARE_DREADFALL_STATUE, FlightmareDreadfallStatueEntity::new);
    public static final RegistryObject<BlockEntityType<?>> NADDER_STATUE = register("nadder_statue", FentaRioModBlocks.NADDER_STATUE, NadderEntityStatue::new);


    public static final RegistryObject<BlockEntityType<?>> BIG_FLAG = register("big_flag", FentaRioModBlocks.BIG_FLAG, BigFlagEntity::new);

    /**
     * The six trapdoor entries share one pattern. Each type lists exactly one trapdoor block as
     * its valid holder, so a trapdoor block that needs a block entity must be paired with its own
     * entry here.
     */
    public static final RegistryObject<BlockEntityType<GronckleOakTrapdoorEntity>> GRONCKLE_OAK_TRAPDOOR = REGISTRY.register("gronckle_oak_trapdoor",
            () -> BlockEntityType.Builder.m_155273_(GronckleOakTrapdoorEntity::new, FentaRioModBlocks.GRONCKLE_OAK_TRAPDOOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<LightFuryTrapdoorEntity>> LIGHT_FURY_TRAPDOOR = REGISTRY.register("light_fury_trapdoor",
            () -> BlockEntityType.Builder.m_155273_(LightFuryTrapdoorEntity::new, FentaRioModBlocks.LIGHT_FURY_TRAPDOOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<MonsterNightmareTrapdoorEntity>> MONSTER_NIGHTMARE_TRAPDOOR = REGISTRY.register("monster_nightmare_trapdoor",
            () -> BlockEntityType.Builder.m_155273_(MonsterNightmareTrapdoorEntity::new, FentaRioModBlocks.MONSTER_NIGHTMARE_TRAPDOOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<HideousZipplebackTrapdoorEntity>> HIDEOUS_ZIPPLEBACK_TRAPDOOR = REGISTRY.register("hideous_zippleback_trapdoor",
            () -> BlockEntityType.Builder.m_155273_(HideousZipplebackTrapdoorEntity::new, FentaRioModBlocks.HIDEOUS_ZIPPLEBACK_TRAPDOOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<NightFuryTrapdoorEntity>> NIGHT_FURY_TRAPDOOR = REGISTRY.register("night_fury_trapdoor",
            () -> BlockEntityType.Builder.m_155273_(NightFuryTrapdoorEntity::new, FentaRioModBlocks.NIGHT_FURY_TRAPDOOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<DeadlyNadderTrapdoorEntity>> DEADLY_NADDER_TRAPDOOR = REGISTRY.register("deadly_nadder_trapdoor",
            () -> BlockEntityType.Builder.m_155273_(DeadlyNadderTrapdoorEntity::new, FentaRioModBlocks.DEADLY_NADDER_TRAPDOOR.get()).m_58966_(null));


    /**
     * Like every inlined entry, this reads FentaRioModBlocks.HAND_ATTACHMENT_SHELF lazily. That
     * block must already be registered by the time Forge builds block entity types, or get() fails
     * during registration.
     */
    public static final RegistryObject<BlockEntityType<HandAttachmentShelfEntity>> HAND_ATTACHMENT_SHELF = REGISTRY.register("hand_attachment_shelf",
            () -> BlockEntityType.Builder.m_155273_(HandAttachmentShelfEntity::new, FentaRioModBlocks.HAND_ATTACHMENT_SHELF.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<BarfAndBelchThroneEntity>> BARF_AND_BELCH_THRONE = REGISTRY.register("barf_and_belch_throne",
            () -> BlockEntityType.Builder.m_155273_(BarfAndBelchThroneEntity::new, FentaRioModBlocks.BARF_AND_BELCH_THRONE.get()).m_58966_(null));


    public static final RegistryObject<BlockEntityType<ZipplebackStatueEntity>> ZIPPLEBACK_STATUE = REGISTRY.register("zippleback_statue",
            () -> BlockEntityType.Builder.m_155273_(ZipplebackStatueEntity::new, FentaRioModBlocks.ZIPPLEBACK_STATUE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ZipplebackChairEntity>> ZIPPLEBACK_CHAIR = REGISTRY.register("zippleback_chair",
            () -> BlockEntityType.Builder.m_155273_(ZipplebackChairEntity::new, FentaRioModBlocks.ZIPPLEBACK_CHAIR.get()).m_58966_(null));
    /**
     * The field and class name a barrel, but the registry ID is "yaknog_table". The saved ID
     * follows the string, so renaming the field alone changes nothing in saved data.
     */
    public static final RegistryObject<BlockEntityType<YaknogBarrelEntity>> YAKNOG_BARREL = REGISTRY.register("yaknog_table",
            () -> BlockEntityType.Builder.m_155273_(YaknogBarrelEntity::new, FentaRioModBlocks.YAKNOG_BARREL.get()).m_58966_(null));

    /**
     * The snow wraith statue and figure, and their baby forms, are four independent types with
     * four classes and four blocks. Adding a fifth variant means adding both a block and an entry
     * here.
     */
    public static final RegistryObject<BlockEntityType<SnowWraithStatueEntity>> SNOW_WRAITH_STATUE = REGISTRY.register("snow_wraith_statue",
            () -> BlockEntityType.Builder.m_155273_(SnowWraithStatueEntity::new, FentaRioModBlocks.SNOW_WRAITH_STATUE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<SnowWraithFigureEntity>> SNOW_WRAITH_FIGURE = REGISTRY.register("snow_wraith_figure",
            () -> BlockEntityType.Builder.m_155273_(SnowWraithFigureEntity::new, FentaRioModBlocks.SNOW_WRAITH_FIGURE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<BabySnowWraithStatueEntity>> BABY_SNOW_WRAITH_STATUE = REGISTRY.register("baby_snow_wraith_statue",
            () -> BlockEntityType.Builder.m_155273_(BabySnowWraithStatueEntity::new, FentaRioModBlocks.BABY_SNOW_WRAITH_STATUE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<BabySnowWraithFigureEntity>> BABY_SNOW_WRAITH_FIGURE = REGISTRY.register("baby_snow_wraith_figure",
            () -> BlockEntityType.Builder.m_155273_(BabySnowWraithFigureEntity::new, FentaRioModBlocks.BABY_SNOW_WRAITH_FIGURE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<IngarIngermanStatueEntity>> INGAR_INGERMAN_STATUE = REGISTRY.register("ingar_ingerman_statue",
            () -> BlockEntityType.Builder.m_155273_(IngarIngermanStatueEntity::new, FentaRioModBlocks.INGAR_INGERMAN_STATUE.get()).m_58966_(null));

    /**
     * DRAGON_EYE and DRAGON_EYE_II are separate types backed by different classes. Each accepts
     * only its own block, so the two blocks do not share stored block entity data.
     */
    public static final RegistryObject<BlockEntityType<DragonEyeBlockEntity>> DRAGON_EYE = REGISTRY.register("dragon_eye",
            () -> BlockEntityType.Builder.m_155273_(DragonEyeBlockEntity::new, FentaRioModBlocks.DRAGON_EYE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<DragonEyeIIBlockEntity>> DRAGON_EYE_II = REGISTRY.register("dragon_eye_ii",
            () -> BlockEntityType.Builder.m_155273_(DragonEyeIIBlockEntity::new, FentaRioModBlocks.DRAGON_EYE_II.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<EggStatueBlockEntity>> EGG_STATUE = REGISTRY.register("egg_statue",
            () -> BlockEntityType.Builder.m_155273_(EggStatueBlockEntity::new, FentaRioModBlocks.EGG_STATUE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<OvenBlockEntity>> OVEN = REGISTRY.register("oven",
            () -> BlockEntityType.Builder.m_155273_(OvenBlockEntity::new, FentaRioModBlocks.OVEN.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<BerserkerForgeBlockEntity>> BERSERKER_FORGE = REGISTRY.register("berserker_forge",
            () -> BlockEntityType.Builder.m_155273_(BerserkerForgeBlockEntity::new, FentaRioModBlocks.BERSERKER_FORGE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<MortarBlockEntity>> MORTAR = REGISTRY.register("mortar",
            () -> BlockEntityType.Builder.m_155273_(MortarBlockEntity::new, FentaRioModBlocks.MORTAR.get()).m_58966_(null));

    /**
     * This passes two blocks, GRAY_OAK_SIGN and GRAY_OAK_WALL_SIGN, to the builder, so either
     * block may host this one type. The single-block helper cannot express that, which is why this
     * entry is inlined.
     */
    public static final RegistryObject<BlockEntityType<GrayOakSignBlockEntity>> GRAY_OAK_SIGN = REGISTRY.register("gray_oak_sign",
            () -> BlockEntityType.Builder.m_155273_(GrayOakSignBlockEntity::new, FentaRioModBlocks.GRAY_OAK_SIGN.get(), FentaRioModBlocks.GRAY_OAK_WALL_SIGN.get()).m_58966_(null));
    /**
     * This follows the same two-block pattern as the gray oak sign. DRAGON_ROOT_SIGN and
     * DRAGON_ROOT_WALL_SIGN both resolve inside the supplier, so both blocks must be registered
     * before this type is built.
     */
    public static final RegistryObject<BlockEntityType<DragonRootSignBlockEntity>> DRAGON_ROOT_SIGN = REGISTRY.register("dragon_root_sign",
            () -> BlockEntityType.Builder.m_155273_(DragonRootSignBlockEntity::new, FentaRioModBlocks.DRAGON_ROOT_SIGN.get(), FentaRioModBlocks.DRAGON_ROOT_WALL_SIGN.get()).m_58966_(null));


    /**
     * The flag entity classes come from the flag subpackage but register on the same REGISTRY.
     * Their IDs therefore share one namespace with every other entry, and a flag ID may not repeat
     * any other ID in this class.
     */
    public static final RegistryObject<BlockEntityType<MysteryClassFlagEntity>> MYSTERY_CLASS_FLAG = REGISTRY.register("mystery_class_flag",
            () -> BlockEntityType.Builder.m_155273_(MysteryClassFlagEntity::new, FentaRioModBlocks.MYSTERY_CLASS_FLAG.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<FearClassFlagEntity>> FEAR_CLASS_FLAG = REGISTRY.register("fear_class_flag",
            () -> BlockEntityType.Builder.m_155273_(FearClassFlagEntity::new, FentaRioModBlocks.FEAR_CLASS_FLAG.get()).m_58966_(null));

    /**
     * The field is WAR_LORD_FLAG, but the ID is "warlord_flag" with no underscore. References by
     * ID must match the string.
     */
    public static final RegistryObject<BlockEntityType<WarLordFlagBlockEntity>> WAR_LORD_FLAG = REGISTRY.register("warlord_flag",
            () -> BlockEntityType.Builder.m_155273_(WarLordFlagBlockEntity::new, FentaRioModBlocks.WAR_LORD_FLAG.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<SkullFlagEntity>> SKULL_FLAG = REGISTRY.register("skull_flag",
            () -> BlockEntityType.Builder.m_155273_(SkullFlagEntity::new, FentaRioModBlocks.SKULL_FLAG.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<BerserkerFlagEntity>> BERSERKER_FLAG = REGISTRY.register("berserker_flag",
            () -> BlockEntityType.Builder.m_155273_(BerserkerFlagEntity::new, FentaRioModBlocks.BERSERKER_FLAG.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<StrikeClassFlagEntity>> STRIKE_CLASS_FLAG = REGISTRY.register("strike_class_flag",
            () -> BlockEntityType.Builder.m_155273_(StrikeClassFlagEntity::new, FentaRioModBlocks.STRIKE_CLASS_FLAG.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<BoulderClassFlagEntity>> BOULDER_CLASS_FLAG = REGISTRY.register("boulder_class_flag",
            () -> BlockEntityType.Builder.m_155273_(BoulderClassFlagEntity::new, FentaRioModBlocks.BOULDER_CLASS_FLAG.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<NorthernAllianceFlagEntity>> NORTHERN_ALLIANCE_FLAG = REGISTRY.register("northern_alliance_flag",
            () -> BlockEntityType.Builder.m_155273_(NorthernAllianceFlagEntity::new, FentaRioModBlocks.NORTHERN_ALLIANCE_FLAG.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<StokerClassFlagEntity>> STOKER_CLASS_FLAG = REGISTRY.register("stoker_class_flag",
            () -> BlockEntityType.Builder.m_155273_(StokerClassFlagEntity::new, FentaRioModBlocks.STOKER_CLASS_FLAG.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<TidalClassFlagEntity>> TIDAL_CLASS_FLAG = REGISTRY.register("tidal_class_flag",
            () -> BlockEntityType.Builder.m_155273_(TidalClassFlagEntity::new, FentaRioModBlocks.TIDAL_CLASS_FLAG.get()).m_58966_(null));


    public static final RegistryObject<BlockEntityType<SharpClassFlagEntity>> SHARP_CLASS_FLAG = REGISTRY.register("sharp_class_flag",
            () -> BlockEntityType.Builder.m_155273_(SharpClassFlagEntity::new, FentaRioModBlocks.SHARP_CLASS_FLAG.get()).m_58966_(null));


    /**
     * Apart from needing to come after REGISTRY, an entry's position does not matter. Each ID must
     * be unique within the register, since DeferredRegister rejects a repeated name with an
     * exception while this class initializes.
     */
    public static final RegistryObject<BlockEntityType<MalaThroneBlockEntity>> MALA_THRONE = REGISTRY.register("mala_throne",
            () -> BlockEntityType.Builder.m_155273_(MalaThroneBlockEntity::new, FentaRioModBlocks.MALA_THRONE.get()).m_58966_(null));


    /**
     * Callers pass the block's RegistryObject rather than the block itself, so block.get() runs
     * inside the supplier at registration time, when the block exists. The supplier parameter is a
     * wildcard BlockEntitySupplier, which is why the returned handle can only be typed
     * BlockEntityType<?>.
     */
    private static RegistryObject<BlockEntityType<?>> register(String registryname, RegistryObject<Block> block, BlockEntityType.BlockEntitySupplier<?> supplier) {
        // Each type built here has exactly one valid block. An entity that needs several host
        // blocks, like the two sign entries, cannot use this helper and has to be written inline.
        return REGISTRY.register(registryname, () -> BlockEntityType.Builder.m_155273_(supplier, block.get()).m_58966_(null));
    }
}
