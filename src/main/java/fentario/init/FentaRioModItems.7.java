package fentario.init;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import fentario.item.AstridHoffersonArmorConcityItem;
import fentario.item.BerkSatchelItem;
import fentario.item.DagurtheDerangedShieldItem;
import fentario.item.DragoBludvistBullhookItem;
import fentario.item.DragonBladeItem;
import fentario.item.DragonEyeLens10Item;
import fentario.item.EretSonofEretArmorConcityItem;
import fentario.item.FishlegsIngermanDragonScaleArmorConcityItem;
import fentario.item.HeatherSatchelItem;
import fentario.item.HiccupConcityArmorItem;
import fentario.item.HiccupHorrendousHaddockIIIsDragonScaleArmorConcityItem;
import fentario.item.HiccupShieldItem;
import fentario.item.HiccupShieldOldItem;
import fentario.item.LightFuryDragonScaleConcityArmorItem;
import fentario.item.RuffnutThorstonDragonScaleArmorConcityItem;
import fentario.item.SnotloutsJorgensonDragonScaleArmorConcityItem;
import fentario.item.StoicksSwordItem;
import fentario.item.TuffnutThorstonsDragonScaleArmorConcityItem;
import fentario.item.ValkaShieldItem;
import fentario.item.ValkasConcityArmorItem;
import fentario.item.ValkasConcitySuitItem;
import fentario.item.ViggosFireSwordItem;
import fentario.item.VikingSwordItem;
import fentario.item.renderer.CustomArmorMaterial;

