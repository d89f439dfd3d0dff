/*
 * Builds each of the mod's container menu types once, when the class is first initialized, and
 * hands them to Forge's menu registry. Each public constant is created through register. It wraps
 * a three-argument factory so the client can rebuild the menu from the extra buffer data the
 * server sends when opening it, then names the type and appends it to a shared list. When the MOD
 * event bus fires the menu-type registration event, registerContainers pushes that whole list into
 * the registry in one call. Every constant already exists by then, because calling the static
 * handler first runs the class's static initializers.
 */
package fentario.init;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.IContainerFactory;

import fentario.world.inventory.AlvinOrderMenu;
import fentario.world.inventory.BerserkerForgeMenu;
import fentario.world.inventory.BlackSmithTableMenu;
import fentario.world.inventory.ChestMenu;
import fentario.world.inventory.DartMenu;
import fentario.world.inventory.DragonArmoryTableMenu;
import fentario.world.inventory.DragonCarversBenchMenu;
import fentario.world.inventory.DragonEyeGuiMenu;
import fentario.world.inventory.DragonEyeiiGuiMenu;
import fentario.world.inventory.DragonManualMenu;
import fentario.world.inventory.ForgeOfBerkMenu;
import fentario.world.inventory.GothiTradeMenu;
import fentario.world.inventory.HeatherSatchelMenu;
import fentario.world.inventory.HiccupDeskMenu;
import fentario.world.inventory.JohannTradeMenu;
import fentario.world.inventory.LightFuryMenu;
import fentario.world.inventory.PouncerMenu;
import fentario.world.inventory.RuffrunnerMenu;
import fentario.world.inventory.RuneCarversBenchMenu;
import fentario.world.inventory.SatchelMenu;
import fentario.world.inventory.SewingTableMenu;
import fentario.world.inventory.ToothlessMenu;
import fentario.world.inventory.TradersMenu;
import fentario.world.inventory.TreasureChestMenu;
import fentario.world.inventory.YaknogBarrelMenu;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class FentaRioModMenus {
	/**
	 * This must stay above every register call. Static fields initialize from top to bottom, so if
	 * this list were declared later it would still be null when the first constant called
	 * register.
	 */
	private static final List<MenuType<?>> REGISTRY = new ArrayList<>();
	/**
	 * The string is the registry path, so it is the menu's id; the field name plays no part in it.
	 */
	public static final MenuType<DragonEyeGuiMenu> DRAGON_EYE_GUI = register("dragon_eye_gui",
			(id, inv, extraData) -> new DragonEyeGuiMenu(id, inv, extraData));
	public static final MenuType<DragonEyeiiGuiMenu> DRAGON_EYE_II_GUI = register("dragon_eye_ii_gui",
			(id, inv, extraData) -> new DragonEyeiiGuiMenu(id, inv, extraData));
	public static final MenuType<ChestMenu> CHEST = register("chest", (id, inv, extraData) -> new ChestMenu(id, inv, extraData));
	public static final MenuType<TreasureChestMenu> TREASURE_CHEST = register("treasure_chest", (id, inv, extraData) -> new TreasureChestMenu(id, inv, extraData));
	/**
	 * This line also declares HICCUP_DESK after the semicolon, and the two fields are created in
	 * left-to-right order like the rest.
	 */
	public static final MenuType<DragonArmoryTableMenu> DRAGON_ARMORY_TABLE = register("dragon_armory_table",
			(id, inv, extraData) -> new DragonArmoryTableMenu(id, inv, extraData));	public static final MenuType<HiccupDeskMenu> HICCUP_DESK = register("hiccup_desk",
			(id, inv, extraData) -> new HiccupDeskMenu(id, inv, extraData));
	public static final MenuType<SewingTableMenu> SEWING_TABLE = register("sewing_table",
			(id, inv, extraData) -> new SewingTableMenu(id, inv, extraData));
	public static final MenuType<BlackSmithTableMenu> BLACK_SMITH_TABLE = register("black_smith_table",
			(id, inv, extraData) -> new BlackSmithTableMenu(id, inv, extraData));
	public static final MenuType<SatchelMenu> SATCHEL_MENU = register("satchel_menu",
			(id, inv, extraData) -> new SatchelMenu(id, inv, extraData));
	public static final MenuType<HeatherSatchelMenu> HEATHER_SATCHEL_MENU = register("heather_satchel_menu",
			(id, inv, extraData) -> new HeatherSatchelMenu(id, inv, extraData));
	public static final MenuType<DartMenu> DART_MENU = register("dart_menu",
			(id, inv, extraData) -> new DartMenu(id, inv, extraData));
	public static final MenuType<LightFuryMenu> LIGHT_FURY_MENU = register("light_fury_menu",
			(id, inv, extraData) -> new LightFuryMenu(id, inv, extraData));
	public static final MenuType<ToothlessMenu> TOOTHLESS_MENU = register("toothless_menu",
			(id, inv, extraData) -> new ToothlessMenu(id, inv, extraData));
	public static final MenuType<PouncerMenu> POUNCER_MENU = register("pouncer_menu",
			(id, inv, extraData) -> new PouncerMenu(id, inv, extraData));
	public static final MenuType<RuffrunnerMenu> RUFFRUNNER_MENU = register("ruffrunner_menu",
			(id, inv, extraData) -> new RuffrunnerMenu(id, inv, extraData));
	public static final MenuType<JohannTradeMenu> JOHANN_TRADE_MENU = register("johann_trade_menu",
			(id, inv, extraData) -> new JohannTradeMenu(id, inv, extraData));
	public static final MenuType<TradersMenu> TRADERS_MENU = register("traders_menu",
			(id, inv, extraData) -> new TradersMenu(id, inv, extraData));
	public static final MenuType<GothiTradeMenu> GOTHI_TRADE_MENU = register("gothi_trade_menu",
			(id, inv, extraData) -> new GothiTradeMenu(id, inv, extraData));
	/**
	 * This is registered as yaknog_table even though the field is YAKNOG_BARREL, and changing the
	 * string changes the menu's id.
	 */
	public static final MenuType<YaknogBarrelMenu> YAKNOG_BARREL = register("yaknog_table",
			(id, inv, extraData) -> new YaknogBarrelMenu(id, inv, extraData));
	public static final MenuType<RuneCarversBenchMenu> RUNE_CARVERS_BENCH = register("rune_carvers_bench",
			(id, inv, extraData) -> new RuneCarversBenchMenu(id, inv, extraData));
	public static final MenuType<DragonCarversBenchMenu> DRAGON_CARVERS_BENCH = register("dragon_carvers_bench",
			(id, inv, extraData) -> new DragonCarversBenchMenu(id, inv, extraData));
	public static final MenuType<BerserkerForgeMenu> BERSERKER_FORGE = register("berserker_forge",
			(id, inv, extraData) -> new BerserkerForgeMenu(id, inv, extraData));
	public static final MenuType<ForgeOfBerkMenu> FORGE_OF_BERK = register("forge_of_berk",
			(id, inv, extraData) -> new ForgeOfBerkMenu(id, inv, extraData));
	public static final MenuType<AlvinOrderMenu> ALVIN_OF_MENU = register("alvin_of_menu",
			(id, inv, extraData) -> new AlvinOrderMenu(id, inv, extraData));
	public static final MenuType<DragonManualMenu> DRAGON_MANUAL = register("dragon_manual_menu",
			(id, inv, extraData) -> new DragonManualMenu(id, inv, extraData));
	/**
	 * Creates the menu type, tags it with its name and queues it, but registers nothing itself. A
	 * type made here reaches the game only when registerContainers runs, and a repeated name would
	 * be queued twice and clash at registration.
	 */
	private static <T extends AbstractContainerMenu> MenuType<T> register(String registryname, IContainerFactory<T> containerFactory) {
		MenuType<T> menuType = IForgeMenuType.create(containerFactory);
		menuType.setRegistryName(registryname);
		REGISTRY.add(menuType);
		return menuType;
	}

	/**
	 * Runs when Forge fires registration for menu types and adds the whole queued list at once.
	 * The list is copied into an array because registerAll takes varargs.
	 */
	@SubscribeEvent
	public static void registerContainers(RegistryEvent.Register<MenuType<?>> event) {
		event.getRegistry().registerAll(REGISTRY.toArray(new MenuType[0]));
	}
}
