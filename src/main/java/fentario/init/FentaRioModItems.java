/*
 * Builds the mod's item catalogue as static RegistryObject handles on one DeferredRegister. Each
 * entry pairs a registry name with a supplier that constructs the item only later, when Forge runs
 * item registration. Block-backed items come about in three ways. The block and doubleBlock
 * helpers wrap a block in a plain BlockItem or DoubleHighBlockItem named after the block's own id;
 * custom item classes receive the block by casting its get() result; and sign and cage items pass
 * blocks into their constructors. Other entries are armor pieces, tools, materials and spawn eggs
 * built from their own classes or from ForgeSpawnEggItem, plus one inline Item subclass that
 * places a crop. Static fields initialise top to bottom, so REGISTRY has to come first; the block
 * handles and tabs handed to block and doubleBlock are read while this class loads, while every
 * get() on a block waits inside a supplier.
 */
package fentario.init;

import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import fentario.block.AlphaThootlessTorch;
import fentario.block.BabySnowWraithFigure;
import fentario.block.BabySnowWraithStatue;
import fentario.block.BerkStatue;
import fentario.block.BigFlag;
import fentario.block.BorktheBoldStatue;
import fentario.block.BugraaKStatue;
import fentario.block.BugraaKTeamStatue;
import fentario.block.DragonHuntersTwinsStatue;
import fentario.block.FlightmareDreadfallStatue;
import fentario.block.GronckleStatue;
import fentario.block.IngarIngermanStatue;
import fentario.block.KayraPKGStatue;
import fentario.block.MalaThrone;
import fentario.block.NadderStatue;
import fentario.block.NightmareStatue;
import fentario.block.PoyrazPKGStatue;
import fentario.block.SnowWraithFigure;
import fentario.block.SnowWraithFigurine;
import fentario.block.SnowWraithStatue;
import fentario.block.StoickStatue;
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
import fentario.item.AluminumIngotItem;
import fentario.item.AlvintheTreacherousVikingHelmetItem;
import fentario.item.AstridAxeItem;
import fentario.item.AstridHoffersonArmorConcityItem;
import fentario.item.AstridHoffersonArmorItem;
import fentario.item.AstridHoffersonVikingHelmetItem;
import fentario.item.BerkSatchelItem;
import fentario.item.BerserkerHelmetItem;
import fentario.item.BoneSwordItem;
import fentario.item.BoneknapperDragonScaleItem;
import fentario.item.Cabbage;
import fentario.item.ChaghataiKhanArmor;
import fentario.item.ChainBolaItem;
import fentario.item.CoalDust;
import fentario.item.DagurTheDerangedSkrillArmor;
import fentario.item.DagursAxeItem;
import fentario.item.DagurtheDerangedShieldItem;
import fentario.item.DartBackpack;
import fentario.item.DartHat;
import fentario.item.DeadlyNadderDragonScaleItem;
import fentario.item.DeathSongAmber;
import fentario.item.DragoBludvistBullhookItem;
import fentario.item.DragoBuldvistArmorItem;
import fentario.item.DragonBladeItem;
import fentario.item.DragonEyeLens10Item;
import fentario.item.DragonEyeLens2Item;
import fentario.item.DragonEyeLens3Item;
import fentario.item.DragonEyeLens4Item;
import fentario.item.DragonEyeLens5Item;
import fentario.item.DragonEyeLens6Item;
import fentario.item.DragonEyeLens7Item;
import fentario.item.DragonEyeLens8Item;
import fentario.item.DragonEyeLens9Item;
import fentario.item.DragonEyeLensItem;
import fentario.item.DragonFlyersArmor;
import fentario.item.DragonHunterAxeItem;
import fentario.item.DragonHunterBowItem;
import fentario.item.DragonHunterHelmetItem;
import fentario.item.DragonHunterHelmetMaskItem;
import fentario.item.DragonManualItem;
import fentario.item.DragonOfRootItem;
import fentario.item.DragonProofCageItem;
import fentario.item.HookItem;
import fentario.item.DragonProofChainsItem;
import fentario.item.DragonProofMetalItem;
import fentario.item.DragonProofPickaxeItem;
import fentario.item.DragonRootArrowItem;
import fentario.item.EmptyMug;
import fentario.item.EretSonOfEretsSwordItem;
import fentario.item.EretSonofEretArmorConcityItem;
import fentario.item.EretSonofEretArmorItem;
import fentario.item.EretSonofEretSuitItem;
import fentario.item.FireWormQueenHeart;
import fentario.item.FirewormQueenArmorItem;
import fentario.item.FirewormQueenDragonScaleItem;
import fentario.item.FishlegsIngermanDragonScaleArmorConcityItem;
import fentario.item.FishlegsIngermanDragonScaleArmorItem;
import fentario.item.FishlegsVikingHelmetItem;
import fentario.item.GobberHandHammerItem;
import fentario.item.GobberVikingHelmetItem;
import fentario.item.GoldKeyItem;
import fentario.item.GothiStaff;
import fentario.item.GothiVikingHelmetItem;
import fentario.item.GraveknapperDragonArmourItem;
import fentario.item.GrimmelTheGrislyCrossbowItem;
import fentario.item.GrimmelTheGrislySuitItem;
import fentario.item.GriseldatheGreviousArmor;
import fentario.item.GronckleDragonScaleItem;
import fentario.item.GruffnutVikingHelmetItem;
import fentario.item.HeatherSatchelItem;
import fentario.item.HellOfSteelIngotItem;
import fentario.item.HiccupArmorItem;
import fentario.item.HiccupConcityArmorItem;
import fentario.item.HiccupHorrendousHaddockIIIsDragonScaleArmorConcityItem;
import fentario.item.HiccupHorrendousHaddockIIIsDragonScaleArmorItem;
import fentario.item.HiccupShieldItem;
import fentario.item.HiccupShieldOldItem;
import fentario.item.HiccupSpyglass;
import fentario.item.HiccupVikingHelmetItem;
import fentario.item.HiccupsInfernoItem;
import fentario.item.HiccupsKnifeItem;
import fentario.item.HideousZipplebackDragonScaleItem;
import fentario.item.HideousZipplebackGasItem;
import fentario.item.IronStickItem;
import fentario.item.KroganArmor;
import fentario.item.KroganAxeItem;
import fentario.item.LargeSaddle;
import fentario.item.LavaRocks;
import fentario.item.LightFuryBackpack;
import fentario.item.LightFuryDragonScaleArmorItem;
import fentario.item.LightFuryDragonScaleConcityArmorItem;
import fentario.item.LightFuryDragonScaleItem;
import fentario.item.LightFuryHat;
import fentario.item.MalaSuitItem;
import fentario.item.MalaSwordItem;
import fentario.item.ManglerCompactPackageItem;
import fentario.item.MildewArmorItem;
import fentario.item.MildewJournal;
import fentario.item.MildewVikingHelmetItem;
import fentario.item.MonsterNightmareDragonScaleItem;
import fentario.item.MonstrousNightmareHeart;
import fentario.item.NightFuryDragonScaleItem;
import fentario.item.PaintbrushItem;
import fentario.item.PestleItem;
import fentario.item.PouncerBackpack;
import fentario.item.PouncerHat;
import fentario.item.RagnartheRockArmor;
import fentario.item.RawBauxite;
import fentario.item.RefinedGroncklehideItem;
import fentario.item.RefinedLightfuryhideItem;
import fentario.item.RefinedNadderhideItem;
import fentario.item.RefinedNightfuryhideItem;
import fentario.item.RefinedNightmarehideItem;
import fentario.item.RefinedRumblehornhideItem;
import fentario.item.RefinedZipplebackhideItem;
import fentario.item.RubyItem;
import fentario.item.RuffnutThorstonDragonScaleArmorConcityItem;
import fentario.item.RuffnutThorstonDragonScaleArmorItem;
import fentario.item.RuffnutVikingHelmetItem;
import fentario.item.RuffrunnerBackpack;
import fentario.item.RuffrunnerHat;
import fentario.item.RumblehornLeatherItem;
import fentario.item.RykerGrimbornArmor;
import fentario.item.RykersGrimbornSwordItem;
import fentario.item.ScreamingDeathArmorItem;
import fentario.item.ScreamingDeathDragonScaleItem;
import fentario.item.ScreamingDeathSpike;
import fentario.item.SingeTailArmorItem;
import fentario.item.SingetailDragonScaleItem;
import fentario.item.SingetailHeart;
import fentario.item.SkrillDragonArmorItem;
import fentario.item.SkrillDragonScaleItem;
import fentario.item.SkrillHeart;
import fentario.item.SnotloutVikingHelmetItem;
import fentario.item.SnotloutsJorgensonDragonScaleArmorConcityItem;
import fentario.item.SnotloutsJorgensonDragonScaleArmorItem;
import fentario.item.SnoutletMaceItem;
import fentario.item.SnowWraithEggItem;
import fentario.item.SnowWraithHeart;
import fentario.item.SnowWraithSpawnEggItem;
import fentario.item.SnowWraithToothItem;
import fentario.item.SpiteloutJorgensonVikingHelmet;
import fentario.item.SteelIngotItem;
import fentario.item.SteelKeyItem;
import fentario.item.StoickTheVastArmorItem;
import fentario.item.StoicksAxeItem;
import fentario.item.StoicksHelmetItem;
import fentario.item.StoicksSwordItem;
import fentario.item.StormShatterItem;
import fentario.item.TheCatapults;
import fentario.item.ThrokArmor;
import fentario.item.ThunderdrumHeart;
import fentario.item.TitanGraveknapperDragonArmourItem;
import fentario.item.ToothlessBackpack;
import fentario.item.ToothlessHat;
import fentario.item.TripleStrikeDragonScaleItem;
import fentario.item.TripleStrykeArmorItem;
import fentario.item.TuffnutThorstonsDragonScaleArmorConcityItem;
import fentario.item.TuffnutThorstonsDragonScaleArmorItem;
import fentario.item.TuffnutVikingHelmetItem;
import fentario.item.ValkaShieldItem;
import fentario.item.ValkaStaffItem;
import fentario.item.ValkasArmorItem;
import fentario.item.ValkasConcityArmorItem;
import fentario.item.ValkasConcitySuitItem;
import fentario.item.ValkasSuitItem;
import fentario.item.ViggoGrimbornArmorItem;
import fentario.item.ViggoGrimbornSwordItem;
import fentario.item.ViggosFireSwordItem;
import fentario.item.VikingAxeItem;
import fentario.item.VikingHelmetItem;
import fentario.item.VikingSpyglass;
import fentario.item.VikingSwordItem;
import fentario.item.Yaknog;
import fentario.item.blockitem.AlphaThootlessTorchItem;
import fentario.item.blockitem.BabySnowWraithFigureItem;
import fentario.item.blockitem.BabySnowWraithStatueItem;
import fentario.item.blockitem.BerkStatueItem;
import fentario.item.blockitem.BigFlagItem;
import fentario.item.blockitem.BorktheBoldStatueItem;
import fentario.item.blockitem.BugraaKStatueItem;
import fentario.item.blockitem.BugraaKTeamStatueItem;
import fentario.item.blockitem.DragonHuntersTwinsStatueItem;
import fentario.item.blockitem.FlightmareDreadfallStatueItem;
import fentario.item.blockitem.GronckleStatueItem;
import fentario.item.blockitem.IngarIngermanStatueItem;
import fentario.item.blockitem.KayraPKGStatueItem;
import fentario.item.blockitem.MalaThroneItem;
import fentario.item.blockitem.NadderStatueItem;
import fentario.item.blockitem.NightmareStatueItem;
import fentario.item.blockitem.PoyrazPKGStatueItem;
import fentario.item.blockitem.SnowWraithFigureItem;
import fentario.item.blockitem.SnowWraithFigurineItem;
import fentario.item.blockitem.SnowWraithStatueItem;
import fentario.item.blockitem.StoickStatueItem;
import fentario.item.blockitem.ZipplebackStatueItem;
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
import fentario.item.leather.BlackLeather;
import fentario.item.leather.BlueLeather;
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
import fentario.item.renderer.CustomArmorMaterial;

/**
 * Registers the mod's items: the block items and the armor pieces.
 */
