package fentario.init;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import fentario.item.AstridHoffersonArmorItem;
import fentario.item.EretSonofEretArmorItem;
import fentario.item.FirewormQueenArmorItem;
import fentario.item.FishlegsIngermanDragonScaleArmorItem;
import fentario.item.GraveknapperDragonArmourItem;
import fentario.item.HiccupArmorItem;
import fentario.item.RuffnutThorstonDragonScaleArmorItem;
import fentario.item.ScreamingDeathArmorItem;
import fentario.item.SkrillDragonArmorItem;
import fentario.item.SnotloutsJorgensonDragonScaleArmorItem;
import fentario.item.TitanGraveknapperDragonArmourItem;
import fentario.item.TripleStrykeArmorItem;
import fentario.item.TuffnutThorstonsDragonScaleArmorItem;
import fentario.item.ValkasArmorItem;
import fentario.item.renderer.CustomArmorMaterial;

/**
 * Registers the mod's items: the block items and the armor pieces.
 */
public class FentaRioModItems {
	/**
	 * Every item below is created through this register under the namespace
	 * rise_of_the_pkg_islands, so a full id reads rise_of_the_pkg_islands:hiccup_armor_helmet.
	 * This field must stay first. Static fields initialise top to bottom, and every later line
	 * calls REGISTRY.register, so moving it down would leave REGISTRY null when those lines run.
	 * Nothing is actually registered until this register is attached to the mod event bus.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "rise_of_the_pkg_islands");
	/**
	 * These fields hold RegistryObject handles, not items. Calling get() on one before the item
	 * registry event has run throws rather than returning null, so nothing should read them during
	 * class loading.
	 */
	public static final RegistryObject<Item> YAKNOG_BARREL = block(FentaRioModBlocks.YAKNOG_BARREL, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> PLUSHIE = block(FentaRioModBlocks.PLUSHIE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> FORGE_OF_BERK = block(FentaRioModBlocks.FORGE_OF_BERK, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> TREASURE_CHEST = block(FentaRioModBlocks.TREASURE_CHEST, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	/**
	 * Each supplier runs when the registry event fires, not when this class loads. The Skrill set
	 * is built from nested classes that take no arguments, so its material and slot are not chosen
	 * in this file, unlike the sets below.
	 */
	public static final RegistryObject<Item> SKRILL_DRAGON_ARMOR_HELMET = REGISTRY.register("skrill_dragon_armor_helmet", () -> new SkrillDragonArmorItem.Helmet());
	public static final RegistryObject<Item> SKRILL_DRAGON_ARMOR_CHESTPLATE = REGISTRY.register("skrill_dragon_armor_chestplate", () -> new SkrillDragonArmorItem.Chestplate());
	public static final RegistryObject<Item> SKRILL_DRAGON_ARMOR_LEGGINGS = REGISTRY.register("skrill_dragon_armor_leggings", () -> new SkrillDragonArmorItem.Leggings());
	public static final RegistryObject<Item> SKRILL_DRAGON_ARMOR_BOOTS = REGISTRY.register("skrill_dragon_armor_boots", () -> new SkrillDragonArmorItem.Boots());
	/**
	 * The slot argument decides where a piece is worn; the _helmet, _chestplate, _leggings or
	 * _boots suffix in the name does not. Keep the two matched when copying a line. Each piece
	 * gets its own new Item.Properties because the builder is mutable, and a shared instance would
	 * carry one item's settings into another.
	 */
	public static final RegistryObject<Item> ERET_SONOF_ERET_ARMOR_HELMET = REGISTRY.register("eret_sonof_eret_armor_helmet", () -> new EretSonofEretArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> ERET_SONOF_ERET_ARMOR_CHESTPLATE = REGISTRY.register("eret_sonof_eret_armor_chestplate", () -> new EretSonofEretArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> ERET_SONOF_ERET_ARMOR_LEGGINGS = REGISTRY.register("eret_sonof_eret_armor_leggings", () -> new EretSonofEretArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> ERET_SONOF_ERET_ARMOR_BOOTS = REGISTRY.register("eret_sonof_eret_armor_boots", () -> new EretSonofEretArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	/**
	 * From here on every set, whatever its name, is built on CustomArmorMaterial.ERET_MATERIAL.
	 * Any change to that material's durability, protection or repair ingredient therefore applies
	 * to all of these sets at once.
	 */
	public static final RegistryObject<Item> GRAVEKNAPPER_DRAGON_ARMOR_HELMET = REGISTRY.register("graveknapper_dragon_armor_helmet", () -> new GraveknapperDragonArmourItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE = REGISTRY.register("graveknapper_dragon_armor_chestplate", () -> new GraveknapperDragonArmourItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS = REGISTRY.register("graveknapper_dragon_armor_leggings", () -> new GraveknapperDragonArmourItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> GRAVEKNAPPER_DRAGON_ARMOR_BOOTS = REGISTRY.register("graveknapper_dragon_armor_boots", () -> new GraveknapperDragonArmourItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	/**
	 * Registry names are what saved worlds and inventories store. Renaming one, for example
	 * triple_stryke_armor_helmet, means stacks saved under the old id no longer resolve to this
	 * item when the world loads.
	 */
	public static final RegistryObject<Item> TRIPLE_STRYKE_ARMOR_HELMET = REGISTRY.register("triple_stryke_armor_helmet", () -> new TripleStrykeArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> TRIPLE_STRYKE_ARMOR_CHESTPLATE = REGISTRY.register("triple_stryke_armor_chestplate", () -> new TripleStrykeArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> TRIPLE_STRYKE_ARMOR_LEGGINGS = REGISTRY.register("triple_stryke_armor_leggings", () -> new TripleStrykeArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> TRIPLE_STRYKE_ARMOR_BOOTS = REGISTRY.register("triple_stryke_armor_boots", () -> new TripleStrykeArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	public static final RegistryObject<Item> TITAN_GRAVEKNAPPER_DRAGON_ARMOR_HELMET = REGISTRY.register("titan_graveknapper_dragon_armor_helmet", () -> new TitanGraveknapperDragonArmourItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> TITAN_GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE = REGISTRY.register("titan_graveknapper_dragon_armor_chestplate", () -> new TitanGraveknapperDragonArmourItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> TITAN_GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS = REGISTRY.register("titan_graveknapper_dragon_armor_leggings", () -> new TitanGraveknapperDragonArmourItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> TITAN_GRAVEKNAPPER_DRAGON_ARMOR_BOOTS = REGISTRY.register("titan_graveknapper_dragon_armor_boots", () -> new TitanGraveknapperDragonArmourItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	public static final RegistryObject<Item> FIREWORM_QUEEN_ARMOR_HELMET = REGISTRY.register("fireworm_queen_armor_helmet", () -> new FirewormQueenArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> FIREWORM_QUEEN_ARMOR_CHESTPLATE = REGISTRY.register("fireworm_queen_armor_chestplate", () -> new FirewormQueenArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> FIREWORM_QUEEN_ARMOR_LEGGINGS = REGISTRY.register("fireworm_queen_armor_leggings", () -> new FirewormQueenArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> FIREWORM_QUEEN_ARMOR_BOOTS = REGISTRY.register("fireworm_queen_armor_boots", () -> new FirewormQueenArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	/**
	 * Names must be lowercase resource-location paths (letters, digits, underscores and similar).
	 * Registering the same name twice in this register throws during registration, so each name in
	 * this class has to be unique.
	 */
	public static final RegistryObject<Item> HICCUP_ARMOR_HELMET = REGISTRY.register("hiccup_armor_helmet", () -> new HiccupArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> HICCUP_ARMOR_CHESTPLATE = REGISTRY.register("hiccup_armor_chestplate", () -> new HiccupArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> HICCUP_ARMOR_LEGGINGS = REGISTRY.register("hiccup_armor_leggings", () -> new HiccupArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> HICCUP_ARMOR_BOOTS = REGISTRY.register("hiccup_armor_boots", () -> new HiccupArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	public static final RegistryObject<Item> ASTRID_HOFFERSON_ARMOR_HELMET = REGISTRY.register("astrid_hofferson_armor_helmet", () -> new AstridHoffersonArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> ASTRID_HOFFERSON_ARMOR_CHESTPLATE = REGISTRY.register("astrid_hofferson_armor_chestplate", () -> new AstridHoffersonArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> ASTRID_HOFFERSON_ARMOR_LEGGINGS = REGISTRY.register("astrid_hofferson_armor_leggings", () -> new AstridHoffersonArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> ASTRID_HOFFERSON_ARMOR_BOOTS = REGISTRY.register("astrid_hofferson_armor_boots", () -> new AstridHoffersonArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	public static final RegistryObject<Item> VALKAS_ARMOR_HELMET = REGISTRY.register("valkas_armor_helmet", () -> new ValkasArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> VALKAS_ARMOR_CHESTPLATE = REGISTRY.register("valkas_armor_chestplate", () -> new ValkasArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> VALKAS_ARMOR_LEGGINGS = REGISTRY.register("valkas_armor_leggings", () -> new ValkasArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> VALKAS_ARMOR_BOOTS = REGISTRY.register("valkas_armor_boots", () -> new ValkasArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	public static final RegistryObject<Item> SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_HELMET = REGISTRY.register("snotlouts_jorgenson_dragon_scale_armor_helmet", () -> new SnotloutsJorgensonDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CHESTPLATE = REGISTRY.register("snotlouts_jorgenson_dragon_scale_armor_chestplate", () -> new SnotloutsJorgensonDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_LEGGINGS = REGISTRY.register("snotlouts_jorgenson_dragon_scale_armor_leggings", () -> new SnotloutsJorgensonDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_BOOTS = REGISTRY.register("snotlouts_jorgenson_dragon_scale_armor_boots", () -> new SnotloutsJorgensonDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	/**
	 * The field and registry name say dragon_scale while the class is ScreamingDeathArmorItem.
	 * Lookups go by the registry name, so that string is the one models, textures and recipes must
	 * use.
	 */
	public static final RegistryObject<Item> SCREAMING_DEATH_DRAGON_SCALE_ARMOR_HELMET = REGISTRY.register("screaming_death_dragon_scale_armor_helmet", () -> new ScreamingDeathArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> SCREAMING_DEATH_DRAGON_SCALE_ARMOR_CHESTPLATE = REGISTRY.register("screaming_death_dragon_scale_armor_chestplate", () -> new ScreamingDeathArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> SCREAMING_DEATH_DRAGON_SCALE_ARMOR_LEGGINGS = REGISTRY.register("screaming_death_dragon_scale_armor_leggings", () -> new ScreamingDeathArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> SCREAMING_DEATH_DRAGON_SCALE_ARMOR_BOOTS = REGISTRY.register("screaming_death_dragon_scale_armor_boots", () -> new ScreamingDeathArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	public static final RegistryObject<Item> FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_HELMET = REGISTRY.register("fishlegs_ingerman_dragon_scale_armor_helmet", () -> new FishlegsIngermanDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CHESTPLATE = REGISTRY.register("fishlegs_ingerman_dragon_scale_armor_chestplate", () -> new FishlegsIngermanDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_LEGGINGS = REGISTRY.register("fishlegs_ingerman_dragon_scale_armor_leggings", () -> new FishlegsIngermanDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_BOOTS = REGISTRY.register("fishlegs_ingerman_dragon_scale_armor_boots", () -> new FishlegsIngermanDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	public static final RegistryObject<Item> TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_HELMET = REGISTRY.register("tuffnut_thorstons_dragon_scale_armor_helmet", () -> new TuffnutThorstonsDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CHESTPLATE = REGISTRY.register("tuffnut_thorstons_dragon_scale_armor_chestplate", () -> new TuffnutThorstonsDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_LEGGINGS = REGISTRY.register("tuffnut_thorstons_dragon_scale_armor_leggings", () -> new TuffnutThorstonsDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_BOOTS = REGISTRY.register("tuffnut_thorstons_dragon_scale_armor_boots", () -> new TuffnutThorstonsDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	public static final RegistryObject<Item> RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_HELMET = REGISTRY.register("ruffnut_thorston_dragon_scale_armor_helmet", () -> new RuffnutThorstonDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
}
