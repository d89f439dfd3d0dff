/*
 * Registers two client-side item property functions, "pkg_upgrade_type" and "pkg_color", on a
 * fixed list of armor items during client setup. Each function reads only the item stack and gets
 * its number from ArmorUpgradeUtil. Item model overrides keyed on these properties can then pick a
 * different model for each value. The work is queued from the setup event, and each item is looked
 * up and then passed to one shared helper that registers both properties.
 */
package fentario.client;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import fentario.init.FentaRioModItems;
import fentario.utils.upgrade.ArmorUpgradeUtil;

/**
 * Subscribing on the MOD bus with Dist.CLIENT lets the FML client setup event reach onClientSetup
 * without manual registration, and keeps the class from being loaded on a dedicated server.
 */
@Mod.EventBusSubscriber(
        modid = "rise_of_the_pkg_islands",
        bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT
)
public class ArmorUpgradeClientInit {

    /**
     * Client setup fires after item registration, so the registry objects read inside the queued
     * task already hold their items.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {

        // enqueueWork defers the lambda to the main thread after parallel mod setup, where it is
        // safe to write to the ItemProperties table.
        event.enqueueWork(() -> {

            // Each set is listed piece by piece, and every listed item gets both properties. An
            // armor item added to the mod gets neither property until a line for it is added here.
            registerPredicate(FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get());
            registerPredicate(FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get());

            registerPredicate(FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get());
            registerPredicate(FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get());

            registerPredicate(FentaRioModItems.FIREWORM_QUEEN_ARMOR_HELMET.get());
            registerPredicate(FentaRioModItems.FIREWORM_QUEEN_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.FIREWORM_QUEEN_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.FIREWORM_QUEEN_ARMOR_BOOTS.get());

            registerPredicate(FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_HELMET.get());
            registerPredicate(FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_BOOTS.get());

            registerPredicate(FentaRioModItems.ERET_SONOF_ERET_ARMOR_HELMET.get());
            registerPredicate(FentaRioModItems.ERET_SONOF_ERET_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.ERET_SONOF_ERET_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.ERET_SONOF_ERET_ARMOR_BOOTS.get());

            registerPredicate(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_HELMET.get());
            registerPredicate(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.ASTRID_HOFFERSON_ARMOR_BOOTS.get());

            registerPredicate(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_HELMET.get());
            registerPredicate(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_BOOTS.get());

            registerPredicate(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_HELMET.get());
            registerPredicate(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_BOOTS.get());

            registerPredicate(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_HELMET.get());
            registerPredicate(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_BOOTS.get());

            registerPredicate(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_HELMET.get());
            registerPredicate(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_BOOTS.get());

            registerPredicate(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_HELMET.get());
            registerPredicate(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_BOOTS.get());

            registerPredicate(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_HELMET.get());
            registerPredicate(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_BOOTS.get());

            registerPredicate(FentaRioModItems.SKRILL_DRAGON_ARMOR_HELMET.get());
            registerPredicate(FentaRioModItems.SKRILL_DRAGON_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.SKRILL_DRAGON_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.SKRILL_DRAGON_ARMOR_BOOTS.get());

            registerPredicate(FentaRioModItems.TRIPLE_STRYKE_ARMOR_HELMET.get());
            registerPredicate(FentaRioModItems.TRIPLE_STRYKE_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.TRIPLE_STRYKE_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.TRIPLE_STRYKE_ARMOR_BOOTS.get());

            registerPredicate(FentaRioModItems.SINGETAIL_ARMOR_HELMET.get());
            registerPredicate(FentaRioModItems.SINGETAIL_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.SINGETAIL_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.SINGETAIL_ARMOR_BOOTS.get());

            // Only chestplate, leggings and boots are listed for this set, so overrides keyed on
            // these properties are not driven for any helmet of the set.
            registerPredicate(FentaRioModItems.RYKER_GRIMBORN_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.RYKER_GRIMBORN_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.RYKER_GRIMBORN_ARMOR_BOOTS.get());

            registerPredicate(FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_HELMET.get());
            registerPredicate(FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_BOOTS.get());

            registerPredicate(FentaRioModItems.DRAGON_FLYERS_ARMOR_HELMET.get());
            registerPredicate(FentaRioModItems.DRAGON_FLYERS_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.DRAGON_FLYERS_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.DRAGON_FLYERS_ARMOR_BOOTS.get());

            // Like the set above, only three pieces are listed here.
            registerPredicate(FentaRioModItems.THROK_ARMOR_CHESTPLATE.get());
            registerPredicate(FentaRioModItems.THROK_ARMOR_LEGGINGS.get());
            registerPredicate(FentaRioModItems.THROK_ARMOR_BOOTS.get());


        });
    }

    /**
     * Registers both properties on one item under the mod's namespace. The full ids, such as
     * rise_of_the_pkg_islands:pkg_upgrade_type, must match the predicate keys in the item's model
     * overrides for them to take effect. Calling this twice for the same item replaces the earlier
     * functions with equal ones.
     */
    private static void registerPredicate(Item item) {

        // The lambda ignores level, entity and seed, so the value depends only on the stack's own
        // data. It is worked out again each time the model override is chosen.
        ItemProperties.register(
                item,
                new ResourceLocation("rise_of_the_pkg_islands", "pkg_upgrade_type"),
                (stack, level, entity, seed) -> ArmorUpgradeUtil.predicateValue(stack)
        );

        // The colour is a separate property so that a model can match upgrade type and colour on
        // their own or together.
        ItemProperties.register(
                item,
                new ResourceLocation("rise_of_the_pkg_islands", "pkg_color"),
                (stack, level, entity, seed) -> ArmorUpgradeUtil.colorPredicateValue(stack)
        );

    }
}