public class FentaRioModItems {
	/**
	 * The string is the namespace put in front of every name registered below, so the entry held
	 * by RUBY ends up with the id rise_of_the_pkg_islands:ruby. Queued suppliers run only after
	 * REGISTRY has been attached to the mod event bus and item registration fires. A register call
	 * made after that event has fired throws an IllegalStateException instead of adding the item.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "rise_of_the_pkg_islands");
	/**
	 * This initialiser calls block(), which uses REGISTRY, and that works only because static
	 * fields initialise in source order and REGISTRY is declared just above. If REGISTRY were
	 * moved below any block() or doubleBlock() field, it would still be null when that field ran,
	 * and class loading would fail with a NullPointerException.
	 */
	public static final RegistryObject<Item> YAKNOG_BARREL = block(FentaRioModBlocks.YAKNOG_BARREL, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The name handed to REGISTRY comes from the block handle's id, not from this field. Renaming
	 * the PLUSHIE field therefore changes nothing in the game, while changing the block's
	 * registered name changes the item's id as well.
	 */
	public static final RegistryObject<Item> PLUSHIE = block(FentaRioModBlocks.PLUSHIE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * Reading FentaRioModBlocks.FORGE_OF_BERK here triggers that class's static initialisation if
	 * it has not run yet, so its RegistryObjects exist before block() reads the id. Only the Block
	 * instance itself has to wait for block registration, and block() keeps that lookup inside its
	 * supplier.
	 */
	public static final RegistryObject<Item> FORGE_OF_BERK = block(FentaRioModBlocks.FORGE_OF_BERK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The result is a plain BlockItem with only a tab set. Anything unusual about placing or using
	 * this chest therefore has to come from the block class, since no item subclass is involved.
	 */
	public static final RegistryObject<Item> TREASURE_CHEST = block(FentaRioModBlocks.TREASURE_CHEST, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The nested Helmet, Chestplate, Leggings and Boots types take no arguments, so material, slot
	 * and properties for this set are fixed inside SkrillDragonArmorItem. A change to the Skrill
	 * pieces is made in that class; this registration only picks the type and the name.
	 */
	public static final RegistryObject<Item> SKRILL_DRAGON_ARMOR_HELMET = REGISTRY.register("skrill_dragon_armor_helmet", () -> new SkrillDragonArmorItem.Helmet());
	/**
	 * Each piece is a separate registry entry with its own item instance. The four Skrill fields
	 * are linked only by their names and by sharing an outer class; nothing in this registration
	 * groups them into a set.
	 */
	public static final RegistryObject<Item> SKRILL_DRAGON_ARMOR_CHESTPLATE = REGISTRY.register("skrill_dragon_armor_chestplate", () -> new SkrillDragonArmorItem.Chestplate());
	/**
	 * Ids follow the pattern set name plus slot suffix, as in skrill_dragon_armor_leggings.
	 * Anything that refers to this item by id, including saved worlds and data files, must use
	 * this exact string, so editing it changes the item's identity rather than just its label.
	 */
	public static final RegistryObject<Item> SKRILL_DRAGON_ARMOR_LEGGINGS = REGISTRY.register("skrill_dragon_armor_leggings", () -> new SkrillDragonArmorItem.Leggings());
	/**
	 * Registry names may contain only lowercase letters, digits and the characters _ - . / which
	 * is why every id in this class is snake case; an uppercase or spaced name would make
	 * ResourceLocation reject it and registration fail.
	 */
	public static final RegistryObject<Item> SKRILL_DRAGON_ARMOR_BOOTS = REGISTRY.register("skrill_dragon_armor_boots", () -> new SkrillDragonArmorItem.Boots());
	/**
	 * The three-argument form picks material, slot and properties at the call site. Here they are
	 * CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD and a fresh Item.Properties with no
	 * builder calls, so no tab or stack setting is applied here and whatever the class does with
	 * these values decides the rest.
	 */
	public static final RegistryObject<Item> ERET_SONOF_ERET_ARMOR_HELMET = REGISTRY.register("eret_sonof_eret_armor_helmet", () -> new EretSonofEretArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	/**
	 * Every piece gets its own new Item.Properties instead of sharing one. The builder methods on
	 * Properties change the object they are called on, so a single shared instance would carry one
	 * item's settings into the next item built from it.
	 */
	public static final RegistryObject<Item> ERET_SONOF_ERET_ARMOR_CHESTPLATE = REGISTRY.register("eret_sonof_eret_armor_chestplate", () -> new EretSonofEretArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	/**
	 * Only the EquipmentSlot changes between the four Eret lines. HEAD, CHEST, LEGS and FEET pair
	 * with the helmet, chestplate, leggings and boots names, and the slot argument, not the name,
	 * decides where the armor piece is worn.
	 */
	public static final RegistryObject<Item> ERET_SONOF_ERET_ARMOR_LEGGINGS = REGISTRY.register("eret_sonof_eret_armor_leggings", () -> new EretSonofEretArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	/**
	 * Boots use FEET; keeping the slot and the name suffix in step is done by hand here, since
	 * neither helper method at the end of the class covers armor.
	 */
	public static final RegistryObject<Item> ERET_SONOF_ERET_ARMOR_BOOTS = REGISTRY.register("eret_sonof_eret_armor_boots", () -> new EretSonofEretArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	/**
	 * The graveknapper set is built with ERET_MATERIAL as well. Every armor piece in this class
	 * made through the three-argument constructor uses that one material, so changing its values
	 * in CustomArmorMaterial changes all of those sets at once, not only the Eret pieces.
	 */
	public static final RegistryObject<Item> GRAVEKNAPPER_DRAGON_ARMOR_HELMET = REGISTRY.register("graveknapper_dragon_armor_helmet", () -> new GraveknapperDragonArmourItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE = REGISTRY.register("graveknapper_dragon_armor_chestplate", () -> new GraveknapperDragonArmourItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS = REGISTRY.register("graveknapper_dragon_armor_leggings", () -> new GraveknapperDragonArmourItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> GRAVEKNAPPER_DRAGON_ARMOR_BOOTS = REGISTRY.register("graveknapper_dragon_armor_boots", () -> new GraveknapperDragonArmourItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	/**
	 * Triple Stryke pieces come from TripleStrykeArmorItem. The scale registered later as
	 * TRIPLE_STRIKE_DRAGON_SCALE is a separate item, and nothing in this file links the two.
	 */
	public static final RegistryObject<Item> TRIPLE_STRYKE_ARMOR_HELMET = REGISTRY.register("triple_stryke_armor_helmet", () -> new TripleStrykeArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> TRIPLE_STRYKE_ARMOR_CHESTPLATE = REGISTRY.register("triple_stryke_armor_chestplate", () -> new TripleStrykeArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> TRIPLE_STRYKE_ARMOR_LEGGINGS = REGISTRY.register("triple_stryke_armor_leggings", () -> new TripleStrykeArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> TRIPLE_STRYKE_ARMOR_BOOTS = REGISTRY.register("triple_stryke_armor_boots", () -> new TripleStrykeArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	/**
	 * TitanGraveknapperDragonArmourItem is a class of its own, not a setting on
	 * GraveknapperDragonArmourItem. The titan and plain sets can therefore behave differently even
	 * though both are given ERET_MATERIAL and the same four slots.
	 */
	public static final RegistryObject<Item> TITAN_GRAVEKNAPPER_DRAGON_ARMOR_HELMET = REGISTRY.register("titan_graveknapper_dragon_armor_helmet", () -> new TitanGraveknapperDragonArmourItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> TITAN_GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE = REGISTRY.register("titan_graveknapper_dragon_armor_chestplate", () -> new TitanGraveknapperDragonArmourItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> TITAN_GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS = REGISTRY.register("titan_graveknapper_dragon_armor_leggings", () -> new TitanGraveknapperDragonArmourItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> TITAN_GRAVEKNAPPER_DRAGON_ARMOR_BOOTS = REGISTRY.register("titan_graveknapper_dragon_armor_boots", () -> new TitanGraveknapperDragonArmourItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	/**
	 * The fireworm queen scale and heart are registered further down as
	 * FIREWORM_QUEEN_DRAGON_SCALE and FIRE_WORM_QUEEN_HEART. This class does not tie them to the
	 * armor, so any crafting link between them is defined outside it.
	 */
	public static final RegistryObject<Item> FIREWORM_QUEEN_ARMOR_HELMET = REGISTRY.register("fireworm_queen_armor_helmet", () -> new FirewormQueenArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> FIREWORM_QUEEN_ARMOR_CHESTPLATE = REGISTRY.register("fireworm_queen_armor_chestplate", () -> new FirewormQueenArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> FIREWORM_QUEEN_ARMOR_LEGGINGS = REGISTRY.register("fireworm_queen_armor_leggings", () -> new FirewormQueenArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> FIREWORM_QUEEN_ARMOR_BOOTS = REGISTRY.register("fireworm_queen_armor_boots", () -> new FirewormQueenArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	/**
	 * HiccupArmorItem is one of three Hiccup armor classes registered here, next to
	 * HiccupHorrendousHaddockIIIsDragonScaleArmorItem and HiccupConcityArmorItem. Each has its own
	 * ids, so the three sets are independent items that only share a character name.
	 */
	public static final RegistryObject<Item> HICCUP_ARMOR_HELMET = REGISTRY.register("hiccup_armor_helmet", () -> new HiccupArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> HICCUP_ARMOR_CHESTPLATE = REGISTRY.register("hiccup_armor_chestplate", () -> new HiccupArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> HICCUP_ARMOR_LEGGINGS = REGISTRY.register("hiccup_armor_leggings", () -> new HiccupArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> HICCUP_ARMOR_BOOTS = REGISTRY.register("hiccup_armor_boots", () -> new HiccupArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	/**
	 * The Astrid pieces here use the constructor form, while the concity Astrid set near the end
	 * uses the nested Helmet to Boots types of AstridHoffersonArmorConcityItem. For this set the
	 * material and slots are chosen in this file; for the concity set they are chosen in that
	 * class.
	 */
	public static final RegistryObject<Item> ASTRID_HOFFERSON_ARMOR_HELMET = REGISTRY.register("astrid_hofferson_armor_helmet", () -> new AstridHoffersonArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> ASTRID_HOFFERSON_ARMOR_CHESTPLATE = REGISTRY.register("astrid_hofferson_armor_chestplate", () -> new AstridHoffersonArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> ASTRID_HOFFERSON_ARMOR_LEGGINGS = REGISTRY.register("astrid_hofferson_armor_leggings", () -> new AstridHoffersonArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> ASTRID_HOFFERSON_ARMOR_BOOTS = REGISTRY.register("astrid_hofferson_armor_boots", () -> new AstridHoffersonArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	/**
	 * ValkasArmorItem is separate from ValkasSuitItem further down and from both Valka concity
	 * classes. Their ids, valkas_armor_ here and valka_suit_ below, are what keep the sets apart
	 * in data and saves.
	 */
	public static final RegistryObject<Item> VALKAS_ARMOR_HELMET = REGISTRY.register("valkas_armor_helmet", () -> new ValkasArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> VALKAS_ARMOR_CHESTPLATE = REGISTRY.register("valkas_armor_chestplate", () -> new ValkasArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> VALKAS_ARMOR_LEGGINGS = REGISTRY.register("valkas_armor_leggings", () -> new ValkasArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> VALKAS_ARMOR_BOOTS = REGISTRY.register("valkas_armor_boots", () -> new ValkasArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	/**
	 * Each concity entry near the end places _concity just before the slot suffix, for example
	 * snotlouts_jorgenson_dragon_scale_armor_concity_helmet next to this
	 * snotlouts_jorgenson_dragon_scale_armor_helmet. The plain and concity pieces are therefore
	 * different ids.
	 */
	public static final RegistryObject<Item> SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_HELMET = REGISTRY.register("snotlouts_jorgenson_dragon_scale_armor_helmet", () -> new SnotloutsJorgensonDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CHESTPLATE = REGISTRY.register("snotlouts_jorgenson_dragon_scale_armor_chestplate", () -> new SnotloutsJorgensonDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_LEGGINGS = REGISTRY.register("snotlouts_jorgenson_dragon_scale_armor_leggings", () -> new SnotloutsJorgensonDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_BOOTS = REGISTRY.register("snotlouts_jorgenson_dragon_scale_armor_boots", () -> new SnotloutsJorgensonDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	/**
	 * The field and id say dragon scale armor while the class is ScreamingDeathArmorItem. The
	 * class decides behaviour and the id decides identity; the two strings are independent, and
	 * renaming either one leaves the other unchanged.
	 */
	public static final RegistryObject<Item> SCREAMING_DEATH_DRAGON_SCALE_ARMOR_HELMET = REGISTRY.register("screaming_death_dragon_scale_armor_helmet", () -> new ScreamingDeathArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> SCREAMING_DEATH_DRAGON_SCALE_ARMOR_CHESTPLATE = REGISTRY.register("screaming_death_dragon_scale_armor_chestplate", () -> new ScreamingDeathArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> SCREAMING_DEATH_DRAGON_SCALE_ARMOR_LEGGINGS = REGISTRY.register("screaming_death_dragon_scale_armor_leggings", () -> new ScreamingDeathArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> SCREAMING_DEATH_DRAGON_SCALE_ARMOR_BOOTS = REGISTRY.register("screaming_death_dragon_scale_armor_boots", () -> new ScreamingDeathArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	/**
	 * The Fishlegs concity set near the end keeps this three-argument form with ERET_MATERIAL.
	 * Every other concity set uses nested no-argument types instead, so Fishlegs is the one
	 * concity set whose slots and material are chosen in this file.
	 */
	public static final RegistryObject<Item> FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_HELMET = REGISTRY.register("fishlegs_ingerman_dragon_scale_armor_helmet", () -> new FishlegsIngermanDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CHESTPLATE = REGISTRY.register("fishlegs_ingerman_dragon_scale_armor_chestplate", () -> new FishlegsIngermanDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_LEGGINGS = REGISTRY.register("fishlegs_ingerman_dragon_scale_armor_leggings", () -> new FishlegsIngermanDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_BOOTS = REGISTRY.register("fishlegs_ingerman_dragon_scale_armor_boots", () -> new FishlegsIngermanDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	/**
	 * This id prefix is tuffnut_thorstons with a trailing s, while the Ruffnut pieces below use
	 * ruffnut_thorston without one. Each id has to be copied exactly wherever it is referenced;
	 * neither is derived from the other.
	 */
	public static final RegistryObject<Item> TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_HELMET = REGISTRY.register("tuffnut_thorstons_dragon_scale_armor_helmet", () -> new TuffnutThorstonsDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CHESTPLATE = REGISTRY.register("tuffnut_thorstons_dragon_scale_armor_chestplate", () -> new TuffnutThorstonsDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_LEGGINGS = REGISTRY.register("tuffnut_thorstons_dragon_scale_armor_leggings", () -> new TuffnutThorstonsDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_BOOTS = REGISTRY.register("tuffnut_thorstons_dragon_scale_armor_boots", () -> new TuffnutThorstonsDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	/**
	 * This helmet sits above the Ruffnut section comment but belongs with the three Ruffnut pieces
	 * after it. A field's position only decides when its initialiser runs and in what order its
	 * entry is queued; it does not group pieces into sets.
	 */
	public static final RegistryObject<Item> RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_HELMET = REGISTRY.register("ruffnut_thorston_dragon_scale_armor_helmet", () -> new RuffnutThorstonDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));


   //       RUFFNUT THORTON ARMOR
    public static final RegistryObject<Item> RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CHESTPLATE = REGISTRY.register("ruffnut_thorston_dragon_scale_armor_chestplate", () -> new RuffnutThorstonDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
    /**
     * A RegistryObject like this one is only a handle. Calling get() on it before item
     * registration has run throws, so other classes should read these fields' items only from code
     * that runs once the game is loaded, or keep the call inside a supplier as this class does for
     * blocks.
     */
    public static final RegistryObject<Item> RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_LEGGINGS = REGISTRY.register("ruffnut_thorston_dragon_scale_armor_leggings", () -> new RuffnutThorstonDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
    public static final RegistryObject<Item> RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_BOOTS = REGISTRY.register("ruffnut_thorston_dragon_scale_armor_boots", () -> new RuffnutThorstonDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
     //       LIGHT FURY ARMOR
    public static final RegistryObject<Item> LIGHT_FURY_DRAGON_SCALE_ARMOR_HELMET = REGISTRY.register("light_fury_dragon_scale_armor_helmet", () -> new LightFuryDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
    /**
     * LightFuryDragonScaleArmorItem is separate from the concity
     * LightFuryDragonScaleConcityArmorItem near the end and from the plain material
     * LIGHT_FURY_DRAGON_SCALE. The three share a theme but are different items.
     */
    public static final RegistryObject<Item> LIGHT_FURY_DRAGON_SCALE_ARMOR_CHESTPLATE = REGISTRY.register("light_fury_dragon_scale_armor_chestplate", () -> new LightFuryDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
    public static final RegistryObject<Item> LIGHT_FURY_DRAGON_SCALE_ARMOR_LEGGINGS = REGISTRY.register("light_fury_dragon_scale_armor_leggings", () -> new LightFuryDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
    public static final RegistryObject<Item> LIGHT_FURY_DRAGON_SCALE_ARMOR_BOOTS = REGISTRY.register("light_fury_dragon_scale_armor_boots", () -> new LightFuryDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
     //       HICCUP ARMOR
    public static final RegistryObject<Item> HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_HELMET = REGISTRY.register("hiccup_horrendous_haddock_ii_is_dragon_scale_armor_helmet", () -> new HiccupHorrendousHaddockIIIsDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
    /**
     * As with the other constructor-built sets, slot and name suffix are kept in step by hand. A
     * copy-pasted line that changed the name but not the EquipmentSlot would register a piece worn
     * in the wrong slot under a plausible-looking id.
     */
    public static final RegistryObject<Item> HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CHESTPLATE = REGISTRY.register("hiccup_horrendous_haddock_ii_is_dragon_scale_armor_chestplate", () -> new HiccupHorrendousHaddockIIIsDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
    public static final RegistryObject<Item> HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_LEGGINGS = REGISTRY.register("hiccup_horrendous_haddock_ii_is_dragon_scale_armor_leggings", () -> new HiccupHorrendousHaddockIIIsDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
    public static final RegistryObject<Item> HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_BOOTS = REGISTRY.register("hiccup_horrendous_haddock_ii_is_dragon_scale_armor_boots", () -> new HiccupHorrendousHaddockIIIsDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
     //       DRAGO BLUDVIST ARMOR
    public static final RegistryObject<Item> DRAGO_BLUDVIST_ARMOR_CHESTPLATE = REGISTRY.register("drago_buldvist_armor_chestplate", () -> new DragoBuldvistArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
    /**
     * Only CHEST, LEGS and FEET are registered for this set, so it has no head piece in this
     * class. The DRAGO_BLUDVIST spawn egg and DRAGO_BLUDVIST_BULLHOOK are separate entries further
     * down.
     */
    public static final RegistryObject<Item> DRAGO_BLUDVIST_ARMOR_LEGGINGS = REGISTRY.register("drago_buldvist_armor_leggings", () -> new DragoBuldvistArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
    public static final RegistryObject<Item> DRAGO_BLUDVIST_ARMOR_BOOTS = REGISTRY.register("drago_buldvist_armor_boots", () -> new DragoBuldvistArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
     //       VALKA ARMOR
    public static final RegistryObject<Item> VALKAS_SUIT_HELMET = REGISTRY.register("valka_suit_helmet", () -> new ValkasSuitItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
    /**
     * The id prefix is valka_suit while the field is VALKAS_SUIT. Java code refers to the item
     * through the field, and data and saves refer to it through the id, so the two names may
     * differ without effect.
     */
    public static final RegistryObject<Item> VALKAS_SUIT_CHESTPLATE = REGISTRY.register("valka_suit_chestplate", () -> new ValkasSuitItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
    public static final RegistryObject<Item> VALKAS_SUIT_LEGGINGS = REGISTRY.register("valka_suit_leggings", () -> new ValkasSuitItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
    /**
     * ValkasSuitItem is still on the three-argument constructor with ERET_MATERIAL; this set and
     * everything above it in the Valka, Drago and dragon scale blocks share that material.
     */
    public static final RegistryObject<Item> VALKAS_SUIT_BOOTS = REGISTRY.register("valka_suit_boots", () -> new ValkasSuitItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
    //       MILDEW ARMOR 
    public static final RegistryObject<Item> MILDEW_ARMOR_CHESTPLATE = REGISTRY.register("mildew_armor_chestplate", () -> new MildewArmorItem.Chestplate());
	/**
	 * The Mildew pieces switch to nested no-argument types and, like Drago, have no helmet entry
	 * in this set. A separate MILDEW_VIKING_HELMET is registered with the helmets further down.
	 */
	public static final RegistryObject<Item> MILDEW_ARMOR_LEGGINGS = REGISTRY.register("mildew_armor_leggings", () -> new MildewArmorItem.Leggings());
	public static final RegistryObject<Item> MILDEW_ARMOR_BOOTS = REGISTRY.register("mildew_armor_boots", () -> new MildewArmorItem.Boots());
	//       VIGGO ARMOR
	public static final RegistryObject<Item> VIGGO_GRIMBORN_ARMOR_CHESTPLATE = REGISTRY.register("viggo_grimborn_armor_chestplate", () -> new ViggoGrimbornArmorItem.Chestplate());
	/**
	 * Viggo's armor also has only chestplate, leggings and boots. The sword items
	 * VIGGO_GRIMBORN_SWORD and VIGGOS_FIRE_SWORD are independent registrations with their own
	 * classes.
	 */
	public static final RegistryObject<Item> VIGGO_GRIMBORN_ARMOR_LEGGINGS = REGISTRY.register("viggo_grimborn_armor_leggings", () -> new ViggoGrimbornArmorItem.Leggings());
	public static final RegistryObject<Item> VIGGO_GRIMBORN_ARMOR_BOOTS = REGISTRY.register("viggo_grimborn_armor_boots", () -> new ViggoGrimbornArmorItem.Boots());
	//       DRAGON FLYERS ARMOR
	public static final RegistryObject<Item> DRAGON_FLYERS_ARMOR_HELMET = REGISTRY.register("dragon_flyers_armor_helmet", () -> new DragonFlyersArmor.Helmet());
	/**
	 * Dragon flyers armor is a full four-piece set built from nested no-argument types of
	 * DragonFlyersArmor, so its material and slots live entirely inside that class.
	 */
	public static final RegistryObject<Item> DRAGON_FLYERS_ARMOR_CHESTPLATE = REGISTRY.register("dragon_flyers_armor_chestplate", () -> new DragonFlyersArmor.Chestplate());
	public static final RegistryObject<Item> DRAGON_FLYERS_ARMOR_LEGGINGS = REGISTRY.register("dragon_flyers_armor_leggings", () -> new DragonFlyersArmor.Leggings());
	public static final RegistryObject<Item> DRAGON_FLYERS_ARMOR_BOOTS = REGISTRY.register("dragon_flyers_armor_boots", () -> new DragonFlyersArmor.Boots());
	//       THROK ARMOR
	public static final RegistryObject<Item> THROK_ARMOR_CHESTPLATE = REGISTRY.register("throk_armor_chestplate", () -> new ThrokArmor.Chestplate());
	/**
	 * Throk's set has three pieces, all nested types of ThrokArmor, registered under throk_armor_
	 * ids.
	 */
	public static final RegistryObject<Item> THROK_ARMOR_LEGGINGS = REGISTRY.register("throk_armor_leggings", () -> new ThrokArmor.Leggings());
	public static final RegistryObject<Item> THROK_ARMOR_BOOTS = REGISTRY.register("throk_armor_boots", () -> new ThrokArmor.Boots());
	//       RYKER ARMOR
	public static final RegistryObject<Item> RYKER_GRIMBORN_ARMOR_CHESTPLATE = REGISTRY.register("ryker_grimborn_armor_chestplate", () -> new RykerGrimbornArmor.Chestplate());
	/**
	 * Ryker's set has three pieces; the RYKERS_GRIMBORN_SWORD registered later is a separate item
	 * with its own class.
	 */
	public static final RegistryObject<Item> RYKER_GRIMBORN_ARMOR_LEGGINGS = REGISTRY.register("ryker_grimborn_armor_leggings", () -> new RykerGrimbornArmor.Leggings());
	public static final RegistryObject<Item> RYKER_GRIMBORN_ARMOR_BOOTS = REGISTRY.register("ryker_grimborn_armor_boots", () -> new RykerGrimbornArmor.Boots());
	//       SINGETAIL ARMOR
	public static final RegistryObject<Item> SINGETAIL_ARMOR_HELMET = REGISTRY.register("singetail_armor_helmet", () -> new SingeTailArmorItem.Helmet());
   	/**
   	 * The class is named SingeTailArmorItem while its ids use singetail. The singetail scale and
   	 * heart further down are separate materials, not parts of this set.
   	 */
   	public static final RegistryObject<Item> SINGETAIL_ARMOR_CHESTPLATE = REGISTRY.register("singetail_armor_chestplate", () -> new SingeTailArmorItem.Chestplate());
   	public static final RegistryObject<Item> SINGETAIL_ARMOR_LEGGINGS = REGISTRY.register("singetail_armor_leggings", () -> new SingeTailArmorItem.Leggings());
   	public static final RegistryObject<Item> SINGETAIL_ARMOR_BOOTS = REGISTRY.register("singetail_armor_boots", () -> new SingeTailArmorItem.Boots());
   	//       STOICK ARMOR
   	public static final RegistryObject<Item> STOICK_THE_VAST_ARMOR_HELMET = REGISTRY.register("stoick_the_vast_armor_helmet", () -> new StoickTheVastArmorItem.Helmet());
   	/**
   	 * Stoick's armor is a full four-piece set. The STOICKS_HELMET_HELMET, STOICKS_AXE,
   	 * STOICKS_SWORD and STOICK_STATUE entries elsewhere are independent items with their own
   	 * classes.
   	 */
   	public static final RegistryObject<Item> STOICK_THE_VAST_ARMOR_CHESTPLATE = REGISTRY.register("stoick_the_vast_armor_chestplate", () -> new StoickTheVastArmorItem.Chestplate());
   	public static final RegistryObject<Item> STOICK_THE_VAST_ARMOR_LEGGINGS = REGISTRY.register("stoick_the_vast_armor_leggings", () -> new StoickTheVastArmorItem.Leggings());
   	public static final RegistryObject<Item> STOICK_THE_VAST_ARMOR_BOOTS = REGISTRY.register("stoick_the_vast_armor_boots", () -> new StoickTheVastArmorItem.Boots());
   	//       CHAGHATAI ARMOR
   	public static final RegistryObject<Item> CHAGHATAI_KHAN_ARMOR_HELMET = REGISTRY.register("chaghatai_khan_armor_helmet", () -> new ChaghataiKhanArmor.Helmet());
   	/**
   	 * The Chaghatai set registers all four slots through nested types of ChaghataiKhanArmor.
   	 */
   	public static final RegistryObject<Item> CHAGHATAI_KHAN_ARMOR_CHESTPLATE = REGISTRY.register("chaghatai_khan_armor_chestplate", () -> new ChaghataiKhanArmor.Chestplate());
   	public static final RegistryObject<Item> CHAGHATAI_KHAN_ARMOR_LEGGINGS = REGISTRY.register("chaghatai_khan_armor_leggings", () -> new ChaghataiKhanArmor.Leggings());
   	public static final RegistryObject<Item> CHAGHATAI_KHAN_ARMOR_BOOTS = REGISTRY.register("chaghatai_khan_armor_boots", () -> new ChaghataiKhanArmor.Boots());
   	//       GRISELDA ARMOR
   	public static final RegistryObject<Item> GRISELDA_THE_GREVIOUS_ARMOR_HELMET = REGISTRY.register("griselda_the_grevious_armor_helmet", () -> new GriseldatheGreviousArmor.Helmet());
   	/**
   	 * The Griselda set registers all four slots through nested types of GriseldatheGreviousArmor;
   	 * the ids use the spelling griselda_the_grevious.
   	 */
   	public static final RegistryObject<Item> GRISELDA_THE_GREVIOUS_ARMOR_CHESTPLATE = REGISTRY.register("griselda_the_grevious_armor_chestplate", () -> new GriseldatheGreviousArmor.Chestplate());
   	public static final RegistryObject<Item> GRISELDA_THE_GREVIOUS_ARMOR_LEGGINGS = REGISTRY.register("griselda_the_grevious_armor_leggings", () -> new GriseldatheGreviousArmor.Leggings());
   	public static final RegistryObject<Item> GRISELDA_THE_GREVIOUS_ARMOR_BOOTS = REGISTRY.register("griselda_the_grevious_armor_boots", () -> new GriseldatheGreviousArmor.Boots());
   	//       RAGNAR ARMOR
   	public static final RegistryObject<Item> RAGNAR_THE_ROCK_ARMOR_HELMET = REGISTRY.register("ragnar_the_rock_armor_helmet", () -> new RagnartheRockArmor.Helmet());
   	/**
   	 * The Ragnar set registers all four slots through nested types of RagnartheRockArmor.
   	 */
   	public static final RegistryObject<Item> RAGNAR_THE_ROCK_ARMOR_CHESTPLATE = REGISTRY.register("ragnar_the_rock_armor_chestplate", () -> new RagnartheRockArmor.Chestplate());
   	public static final RegistryObject<Item> RAGNAR_THE_ROCK_ARMOR_LEGGINGS = REGISTRY.register("ragnar_the_rock_armor_leggings", () -> new RagnartheRockArmor.Leggings());
   	public static final RegistryObject<Item> RAGNAR_THE_ROCK_ARMOR_BOOTS = REGISTRY.register("ragnar_the_rock_armor_boots", () -> new RagnartheRockArmor.Boots());
   	//       ERET SUIT
   	public static final RegistryObject<Item> ERET_SONOF_ERET_SUIT_CHESTPLATE = REGISTRY.register("eret_sonof_eret_suit_chestplate", () -> new EretSonofEretSuitItem.Chestplate());
   	/**
   	 * EretSonofEretSuitItem is a third Eret class, apart from EretSonofEretArmorItem at the top
   	 * and EretSonofEretArmorConcityItem near the end. This suit has no helmet, and its ids use
   	 * suit rather than armor.
   	 */
   	public static final RegistryObject<Item> ERET_SONOF_ERET_SUIT_LEGGINGS = REGISTRY.register("eret_sonof_eret_suit_leggings", () -> new EretSonofEretSuitItem.Leggings());
   	public static final RegistryObject<Item> ERET_SONOF_ERET_SUIT_BOOTS = REGISTRY.register("eret_sonof_eret_suit_boots", () -> new EretSonofEretSuitItem.Boots());
   	//       MALA SUIT
   	public static final RegistryObject<Item> MALASWORD = REGISTRY.register("malas_sword", () -> new MalaSwordItem());
   	/**
   	 * The sword just above sits under the suit heading but is a weapon built from MalaSwordItem
   	 * with no arguments, registered as malas_sword. The three Mala suit pieces start here.
   	 */
   	public static final RegistryObject<Item> MALA_SUIT_CHESTPLATE = REGISTRY.register("mala_suit_chestplate", () -> new MalaSuitItem.Chestplate());
   	public static final RegistryObject<Item> MALA_SUIT_LEGGINGS = REGISTRY.register("mala_suit_leggings", () -> new MalaSuitItem.Leggings());
   	public static final RegistryObject<Item> MALA_SUIT_BOOTS = REGISTRY.register("mala_suit_boots", () -> new MalaSuitItem.Boots());
   	//		GRIMMEL SUIT
   	public static final RegistryObject<Item> GRIMMEL_THE_GRISLY_SUIT_HELMET = REGISTRY.register("grimmel_the_grisly_suit_helmet", () -> new GrimmelTheGrislySuitItem.Helmet());
   	/**
   	 * Grimmel's suit registers all four slots; GRIMMEL_THE_GRISLY_CROSSBOW further down is a
   	 * separate weapon.
   	 */
   	public static final RegistryObject<Item> GRIMMEL_THE_GRISLY_SUIT_CHESTPLATE = REGISTRY.register("grimmel_the_grisly_suit_chestplate", () -> new GrimmelTheGrislySuitItem.Chestplate());
   	/**
   	 * Like every other entry, this piece is looked up by the literal id written here; its field
   	 * name plays no part in how it is registered.
   	 */
   	public static final RegistryObject<Item> GRIMMEL_THE_GRISLY_SUIT_LEGGINGS = REGISTRY.register("grimmel_th_grisly_suit_leggings", () -> new GrimmelTheGrislySuitItem.Leggings());
   	public static final RegistryObject<Item> GRIMMEL_THE_GRISLY_SUIT_BOOTS = REGISTRY.register("grimmel_the_grisly_suit_boots", () -> new GrimmelTheGrislySuitItem.Boots());
   	//		KROGAN ARMOR
   	public static final RegistryObject<Item> KROGAN_SUIT_HELMET = REGISTRY.register("krogan_suit_helmet", () -> new KroganArmor.Helmet());
   	/**
   	 * The class is KroganArmor while the ids use krogan_suit_. KROGAN_AXE is a separate weapon
   	 * entry.
   	 */
   	public static final RegistryObject<Item> KROGAN_SUIT_CHESTPLATE = REGISTRY.register("krogan_suit_chestplate", () -> new KroganArmor.Chestplate());
   	public static final RegistryObject<Item> KROGAN_SUIT_LEGGINGS = REGISTRY.register("krogan_suit_leggings", () -> new KroganArmor.Leggings());
   	public static final RegistryObject<Item> KROGAN_SUIT_BOOTS = REGISTRY.register("krogan_suit_boots", () -> new KroganArmor.Boots());
   	//		DAGUR ARMOR
   	public static final RegistryObject<Item> DAGUR_THE_DERANGED_SKRILL_ARMOR_CHESTPLATE = REGISTRY.register("dagur_the_deranged_skrill_armor_chestplate", () -> new DagurTheDerangedSkrillArmor.Chestplate());


	/**
	 * Dagur's skrill armor has three pieces. DAGUR_THE_DERANED_SHIELD, DAGURS_AXE and the
	 * DAGUR_THE_DERANGED spawn egg are separate items.
	 */
	public static final RegistryObject<Item> DAGUR_THE_DERANGED_SKRILL_ARMOR_LEGGINGS = REGISTRY.register("dagur_the_deranged_skrill_armor_leggings", () -> new DagurTheDerangedSkrillArmor.Leggings());
	public static final RegistryObject<Item> DAGUR_THE_DERANGED_SKRILL_ARMOR_BOOTS = REGISTRY.register("dagur_the_deranged_skrill_armor_boots", () -> new DagurTheDerangedSkrillArmor.Boots());

	/**
	 * Each hat registers only the Helmet nested type of its class, so it is a single item rather
	 * than part of a four-piece set. The field THOOTHLESS_HAT is registered under the id
	 * toothless_hat.
	 */
	public static final RegistryObject<Item> THOOTHLESS_HAT = REGISTRY.register("toothless_hat", () -> new ToothlessHat.Helmet());
	public static final RegistryObject<Item> LIGHTFURY_HAT = REGISTRY.register("lightfury_hat", () -> new LightFuryHat.Helmet());
	public static final RegistryObject<Item> DART_HAT = REGISTRY.register("dart_hat", () -> new DartHat.Helmet());
	public static final RegistryObject<Item> POUNCER_HAT = REGISTRY.register("pouncer_hat", () -> new PouncerHat.Helmet());
	public static final RegistryObject<Item> RUFFRUNNER_HAT = REGISTRY.register("ruffrunner_hat", () -> new RuffrunnerHat.Helmet());

	/**
	 * Backpacks receive their Item.Properties from here, with
	 * FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL passed to m_41491_. The armor above either
	 * builds its properties inside its class or gets a bare new Item.Properties().
	 */
	public static final RegistryObject<Item> DART_BACKPACK = REGISTRY.register("dart_backpack", () -> new DartBackpack(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));
	public static final RegistryObject<Item> RUFFRUNNER_BACKPACK = REGISTRY.register("ruffrunner_backpack", () -> new RuffrunnerBackpack(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));
	public static final RegistryObject<Item> POUNCER_BACKPACK = REGISTRY.register("pouncer_backpack", () -> new PouncerBackpack(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));
	public static final RegistryObject<Item> LIGHT_FURY_BACKPACK = REGISTRY.register("light_fury_backpack", () -> new LightFuryBackpack(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));
	/**
	 * All five backpacks are built the same way, differing only in class and id; a new backpack
	 * would copy this line with its own class and name.
	 */
	public static final RegistryObject<Item> TOOTHLESS_BACKPACK = REGISTRY.register("toothless_backpack", () -> new ToothlessBackpack(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));

	/**
	 * From here on the helmets each use the Helmet nested type of their own class with no
	 * arguments, so material, slot and tab are all set inside those classes.
	 */
	public static final RegistryObject<Item> BERSERKER_HELMET = REGISTRY.register("berserker_helmet", () -> new BerserkerHelmetItem.Helmet());
	public static final RegistryObject<Item> HICCUP_VIKING_HELMET = REGISTRY.register("hiccup_viking_helmet", () -> new HiccupVikingHelmetItem.Helmet());
	public static final RegistryObject<Item> SPITELOUT_JORGENSON_VIKING_HELMET = REGISTRY.register("spitelout_jorgenson_viking_helmet", () -> new SpiteloutJorgensonVikingHelmet.Helmet());
	/**
	 * The trailing {} creates an anonymous subclass of AstridHoffersonVikingHelmetItem.Helmet with
	 * no overrides. Behaviour is inherited unchanged, but getClass() on this item returns the
	 * anonymous class rather than Helmet, so an exact class comparison would not match it while
	 * instanceof still does.
	 */
	public static final RegistryObject<Item> ASTRID_HOFFERSON_VIKING_HELMET = REGISTRY.register("astrid_hofferson_viking_helmet", () -> new AstridHoffersonVikingHelmetItem.Helmet() {});
	/**
	 * The field is GOTHI_HELMET_HELMET but the registered id is gothi_viking_helmet, which is the
	 * name that saves and data use.
	 */
	public static final RegistryObject<Item> GOTHI_HELMET_HELMET = REGISTRY.register("gothi_viking_helmet", () -> new GothiVikingHelmetItem.Helmet());
	public static final RegistryObject<Item> MILDEW_VIKING_HELMET = REGISTRY.register("mildew_viking_helmet", () -> new MildewVikingHelmetItem.Helmet());
	/**
	 * The id alvin_the_treacherous_viking_helmet belongs to the helmet; the spawn egg for the same
	 * character is a separate entry with its own id further down.
	 */
	public static final RegistryObject<Item> ALVIN_THE_TRACHEROUS_VIKING_HELMET = REGISTRY.register("alvin_the_treacherous_viking_helmet", () -> new AlvintheTreacherousVikingHelmetItem.Helmet());
	/**
	 * The id here is stoicks_helmet, shorter than the field name; it is distinct from the Stoick
	 * armor set's stoick_the_vast_armor_helmet.
	 */
	public static final RegistryObject<Item> STOICKS_HELMET_HELMET = REGISTRY.register("stoicks_helmet", () -> new StoicksHelmetItem.Helmet());

	/**
	 * These helmets are independent entries; their order in the class only sets the order in which
	 * their suppliers are queued and run.
	 */
	public static final RegistryObject<Item> SNOTLOUT_VIKING_HELMET = REGISTRY.register("snotlout_viking_helmet", () -> new SnotloutVikingHelmetItem.Helmet());
	public static final RegistryObject<Item> FISHLEGS_VIKING_HELMET = REGISTRY.register("fishlegs_viking_helmet", () -> new FishlegsVikingHelmetItem.Helmet());
	public static final RegistryObject<Item> GOBBER_VIKING_HELMET = REGISTRY.register("gobber_viking_helmet", () -> new GobberVikingHelmetItem.Helmet());
	public static final RegistryObject<Item> VIKING_HELMET = REGISTRY.register("viking_helmet", () -> new VikingHelmetItem.Helmet());
	public static final RegistryObject<Item> TUFFNUT_VIKING_HELMET = REGISTRY.register("tuffnut_viking_helmet", () -> new TuffnutVikingHelmetItem.Helmet());
	public static final RegistryObject<Item> RUFFNUT_VIKING_HELMET = REGISTRY.register("ruffnut_viking_helmet", () -> new RuffnutVikingHelmetItem.Helmet());
	public static final RegistryObject<Item> GRUFFNUT_VIKING_HELMET = REGISTRY.register("gruffnut_viking_helmet", () -> new GruffnutVikingHelmetItem.Helmet());

	/**
	 * The dragon hunter helmet and the helmet with mask are two distinct items from two classes,
	 * each with only a Helmet type registered.
	 */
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
    /**
     * Flag items like this one hand the typed block to a dedicated item class instead of going
     * through block(). Their tab and other properties are therefore set in that item class, and
     * their registry name is written out here rather than copied from the block's id.
     */
    public static final RegistryObject<Item> NORTHERN_ALLIANCE_FLAG = REGISTRY.register("northern_alliance_flag", () -> new NorthernAllianceFlagBlockItem((NorthernAllianceFlagBlock) FentaRioModBlocks.NORTHERN_ALLIANCE_FLAG.get() ));
    /**
     * The id is warlord_flag while the field is WAR_LORD_FLAG; the block handle
     * FentaRioModBlocks.WAR_LORD_FLAG is read only inside the supplier.
     */
    public static final RegistryObject<Item> WAR_LORD_FLAG = REGISTRY.register("warlord_flag", () -> new WarLordFlagBlockItem((WarLordFlagBlock) FentaRioModBlocks.WAR_LORD_FLAG.get() ));
    public static final RegistryObject<Item> BERSERKER_FLAG = REGISTRY.register("berserker_flag", () -> new BerserkerFlagBlockItem((BerserkerFlagBlock) FentaRioModBlocks.BERSERKER_FLAG.get() ));
    /**
     * Each class flag pairs one block class with one item class of matching name, so adding a flag
     * means adding a line here plus its block and item classes.
     */
    public static final RegistryObject<Item> BOULDER_CLASS_FLAG = REGISTRY.register("boulder_class_flag", () -> new BoulderClassFlagBlockItem((BoulderClassFlagBlock) FentaRioModBlocks.BOULDER_CLASS_FLAG.get() ));
    public static final RegistryObject<Item> MYSTERY_CLASS_FLAG = REGISTRY.register("mystery_class_flag", () -> new MysteryClassFlagBlockItem((MysteryClassFlagBlock) FentaRioModBlocks.MYSTERY_CLASS_FLAG.get() ));
    public static final RegistryObject<Item> FEAR_CLASS_FLAG = REGISTRY.register("fear_class_flag", () -> new FearClassFlagBlockItem((FearClassFlagBlock) FentaRioModBlocks.FEAR_CLASS_FLAG.get() ));
    public static final RegistryObject<Item> STOKER_CLASS_FLAG = REGISTRY.register("stoker_class_flag", () -> new StokerClassFlagBlockItem((StokerClassFlagBlock) FentaRioModBlocks.STOKER_CLASS_FLAG.get() ));
    public static final RegistryObject<Item> SHARP_CLASS_FLAG = REGISTRY.register("sharp_class_flag", () -> new SharpClassFlagBlockItem((SharpClassFlagBlock) FentaRioModBlocks.SHARP_CLASS_FLAG.get() ));
    public static final RegistryObject<Item> TIDAL_CLASS_FLAG = REGISTRY.register("tidal_class_flag", () -> new TidalClassFlagBlockItem((TidalClassFlagBlock) FentaRioModBlocks.TIDAL_CLASS_FLAG.get() ));
    public static final RegistryObject<Item> STRIKE_CLASS_FLAG = REGISTRY.register("strike_class_flag", () -> new StrikeClassFlagBlockItem((StrikeClassFlagBlock) FentaRioModBlocks.STRIKE_CLASS_FLAG.get() ));
    /**
     * GRONCKLE_FLAG, NIGHTFURY_FLAG and NADDAR_FLAG take the block() route, so they become plain
     * BlockItems named after their blocks, unlike the cast-based flags just above, whose ids are
     * written out by hand.
     */
    public static final RegistryObject<Item> GRONCKLE_FLAG = block(FentaRioModBlocks.GRONCKLE_FLAG, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> NIGHTFURY_FLAG = block(FentaRioModBlocks.NIGHTFURY_FLAG, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> NADDAR_FLAG = block(FentaRioModBlocks.NADDAR_FLAG, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);

	/**
	 * MORTAR is a plain block item in the main tab; the pestle tool is registered separately
	 * further down.
	 */
	public static final RegistryObject<Item> MORTAR = block(FentaRioModBlocks.MORTAR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);

	/**
	 * Statue items follow the cast pattern: the block is fetched and cast inside the supplier and
	 * then passed to the statue item's constructor, so the statue block class and the item class
	 * must agree.
	 */
	public static final RegistryObject<Item> DRAGON_HUNTERS_TWINS = REGISTRY.register("dragon_hunters_twins", () -> new DragonHuntersTwinsStatueItem((DragonHuntersTwinsStatue) FentaRioModBlocks.DRAGON_HUNTERS_TWINS.get()));
	public static final RegistryObject<Item> SNOW_WRAITH_STATUE = REGISTRY.register("snow_wraith_statue", () -> new SnowWraithStatueItem((SnowWraithStatue) FentaRioModBlocks.SNOW_WRAITH_STATUE.get()));
	/**
	 * CASE and TAIL go through block(), so their item ids equal their block ids and they carry no
	 * custom item behaviour.
	 */
	public static final RegistryObject<Item> CASE = block(FentaRioModBlocks.CASE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> TAIL = block(FentaRioModBlocks.TAIL, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> BABY_SNOW_WRAITH_STATUE = REGISTRY.register("baby_snow_wraith_statue", () -> new BabySnowWraithStatueItem((BabySnowWraithStatue) FentaRioModBlocks.BABY_SNOW_WRAITH_STATUE.get()));
	public static final RegistryObject<Item> BUGRAAK_TEAM_STATUE = REGISTRY.register("bugraak_team_statue", () -> new BugraaKTeamStatueItem((BugraaKTeamStatue) FentaRioModBlocks.BUGRAAK_TEAM_STATUE.get()));
	public static final RegistryObject<Item> BUGRAAK_STATUE = REGISTRY.register("bugraak_statue", () -> new BugraaKStatueItem((BugraaKStatue) FentaRioModBlocks.BUGRAAK_STATUE.get()));
	public static final RegistryObject<Item> SNOW_WRAITH_FIGURE = REGISTRY.register("snow_wraith_figure", () -> new SnowWraithFigureItem((SnowWraithFigure) FentaRioModBlocks.SNOW_WRAITH_FIGURE.get()));
	public static final RegistryObject<Item> BABY_SNOW_WRAITH_FIGURE = REGISTRY.register("baby_snow_wraith_figure", () -> new BabySnowWraithFigureItem((BabySnowWraithFigure) FentaRioModBlocks.BABY_SNOW_WRAITH_FIGURE.get()));
	public static final RegistryObject<Item> INGAR_INGERMAN_STATUE = REGISTRY.register("ingar_ingerman_statue", () -> new IngarIngermanStatueItem((IngarIngermanStatue) FentaRioModBlocks.INGAR_INGERMAN_STATUE.get()));
	/**
	 * The workstation blocks from here on, OVEN through HAND_ATTACHMENT_SHELF, all become plain
	 * BlockItems in the main tab through block().
	 */
	public static final RegistryObject<Item> OVEN = block(FentaRioModBlocks.OVEN, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> BERSERKER_FORGE = block(FentaRioModBlocks.BERSERKER_FORGE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_CARVERS_BENCH = block(FentaRioModBlocks.DRAGON_CARVERS_BENCH, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> RUNE_CARVERS_BENCH = block(FentaRioModBlocks.RUNE_CARVERS_BENCH, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HAND_ATTACHMENT_SHELF = block(FentaRioModBlocks.HAND_ATTACHMENT_SHELF, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DEATH_SONG_AMBER = block(FentaRioModBlocks.DEATH_SONG_AMBER, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The aluminium ore, block and shape blocks below all use block() except the door, which needs
	 * doubleBlock().
	 */
	public static final RegistryObject<Item> ALUMINUM_ORE = block(FentaRioModBlocks.ALUMINUM_ORE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_BLOCK = block(FentaRioModBlocks.ALUMINUM_BLOCK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);

/*
	 * Registers the mod's items.
	 */
	public static final RegistryObject<Item> DEEPSLATE_ALUMINUM_ORE = block(FentaRioModBlocks.DEEPSLATE_ALUMINUM_ORE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The block form of hell of steel is registered here; its ingot is a separate item registered
	 * further down as HELL_OF_STEEL_INGOT.
	 */
	public static final RegistryObject<Item> HELL_OF_STEEL_BLOCK = block(FentaRioModBlocks.HELL_OF_STEEL_BLOCK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The vertical slab uses a plain BlockItem too, so any special placement comes from the block
	 * class.
	 */
	public static final RegistryObject<Item> ALUMINUM_VERTICAL_SLAB = block(FentaRioModBlocks.ALUMINUM_VERTICAL_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_SLAB = block(FentaRioModBlocks.ALUMINUM_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_STAIRS = block(FentaRioModBlocks.ALUMINUM_STAIRS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_FENCE = block(FentaRioModBlocks.ALUMINUM_FENCE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_FENCE_GATE = block(FentaRioModBlocks.ALUMINUM_FENCE_GATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_BUTTON = block(FentaRioModBlocks.ALUMINUM_BUTTON, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_PRESSURE_PLATE = block(FentaRioModBlocks.ALUMINUM_PRESSURE_PLATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ALUMINUM_TRAPDOOR = block(FentaRioModBlocks.ALUMINUM_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * Doors go through doubleBlock() and get a DoubleHighBlockItem instead of a BlockItem, while
	 * the trapdoor just above stays a single block through block().
	 */
	public static final RegistryObject<Item> ALUMINUM_DOOR = doubleBlock(FentaRioModBlocks.ALUMINUM_DOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * BIG_FLAG uses the cast pattern with BigFlagItem, like the statues, not the plain block()
	 * route.
	 */
	public static final RegistryObject<Item> BIG_FLAG = REGISTRY.register("big_flag", () -> new BigFlagItem((BigFlag) FentaRioModBlocks.BIG_FLAG.get()));
	/**
	 * Material items from here are built with no arguments, so their properties, tab and any stack
	 * handling come entirely from their own classes.
	 */
	public static final RegistryObject<Item> DRAGON_PROOF_METAL = REGISTRY.register("dragon_proof_metal", () -> new DragonProofMetalItem());
	public static final RegistryObject<Item> STEEL_INGOT = REGISTRY.register("steel_ingot", () -> new SteelIngotItem());
	public static final RegistryObject<Item> ALUMINUM_INGOT = REGISTRY.register("aluminum_ingot", () -> new AluminumIngotItem());
	/**
	 * RawBauxite and the ingots next to it are plain registrations; how bauxite turns into
	 * aluminium is not defined in this class.
	 */
	public static final RegistryObject<Item> RAW_BAUXITE = REGISTRY.register("raw_bauxite", () -> new RawBauxite());
	public static final RegistryObject<Item> HELL_OF_STEEL_INGOT = REGISTRY.register("hell_of_steel_ingot", () -> new HellOfSteelIngotItem());
	public static final RegistryObject<Item> DEATH_SONG_AMBER_ITEM = REGISTRY.register("death_song_amber", () -> new DeathSongAmber());
	public static final RegistryObject<Item> LAVA_ROCKS = REGISTRY.register("lava_rock", () -> new LavaRocks());
	public static final RegistryObject<Item> RUBY = REGISTRY.register("ruby", () -> new RubyItem());
	/**
	 * The id is mildew_staff while the object built is a MildewJournal; the class chosen here
	 * decides behaviour and the id decides identity.
	 */
	public static final RegistryObject<Item> MILDEW_STAFF = REGISTRY.register("mildew_staff", () -> new MildewJournal());
	/**
	 * The field name HIDEOUS_ZIPPLEBACKBACK_GAS is used only by Java code; the registered id is
	 * hideous_zippleback_gas.
	 */
	public static final RegistryObject<Item> HIDEOUS_ZIPPLEBACKBACK_GAS = REGISTRY.register("hideous_zippleback_gas", () -> new HideousZipplebackGasItem());
	public static final RegistryObject<Item> COAL_DUST = REGISTRY.register("coal_dust", () -> new CoalDust());
	/**
	 * The next block items, ice through the skulls, are all plain BlockItems in the main tab, each
	 * named after its block.
	 */
	public static final RegistryObject<Item> BEWILDERBEAST_ICE = block(FentaRioModBlocks.BEWILDERBEAST_ICE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> ZIPPLEBACK_CHAIR = block(FentaRioModBlocks.ZIPPLEBACK_CHAIR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> TERRIBLE_TERROR_HEAD = block(FentaRioModBlocks.TERRIBLE_TERROR_HEAD, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> TERRIBLE_TERROR_SKULL = block(FentaRioModBlocks.TERRIBLE_TERROR_SKULL, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The statue items STOICK_STATUE, ZIPPLEBACK_STATUE and BORK_THE_BOLD_STATUE follow the cast
	 * pattern with their own item classes.
	 */
	public static final RegistryObject<Item> STOICK_STATUE = REGISTRY.register("stoick_statue", () -> new StoickStatueItem((StoickStatue) FentaRioModBlocks.STOICK_STATUE.get()));
	public static final RegistryObject<Item> ZIPPLEBACK_STATUE = REGISTRY.register("zippleback_statue", () -> new ZipplebackStatueItem((ZipplebackStatue) FentaRioModBlocks.ZIPPLEBACK_STATUE.get()));
	public static final RegistryObject<Item> BORK_THE_BOLD_STATUE = REGISTRY.register("bork_the_bold_statue", () -> new BorktheBoldStatueItem((BorktheBoldStatue) FentaRioModBlocks.BORK_THE_BOLD_STATUE.get()));
	/**
	 * MALA_THRONE goes through the cast pattern with MalaThroneItem, while BARF_AND_BELCH_THRONE
	 * on the next line uses block(), so the two thrones are built by two different routes.
	 */
	public static final RegistryObject<Item> MALA_THRONE = REGISTRY.register("mala_throne", () -> new MalaThroneItem((MalaThrone) FentaRioModBlocks.MALA_THRONE.get()));
	public static final RegistryObject<Item> BARF_AND_BELCH_THRONE = block(FentaRioModBlocks.BARF_AND_BELCH_THRONE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The dragon root and gray oak wood pieces that follow are plain block items, except for the
	 * doors, which use doubleBlock(), and the signs, which use SignItem.
	 */
	public static final RegistryObject<Item> DRAGON_ROOT_LOG = block(FentaRioModBlocks.DRAGON_ROOT_LOG, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_PROOF_CHAIN_BLOCK = block(FentaRioModBlocks.DRAGON_PROOF_CHAIN_BLOCK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_LEAF = block(FentaRioModBlocks.DRAGON_ROOT_LEAF, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_LEAF = block(FentaRioModBlocks.GRAY_OAK_LEAF, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_PLANKS = block(FentaRioModBlocks.DRAGON_ROOT_PLANKS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * Slabs, stairs, fences and similar shapes all use a plain BlockItem here; the shape and
	 * placement logic belongs to the blocks themselves.
	 */
	public static final RegistryObject<Item> GRAY_OAK_VERTICAL_SLAB = block(FentaRioModBlocks.GRAY_OAK_VERTICAL_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_STAIRS = block(FentaRioModBlocks.GRAY_OAK_STAIRS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_SLAB = block(FentaRioModBlocks.GRAY_OAK_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_FENCE = block(FentaRioModBlocks.GRAY_OAK_FENCE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_BUTTON = block(FentaRioModBlocks.GRAY_OAK_BUTTON, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_PRESSURE_PLATE = block(FentaRioModBlocks.GRAY_OAK_PRESSURE_PLATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_FENCE_GATE = block(FentaRioModBlocks.GRAY_OAK_FENCE_GATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_TRAPDOOR = block(FentaRioModBlocks.GRAY_OAK_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The gray oak door uses DoubleHighBlockItem through doubleBlock(), like every door in this
	 * class.
	 */
	public static final RegistryObject<Item> GRAY_OAK_DOOR = doubleBlock(FentaRioModBlocks.GRAY_OAK_DOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * SignItem receives a Properties with the main tab passed to m_41491_ and 16 to m_41487_, then
	 * the standing sign block and the wall sign block. Both come from get() inside the supplier,
	 * so both blocks must be registered before items. SignItem uses the pair so it can place
	 * either the standing or the wall version depending on where the sign is put.
	 */
	public static final RegistryObject<Item> GRAY_OAK_SIGN = REGISTRY.register("gray_oak_sign", () -> new SignItem(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(16), FentaRioModBlocks.GRAY_OAK_SIGN.get(), FentaRioModBlocks.GRAY_OAK_WALL_SIGN.get()));
	public static final RegistryObject<Item> DRAGON_ROOT_VERTICAL_SLAB = block(FentaRioModBlocks.DRAGON_ROOT_VERTICAL_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_PLANKS = block(FentaRioModBlocks.GRAY_OAK_PLANKS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The two skull heads are plain block items named after their blocks.
	 */
	public static final RegistryObject<Item> BONEKNAPPER_SKULL_HEAD = block(FentaRioModBlocks.BONEKNAPPER_SKULL_HEAD, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_SKULL_HEAD = block(FentaRioModBlocks.DRAGON_SKULL_HEAD, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The stripped logs have their own block items; any stripping behaviour is outside this class.
	 */
	public static final RegistryObject<Item> STRIPPED_DRAGON_ROOT_LOG = block(FentaRioModBlocks.STRIPPED_DRAGON_ROOT_LOG, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STRIPPED_GRAY_OAK_LOG = block(FentaRioModBlocks.STRIPPED_GRAY_OAK_LOG, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRAY_OAK_LOG = block(FentaRioModBlocks.GRAY_OAK_LOG, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * DragonProofCageItem receives the block and a Properties with the main tab. It is a different
	 * item from DRAGON_PROOF_CAGE further down, which is a plain block() item for another block.
	 */
	public static final RegistryObject<Item> DRAGON_PROOF_HUMAN_CAGE = REGISTRY.register("dragon_proof_human_cage", () -> new DragonProofCageItem(FentaRioModBlocks.DRAGON_PROOF_HUMAN_CAGE.get(), new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	/**
	 * The arrow and the dragon root material are separate items built with no arguments.
	 */
	public static final RegistryObject<Item> DRAGON_ROOT_ARROW = REGISTRY.register("dragon_root_arrow", () -> new DragonRootArrowItem());
	public static final RegistryObject<Item> DRAGON_OF_ROOT = REGISTRY.register("dragon_root", () -> new DragonOfRootItem());
	// Plants the dragon root crop on top of grass, dirt or farmland
	public static final RegistryObject<Item> DRAGON_ROOT_CROP = REGISTRY.register("dragon_root_crop", () -> new Item(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)) {
		// The crop item has no class of its own, so this override of m_6225_ on the anonymous Item
		// is the only place its placing logic lives; the Item built here gets nothing else beyond
		// the tab.
		@Override
		public InteractionResult m_6225_(UseOnContext context) {
			// The level is read once from the context and reused for the f_46443_ check and all
			// four state reads below.
			Level level = context.m_43725_();
			// pos is computed from the clicked position through m_7494_ and is where the crop
			// goes. The clicked block itself is only tested, never changed.
			BlockPos pos = context.m_8083_().m_7494_();
			// Placement happens only when f_46443_ is false, the clicked block matches one of
			// the three Blocks constants and pos holds air. Every other case falls through to PASS
			// with nothing placed and nothing consumed.
			if (!level.f_46443_ && level.m_8055_(pos).m_60795_() && (level.m_8055_(context.m_8083_()).m_60713_(Blocks.f_50440_) || level.m_8055_(context.m_8083_()).m_60713_(Blocks.f_50493_) || level.m_8055_(context.m_8083_()).m_60713_(Blocks.f_50599_))) {
				// Writes the crop block's default state at pos, which was checked to be air.
				level.m_7731_(pos, FentaRioModBlocks.DRAGON_ROOT_CROP.get().m_49966_(), 2);
				// m_41774_(1) runs only after m_7731_ has written the crop, inside the success
				// branch, so a use that places nothing leaves the held stack untouched.
				context.m_43722_().m_41774_(1);
				// SUCCESS is returned only from this branch, after both the write and the stack
				// change have happened.
				return InteractionResult.SUCCESS;
			}
			// PASS covers every failed check, including f_46443_ being true, an occupied pos, or a
			// clicked block that matches none of the three constants.
			return InteractionResult.PASS;
		}
	});
	/**
	 * GRONCKLE_STATUE, SNOW_WRAITH_FIGURINE and NIGHTMARE_STATUE use the cast pattern with their
	 * own item classes.
	 */
	public static final RegistryObject<Item> GRONCKLE_STATUE = REGISTRY.register("gronckle_statue", () -> new GronckleStatueItem((GronckleStatue) FentaRioModBlocks.GRONCKLE_STATUE.get()));
	public static final RegistryObject<Item> SNOW_WRAITH_FIGURINE = REGISTRY.register("snow_wraith_figurine", () -> new SnowWraithFigurineItem((SnowWraithFigurine) FentaRioModBlocks.SNOW_WRAITH_FIGURINE.get()));
	public static final RegistryObject<Item> NIGHTMARE_STATUE = REGISTRY.register("nightmare_statue", () -> new NightmareStatueItem((NightmareStatue) FentaRioModBlocks.NIGHTMARE_STATUE.get()));
	/**
	 * Despite its torch name, this entry follows the statue pattern: the block is cast to
	 * AlphaThootlessTorch and handed to AlphaThootlessTorchItem.
	 */
	public static final RegistryObject<Item> ALPHA_THOOTLESS_TORCH = REGISTRY.register("alpha_thootless_torch", () -> new AlphaThootlessTorchItem((AlphaThootlessTorch) FentaRioModBlocks.ALPHA_THOOTLESS_TORCH.get()));
	public static final RegistryObject<Item> FLIGHTMARE_DREADFALL_STATUE = REGISTRY.register("flightmare_dreadfall_statue", () -> new FlightmareDreadfallStatueItem((FlightmareDreadfallStatue) FentaRioModBlocks.FLIGHTMARE_DREADFALL_STATUE.get()));
	public static final RegistryObject<Item> NADDER_STATUE = REGISTRY.register("nadder_statue", () -> new NadderStatueItem((NadderStatue) FentaRioModBlocks.NADDER_STATUE.get()));
	/**
	 * The dragon root building set continues here; each shape is a plain block item named after
	 * its block.
	 */
	public static final RegistryObject<Item> DRAGON_ROOT_BLOCK = block(FentaRioModBlocks.DRAGON_ROOT_BLOCK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_SLAB = block(FentaRioModBlocks.DRAGON_ROOT_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_STAIRS = block(FentaRioModBlocks.DRAGON_ROOT_STAIRS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_FENCE = block(FentaRioModBlocks.DRAGON_ROOT_FENCE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_FENCE_GATE = block(FentaRioModBlocks.DRAGON_ROOT_FENCE_GATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);



	/**
	 * Buttons, pressure plates and trapdoors are single blocks, so block() is enough for them.
	 */
	public static final RegistryObject<Item> DRAGON_ROOT_BUTTON = block(FentaRioModBlocks.DRAGON_ROOT_BUTTON, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_PRESSURE_PLATE = block(FentaRioModBlocks.DRAGON_ROOT_PRESSURE_PLATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ROOT_TRAPDOOR = block(FentaRioModBlocks.DRAGON_ROOT_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The dragon root door, like the other doors, goes through doubleBlock().
	 */
	public static final RegistryObject<Item> DRAGON_ROOT_DOOR = doubleBlock(FentaRioModBlocks.DRAGON_ROOT_DOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The dragon root sign repeats the gray oak sign setup with its own standing and wall blocks.
	 * Each sign item needs its own pair, fetched with get() inside the supplier.
	 */
	public static final RegistryObject<Item> DRAGON_ROOT_SIGN = REGISTRY.register("dragon_root_sign",
			() -> new SignItem(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(16), FentaRioModBlocks.DRAGON_ROOT_SIGN.get(), FentaRioModBlocks.DRAGON_ROOT_WALL_SIGN.get()));
	/**
	 * The hell of steel shapes mirror the aluminium and steel sets: every shape goes through
	 * block() and only the door goes through doubleBlock().
	 */
	public static final RegistryObject<Item> HELL_OF_STEEL_SLAB = block(FentaRioModBlocks.HELL_OF_STEEL_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HELL_OF_STEEL_STAIRS = block(FentaRioModBlocks.HELL_OF_STEEL_STAIRS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HELL_OF_STEEL_FENCE = block(FentaRioModBlocks.HELL_OF_STEEL_FENCE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HELL_OF_STEEL_FENCE_GATE = block(FentaRioModBlocks.HELL_OF_STEEL_FENCE_GATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HELL_OF_STEEL_BUTTON = block(FentaRioModBlocks.HELL_OF_STEEL_BUTTON, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HELL_OF_STEEL_PRESSURE_PLATE = block(FentaRioModBlocks.HELL_OF_STEEL_PRESSURE_PLATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HELL_OF_STEEL_TRAPDOOR = block(FentaRioModBlocks.HELL_OF_STEEL_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The hell of steel door is a DoubleHighBlockItem through doubleBlock().
	 */
	public static final RegistryObject<Item> HELL_OF_STEEL_DOOR = doubleBlock(FentaRioModBlocks.HELL_OF_STEEL_DOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The steel set follows the same layout, with STEEL_BLOCK and its shapes as plain block items.
	 */
	public static final RegistryObject<Item> STEEL_BLOCK = block(FentaRioModBlocks.STEEL_BLOCK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STEEL_SLAB = block(FentaRioModBlocks.STEEL_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STEEL_STAIRS = block(FentaRioModBlocks.STEEL_STAIRS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STEEL_FENCE = block(FentaRioModBlocks.STEEL_FENCE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STEEL_FENCE_GATE = block(FentaRioModBlocks.STEEL_FENCE_GATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STEEL_BUTTON = block(FentaRioModBlocks.STEEL_BUTTON, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STEEL_PRESSURE_PLATE = block(FentaRioModBlocks.STEEL_PRESSURE_PLATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> STEEL_TRAPDOOR = block(FentaRioModBlocks.STEEL_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The steel door uses doubleBlock().
	 */
	public static final RegistryObject<Item> STEEL_DOOR = doubleBlock(FentaRioModBlocks.STEEL_DOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The dragon-proof base block is a plain block item; the rest of its shapes are registered at
	 * the end of the class.
	 */
	public static final RegistryObject<Item> DRAGON_PROOF_BLOCK = block(FentaRioModBlocks.DRAGON_PROOF_BLOCK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The field is DRAGON_PROOF_DOOR, but it passes DRAGON_PROOF_DOOR_BLOCK, so the item's id is
	 * whatever id that block carries; the field name plays no part.
	 */
	public static final RegistryObject<Item> DRAGON_PROOF_DOOR = doubleBlock(FentaRioModBlocks.DRAGON_PROOF_DOOR_BLOCK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The trapdoor likewise takes its id from DRAGON_PROOF_TRAPDOOR_BLOCK, not from this field
	 * name.
	 */
	public static final RegistryObject<Item> DRAGON_PROOF_TRAPDOOR = block(FentaRioModBlocks.DRAGON_PROOF_TRAPDOOR_BLOCK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The dragon-themed trapdoors are each plain block items named after their blocks.
	 */
	public static final RegistryObject<Item> DEADLY_NADDER_TRAPDOOR = block(FentaRioModBlocks.DEADLY_NADDER_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HIDEOUS_ZIPPLEBACK_TRAPDOOR = block(FentaRioModBlocks.HIDEOUS_ZIPPLEBACK_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> NIGHT_FURY_TRAPDOOR = block(FentaRioModBlocks.NIGHT_FURY_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> LIGHT_FURY_TRAPDOOR = block(FentaRioModBlocks.LIGHT_FURY_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> MONSTER_NIGHTMARE_TRAPDOOR = block(FentaRioModBlocks.MONSTER_NIGHTMARE_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> GRONCKLE_OAK_TRAPDOOR = block(FentaRioModBlocks.GRONCKLE_OAK_TRAPDOOR, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * DRAGON_PROOF_CAGE is a plain block() item; the human cage registered earlier uses
	 * DragonProofCageItem instead.
	 */
	public static final RegistryObject<Item> DRAGON_PROOF_CAGE = block(FentaRioModBlocks.DRAGON_PROOF_CAGE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_PROOF_BARS = block(FentaRioModBlocks.DRAGON_PROOF_BARS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The furniture and workstation blocks here, GOLDEN_CHEST through HICCUPS_DESK, all become
	 * plain BlockItems in the main tab.
	 */
	public static final RegistryObject<Item> GOLDEN_CHEST = block(FentaRioModBlocks.GOLDEN_CHEST, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_ARMORY_TABLE = block(FentaRioModBlocks.DRAGON_ARMORY_TABLE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> SEWING_TABLE = block(FentaRioModBlocks.SEWING_TABLE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> BLACK_SMITH_TABLE = block(FentaRioModBlocks.BLACK_SMITH_TABLE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> HICCUPS_DESK = block(FentaRioModBlocks.HICCUPS_DESK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> EGG_STATUE = block(FentaRioModBlocks.EGG_STATUE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * BERK_STATUE uses the cast pattern, while EGG_STATUE just above uses block(), so not every
	 * statue has its own item class.
	 */
	public static final RegistryObject<Item> BERK_STATUE = REGISTRY.register("berk_statue", () -> new BerkStatueItem((BerkStatue) FentaRioModBlocks.BERK_STATUE.get()));
	public static final RegistryObject<Item> HOOLIGAN_BLADE_STAND = block(FentaRioModBlocks.HOOLIGAN_BLADE_STAND, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> TABLE = block(FentaRioModBlocks.TABLE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * This and the next statue are registered under literal ids unrelated to their field names;
	 * their item classes each receive the cast block.
	 */
	public static final RegistryObject<Item> POYRAZPKG_STATUE = REGISTRY.register("alden_statue", () -> new PoyrazPKGStatueItem((PoyrazPKGStatue) FentaRioModBlocks.POYRAZPKG_STATUE.get()));
	public static final RegistryObject<Item> KAYRAPKG_STATUE = REGISTRY.register("mira_statue", () -> new KayraPKGStatueItem((KayraPKGStatue) FentaRioModBlocks.KAYRAPKG_STATUE.get()));

	/**
	 * Scale items are built with no arguments; their properties and tab come from their own
	 * classes.
	 */
	public static final RegistryObject<Item> LIGHT_FURY_DRAGON_SCALE = REGISTRY.register("light_fury_dragon_scale", () -> new LightFuryDragonScaleItem());
	/**
	 * The field is MONSTER_NIGHTMARE_DRAGON_SCALE; the id uses monster_nightmare as well, unlike
	 * the heart further down.
	 */
	public static final RegistryObject<Item> MONSTER_NIGHTMARE_DRAGON_SCALE = REGISTRY.register("monster_nightmare_dragon_scale", () -> new MonsterNightmareDragonScaleItem());
	public static final RegistryObject<Item> GRONCKLE_DRAGON_SCALE = REGISTRY.register("gronckle_dragon_scale", () -> new GronckleDragonScaleItem());
	public static final RegistryObject<Item> HIDEOUS_ZIPPLEBACK_DRAGON_SCALE = REGISTRY.register("hideous_zippleback_dragon_scale", () -> new HideousZipplebackDragonScaleItem());
	public static final RegistryObject<Item> NIGHT_FURY_DRAGON_SCALE = REGISTRY.register("night_fury_dragon_scale", () -> new NightFuryDragonScaleItem());
	/**
	 * RUMBLEHORN_LEATHER sits among the scales but is a leather item from its own class.
	 */
	public static final RegistryObject<Item> RUMBLEHORN_LEATHER = REGISTRY.register("rumblehorn_leather", () -> new RumblehornLeatherItem());
	public static final RegistryObject<Item> DEADLY_NADDER_DRAGON_SCALE = REGISTRY.register("deadly_nadder_dragon_scale", () -> new DeadlyNadderDragonScaleItem());
	public static final RegistryObject<Item> SKRILL_DRAGON_SCALE = REGISTRY.register("skrill_dragon_scale", () -> new SkrillDragonScaleItem());
	/**
	 * The field uses TRIPLE_STRIKE while the id and class use stryke and Strike respectively; only
	 * the id matters to data.
	 */
	public static final RegistryObject<Item> TRIPLE_STRIKE_DRAGON_SCALE = REGISTRY.register("triple_stryke_dragon_scale", () -> new TripleStrikeDragonScaleItem());
	public static final RegistryObject<Item> SINGE_TAIL_DRAGON_SCALE = REGISTRY.register("singetail_dragon_scale", () -> new SingetailDragonScaleItem());
	public static final RegistryObject<Item> SCREAMING_DEATH_DRAGON_SCALE = REGISTRY.register("screaming_death_dragon_scale", () -> new ScreamingDeathDragonScaleItem());
	public static final RegistryObject<Item> FIREWORM_QUEEN_DRAGON_SCALE = REGISTRY.register("fireworm_queen_dragon_scale", () -> new FirewormQueenDragonScaleItem());
	public static final RegistryObject<Item> BONEKNAPPER_DRAGON_SCALE = REGISTRY.register("boneknapper_dragon_scale", () -> new BoneknapperDragonScaleItem());

	/**
	 * The iron stick, saddle, drinks, manual and cabbage are plain no-argument registrations.
	 */
	public static final RegistryObject<Item> IRON_STICK = REGISTRY.register("iron_stick", () -> new IronStickItem());
	public static final RegistryObject<Item> LARGE_SADDLE = REGISTRY.register("large_saddle", () -> new LargeSaddle());
	/**
	 * YAKNOG, EMPTY_MUG and the YAKNOG_BARREL block item at the top of the class are three
	 * separate entries.
	 */
	public static final RegistryObject<Item> YAKNOG = REGISTRY.register("yaknog", () -> new Yaknog());
	public static final RegistryObject<Item> EMPTY_MUG = REGISTRY.register("empty_mug", () -> new EmptyMug());
	public static final RegistryObject<Item> DRAGON_MANUAL = REGISTRY.register("dragon_manual", () -> new DragonManualItem());
	public static final RegistryObject<Item> CABBAGE = REGISTRY.register("cabbage", () -> new Cabbage());

	/**
	 * Heart items are built with no arguments from their own classes.
	 */
	public static final RegistryObject<Item> FIRE_WORM_QUEEN_HEART = REGISTRY.register("fire_worm_queen_heart", () -> new FireWormQueenHeart());
	/**
	 * The field is MONSTER_NIGHTMARE_HEART while the id is monstrous_nightmare_heart, which is the
	 * name data and saves use.
	 */
	public static final RegistryObject<Item> MONSTER_NIGHTMARE_HEART = REGISTRY.register("monstrous_nightmare_heart", () -> new MonstrousNightmareHeart());
	public static final RegistryObject<Item> SKRILL_HEART = REGISTRY.register("skrill_heart", () -> new SkrillHeart());
	public static final RegistryObject<Item> SNOW_WRAITH_HEART = REGISTRY.register("snow_wraith_heart", () -> new SnowWraithHeart());
	public static final RegistryObject<Item> SINGETAIL_HEART = REGISTRY.register("singetail_heart", () -> new SingetailHeart());
	public static final RegistryObject<Item> THUNDERDRUM_HEART = REGISTRY.register("thunderdrum_heart", () -> new ThunderdrumHeart());
	/**
	 * The screaming death spike is a separate material from the screaming death scale and armor.
	 */
	public static final RegistryObject<Item> SCREAMING_DEATH_SPIKE = REGISTRY.register("screaming_death_spike", () -> new ScreamingDeathSpike());

	/**
	 * The two keys are separate items, each from its own class.
	 */
	public static final RegistryObject<Item> STEEL_KEY = REGISTRY.register("steel_key", () -> new SteelKeyItem());
	public static final RegistryObject<Item> GOLD_KEY = REGISTRY.register("gold_key", () -> new GoldKeyItem());

	/**
	 * DRAGON_HUNTER_BOW is the weapon; DRAGON_HUNTERS_BOW further down is a spawn egg with a
	 * similar name.
	 */
	public static final RegistryObject<Item> DRAGON_HUNTER_BOW = REGISTRY.register("dragon_hunter_bow", () -> new DragonHunterBowItem());

	/**
	 * The two spyglasses are separate items from separate classes.
	 */
	public static final RegistryObject<Item> VIKING_SPYGLASS = REGISTRY.register("viking_spyglass", () -> new VikingSpyglass());
	public static final RegistryObject<Item> HICCUP_SPYGLASS = REGISTRY.register("hiccup_spyglass", () -> new HiccupSpyglass());

	/**
	 * Sixteen coloured leathers follow, each built with no arguments from its own class in the
	 * leather package.
	 */
	public static final RegistryObject<Item> BLACK_LEATHER = REGISTRY.register("black_leather",
			() -> new BlackLeather());
	public static final RegistryObject<Item> BLUE_LEATHER = REGISTRY.register("blue_leather",
			() -> new BlueLeather());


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
	/**
	 * BROWN_LEATHER comes after RED_LEATHER rather than in alphabetical order; the order only
	 * affects when each supplier is queued.
	 */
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
	 * The two ints are ForgeSpawnEggItem's background and highlight colours, each a packed ARGB
	 * value in one int: -3355444 is 0xFFCCCCCC and -13159 is 0xFFFFCC99. The entity type is passed
	 * as the RegistryObject supplier, so it is resolved later rather than while this class loads.
	 */
	public static final RegistryObject<Item> DRAGON_HUNTERS_BOW = REGISTRY.register("dragon_hunters_archer",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.DRAGON_HUNTERS_BOW, -3355444, -13159,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	
	/**
	 * SnowWraithEggItem gets 2 passed to m_41487_, while the snow wraith spawn egg below gets 16;
	 * both use the main tab.
	 */
	public static final RegistryObject<Item> SNOW_WRAITH_EGG = REGISTRY.register("snow_wraith_egg",
			() -> new SnowWraithEggItem(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(2)));
	
	/**
	 * SnowWraithSpawnEggItem has its own class rather than ForgeSpawnEggItem, so the entity it
	 * spawns is chosen in that class, not here.
	 */
	public static final RegistryObject<Item> SNOW_WRAITH_SPAWN_EGG = REGISTRY.register("snow_wraith_spawn_egg",
			() -> new SnowWraithSpawnEggItem(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(16)));
	
	/**
	 * -1 is 0xFFFFFFFF and -10092544 is 0xFF660000 as packed ints. The entity comes from
	 * FentaRioModEntities.BEWILDERBEAST_EGG through its supplier.
	 */
	public static final RegistryObject<Item> BEWILDERBEAST_EGG = REGISTRY.register("bewilderbeast_egg",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.BEWILDERBEAST_EGG, -1, -10092544,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));

	/**
	 * Both colours are -1 here, so the egg's background and highlight are the same value.
	 */
	public static final RegistryObject<Item> BERSERKER = REGISTRY.register("berserker",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.BERSERKER, -1, -1,
						new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));

	/**
	 * Each egg names its own entity handle; only the handle decides what spawns, not the item id.
	 */
	public static final RegistryObject<Item> BERSERKER_CIVILIAN = REGISTRY.register("berserker_civilian",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.BERSERKER_CIVILIAN, -1, -1,
							new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));

	/**
	 * The JOHANN egg uses the same -1, -1 colours as most eggs in this group.
	 */
	public static final RegistryObject<Item> JOHANN = REGISTRY.register("johann",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.JOHANN, -1, -1,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));

	
	public static final RegistryObject<Item> ALVIN_THE_TREACHEROUS = REGISTRY.register("alvin_the_treacehrous",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.ALVIN_THE_TREACHEROUS, -1, -1,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	
	/**
	 * The TRADERS egg points at FentaRioModEntities.TRADERS through its supplier.
	 */
	public static final RegistryObject<Item> TRADERS = REGISTRY.register("traders",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.TRADERS, -1, -1,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	
	/**
	 * The GOTHI egg is separate from the Gothi helmet and staff items.
	 */
	public static final RegistryObject<Item> GOTHI = REGISTRY.register("gothi",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.GOTHI, -1, -1,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	
	/**
	 * The DRAGO_BLUDVIST egg is separate from the Drago armor and bullhook items.
	 */
	public static final RegistryObject<Item> DRAGO_BLUDVIST = REGISTRY.register("drago_bludvist",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.DRAGO_BLUDVIST, -1, -1,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	
	/**
	 * The MILDEW egg is separate from the Mildew armor, helmet and staff items.
	 */
	public static final RegistryObject<Item> MILDEW = REGISTRY.register("mildew",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.MILDEW, -1, -1,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	
	/**
	 * The id sheep sits in this mod's namespace, so it becomes rise_of_the_pkg_islands:sheep and
	 * does not collide with the game's own sheep.
	 */
	public static final RegistryObject<Item> SHEEP = REGISTRY.register("sheep",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.SHEEP, -1, -1,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	
	/**
	 * The entity handle is FentaRioModEntities.DAGURTHE_DERANGED while the id is
	 * dagur_the_deranged.
	 */
	public static final RegistryObject<Item> DAGUR_THE_DERANGED = REGISTRY.register("dagur_the_deranged",
			() -> new ForgeSpawnEggItem(FentaRioModEntities.DAGURTHE_DERANGED, -1, -1,
					new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)));
	
			
			
	//dragon items
	//refined hides
	public static final RegistryObject<Item> REFINEDZIPLLEBACKHIDE = REGISTRY.register("refined_zippleback_hide",
			() -> new RefinedZipplebackhideItem());
	/**
	 * The refined hides are built with no arguments; their properties come from their classes.
	 */
	public static final RegistryObject<Item> REFINEDRUMBLEHORNHIDE = REGISTRY.register("refined_rumblehorn_hide",
			() -> new RefinedRumblehornhideItem());
	public static final RegistryObject<Item> REFINEDNIGHTMAREHIDE = REGISTRY.register("refined_nightmare_hide",
			() -> new RefinedNightmarehideItem());
	/**
	 * The id uses night_fury with an underscore while the class is RefinedNightfuryhideItem.
	 */
	public static final RegistryObject<Item> REFINEDNIGHTFURYHIDE = REGISTRY.register("refined_night_fury_hide",
			() -> new RefinedNightfuryhideItem());
	public static final RegistryObject<Item> REFINEDNADDERHIDE = REGISTRY.register("refined_nadder_hide",
			() -> new RefinedNadderhideItem());
	public static final RegistryObject<Item> REFINEDGRONCKLEHIDE = REGISTRY.register("refined_gronckle_hide",
			() -> new RefinedGroncklehideItem());
	/**
	 * The light fury hide id also splits light_fury, matching the naming of the other light fury
	 * entries.
	 */
	public static final RegistryObject<Item> REFINEDLIGHTFURYHIDE = REGISTRY.register("refined_light_fury_hide",
			() -> new RefinedLightfuryhideItem());
	
	/**
	 * HiccupsInfernoItem is built with no arguments.
	 */
	public static final RegistryObject<Item> HICCUPS_INFERNO = REGISTRY.register("hiccups_inferno",
			() -> new HiccupsInfernoItem());
 
	
	
	
	//tools & weapons
	public static final RegistryObject<Item> PESTLE = REGISTRY.register("pestle",
			() -> new PestleItem());
	/**
	 * Tool and weapon items below mostly take no arguments; the few that take Properties get the
	 * tool tab from here.
	 */
	public static final RegistryObject<Item> VIKING_AXE = REGISTRY.register("viking_axe",
			() -> new VikingAxeItem());
	/**
	 * The Krogan axe is separate from the Krogan armor set.
	 */
	public static final RegistryObject<Item> KROGAN_AXE = REGISTRY.register("krogan_axe",
			() -> new KroganAxeItem());
	
	/**
	 * GothiStaff is separate from the Gothi helmet and spawn egg.
	 */
	public static final RegistryObject<Item> GOTHI_STAFF = REGISTRY.register("gothi_staff",
			() -> new GothiStaff());
	/**
	 * The id paint_brush splits the word while the class is PaintbrushItem.
	 */
	public static final RegistryObject<Item> PAINT_BRUSH = REGISTRY.register("paint_brush",
			() -> new PaintbrushItem());
	/**
	 * The Gobber hand hammer is a separate item from the Gobber helmet.
	 */
	public static final RegistryObject<Item> GOBBER_HAND_HAMMER = REGISTRY.register("gobber_hand_hammer",
			() -> new GobberHandHammerItem());
	/**
	 * HookItem receives Properties with the tool tab passed to m_41491_, so its tab is set here
	 * rather than inside its class.
	 */
	public static final RegistryObject<Item> HOOK = REGISTRY.register("hook",
			() -> new HookItem(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));
	/**
	 * The field is VALKA_STICK while the id is valka_staff.
	 */
	public static final RegistryObject<Item> VALKA_STICK = REGISTRY.register("valka_staff",
			() -> new ValkaStaffItem());
	/**
	 * The knife and the axes after it are no-argument registrations.
	 */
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
	
	/**
	 * ChainBolaItem gets Properties with the tool tab, set here like the hook's.
	 */
	public static final RegistryObject<Item> CHAIN_BOLA = REGISTRY.register("chain_bola",
			() -> new ChainBolaItem(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));

	
	/**
	 * DragonProofChainsItem gets a bare new Item.Properties() with no calls, so no tab is set in
	 * this file for this item.
	 */
	public static final RegistryObject<Item> DRAGON_PROOF_CHAIN = REGISTRY.register("dragon_proof_chain",
			() -> new DragonProofChainsItem(new Item.Properties()));
	
	/**
	 * The Properties calls pass 1 to m_41487_ and the tool tab to m_41491_. Each call returns the
	 * same Properties, so their order does not change the result.
	 */
	public static final RegistryObject<Item> MANGLER_COMPACT_PACKAGE = REGISTRY.register("mangler_compact_package",
			() -> new ManglerCompactPackageItem(new Item.Properties().m_41487_(1).m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));
	
	/**
	 * TheCatapults is built the same way as the mangler package, with 1 and the tool tab on its
	 * Properties.
	 */
	public static final RegistryObject<Item> THE_CATAPULTS = REGISTRY.register("the_catapults",
			() -> new TheCatapults(new Item.Properties().m_41487_(1).m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));
	
	/**
	 * Storm shatter and the swords below are no-argument registrations.
	 */
	public static final RegistryObject<Item> STORM_SHATTER = REGISTRY.register("storm_shatter",
			() -> new StormShatterItem());
	
	/**
	 * The bone sword is its own class, separate from the other swords.
	 */
	public static final RegistryObject<Item> BONE_SWORD = REGISTRY.register("bone_sword",
			() -> new BoneSwordItem());
	
	/**
	 * VIGGO_GRIMBORN_SWORD and VIGGOS_FIRE_SWORD further down are two separate Viggo swords.
	 */
	public static final RegistryObject<Item> VIGGO_GRIMBORN_SWORD = REGISTRY.register("viggo_grimborn_sword",
			() -> new ViggoGrimbornSwordItem());
	/**
	 * The crossbow is separate from Grimmel's suit.
	 */
	public static final RegistryObject<Item> GRIMMEL_THE_GRISLY_CROSSBOW = REGISTRY.register("grimmel_the_grisly_crossbow",
			() -> new GrimmelTheGrislyCrossbowItem());
	
	public static final RegistryObject<Item> RYKERS_GRIMBORN_SWORD = REGISTRY.register("rykers_grimborn_sword",
			() -> new RykersGrimbornSwordItem());
	public static final RegistryObject<Item> ERET_SON_OF_ERETS_SWORD = REGISTRY.register("eret_son_of_erets_sword",
			() -> new EretSonOfEretsSwordItem());
	
	/**
	 * The id is snoutlet_mace, matching the class SnoutletMaceItem.
	 */
	public static final RegistryObject<Item> SNOUTLET_MACE = REGISTRY.register("snoutlet_mace",
			() -> new SnoutletMaceItem());
	
	

	
	/**
	 * The dragon-proof pickaxe is a no-argument registration.
	 */
	public static final RegistryObject<Item> DRAGON_PROOF_PICKAXE = REGISTRY.register("dragon_proof_pickaxe",
			() -> new DragonProofPickaxeItem());
	
	
	
	
	/**
	 * DRAGON_EYE goes through block() but into TAB_RISE_OF_THE_PKG_ISLAND_TOOL, since block()'s
	 * second argument decides the tab for each block item.
	 */
	public static final RegistryObject<Item> DRAGON_EYE = block(FentaRioModBlocks.DRAGON_EYE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL);
	
	/**
	 * The second dragon eye block also lands in the tool tab.
	 */
	public static final RegistryObject<Item> DRAGON_EYE_II = block(FentaRioModBlocks.DRAGON_EYE_II, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL);
	
	
	
	/**
	 * The tooth is a separate item from the snow wraith heart and eggs.
	 */
	public static final RegistryObject<Item> SNOW_WRAITH_TOOTH = REGISTRY.register("snow_wraith_tooth",
			() -> new SnowWraithToothItem());
	/**
	 * Ten lens items follow, DragonEyeLensItem through DragonEyeLens10Item; the first id has no
	 * number suffix, and the rest end in _2 to _10.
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
	/**
	 * Lens 9 is followed by lens 10 after the comment block.
	 */
	public static final RegistryObject<Item> DRAGON_EYE_LENS_9 = REGISTRY.register("dragon_eye_lens_9",
			() -> new DragonEyeLens9Item());
	

// Item registry: registers the mod's shields, swords, satchels and armour sets as registry
// objects, and adds block items through helper methods.
	public static final RegistryObject<Item> DRAGON_EYE_LENS_10 = REGISTRY.register("dragon_eye_lens_10", () -> new DragonEyeLens10Item());
	/**
	 * The bullhook is built with no arguments and is separate from the Drago armor.
	 */
	public static final RegistryObject<Item> DRAGO_BLUDVIST_BULLHOOK = REGISTRY.register("drago_bludvist_bullhook", () -> new DragoBludvistBullhookItem());
	/**
	 * HICCUP_SHIELD and HICCUP_SHIELD_OLD are two separate shields from two classes.
	 */
	public static final RegistryObject<Item> HICCUP_SHIELD = REGISTRY.register("hiccup_shield", () -> new HiccupShieldItem());
	/**
	 * The field is DAGUR_THE_DERANED_SHIELD while the id is dagur_the_deranged_shield.
	 */
	public static final RegistryObject<Item> DAGUR_THE_DERANED_SHIELD = REGISTRY.register("dagur_the_deranged_shield", () -> new DagurtheDerangedShieldItem());
	public static final RegistryObject<Item> VALKA_SHIELD = REGISTRY.register("valka_shield", () -> new ValkaShieldItem());
	public static final RegistryObject<Item> HICCUP_SHIELD_OLD = REGISTRY.register("hiccup_shield_old", () -> new HiccupShieldOldItem());
	/**
	 * The swords here are no-argument registrations like those above.
	 */
	public static final RegistryObject<Item> VIKING_SWORD = REGISTRY.register("viking_sword", () -> new VikingSwordItem());
	public static final RegistryObject<Item> STOICKS_SWORD = REGISTRY.register("stoicks_sword", () -> new StoicksSwordItem());
	public static final RegistryObject<Item> DRAGON_BLADE = REGISTRY.register("dragon_blade", () -> new DragonBladeItem());
	public static final RegistryObject<Item> VIGGOS_FIRE_SWORD = REGISTRY.register("viggos_fire_sword", () -> new ViggosFireSwordItem());
	/**
	 * Both satchels get Properties with the tool tab passed in from here.
	 */
	public static final RegistryObject<Item> BERK_SATCHEL = REGISTRY.register("berk_satchel", () -> new BerkSatchelItem(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));
	public static final RegistryObject<Item> HEATHER_SATCHEL = REGISTRY.register("heather_satchel", () -> new HeatherSatchelItem(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));
	/**
	 * Concity sets from here use nested Helmet to Boots types, so their material and slots are set
	 * inside each concity class.
	 */
	public static final RegistryObject<Item> ASTRID_HOFFERSON_ARMOR_CONCITY_HELMET = REGISTRY.register("astrid_hofferson_armor_concity_helmet", () -> new AstridHoffersonArmorConcityItem.Helmet());
	public static final RegistryObject<Item> ASTRID_HOFFERSON_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("astrid_hofferson_armor_concity_chestplate", () -> new AstridHoffersonArmorConcityItem.Chestplate());
	public static final RegistryObject<Item> ASTRID_HOFFERSON_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("astrid_hofferson_armor_concity_leggings", () -> new AstridHoffersonArmorConcityItem.Leggings());
	public static final RegistryObject<Item> ASTRID_HOFFERSON_ARMOR_CONCITY_BOOTS = REGISTRY.register("astrid_hofferson_armor_concity_boots", () -> new AstridHoffersonArmorConcityItem.Boots());
	/**
	 * Snotlout's concity pieces use SnotloutsJorgensonDragonScaleArmorConcityItem, separate from
	 * the plain Snotlout class near the top.
	 */
	public static final RegistryObject<Item> SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_HELMET = REGISTRY.register("snotlouts_jorgenson_dragon_scale_armor_concity_helmet", () -> new SnotloutsJorgensonDragonScaleArmorConcityItem.Helmet());
	public static final RegistryObject<Item> SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("snotlouts_jorgenson_dragon_scale_armor_concity_chestplate", () -> new SnotloutsJorgensonDragonScaleArmorConcityItem.Chestplate());
	public static final RegistryObject<Item> SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("snotlouts_jorgenson_dragon_scale_armor_concity_leggings", () -> new SnotloutsJorgensonDragonScaleArmorConcityItem.Leggings());
	public static final RegistryObject<Item> SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_BOOTS = REGISTRY.register("snotlouts_jorgenson_dragon_scale_armor_concity_boots", () -> new SnotloutsJorgensonDragonScaleArmorConcityItem.Boots());
	/**
	 * This concity set keeps the three-argument constructor with ERET_MATERIAL, unlike the other
	 * concity sets, which use nested types.
	 */
	public static final RegistryObject<Item> FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_HELMET = REGISTRY.register("fishlegs_ingerman_dragon_scale_armor_concity_helmet", () -> new FishlegsIngermanDragonScaleArmorConcityItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("fishlegs_ingerman_dragon_scale_armor_concity_chestplate", () -> new FishlegsIngermanDragonScaleArmorConcityItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("fishlegs_ingerman_dragon_scale_armor_concity_leggings", () -> new FishlegsIngermanDragonScaleArmorConcityItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_BOOTS = REGISTRY.register("fishlegs_ingerman_dragon_scale_armor_concity_boots", () -> new FishlegsIngermanDragonScaleArmorConcityItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	/**
	 * The Tuffnut concity ids keep the thorstons spelling of the plain set.
	 */
	public static final RegistryObject<Item> TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_HELMET = REGISTRY.register("tuffnut_thorstons_dragon_scale_armor_concity_helmet", () -> new TuffnutThorstonsDragonScaleArmorConcityItem.Helmet());
	public static final RegistryObject<Item> TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("tuffnut_thorstons_dragon_scale_armor_concity_chestplate", () -> new TuffnutThorstonsDragonScaleArmorConcityItem.Chestplate());
	public static final RegistryObject<Item> TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("tuffnut_thorstons_dragon_scale_armor_concity_leggings", () -> new TuffnutThorstonsDragonScaleArmorConcityItem.Leggings());
	public static final RegistryObject<Item> TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_BOOTS = REGISTRY.register("tuffnut_thorstons_dragon_scale_armor_concity_boots", () -> new TuffnutThorstonsDragonScaleArmorConcityItem.Boots());
	public static final RegistryObject<Item> RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_HELMET = REGISTRY.register("ruffnut_thorston_dragon_scale_armor_concity_helmet", () -> new RuffnutThorstonDragonScaleArmorConcityItem.Helmet());
	public static final RegistryObject<Item> RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("ruffnut_thorston_dragon_scale_armor_concity_chestplate", () -> new RuffnutThorstonDragonScaleArmorConcityItem.Chestplate());
	public static final RegistryObject<Item> RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("ruffnut_thorston_dragon_scale_armor_concity_leggings", () -> new RuffnutThorstonDragonScaleArmorConcityItem.Leggings());
	public static final RegistryObject<Item> RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_BOOTS = REGISTRY.register("ruffnut_thorston_dragon_scale_armor_concity_boots", () -> new RuffnutThorstonDragonScaleArmorConcityItem.Boots());
	/**
	 * The Hiccup concity ids keep the ii_is wording of the plain Hiccup dragon scale set.
	 */
	public static final RegistryObject<Item> HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_HELMET = REGISTRY.register("hiccup_horrendous_haddock_ii_is_dragon_scale_armor_concity_helmet", () -> new HiccupHorrendousHaddockIIIsDragonScaleArmorConcityItem.Helmet());
	public static final RegistryObject<Item> HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("hiccup_horrendous_haddock_ii_is_dragon_scale_armor_concity_chestplate", () -> new HiccupHorrendousHaddockIIIsDragonScaleArmorConcityItem.Chestplate());
	public static final RegistryObject<Item> HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("hiccup_horrendous_haddock_ii_is_dragon_scale_armor_concity_leggings", () -> new HiccupHorrendousHaddockIIIsDragonScaleArmorConcityItem.Leggings());
	public static final RegistryObject<Item> HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_BOOTS = REGISTRY.register("hiccup_horrendous_haddock_ii_is_dragon_scale_armor_concity_boots", () -> new HiccupHorrendousHaddockIIIsDragonScaleArmorConcityItem.Boots());
	/**
	 * EretSonofEretArmorConcityItem is the third Eret armor class in this file.
	 */
	public static final RegistryObject<Item> ERET_SONOF_ERET_ARMOR_CONCITY_HELMET = REGISTRY.register("eret_sonof_eret_armor_concity_helmet", () -> new EretSonofEretArmorConcityItem.Helmet());
	public static final RegistryObject<Item> ERET_SONOF_ERET_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("eret_sonof_eret_armor_concity_chestplate", () -> new EretSonofEretArmorConcityItem.Chestplate());
	public static final RegistryObject<Item> ERET_SONOF_ERET_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("eret_sonof_eret_armor_concity_leggings", () -> new EretSonofEretArmorConcityItem.Leggings());
	public static final RegistryObject<Item> ERET_SONOF_ERET_ARMOR_CONCITY_BOOTS = REGISTRY.register("eret_sonof_eret_armor_concity_boots", () -> new EretSonofEretArmorConcityItem.Boots());
	/**
	 * The Valka concity suit and armor are two separate classes, with ids valkas_suit_concity_ and
	 * valkas_armor_concity_.
	 */
	public static final RegistryObject<Item> VALKAS_SUIT_CONCITY_HELMET = REGISTRY.register("valkas_suit_concity_helmet", () -> new ValkasConcitySuitItem.Helmet());
	public static final RegistryObject<Item> VALKAS_SUIT_CONCITY_CHESTPLATE = REGISTRY.register("valkas_suit_concity_chestplate", () -> new ValkasConcitySuitItem.Chestplate());
	public static final RegistryObject<Item> VALKAS_SUIT_CONCITY_LEGGINGS = REGISTRY.register("valkas_suit_concity_leggings", () -> new ValkasConcitySuitItem.Leggings());
	public static final RegistryObject<Item> VALKAS_SUIT_CONCITY_BOOTS = REGISTRY.register("valkas_suit_concity_boots", () -> new ValkasConcitySuitItem.Boots());
	/**
	 * ValkasConcityArmorItem differs from ValkasConcitySuitItem just above.
	 */
	public static final RegistryObject<Item> VALKAS_ARMOR_CONCITY_HELMET = REGISTRY.register("valkas_armor_concity_helmet", () -> new ValkasConcityArmorItem.Helmet());
	public static final RegistryObject<Item> VALKAS_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("valkas_armor_concity_chestplate", () -> new ValkasConcityArmorItem.Chestplate());
	public static final RegistryObject<Item> VALKAS_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("valkas_armor_concity_leggings", () -> new ValkasConcityArmorItem.Leggings());
	public static final RegistryObject<Item> VALKAS_ARMOR_CONCITY_BOOTS = REGISTRY.register("valkas_armor_concity_boots", () -> new ValkasConcityArmorItem.Boots());
	/**
	 * HiccupConcityArmorItem is separate from both HiccupArmorItem and the Hiccup dragon scale
	 * concity class.
	 */
	public static final RegistryObject<Item> HICCUP_ARMOR_CONCITY_HELMET = REGISTRY.register("hiccup_armor_concity_helmet", () -> new HiccupConcityArmorItem.Helmet());
	public static final RegistryObject<Item> HICCUP_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("hiccup_armor_concity_chestplate", () -> new HiccupConcityArmorItem.Chestplate());
	public static final RegistryObject<Item> HICCUP_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("hiccup_armor_concity_leggings", () -> new HiccupConcityArmorItem.Leggings());
	public static final RegistryObject<Item> HICCUP_ARMOR_CONCITY_BOOTS = REGISTRY.register("hiccup_armor_concity_boots", () -> new HiccupConcityArmorItem.Boots());
	/**
	 * LightFuryDragonScaleConcityArmorItem is the concity counterpart of the light fury dragon
	 * scale armor.
	 */
	public static final RegistryObject<Item> LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_HELMET = REGISTRY.register("light_fury_dragon_scale_armor_concity_helmet", () -> new LightFuryDragonScaleConcityArmorItem.Helmet());
	public static final RegistryObject<Item> LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("light_fury_dragon_scale_armor_concity_chestplate", () -> new LightFuryDragonScaleConcityArmorItem.Chestplate());
	public static final RegistryObject<Item> LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("light_fury_dragon_scale_armor_concity_leggings", () -> new LightFuryDragonScaleConcityArmorItem.Leggings());
	public static final RegistryObject<Item> LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_BOOTS = REGISTRY.register("light_fury_dragon_scale_armor_concity_boots", () -> new LightFuryDragonScaleConcityArmorItem.Boots());
	/**
	 * These fields call block() during static initialisation, so each one needs its block's
	 * RegistryObject already registered in FentaRioModBlocks. The creative tab is fixed
	 * here, not in the block.
	 */
	public static final RegistryObject<Item> DRAGON_PROOF_VERTICAL_SLAB = block(FentaRioModBlocks.DRAGON_PROOF_VERTICAL_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The dragon-proof shapes sit here, apart from the door, trapdoor and base block registered
	 * earlier; each still gets a plain BlockItem.
	 */
	public static final RegistryObject<Item> DRAGON_PROOF_SLAB = block(FentaRioModBlocks.DRAGON_PROOF_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_PROOF_STAIRS = block(FentaRioModBlocks.DRAGON_PROOF_STAIRS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_PROOF_FENCE = block(FentaRioModBlocks.DRAGON_PROOF_FENCE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_PROOF_FENCE_GATE = block(FentaRioModBlocks.DRAGON_PROOF_FENCE_GATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_PROOF_BUTTON = block(FentaRioModBlocks.DRAGON_PROOF_BUTTON, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * The dragon-proof pressure plate is the last entry queued on REGISTRY.
	 */
	public static final RegistryObject<Item> DRAGON_PROOF_PRESSURE_PLATE = block(FentaRioModBlocks.DRAGON_PROOF_PRESSURE_PLATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);

	/**
	 * Registers a plain BlockItem for a block handle in the given tab. The name comes from the
	 * block's id, and the Block is looked up only when the supplier runs.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block, CreativeModeTab tab) {
		// getId() is available as soon as the block handle exists, so it can run while this class
		// loads, but block.get() sits inside the lambda because the Block exists only after block
		// registration. The lambda captures both parameters, so each call gets its own supplier.
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties().m_41491_(tab)));
	}

	/**
	 * Same as block(), but builds a DoubleHighBlockItem; this class uses it for exactly six doors:
	 * aluminium, gray oak, dragon root, hell of steel, steel and dragon-proof.
	 */
	private static RegistryObject<Item> doubleBlock(RegistryObject<Block> block, CreativeModeTab tab) {
		// The item name comes from the block's id, so each block and its item carry matching names
		// in the block and item registries, which are kept apart and so allow the same name in
		// both.
		return REGISTRY.register(block.getId().m_135815_(), () -> new DoubleHighBlockItem(block.get(), new Item.Properties().m_41491_(tab)));
	}
}
