/*
 * Checks in one test that starting the world has loaded the mod and wired up its registries. Each
 * non-null public static RegistryObject field in the listed holder classes must be present. Menus
 * need screens, sounds must resolve through the Forge sound registry and entity types need
 * renderers. The three network channels must carry their expected message counts, and the mod's
 * creative tabs, key mappings and an item colour must be registered. The constants helper reads
 * these fields by reflection and fails on a holder with none, so a holder that loses all its
 * constants cannot pass without checking anything.
 */
package jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import example.Start;
import fentario.FentaRioMod;
import fentario.init.*;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void j1Load() throws Exception {
        // Play.level() is called first, so the world has been started before any registry or Start
        // field is read.
        Play.level();
        assertInstanceOf(FentaRioMod.class, Start.mod);
        // Ids of absent objects are collected instead of failing at the first one, so a single run
        // reports every missing registration.
        List<String> missing = new ArrayList<>();
        for (Class<?> holder : new Class<?>[] {FentaRioModBlocks.class, FentaRioModItems.class, FentaRioModEntities.class, FentaRioModBlockEntities.class,
                FentaRioModFeatures.class, FentaRioModMobEffects.class, FentaRioModPotions.class, FentaRioModParticleTypes.class, FentaRioModBiomes.class,
                FentaRioModAttributes.class, ModConfiguredFeatures.class})
            for (Object o : constants(holder, RegistryObject.class))
                if (!((RegistryObject<?>) o).isPresent()) missing.add(((RegistryObject<?>) o).getId().toString());
        // Comparing with an empty list puts the missing ids into the failure message.
        assertEquals(List.of(), missing);
        Registry<Object> menus = Registry.named("menu");
        for (Object o : constants(FentaRioModMenus.class, MenuType.class)) {
            // Each menu constant must get a non-null result from m_7981_ on the registry named
            // menu, and the failure message is the constant's toString.
            assertNotNull(menus.m_7981_(o), o.toString());
            // A menu type with no entry in MenuScreens.SCREENS fails here, named by the value
            // m_7981_ returns for it.
            assertTrue(MenuScreens.SCREENS.containsKey(o), "screen for " + menus.m_7981_(o));
        }
        for (Object o : constants(FentaRioModSounds.class, SoundEvent.class))
            assertSame(o, ForgeRegistries.SOUND_EVENTS.getValue(((SoundEvent) o).getRegistryName()));
        // Only entries whose value is an EntityType are checked, so any other objects in the
        // entity holder are skipped.
        for (Object o : constants(FentaRioModEntities.class, RegistryObject.class))
            if (((RegistryObject<?>) o).get() instanceof EntityType<?> type)
                assertTrue(Start.renderers.entityRenderers.containsKey(type), "renderer for " + ((RegistryObject<?>) o).getId());
        assertFalse(Start.layers.registered.isEmpty());
        assertFalse(Start.renderers.blockEntityRenderers.isEmpty());

        // Maps each channel id to a list of names, as the animation_sync entry shows, so adding or
        // removing a packet on a channel means changing these counts.
        Map<String, List<String>> channels = SimpleChannel.messageTypes();
        assertEquals(9, channels.get("rise_of_the_pkg_islands:craft_armor").size());
        assertEquals(45, channels.get("rise_of_the_pkg_islands:main").size());
        assertEquals(List.of("AnimationSyncPacket"), channels.get("rise_of_the_pkg_islands:animation_sync"));
        for (Object tab : constants(FentaRioModTabs.class, CreativeModeTab.class)) assertTrue(CreativeModeTab.TABS.contains(tab));
        // The array at f_91066_.f_92059_ is wrapped in a list so that contains can look for each
        // of the mod's key mappings.
        List<KeyMapping> keys = List.of(Minecraft.m_91087_().f_91066_.f_92059_);
        for (Object key : constants(FentaRioModKeyMappings.class, KeyMapping.class)) assertTrue(keys.contains(key), key.toString());
        assertTrue(Minecraft.m_91087_().itemColors.colors.containsKey(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_HELMET.get()));
    }

    /**
     * getFields returns public fields, including inherited ones; only static fields whose declared
     * type is the given type or a subtype are kept, and null values are skipped. f.get(null) is
     * valid because the field is static.
     */
    private static List<Object> constants(Class<?> holder, Class<?> type) throws IllegalAccessException {
        List<Object> out = new ArrayList<>();
        for (Field f : holder.getFields())
            if (Modifier.isStatic(f.getModifiers()) && type.isAssignableFrom(f.getType()) && f.get(null) != null) out.add(f.get(null));
        // Fails rather than returning an empty list, so no loop over the result can pass without
        // checking anything.
        assertFalse(out.isEmpty(), holder + " has no " + type.getSimpleName());
        return out;
    }
}