// Item registry: registers the mod's shields, swords, satchels and armour sets as registry
// objects, and adds block items through helper methods.
public class FentaRioModItems {
	/**
	 * Every entry below goes through this one register, so item names share a single namespace.
	 * The name strings are the ids stored in saved worlds and recipes. Renaming a field is
	 * harmless, but changing a string orphans existing items, and registering the same name twice
	 * throws. The suppliers run only when Forge fires the item registry event, not when this class
	 * loads.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "rise_of_the_pkg_islands");
	/**
	 * Items with no arguments take all their settings, including any tab, from their own classes.
	 */
	public static final RegistryObject<Item> DRAGON_EYE_LENS_10 = REGISTRY.register("dragon_eye_lens_10", () -> new DragonEyeLens10Item());
	public static final RegistryObject<Item> DRAGO_BLUDVIST_BULLHOOK = REGISTRY.register("drago_bludvist_bullhook", () -> new DragoBludvistBullhookItem());
	public static final RegistryObject<Item> HICCUP_SHIELD = REGISTRY.register("hiccup_shield", () -> new HiccupShieldItem());
	/**
	 * The field name and registry name differ in spelling. Only the quoted string is stored, so
	 * other code must refer to this item through the field.
	 */
	public static final RegistryObject<Item> DAGUR_THE_DERANED_SHIELD = REGISTRY.register("dagur_the_deranged_shield", () -> new DagurtheDerangedShieldItem());
	public static final RegistryObject<Item> VALKA_SHIELD = REGISTRY.register("valka_shield", () -> new ValkaShieldItem());
	public static final RegistryObject<Item> HICCUP_SHIELD_OLD = REGISTRY.register("hiccup_shield_old", () -> new HiccupShieldOldItem());
	public static final RegistryObject<Item> VIKING_SWORD = REGISTRY.register("viking_sword", () -> new VikingSwordItem());
	public static final RegistryObject<Item> STOICKS_SWORD = REGISTRY.register("stoicks_sword", () -> new StoicksSwordItem());
	public static final RegistryObject<Item> DRAGON_BLADE = REGISTRY.register("dragon_blade", () -> new DragonBladeItem());
	public static final RegistryObject<Item> VIGGOS_FIRE_SWORD = REGISTRY.register("viggos_fire_sword", () -> new ViggosFireSwordItem());
	/**
	 * The satchels are the only items here whose Properties, including the tool tab, are set in
	 * this file. Every other item receives no tab from here.
	 */
	public static final RegistryObject<Item> BERK_SATCHEL = REGISTRY.register("berk_satchel", () -> new BerkSatchelItem(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));
	public static final RegistryObject<Item> HEATHER_SATCHEL = REGISTRY.register("heather_satchel", () -> new HeatherSatchelItem(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)));
	/**
	 * Each armour set is four entries, one per slot, using the nested Helmet, Chestplate, Leggings
	 * and Boots classes of a single item class. Keep the four registry names sharing the same
	 * prefix and ending in _helmet, _chestplate, _leggings and _boots when adding a set.
	 */
	public static final RegistryObject<Item> ASTRID_HOFFERSON_ARMOR_CONCITY_HELMET = REGISTRY.register("astrid_hofferson_armor_concity_helmet", () -> new AstridHoffersonArmorConcityItem.Helmet());
	public static final RegistryObject<Item> ASTRID_HOFFERSON_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("astrid_hofferson_armor_concity_chestplate", () -> new AstridHoffersonArmorConcityItem.Chestplate());
	public static final RegistryObject<Item> ASTRID_HOFFERSON_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("astrid_hofferson_armor_concity_leggings", () -> new AstridHoffersonArmorConcityItem.Leggings());
	public static final RegistryObject<Item> ASTRID_HOFFERSON_ARMOR_CONCITY_BOOTS = REGISTRY.register("astrid_hofferson_armor_concity_boots", () -> new AstridHoffersonArmorConcityItem.Boots());
	public static final RegistryObject<Item> SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_HELMET = REGISTRY.register("snotlouts_jorgenson_dragon_scale_armor_concity_helmet", () -> new SnotloutsJorgensonDragonScaleArmorConcityItem.Helmet());
	public static final RegistryObject<Item> SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("snotlouts_jorgenson_dragon_scale_armor_concity_chestplate", () -> new SnotloutsJorgensonDragonScaleArmorConcityItem.Chestplate());
	public static final RegistryObject<Item> SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("snotlouts_jorgenson_dragon_scale_armor_concity_leggings", () -> new SnotloutsJorgensonDragonScaleArmorConcityItem.Leggings());
	public static final RegistryObject<Item> SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_BOOTS = REGISTRY.register("snotlouts_jorgenson_dragon_scale_armor_concity_boots", () -> new SnotloutsJorgensonDragonScaleArmorConcityItem.Boots());
	/**
	 * Unlike the other armour sets, the four Fishlegs pieces are built directly from one class.
	 * The constructor takes CustomArmorMaterial.ERET_MATERIAL and the slot that makes the piece a
	 * helmet, chestplate, leggings or boots. Each supplier builds its own fresh Item.Properties
	 * with no tab passed from this file. Changing the material here changes all four pieces
	 * together.
	 */
	public static final RegistryObject<Item> FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_HELMET = REGISTRY.register("fishlegs_ingerman_dragon_scale_armor_concity_helmet", () -> new FishlegsIngermanDragonScaleArmorConcityItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.HEAD, new Item.Properties()));
	public static final RegistryObject<Item> FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("fishlegs_ingerman_dragon_scale_armor_concity_chestplate", () -> new FishlegsIngermanDragonScaleArmorConcityItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.CHEST, new Item.Properties()));
	public static final RegistryObject<Item> FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("fishlegs_ingerman_dragon_scale_armor_concity_leggings", () -> new FishlegsIngermanDragonScaleArmorConcityItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.LEGS, new Item.Properties()));
	public static final RegistryObject<Item> FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_BOOTS = REGISTRY.register("fishlegs_ingerman_dragon_scale_armor_concity_boots", () -> new FishlegsIngermanDragonScaleArmorConcityItem(CustomArmorMaterial.ERET_MATERIAL, EquipmentSlot.FEET, new Item.Properties()));
	public static final RegistryObject<Item> TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_HELMET = REGISTRY.register("tuffnut_thorstons_dragon_scale_armor_concity_helmet", () -> new TuffnutThorstonsDragonScaleArmorConcityItem.Helmet());
	public static final RegistryObject<Item> TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("tuffnut_thorstons_dragon_scale_armor_concity_chestplate", () -> new TuffnutThorstonsDragonScaleArmorConcityItem.Chestplate());
	public static final RegistryObject<Item> TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("tuffnut_thorstons_dragon_scale_armor_concity_leggings", () -> new TuffnutThorstonsDragonScaleArmorConcityItem.Leggings());
	public static final RegistryObject<Item> TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_BOOTS = REGISTRY.register("tuffnut_thorstons_dragon_scale_armor_concity_boots", () -> new TuffnutThorstonsDragonScaleArmorConcityItem.Boots());
	public static final RegistryObject<Item> RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_HELMET = REGISTRY.register("ruffnut_thorston_dragon_scale_armor_concity_helmet", () -> new RuffnutThorstonDragonScaleArmorConcityItem.Helmet());
	public static final RegistryObject<Item> RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("ruffnut_thorston_dragon_scale_armor_concity_chestplate", () -> new RuffnutThorstonDragonScaleArmorConcityItem.Chestplate());
	public static final RegistryObject<Item> RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("ruffnut_thorston_dragon_scale_armor_concity_leggings", () -> new RuffnutThorstonDragonScaleArmorConcityItem.Leggings());
	public static final RegistryObject<Item> RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_BOOTS = REGISTRY.register("ruffnut_thorston_dragon_scale_armor_concity_boots", () -> new RuffnutThorstonDragonScaleArmorConcityItem.Boots());
	/**
	 * The name string spells "ii_is" while the class spells IIIs. The string is the stored id, so
	 * it has to stay exactly as written.
	 */
	public static final RegistryObject<Item> HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_HELMET = REGISTRY.register("hiccup_horrendous_haddock_ii_is_dragon_scale_armor_concity_helmet", () -> new HiccupHorrendousHaddockIIIsDragonScaleArmorConcityItem.Helmet());
	public static final RegistryObject<Item> HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("hiccup_horrendous_haddock_ii_is_dragon_scale_armor_concity_chestplate", () -> new HiccupHorrendousHaddockIIIsDragonScaleArmorConcityItem.Chestplate());
	public static final RegistryObject<Item> HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("hiccup_horrendous_haddock_ii_is_dragon_scale_armor_concity_leggings", () -> new HiccupHorrendousHaddockIIIsDragonScaleArmorConcityItem.Leggings());
	public static final RegistryObject<Item> HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_BOOTS = REGISTRY.register("hiccup_horrendous_haddock_ii_is_dragon_scale_armor_concity_boots", () -> new HiccupHorrendousHaddockIIIsDragonScaleArmorConcityItem.Boots());
	public static final RegistryObject<Item> ERET_SONOF_ERET_ARMOR_CONCITY_HELMET = REGISTRY.register("eret_sonof_eret_armor_concity_helmet", () -> new EretSonofEretArmorConcityItem.Helmet());
	public static final RegistryObject<Item> ERET_SONOF_ERET_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("eret_sonof_eret_armor_concity_chestplate", () -> new EretSonofEretArmorConcityItem.Chestplate());
	public static final RegistryObject<Item> ERET_SONOF_ERET_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("eret_sonof_eret_armor_concity_leggings", () -> new EretSonofEretArmorConcityItem.Leggings());
	public static final RegistryObject<Item> ERET_SONOF_ERET_ARMOR_CONCITY_BOOTS = REGISTRY.register("eret_sonof_eret_armor_concity_boots", () -> new EretSonofEretArmorConcityItem.Boots());
	public static final RegistryObject<Item> VALKAS_SUIT_CONCITY_HELMET = REGISTRY.register("valkas_suit_concity_helmet", () -> new ValkasConcitySuitItem.Helmet());
	public static final RegistryObject<Item> VALKAS_SUIT_CONCITY_CHESTPLATE = REGISTRY.register("valkas_suit_concity_chestplate", () -> new ValkasConcitySuitItem.Chestplate());
	public static final RegistryObject<Item> VALKAS_SUIT_CONCITY_LEGGINGS = REGISTRY.register("valkas_suit_concity_leggings", () -> new ValkasConcitySuitItem.Leggings());
	public static final RegistryObject<Item> VALKAS_SUIT_CONCITY_BOOTS = REGISTRY.register("valkas_suit_concity_boots", () -> new ValkasConcitySuitItem.Boots());
	/**
	 * The suit and armour sets for Valka are separate items with separate names. The _suit_ and
	 * _armor_ strings must not collide.
	 */
	public static final RegistryObject<Item> VALKAS_ARMOR_CONCITY_HELMET = REGISTRY.register("valkas_armor_concity_helmet", () -> new ValkasConcityArmorItem.Helmet());
	public static final RegistryObject<Item> VALKAS_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("valkas_armor_concity_chestplate", () -> new ValkasConcityArmorItem.Chestplate());
	public static final RegistryObject<Item> VALKAS_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("valkas_armor_concity_leggings", () -> new ValkasConcityArmorItem.Leggings());
	public static final RegistryObject<Item> VALKAS_ARMOR_CONCITY_BOOTS = REGISTRY.register("valkas_armor_concity_boots", () -> new ValkasConcityArmorItem.Boots());
	public static final RegistryObject<Item> HICCUP_ARMOR_CONCITY_HELMET = REGISTRY.register("hiccup_armor_concity_helmet", () -> new HiccupConcityArmorItem.Helmet());
	public static final RegistryObject<Item> HICCUP_ARMOR_CONCITY_CHESTPLATE = REGISTRY.register("hiccup_armor_concity_chestplate", () -> new HiccupConcityArmorItem.Chestplate());
	public static final RegistryObject<Item> HICCUP_ARMOR_CONCITY_LEGGINGS = REGISTRY.register("hiccup_armor_concity_leggings", () -> new HiccupConcityArmorItem.Leggings());
	public static final RegistryObject<Item> HICCUP_ARMOR_CONCITY_BOOTS = REGISTRY.register("hiccup_armor_concity_boots", () -> new HiccupConcityArmorItem.Boots());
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
	public static final RegistryObject<Item> DRAGON_PROOF_SLAB = block(FentaRioModBlocks.DRAGON_PROOF_SLAB, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_PROOF_STAIRS = block(FentaRioModBlocks.DRAGON_PROOF_STAIRS, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_PROOF_FENCE = block(FentaRioModBlocks.DRAGON_PROOF_FENCE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_PROOF_FENCE_GATE = block(FentaRioModBlocks.DRAGON_PROOF_FENCE_GATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_PROOF_BUTTON = block(FentaRioModBlocks.DRAGON_PROOF_BUTTON, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);
	public static final RegistryObject<Item> DRAGON_PROOF_PRESSURE_PLATE = block(FentaRioModBlocks.DRAGON_PROOF_PRESSURE_PLATE, FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND);

	/**
	 * Block items take their name from the block's own registry id, so block and item always share
	 * a name. getId() is known as soon as the block is registered, so it is safe to call here
	 * during static init. block.get() is different: it stays inside the supplier because the block
	 * object is only filled once blocks have been registered, which Forge does before items.
	 * Calling get() outside the lambda would fail at class load.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block, CreativeModeTab tab) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties().m_41491_(tab)));
	}

	/**
	 * Same as block() except for the DoubleHighBlockItem class, which places both halves of a
	 * two-block-tall block. Use it for such blocks instead of block(), or only the lower half is
	 * placed.
	 */
	private static RegistryObject<Item> doubleBlock(RegistryObject<Block> block, CreativeModeTab tab) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new DoubleHighBlockItem(block.get(), new Item.Properties().m_41491_(tab)));
	}
}
