package fentario.init;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import fentario.item.ChaghataiKhanArmor;
import fentario.item.DagurTheDerangedSkrillArmor;
import fentario.item.DragoBuldvistArmorItem;
import fentario.item.DragonFlyersArmor;
import fentario.item.EretSonofEretSuitItem;
import fentario.item.GrimmelTheGrislySuitItem;
import fentario.item.GriseldatheGreviousArmor;
import fentario.item.HiccupHorrendousHaddockIIIsDragonScaleArmorItem;
import fentario.item.KroganArmor;
import fentario.item.LightFuryDragonScaleArmorItem;
import fentario.item.MalaSuitItem;
import fentario.item.MalaSwordItem;
import fentario.item.MildewArmorItem;
import fentario.item.RagnartheRockArmor;
import fentario.item.RuffnutThorstonDragonScaleArmorItem;
import fentario.item.RykerGrimbornArmor;
import fentario.item.SingeTailArmorItem;
import fentario.item.StoickTheVastArmorItem;
import fentario.item.ThrokArmor;
import fentario.item.ValkasSuitItem;
import fentario.item.ViggoGrimbornArmorItem;
import fentario.item.renderer.CustomArmorMaterial;

/**
 * Holds every item of the mod as a RegistryObject handle. The fields are only handles: each item
 * is built later, when Forge fires the item registry event. Nothing may call get() on them while
 * this class is loading, because get() throws before registration has run.
 */
