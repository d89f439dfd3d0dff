/*
 * On the physical client, binds the mod's menu types, 25 in all, each to the screen class that
 * draws it, so that when one of those menus is opened the matching GUI appears. The one handler
 * runs during client setup and hands every binding to enqueueWork. Each binding is independent of
 * the others.
 */
package fentario.init;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import fentario.client.gui.AlvinOrderScreen;
import fentario.client.gui.BerserkerForgeScreen;
import fentario.client.gui.BlackSmithTableScreen;
import fentario.client.gui.ChestScreen;
import fentario.client.gui.DartScreen;
import fentario.client.gui.DragonArmoryTableScreen;
import fentario.client.gui.DragonCarversBenchScreen;
import fentario.client.gui.DragonEyeGuiScreen;
import fentario.client.gui.DragonEyeiiGuiScreen;
import fentario.client.gui.DragonManualScreen;
import fentario.client.gui.ForgeOfBerkScreen;
import fentario.client.gui.GothiTradeScreen;
import fentario.client.gui.HeatherSatchelScreen;
import fentario.client.gui.HiccupDeskScreen;
import fentario.client.gui.JohannTradeScreen;
import fentario.client.gui.LightFuryScreen;
import fentario.client.gui.PouncerScreen;
import fentario.client.gui.RuffrunnerScreen;
import fentario.client.gui.RuneCarversBenchScreen;
import fentario.client.gui.SatchelScreen;
import fentario.client.gui.SewingTableScreen;
import fentario.client.gui.ToothlessScreen;
import fentario.client.gui.TradersScreen;
import fentario.client.gui.TreasureChestScreen;
import fentario.client.gui.YaknogTableScreen;

/**
 * Dist.CLIENT keeps this class from loading on a dedicated server, which lacks the client screen
 * classes it refers to. Bus.MOD is needed because FMLClientSetupEvent is posted on the mod bus,
 * not on the game event bus.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class FentaRioModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// Setup handlers may run on worker threads alongside other mods. enqueueWork defers the
		// lambda to the main thread, so the shared screen table in MenuScreens is written one call
		// at a time.
		event.enqueueWork(() -> {
			// Each call pairs a menu type from FentaRioModMenus with the constructor of
			// its screen. Those menu fields must already hold their registered values when this
			// runs. A menu type with no pair here opens no screen on the client.
			MenuScreens.m_96206_(FentaRioModMenus.DRAGON_EYE_GUI, DragonEyeGuiScreen::new);
			// This is a second, distinct menu type for the dragon eye. Opening DRAGON_EYE_GUI
			// never shows this screen, and opening this one never shows DragonEyeGuiScreen.
			MenuScreens.m_96206_(FentaRioModMenus.DRAGON_EYE_II_GUI, DragonEyeiiGuiScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.CHEST, ChestScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.TREASURE_CHEST, TreasureChestScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.DRAGON_ARMORY_TABLE, DragonArmoryTableScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.HICCUP_DESK, HiccupDeskScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.SEWING_TABLE, SewingTableScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.BLACK_SMITH_TABLE, BlackSmithTableScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.SATCHEL_MENU, SatchelScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.HEATHER_SATCHEL_MENU, HeatherSatchelScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.DART_MENU, DartScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.TOOTHLESS_MENU, ToothlessScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.LIGHT_FURY_MENU, LightFuryScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.RUFFRUNNER_MENU, RuffrunnerScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.POUNCER_MENU, PouncerScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.JOHANN_TRADE_MENU, JohannTradeScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.TRADERS_MENU, TradersScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.GOTHI_TRADE_MENU, GothiTradeScreen::new);
			// The menu field is named for a barrel and the screen for a table. This pairing is the
			// only link between them, so keep it when renaming either side.
			MenuScreens.m_96206_(FentaRioModMenus.YAKNOG_BARREL, YaknogTableScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.DRAGON_CARVERS_BENCH, DragonCarversBenchScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.RUNE_CARVERS_BENCH, RuneCarversBenchScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.BERSERKER_FORGE, BerserkerForgeScreen::new);
			MenuScreens.m_96206_(FentaRioModMenus.FORGE_OF_BERK, ForgeOfBerkScreen::new);
			// The names also differ here: ALVIN_OF_MENU is drawn by AlvinOrderScreen.
			MenuScreens.m_96206_(FentaRioModMenus.ALVIN_OF_MENU, AlvinOrderScreen::new);
			// Listing a menu type a second time fails at startup, because MenuScreens refuses a
			// duplicate binding for the same type.
			MenuScreens.m_96206_(FentaRioModMenus.DRAGON_MANUAL, DragonManualScreen::new);
		});
	}
}