public class FentaRioModItems {
	/**
	 * The namespace must equal the mod id, since every id below becomes
	 * "rise_of_the_pkg_islands:<id>". Ids must be lowercase letters, digits and underscores, and
	 * each must be unique within this register, or registration fails. This register has to be
	 * attached to the mod event bus during mod construction; otherwise none of the suppliers run
	 * and every handle stays empty.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "rise_of_the_pkg_islands");

   //       RUFFNUT THORTON ARMOR
    public static final RegistryObject<Item> RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CHESTPLATE = REGISTRY.register("ruffnut_thorston_dragon_scale_armor_chestplate", () -> new RuffnutThorstonDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
    /**
     * These first sets pass material, slot and properties to one item class per set. The slot
     * argument decides where the piece can be worn, so the entries of a set differ only in that
     * argument and the id suffix. Each supplier must build a new Item on every call, never hand
     * back a shared instance.
     */
    public static final RegistryObject<Item> RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_LEGGINGS = REGISTRY.register("ruffnut_thorston_dragon_scale_armor_leggings", () -> new RuffnutThorstonDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
    public static final RegistryObject<Item> RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_BOOTS = REGISTRY.register("ruffnut_thorston_dragon_scale_armor_boots", () -> new RuffnutThorstonDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
     //       LIGHT FURY ARMOR
    public static final RegistryObject<Item> LIGHT_FURY_DRAGON_SCALE_ARMOR_HELMET = REGISTRY.register("light_fury_dragon_scale_armor_helmet", () -> new LightFuryDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
    public static final RegistryObject<Item> LIGHT_FURY_DRAGON_SCALE_ARMOR_CHESTPLATE = REGISTRY.register("light_fury_dragon_scale_armor_chestplate", () -> new LightFuryDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
    public static final RegistryObject<Item> LIGHT_FURY_DRAGON_SCALE_ARMOR_LEGGINGS = REGISTRY.register("light_fury_dragon_scale_armor_leggings", () -> new LightFuryDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
    public static final RegistryObject<Item> LIGHT_FURY_DRAGON_SCALE_ARMOR_BOOTS = REGISTRY.register("light_fury_dragon_scale_armor_boots", () -> new LightFuryDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
     //       HICCUP ARMOR
    public static final RegistryObject<Item> HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_HELMET = REGISTRY.register("hiccup_horrendous_haddock_ii_is_dragon_scale_armor_helmet", () -> new HiccupHorrendousHaddockIIIsDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
    public static final RegistryObject<Item> HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CHESTPLATE = REGISTRY.register("hiccup_horrendous_haddock_ii_is_dragon_scale_armor_chestplate", () -> new HiccupHorrendousHaddockIIIsDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
    public static final RegistryObject<Item> HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_LEGGINGS = REGISTRY.register("hiccup_horrendous_haddock_ii_is_dragon_scale_armor_leggings", () -> new HiccupHorrendousHaddockIIIsDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
    public static final RegistryObject<Item> HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_BOOTS = REGISTRY.register("hiccup_horrendous_haddock_ii_is_dragon_scale_armor_boots", () -> new HiccupHorrendousHaddockIIIsDragonScaleArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
     //       DRAGO BLUDVIST ARMOR
    public static final RegistryObject<Item> DRAGO_BLUDVIST_ARMOR_CHESTPLATE = REGISTRY.register("drago_buldvist_armor_chestplate", () -> new DragoBuldvistArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
    /**
     * Field names are only Java handles. The string id is what saved worlds, recipes, loot tables,
     * models and lang files refer to. Renaming the id makes existing stacks of this item disappear
     * from saves, while renaming the field is harmless.
     */
    public static final RegistryObject<Item> DRAGO_BLUDVIST_ARMOR_LEGGINGS = REGISTRY.register("drago_buldvist_armor_leggings", () -> new DragoBuldvistArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
    public static final RegistryObject<Item> DRAGO_BLUDVIST_ARMOR_BOOTS = REGISTRY.register("drago_buldvist_armor_boots", () -> new DragoBuldvistArmorItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
     //       VALKA ARMOR
    public static final RegistryObject<Item> VALKAS_SUIT_HELMET = REGISTRY.register("valka_suit_helmet", () -> new ValkasSuitItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
    /**
     * A set may start at the helmet or at the chestplate. Only the slots registered here exist as
     * items, so any recipe or model must match the pieces actually listed for that set.
     */
    public static final RegistryObject<Item> VALKAS_SUIT_CHESTPLATE = REGISTRY.register("valka_suit_chestplate", () -> new ValkasSuitItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
    public static final RegistryObject<Item> VALKAS_SUIT_LEGGINGS = REGISTRY.register("valka_suit_leggings", () -> new ValkasSuitItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
    public static final RegistryObject<Item> VALKAS_SUIT_BOOTS = REGISTRY.register("valka_suit_boots", () -> new ValkasSuitItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
    //       MILDEW ARMOR 
    public static final RegistryObject<Item> MILDEW_ARMOR_CHESTPLATE = REGISTRY.register("mildew_armor_chestplate", () -> new MildewArmorItem.Chestplate());
	/**
	 * From here on, the sets use nested subclasses with no-arg constructors. The slot, material
	 * and properties are fixed inside those classes, not at the call site, so a mismatch between
	 * the id suffix and the real slot would not show here.
	 */
	public static final RegistryObject<Item> MILDEW_ARMOR_LEGGINGS = REGISTRY.register("mildew_armor_leggings", () -> new MildewArmorItem.Leggings());
	public static final RegistryObject<Item> MILDEW_ARMOR_BOOTS = REGISTRY.register("mildew_armor_boots", () -> new MildewArmorItem.Boots());
	//       VIGGO ARMOR
	public static final RegistryObject<Item> VIGGO_GRIMBORN_ARMOR_CHESTPLATE = REGISTRY.register("viggo_grimborn_armor_chestplate", () -> new ViggoGrimbornArmorItem.Chestplate());
	public static final RegistryObject<Item> VIGGO_GRIMBORN_ARMOR_LEGGINGS = REGISTRY.register("viggo_grimborn_armor_leggings", () -> new ViggoGrimbornArmorItem.Leggings());
	public static final RegistryObject<Item> VIGGO_GRIMBORN_ARMOR_BOOTS = REGISTRY.register("viggo_grimborn_armor_boots", () -> new ViggoGrimbornArmorItem.Boots());
	//       DRAGON FLYERS ARMOR
	public static final RegistryObject<Item> DRAGON_FLYERS_ARMOR_HELMET = REGISTRY.register("dragon_flyers_armor_helmet", () -> new DragonFlyersArmor.Helmet());
	/**
	 * Each nested class is instantiated once, by the registry. Constructing another instance
	 * elsewhere and using it in place of the registered one gives an item the game does not know.
	 */
	public static final RegistryObject<Item> DRAGON_FLYERS_ARMOR_CHESTPLATE = REGISTRY.register("dragon_flyers_armor_chestplate", () -> new DragonFlyersArmor.Chestplate());
	public static final RegistryObject<Item> DRAGON_FLYERS_ARMOR_LEGGINGS = REGISTRY.register("dragon_flyers_armor_leggings", () -> new DragonFlyersArmor.Leggings());
	public static final RegistryObject<Item> DRAGON_FLYERS_ARMOR_BOOTS = REGISTRY.register("dragon_flyers_armor_boots", () -> new DragonFlyersArmor.Boots());
	//       THROK ARMOR
	public static final RegistryObject<Item> THROK_ARMOR_CHESTPLATE = REGISTRY.register("throk_armor_chestplate", () -> new ThrokArmor.Chestplate());
	public static final RegistryObject<Item> THROK_ARMOR_LEGGINGS = REGISTRY.register("throk_armor_leggings", () -> new ThrokArmor.Leggings());
	public static final RegistryObject<Item> THROK_ARMOR_BOOTS = REGISTRY.register("throk_armor_boots", () -> new ThrokArmor.Boots());
	//       RYKER ARMOR
	public static final RegistryObject<Item> RYKER_GRIMBORN_ARMOR_CHESTPLATE = REGISTRY.register("ryker_grimborn_armor_chestplate", () -> new RykerGrimbornArmor.Chestplate());
	public static final RegistryObject<Item> RYKER_GRIMBORN_ARMOR_LEGGINGS = REGISTRY.register("ryker_grimborn_armor_leggings", () -> new RykerGrimbornArmor.Leggings());
	public static final RegistryObject<Item> RYKER_GRIMBORN_ARMOR_BOOTS = REGISTRY.register("ryker_grimborn_armor_boots", () -> new RykerGrimbornArmor.Boots());
	//       SINGETAIL ARMOR
	public static final RegistryObject<Item> SINGETAIL_ARMOR_HELMET = REGISTRY.register("singetail_armor_helmet", () -> new SingeTailArmorItem.Helmet());
   	public static final RegistryObject<Item> SINGETAIL_ARMOR_CHESTPLATE = REGISTRY.register("singetail_armor_chestplate", () -> new SingeTailArmorItem.Chestplate());
   	public static final RegistryObject<Item> SINGETAIL_ARMOR_LEGGINGS = REGISTRY.register("singetail_armor_leggings", () -> new SingeTailArmorItem.Leggings());
   	public static final RegistryObject<Item> SINGETAIL_ARMOR_BOOTS = REGISTRY.register("singetail_armor_boots", () -> new SingeTailArmorItem.Boots());
   	//       STOICK ARMOR
   	public static final RegistryObject<Item> STOICK_THE_VAST_ARMOR_HELMET = REGISTRY.register("stoick_the_vast_armor_helmet", () -> new StoickTheVastArmorItem.Helmet());
   	public static final RegistryObject<Item> STOICK_THE_VAST_ARMOR_CHESTPLATE = REGISTRY.register("stoick_the_vast_armor_chestplate", () -> new StoickTheVastArmorItem.Chestplate());
   	public static final RegistryObject<Item> STOICK_THE_VAST_ARMOR_LEGGINGS = REGISTRY.register("stoick_the_vast_armor_leggings", () -> new StoickTheVastArmorItem.Leggings());
   	public static final RegistryObject<Item> STOICK_THE_VAST_ARMOR_BOOTS = REGISTRY.register("stoick_the_vast_armor_boots", () -> new StoickTheVastArmorItem.Boots());
   	//       CHAGHATAI ARMOR
   	public static final RegistryObject<Item> CHAGHATAI_KHAN_ARMOR_HELMET = REGISTRY.register("chaghatai_khan_armor_helmet", () -> new ChaghataiKhanArmor.Helmet());
   	public static final RegistryObject<Item> CHAGHATAI_KHAN_ARMOR_CHESTPLATE = REGISTRY.register("chaghatai_khan_armor_chestplate", () -> new ChaghataiKhanArmor.Chestplate());
   	public static final RegistryObject<Item> CHAGHATAI_KHAN_ARMOR_LEGGINGS = REGISTRY.register("chaghatai_khan_armor_leggings", () -> new ChaghataiKhanArmor.Leggings());
   	public static final RegistryObject<Item> CHAGHATAI_KHAN_ARMOR_BOOTS = REGISTRY.register("chaghatai_khan_armor_boots", () -> new ChaghataiKhanArmor.Boots());
   	//       GRISELDA ARMOR
   	public static final RegistryObject<Item> GRISELDA_THE_GREVIOUS_ARMOR_HELMET = REGISTRY.register("griselda_the_grevious_armor_helmet", () -> new GriseldatheGreviousArmor.Helmet());
   	public static final RegistryObject<Item> GRISELDA_THE_GREVIOUS_ARMOR_CHESTPLATE = REGISTRY.register("griselda_the_grevious_armor_chestplate", () -> new GriseldatheGreviousArmor.Chestplate());
   	public static final RegistryObject<Item> GRISELDA_THE_GREVIOUS_ARMOR_LEGGINGS = REGISTRY.register("griselda_the_grevious_armor_leggings", () -> new GriseldatheGreviousArmor.Leggings());
   	public static final RegistryObject<Item> GRISELDA_THE_GREVIOUS_ARMOR_BOOTS = REGISTRY.register("griselda_the_grevious_armor_boots", () -> new GriseldatheGreviousArmor.Boots());
   	//       RAGNAR ARMOR
   	public static final RegistryObject<Item> RAGNAR_THE_ROCK_ARMOR_HELMET = REGISTRY.register("ragnar_the_rock_armor_helmet", () -> new RagnartheRockArmor.Helmet());
   	public static final RegistryObject<Item> RAGNAR_THE_ROCK_ARMOR_CHESTPLATE = REGISTRY.register("ragnar_the_rock_armor_chestplate", () -> new RagnartheRockArmor.Chestplate());
   	public static final RegistryObject<Item> RAGNAR_THE_ROCK_ARMOR_LEGGINGS = REGISTRY.register("ragnar_the_rock_armor_leggings", () -> new RagnartheRockArmor.Leggings());
   	public static final RegistryObject<Item> RAGNAR_THE_ROCK_ARMOR_BOOTS = REGISTRY.register("ragnar_the_rock_armor_boots", () -> new RagnartheRockArmor.Boots());
   	//       ERET SUIT
   	public static final RegistryObject<Item> ERET_SONOF_ERET_SUIT_CHESTPLATE = REGISTRY.register("eret_sonof_eret_suit_chestplate", () -> new EretSonofEretSuitItem.Chestplate());
   	public static final RegistryObject<Item> ERET_SONOF_ERET_SUIT_LEGGINGS = REGISTRY.register("eret_sonof_eret_suit_leggings", () -> new EretSonofEretSuitItem.Leggings());
   	public static final RegistryObject<Item> ERET_SONOF_ERET_SUIT_BOOTS = REGISTRY.register("eret_sonof_eret_suit_boots", () -> new EretSonofEretSuitItem.Boots());
   	//       MALA SUIT
   	public static final RegistryObject<Item> MALASWORD = REGISTRY.register("malas_sword", () -> new MalaSwordItem());
   	/**
   	 * The sword shares this register with the armour. Registry ids are independent of grouping
   	 * comments, so moving the line within the class changes nothing the game sees.
   	 */
   	public static final RegistryObject<Item> MALA_SUIT_CHESTPLATE = REGISTRY.register("mala_suit_chestplate", () -> new MalaSuitItem.Chestplate());
   	public static final RegistryObject<Item> MALA_SUIT_LEGGINGS = REGISTRY.register("mala_suit_leggings", () -> new MalaSuitItem.Leggings());
   	public static final RegistryObject<Item> MALA_SUIT_BOOTS = REGISTRY.register("mala_suit_boots", () -> new MalaSuitItem.Boots());
   	//		GRIMMEL SUIT
   	public static final RegistryObject<Item> GRIMMEL_THE_GRISLY_SUIT_HELMET = REGISTRY.register("grimmel_the_grisly_suit_helmet", () -> new GrimmelTheGrislySuitItem.Helmet());
   	public static final RegistryObject<Item> GRIMMEL_THE_GRISLY_SUIT_CHESTPLATE = REGISTRY.register("grimmel_the_grisly_suit_chestplate", () -> new GrimmelTheGrislySuitItem.Chestplate());
   	/**
   	 * The id here reads "grimmel_th_grisly_suit_leggings", which differs from the field name.
   	 * Asset and data files must use the id exactly as written, and worlds already store it under
   	 * that spelling.
   	 */
   	public static final RegistryObject<Item> GRIMMEL_THE_GRISLY_SUIT_LEGGINGS = REGISTRY.register("grimmel_th_grisly_suit_leggings", () -> new GrimmelTheGrislySuitItem.Leggings());
   	public static final RegistryObject<Item> GRIMMEL_THE_GRISLY_SUIT_BOOTS = REGISTRY.register("grimmel_the_grisly_suit_boots", () -> new GrimmelTheGrislySuitItem.Boots());
   	//		KROGAN ARMOR
   	public static final RegistryObject<Item> KROGAN_SUIT_HELMET = REGISTRY.register("krogan_suit_helmet", () -> new KroganArmor.Helmet());
   	public static final RegistryObject<Item> KROGAN_SUIT_CHESTPLATE = REGISTRY.register("krogan_suit_chestplate", () -> new KroganArmor.Chestplate());
   	public static final RegistryObject<Item> KROGAN_SUIT_LEGGINGS = REGISTRY.register("krogan_suit_leggings", () -> new KroganArmor.Leggings());
   	public static final RegistryObject<Item> KROGAN_SUIT_BOOTS = REGISTRY.register("krogan_suit_boots", () -> new KroganArmor.Boots());
   	//		DAGUR ARMOR
   	public static final RegistryObject<Item> DAGUR_THE_DERANGED_SKRILL_ARMOR_CHESTPLATE = REGISTRY.register("dagur_the_deranged_skrill_armor_chestplate", () -> new DagurTheDerangedSkrillArmor.Chestplate());

}
