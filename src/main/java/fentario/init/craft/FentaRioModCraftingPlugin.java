/*
 * Supplies JEI with a recipe category and a recipe list for a dragon armory table, so each armor
 * set shows up as one browsable recipe. JEI calls registerCategories first, which adds a
 * DragonArmoryTableCraftingCategory, and then registerRecipes, which builds the sets and hands the
 * list over under DragonArmoryTableCraftingCategory.RECIPE_TYPE. registerRecipes packs each set's
 * materials with createMaterials and passes them to addArmorSet for four-piece sets or to
 * addArmorSetNoHelmet for three-piece sets. Both helpers append one
 * DragonArmoryTableCraftingRecipe to a shared local list. The first materials become ingredients,
 * and the whole material list, counts included, is kept for display.
 */
package fentario.init.craft;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.NotNull;

import fentario.init.FentaRioModItems;
import fentario.recipes.DragonArmoryTableCraftingCategory;
import fentario.recipes.DragonArmoryTableCraftingRecipe;
import fentario.recipes.MaterialDisplay;

/**
 * The annotation lets JEI find and create this class at startup through the public no-argument
 * constructor, which the implicit default constructor supplies.
 */
@JeiPlugin
public class FentaRioModCraftingPlugin implements IModPlugin {
    /**
     * JEI keys the plugin by this id. Its namespace is the same string that addArmorSet and
     * addArmorSetNoHelmet put in every recipe id; only the path "jei_plugin" sets it apart.
     */
    @Override
    public ResourceLocation getPluginUid() {
        // A new ResourceLocation is built on each call, but its value is constant, so repeated
        // calls give equal ids.
        return new ResourceLocation("rise_of_the_pkg_islands", "jei_plugin");
    }

    /**
     * JEI runs this before registerRecipes, so the category already exists when recipes are added
     * under its RECIPE_TYPE.
     */
    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
    // The GUI helper comes from the registration's JEI helpers and goes straight into the category
    // constructor; the array form registers just this one category.
    registration.addRecipeCategories(new IRecipeCategory[]{
        new DragonArmoryTableCraftingCategory(registration.getJeiHelpers().getGuiHelper())
    });

    }

/**
 * Builds every dragon armory table recipe in one local list and registers them all in a single
 * call at the end. The order of the add calls sets the order of the list, and each call reads its
 * item suppliers with get() when this method runs. Order inside each createMaterials call matters
 * too: the front entries become the recipe's ingredients, so moving an entry changes which items
 * those are.
 */
@Override
public void registerRecipes(@NotNull IRecipeRegistration registration) {
    // Exists only for this method; the helpers fill it before it goes to JEI at the end.
    List<DragonArmoryTableCraftingRecipe> recipes = new ArrayList<>();
    // Four-piece set with id "eret_sonof_eret_set" and the helmet as result. Of its six materials,
    // REFINEDRUMBLEHORNHIDE, STEEL_INGOT and Items.f_42454_ become the three ingredients. Their
    // counts 16, 6 and 32, and the last three entries, appear only in the material display.
    addArmorSet(recipes, "eret_sonof_eret",
            FentaRioModItems.ERET_SONOF_ERET_ARMOR_HELMET.get(),
            FentaRioModItems.ERET_SONOF_ERET_ARMOR_CHESTPLATE.get(),
            FentaRioModItems.ERET_SONOF_ERET_ARMOR_LEGGINGS.get(),
            FentaRioModItems.ERET_SONOF_ERET_ARMOR_BOOTS.get(),
            createMaterials(
                    new MaterialDisplay(new ItemStack(FentaRioModItems.REFINEDRUMBLEHORNHIDE.get()), 16),
                    new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 6),
                    new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                    new MaterialDisplay(new ItemStack(Items.f_42496_), 24),
                    new MaterialDisplay(new ItemStack(Items.f_42495_), 16),
                    new MaterialDisplay(new ItemStack(Items.f_42593_), 8)
            ),
            "Eret Sonof Eret");

    // Same layout as the set above, with REFINEDNADDERHIDE first. The ingredients are
    // REFINEDNADDERHIDE, STEEL_INGOT and Items.f_42454_. Only 2 steel ingots are listed, a count
    // that reaches the display but not the ingredient.
    addArmorSet(recipes, "astrid_hofferson",
            FentaRioModItems.ASTRID_HOFFERSON_ARMOR_HELMET.get(),
            FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CHESTPLATE.get(),
            FentaRioModItems.ASTRID_HOFFERSON_ARMOR_LEGGINGS.get(),
            FentaRioModItems.ASTRID_HOFFERSON_ARMOR_BOOTS.get(),
            createMaterials(
                    new MaterialDisplay(new ItemStack(FentaRioModItems.REFINEDNADDERHIDE.get()), 16),
                    new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 2),
                    new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                    new MaterialDisplay(new ItemStack(Items.f_42538_), 16),
                    new MaterialDisplay(new ItemStack(Items.f_42539_), 8),
                    new MaterialDisplay(new ItemStack(Items.f_42593_), 8)
            ),
            "Astrid Hofferson");

    // Seven materials, so four are display-only. The final entry, Items.f_42009_ with count 1,
    // never becomes an ingredient because only indices 0 to 2 are copied.
    addArmorSet(recipes, "fishlegs_ingerman",
            FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_HELMET.get(),
            FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
            FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
            FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_BOOTS.get(),
            createMaterials(
                    new MaterialDisplay(new ItemStack(FentaRioModItems.REFINEDGRONCKLEHIDE.get()), 16),
                    new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 4),
                    new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                    new MaterialDisplay(new ItemStack(Items.f_42495_), 16),
                    new MaterialDisplay(new ItemStack(Items.f_42539_), 8),
                    new MaterialDisplay(new ItemStack(Items.f_42593_), 8),
                    new MaterialDisplay(new ItemStack(Items.f_42009_), 1)
            ),
                        "Fishlegs Ingerman");

            // Leads with 20 REFINEDNIGHTMAREHIDE. The ingredients are that hide, STEEL_INGOT and
            // Items.f_42454_, and the four remaining entries (counts 24, 16, 12 and 16) are
            // display-only.
            addArmorSet(recipes, "snotlouts_jorgenson",
            FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_HELMET.get(),
            FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
            FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
            FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_BOOTS.get(),
            createMaterials(
                    new MaterialDisplay(new ItemStack(FentaRioModItems.REFINEDNIGHTMAREHIDE.get()), 20),
                    new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 5),
                    new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                    new MaterialDisplay(new ItemStack(Items.f_42497_), 24),
                    new MaterialDisplay(new ItemStack(Items.f_42498_), 16),
                    new MaterialDisplay(new ItemStack(Items.f_42539_), 12),
                    new MaterialDisplay(new ItemStack(Items.f_42593_), 16)
            ),
                        "Snotlouts Jorgenson");

            // Lists no STEEL_INGOT, so the second ingredient slot gets Items.f_42454_ and the
            // third gets Items.f_42496_; in most sets here steel sits at index 1 instead.
            addArmorSet(recipes, "tuffnut_thorston",
            FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_HELMET.get(),
            FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
            FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
            FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_BOOTS.get(),
            createMaterials(
                    new MaterialDisplay(new ItemStack(FentaRioModItems.REFINEDZIPLLEBACKHIDE.get()), 16),
                    new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                    new MaterialDisplay(new ItemStack(Items.f_42496_), 24),
                    new MaterialDisplay(new ItemStack(Items.f_42540_), 16),
                    new MaterialDisplay(new ItemStack(Items.f_42539_), 12),
                    new MaterialDisplay(new ItemStack(Items.f_42593_), 8)
            ),
                        "Tuffnut Thorston");

            // Shares REFINEDZIPLLEBACKHIDE as first material with the set above but adds 6
            // STEEL_INGOT at index 1. The two recipes therefore differ in their second and third
            // ingredients: steel and Items.f_42454_ here, Items.f_42454_ and Items.f_42496_ there.
            addArmorSet(recipes, "ruffnut_thorston",
           FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_HELMET.get(),
            FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
            FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
            FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_BOOTS.get(),
            createMaterials(
                    new MaterialDisplay(new ItemStack(FentaRioModItems.REFINEDZIPLLEBACKHIDE.get()), 16),
                    new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 6),
                    new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                    new MaterialDisplay(new ItemStack(Items.f_42496_), 24),
                    new MaterialDisplay(new ItemStack(Items.f_42539_), 12),
                    new MaterialDisplay(new ItemStack(Items.f_42540_), 8),
                    new MaterialDisplay(new ItemStack(Items.f_42593_), 8)
            ),
                       "Ruffnut Thorston");

            // Twenty REFINEDNIGHTFURYHIDE lead seven materials. The two entries of 35 each sit at
            // indices 3 and 4, so they only show in the display.
            addArmorSet(recipes, "hiccup_horrendous",
            FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_HELMET.get(),
            FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
            FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
            FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_BOOTS.get(),
            createMaterials(
                    new MaterialDisplay(new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get()), 20),
                    new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 6),
                    new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                    new MaterialDisplay(new ItemStack(Items.f_42498_), 35),
                    new MaterialDisplay(new ItemStack(Items.f_42490_), 35),
                    new MaterialDisplay(new ItemStack(Items.f_42497_), 10),
                    new MaterialDisplay(new ItemStack(Items.f_42593_), 8)
            ),
                                "Hiccup Horrendous");

            // Has no STEEL_INGOT, so the ingredients are REFINEDLIGHTFURYHIDE, Items.f_42454_ and
            // Items.f_42535_. The later concity_light_fury set lists the same seven materials and
            // counts, with its own items and id.
            addArmorSet(recipes, "light_fury",
                    FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_HELMET.get(),
                    FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_BOOTS.get(),
                    createMaterials(
                            new MaterialDisplay(new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get()), 20),
                            new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                            new MaterialDisplay(new ItemStack(Items.f_42535_), 24),
                            new MaterialDisplay(new ItemStack(Items.f_42538_), 16),
                            new MaterialDisplay(new ItemStack(Items.f_42539_), 14),
                            new MaterialDisplay(new ItemStack(Items.f_42494_), 12),
                            new MaterialDisplay(new ItemStack(Items.f_42593_), 8)
                    ),
                            "Light Fury");
        
            // Starts with 16 STEEL_INGOT and no hide. The ingredients are STEEL_INGOT,
            // Items.f_42454_ and Items.f_42498_.
            addArmorSet(recipes, "hiccup_armor",
                    FentaRioModItems.HICCUP_ARMOR_HELMET.get(),
                    FentaRioModItems.HICCUP_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.HICCUP_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.HICCUP_ARMOR_BOOTS.get(),
                    createMaterials(
                            new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 16),
                            new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                            new MaterialDisplay(new ItemStack(Items.f_42498_), 24),
                            new MaterialDisplay(new ItemStack(Items.f_42495_), 16),
                            new MaterialDisplay(new ItemStack(Items.f_42497_), 12),
                            new MaterialDisplay(new ItemStack(Items.f_42496_), 8)
                    ),
                    "Hiccup Armor");
        
            // Five materials, so two are display-only. The 64 listed for Items.f_42454_ is shown
            // as a count, but the ingredient built from it carries no quantity.
            addArmorSet(recipes, "valkas_armor",
                    FentaRioModItems.VALKAS_ARMOR_HELMET.get(),
                    FentaRioModItems.VALKAS_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.VALKAS_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.VALKAS_ARMOR_BOOTS.get(),
                    createMaterials(
                            new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 16),
                            new MaterialDisplay(new ItemStack(Items.f_42454_), 64),
                            new MaterialDisplay(new ItemStack(Items.f_42495_), 55),
                            new MaterialDisplay(new ItemStack(Items.f_42538_), 16),
                            new MaterialDisplay(new ItemStack(Items.f_42494_), 8)
                    ),
                    "Valkas Armor");
        
            // Differs from the set above only in the last two entries: Items.f_42497_ and
            // Items.f_42535_ instead of Items.f_42538_ and Items.f_42494_. Both sit past index 2,
            // so the two recipes have the same three ingredients.
            addArmorSet(recipes, "valkas_suit",
                    FentaRioModItems.VALKAS_SUIT_HELMET.get(),
                    FentaRioModItems.VALKAS_SUIT_CHESTPLATE.get(),
                    FentaRioModItems.VALKAS_SUIT_LEGGINGS.get(),
                    FentaRioModItems.VALKAS_SUIT_BOOTS.get(),
                    createMaterials(
                            new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 16),
                            new MaterialDisplay(new ItemStack(Items.f_42454_), 64),
                            new MaterialDisplay(new ItemStack(Items.f_42495_), 55),
                            new MaterialDisplay(new ItemStack(Items.f_42497_), 16),
                            new MaterialDisplay(new ItemStack(Items.f_42535_), 8)
                    ),
                    "Valkas Suit");

                    // First three-piece set. addArmorSetNoHelmet takes no helmet argument, so the
                    // chestplate becomes the recipe's result and index 0 of the set list holds
                    // ItemStack.f_41583_. Its materials start with 36 STEEL_INGOT.
                    addArmorSetNoHelmet(recipes, "eret_suit",
                    FentaRioModItems.ERET_SONOF_ERET_SUIT_CHESTPLATE.get(),
                    FentaRioModItems.ERET_SONOF_ERET_SUIT_LEGGINGS.get(),
                    FentaRioModItems.ERET_SONOF_ERET_SUIT_BOOTS.get(),
                    createMaterials(
                            new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 36),
                            new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                            new MaterialDisplay(new ItemStack(Items.f_42490_), 28),
                            new MaterialDisplay(new ItemStack(Items.f_42494_), 16),
                            new MaterialDisplay(new ItemStack(Items.f_42495_), 14),
                            new MaterialDisplay(new ItemStack(Items.f_42539_), 7)
                    ),
                    "Eret Suit");

                    // Three-piece set whose first two ingredients come from mod items, STEEL_INGOT
                    // and RED_LEATHER; the third is Items.f_42454_.
                    addArmorSetNoHelmet(recipes, "viggo_grimborn",
                    FentaRioModItems.VIGGO_GRIMBORN_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.VIGGO_GRIMBORN_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.VIGGO_GRIMBORN_ARMOR_BOOTS.get(),
                    createMaterials(
                            new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 48),
                            new MaterialDisplay(new ItemStack(FentaRioModItems.RED_LEATHER.get()), 32),
                            new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                            new MaterialDisplay(new ItemStack(Items.f_42498_), 28),
                            new MaterialDisplay(new ItemStack(Items.f_42495_), 14)
                    ),
                    "Viggo Grimborn");

                    // Starts with the same three materials as the set above, so both recipes have
                    // identical ingredients. REFINEDNIGHTFURYHIDE sits at index 4 and therefore
                    // only appears in the display.
                    addArmorSetNoHelmet(recipes, "drago_bludvist",
                    FentaRioModItems.DRAGO_BLUDVIST_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.DRAGO_BLUDVIST_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.DRAGO_BLUDVIST_ARMOR_BOOTS.get(),
                    createMaterials(
                            new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 48),
                            new MaterialDisplay(new ItemStack(FentaRioModItems.RED_LEATHER.get()), 32),
                            new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                            new MaterialDisplay(new ItemStack(Items.f_42498_), 28),
                            new MaterialDisplay(new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get()), 12),
                            new MaterialDisplay(new ItemStack(Items.f_42495_), 14),
                            new MaterialDisplay(new ItemStack(Items.f_42539_), 7),
                            new MaterialDisplay(new ItemStack(Items.f_42593_), 3)
                    ),
                    "Drago Bludvist");

                    // STOICKS_HELMET_HELMET with count 1 is at index 0, so that item is the first
                    // ingredient; GREEN_LEATHER and STEEL_INGOT fill the other two slots.
                    addArmorSet(recipes, "stoick",
                    FentaRioModItems.STOICK_THE_VAST_ARMOR_HELMET.get(),
                    FentaRioModItems.STOICK_THE_VAST_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.STOICK_THE_VAST_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.STOICK_THE_VAST_ARMOR_BOOTS.get(),
                    createMaterials(
                            new MaterialDisplay(new ItemStack(FentaRioModItems.STOICKS_HELMET_HELMET.get()), 1),
                            new MaterialDisplay(new ItemStack(FentaRioModItems.GREEN_LEATHER.get()), 32),
                            new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 24),
                            new MaterialDisplay(new ItemStack(FentaRioModItems.BROWN_LEATHER.get()), 12),
                            new MaterialDisplay(new ItemStack(FentaRioModItems.GRAY_LEATHER.get()), 8),
                            new MaterialDisplay(new ItemStack(Items.f_42593_), 3)
                    ),
                    "Stoick The Vast");

            // Four materials, all mod items. BLACK_LEATHER, BROWN_LEATHER and STEEL_INGOT are the
            // ingredients, and GRAY_LEATHER with count 2 is display-only.
            addArmorSet(recipes, "grimmel",
            FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_HELMET.get(),
            FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_CHESTPLATE.get(),
            FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_LEGGINGS.get(),
            FentaRioModItems.GRIMMEL_THE_GRISLY_SUIT_BOOTS.get(),
            createMaterials(
                    new MaterialDisplay(new ItemStack(FentaRioModItems.BLACK_LEATHER.get()), 32),
                    new MaterialDisplay(new ItemStack(FentaRioModItems.BROWN_LEATHER.get()), 12),
                    new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 8),
                    new MaterialDisplay(new ItemStack(FentaRioModItems.GRAY_LEATHER.get()), 2)
            ),
                              "Grimmel The Grisly");

            // Mixes mod and vanilla entries. DEATH_SONG_AMBER_ITEM, Items.f_42417_ and
            // YELLOW_LEATHER are the ingredients; Items.f_42401_ and Items.f_42593_ are
            // display-only.
            addArmorSet(recipes, "fireworm_queen",
            FentaRioModItems.FIREWORM_QUEEN_ARMOR_HELMET.get(),
            FentaRioModItems.FIREWORM_QUEEN_ARMOR_CHESTPLATE.get(),
            FentaRioModItems.FIREWORM_QUEEN_ARMOR_LEGGINGS.get(),
            FentaRioModItems.FIREWORM_QUEEN_ARMOR_BOOTS.get(),
            createMaterials(
                    new MaterialDisplay(new ItemStack(FentaRioModItems.DEATH_SONG_AMBER_ITEM.get()), 16),
                    new MaterialDisplay(new ItemStack(Items.f_42417_), 16),
                    new MaterialDisplay(new ItemStack(FentaRioModItems.YELLOW_LEATHER.get()), 8),
                    new MaterialDisplay(new ItemStack(Items.f_42401_), 4),
                    new MaterialDisplay(new ItemStack(Items.f_42593_), 8)
            ),
                              "Fireworm Queen");

            // Items.f_42500_ sits at index 1 between two leathers, so it is the second ingredient.
            // Items.f_42401_ comes last, at index 5 with count 12, and is not an ingredient.
            addArmorSet(recipes, "graveknapper",
            FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get(),
            FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get(),
            FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get(),
            FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get(),
            createMaterials(
                    new MaterialDisplay(new ItemStack(FentaRioModItems.YELLOW_LEATHER.get()), 16),
                    new MaterialDisplay(new ItemStack(Items.f_42500_), 14),
                    new MaterialDisplay(new ItemStack(FentaRioModItems.BROWN_LEATHER.get()), 8),
                    new MaterialDisplay(new ItemStack(FentaRioModItems.WHITE_LEATHER.get()), 2),
                    new MaterialDisplay(new ItemStack(FentaRioModItems.RED_LEATHER.get()), 2),
                    new MaterialDisplay(new ItemStack(Items.f_42401_), 12)
            ),
                             "Graveknapper Dragon");

            // Four materials; the ingredients are BLUE_LEATHER, RED_LEATHER and BROWN_LEATHER, and
            // Items.f_42401_ at index 3 stays out of them.
            addArmorSet(recipes, "krogan",
            FentaRioModItems.KROGAN_SUIT_HELMET.get(),
            FentaRioModItems.KROGAN_SUIT_CHESTPLATE.get(),
            FentaRioModItems.KROGAN_SUIT_LEGGINGS.get(),
            FentaRioModItems.KROGAN_SUIT_BOOTS.get(),
            createMaterials(
                    new MaterialDisplay(new ItemStack(FentaRioModItems.BLUE_LEATHER.get()), 16),
                    new MaterialDisplay(new ItemStack(FentaRioModItems.RED_LEATHER.get()), 8),
                    new MaterialDisplay(new ItemStack(FentaRioModItems.BROWN_LEATHER.get()), 2),
                    new MaterialDisplay(new ItemStack(Items.f_42401_), 12)
            ),
                     "Krogan Suit");

                     // Exactly three materials, so the loop bound is min(3, 3) = 3 and every entry
                     // becomes an ingredient; nothing is display-only.
                     addArmorSetNoHelmet(recipes, "mala",
                     FentaRioModItems.MALA_SUIT_CHESTPLATE.get(),
                     FentaRioModItems.MALA_SUIT_LEGGINGS.get(),
                     FentaRioModItems.MALA_SUIT_BOOTS.get(),
                     createMaterials(
                             new MaterialDisplay(new ItemStack(FentaRioModItems.YELLOW_LEATHER.get()), 8),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.BLACK_LEATHER.get()), 15),
                             new MaterialDisplay(new ItemStack(Items.f_42401_), 12)
                     ),
                     "Mala Suit");

                     // Three leathers fill the ingredients in list order: GRAY, WHITE, RED.
                     // Items.f_42401_ at index 3 is display-only.
                     addArmorSet(recipes, "screaming_death",
                     FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_HELMET.get(),
                     FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
                     FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
                     FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_BOOTS.get(),
                     createMaterials(
                             new MaterialDisplay(new ItemStack(FentaRioModItems.GRAY_LEATHER.get()), 16),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.WHITE_LEATHER.get()), 12),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.RED_LEATHER.get()), 8),
                             new MaterialDisplay(new ItemStack(Items.f_42401_), 12)
                     ),
                     "Screaming Death");

                     // BROWN_LEATHER and STEEL_INGOT both list 15, and YELLOW_LEATHER at index 2
                     // is the third ingredient. RED_LEATHER and Items.f_42417_ are display-only.
                     addArmorSet(recipes, "dragon_flyers",
                     FentaRioModItems.DRAGON_FLYERS_ARMOR_HELMET.get(),
                     FentaRioModItems.DRAGON_FLYERS_ARMOR_CHESTPLATE.get(),
                     FentaRioModItems.DRAGON_FLYERS_ARMOR_LEGGINGS.get(),
                     FentaRioModItems.DRAGON_FLYERS_ARMOR_BOOTS.get(),
                     createMaterials(
                             new MaterialDisplay(new ItemStack(FentaRioModItems.BROWN_LEATHER.get()), 15),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 15),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.YELLOW_LEATHER.get()), 8),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.RED_LEATHER.get()), 4),
                             new MaterialDisplay(new ItemStack(Items.f_42417_), 12)
                     ),
                     "Dragon Flyers");

                     // Four materials: STEEL_INGOT, RED_LEATHER and Items.f_42416_ become
                     // ingredients, and Items.f_42417_ is display-only.
                     addArmorSet(recipes, "chaghatai_khan",
                     FentaRioModItems.CHAGHATAI_KHAN_ARMOR_HELMET.get(),
                     FentaRioModItems.CHAGHATAI_KHAN_ARMOR_CHESTPLATE.get(),
                     FentaRioModItems.CHAGHATAI_KHAN_ARMOR_LEGGINGS.get(),
                     FentaRioModItems.CHAGHATAI_KHAN_ARMOR_BOOTS.get(),
                     createMaterials(
                             new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 15),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.RED_LEATHER.get()), 8),
                             new MaterialDisplay(new ItemStack(Items.f_42416_), 12),
                             new MaterialDisplay(new ItemStack(Items.f_42417_), 7)
                     ),
                     "Chaghatai Khan");

                     // Same four items in the same order as the set above, with counts 12, 8, 5
                     // and 2 instead of 15, 8, 12 and 7. Both recipes have the same ingredients
                     // and differ only in displayed amounts and outputs.
                     addArmorSet(recipes, "griselda",
                     FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_HELMET.get(),
                     FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_CHESTPLATE.get(),
                     FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_LEGGINGS.get(),
                     FentaRioModItems.GRISELDA_THE_GREVIOUS_ARMOR_BOOTS.get(),
                     createMaterials(
                             new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 12),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.RED_LEATHER.get()), 8),
                             new MaterialDisplay(new ItemStack(Items.f_42416_), 5),
                             new MaterialDisplay(new ItemStack(Items.f_42417_), 2)
                     ),
                     "Griselda The Grevious");

                     // Five materials. BLUE_LEATHER, LIGHT_BLUE_LEATHER and BLACK_LEATHER are the
                     // ingredients, and the two vanilla entries at indices 3 and 4 are
                     // display-only.
                     addArmorSet(recipes, "ragnar",
                     FentaRioModItems.RAGNAR_THE_ROCK_ARMOR_HELMET.get(),
                     FentaRioModItems.RAGNAR_THE_ROCK_ARMOR_CHESTPLATE.get(),
                     FentaRioModItems.RAGNAR_THE_ROCK_ARMOR_LEGGINGS.get(),
                     FentaRioModItems.RAGNAR_THE_ROCK_ARMOR_BOOTS.get(),
                     createMaterials(
                             new MaterialDisplay(new ItemStack(FentaRioModItems.BLUE_LEATHER.get()), 15),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.LIGHT_BLUE_LEATHER.get()), 8),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.BLACK_LEATHER.get()), 6),
                             new MaterialDisplay(new ItemStack(Items.f_42416_), 4),
                             new MaterialDisplay(new ItemStack(Items.f_42417_), 2)
                     ),
                     "Ragnar The Rock");
                     
                     // Three-piece set. The ingredients are GRAY_LEATHER, YELLOW_LEATHER and
                     // STEEL_INGOT. Items.f_42678_ with count 1 comes last, at index 4, so it
                     // never reaches them.
                     addArmorSetNoHelmet(recipes, "ryker",
                     FentaRioModItems.RYKER_GRIMBORN_ARMOR_CHESTPLATE.get(),
                     FentaRioModItems.RYKER_GRIMBORN_ARMOR_LEGGINGS.get(),
                     FentaRioModItems.RYKER_GRIMBORN_ARMOR_BOOTS.get(),
                     createMaterials(
                             new MaterialDisplay(new ItemStack(FentaRioModItems.GRAY_LEATHER.get()), 15),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.YELLOW_LEATHER.get()), 8),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 6),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.ORANGE_LEATHER.get()), 4),
                             new MaterialDisplay(new ItemStack(Items.f_42678_), 1)
                     ),
                     "Ryker Grimborn");

                     // Three-piece set with exactly three materials, so GREEN_LEATHER,
                     // BLACK_LEATHER and Items.f_42416_ all become ingredients.
                     addArmorSetNoHelmet(recipes, "throk",
                     FentaRioModItems.THROK_ARMOR_CHESTPLATE.get(),
                     FentaRioModItems.THROK_ARMOR_LEGGINGS.get(),
                     FentaRioModItems.THROK_ARMOR_BOOTS.get(),
                     createMaterials(
                             new MaterialDisplay(new ItemStack(FentaRioModItems.GREEN_LEATHER.get()), 15),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.BLACK_LEATHER.get()), 8),
                             new MaterialDisplay(new ItemStack(Items.f_42416_), 12)
                     ),
                     "Throk");

                     // Six materials, with ALUMINUM_INGOT at index 1 as the second ingredient.
                     // PURPLE_LEATHER, MAGENTA_LEATHER and Items.f_42186_ are display-only.
                     addArmorSet(recipes, "skrill",
                     FentaRioModItems.SKRILL_DRAGON_ARMOR_HELMET.get(),
                     FentaRioModItems.SKRILL_DRAGON_ARMOR_CHESTPLATE.get(),
                     FentaRioModItems.SKRILL_DRAGON_ARMOR_LEGGINGS.get(),
                     FentaRioModItems.SKRILL_DRAGON_ARMOR_BOOTS.get(),
                     createMaterials(
                             new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 16),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.ALUMINUM_INGOT.get()), 12),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.BROWN_LEATHER.get()), 8),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.PURPLE_LEATHER.get()), 4),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.MAGENTA_LEATHER.get()), 2),
                             new MaterialDisplay(new ItemStack(Items.f_42186_), 12)
                     ),
                     "Skrill Dragon");

                     // Four leathers only. The ingredients are BROWN, ORANGE and RED, and
                     // YELLOW_LEATHER with count 2 is display-only.
                     addArmorSet(recipes, "singetail",
                     FentaRioModItems.SINGETAIL_ARMOR_HELMET.get(),
                     FentaRioModItems.SINGETAIL_ARMOR_CHESTPLATE.get(),
                     FentaRioModItems.SINGETAIL_ARMOR_LEGGINGS.get(),
                     FentaRioModItems.SINGETAIL_ARMOR_BOOTS.get(),
                     createMaterials(
                             new MaterialDisplay(new ItemStack(FentaRioModItems.BROWN_LEATHER.get()), 12),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.ORANGE_LEATHER.get()), 8),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.RED_LEATHER.get()), 4),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.YELLOW_LEATHER.get()), 2)
                     ),
                     "Singetail");

                     // COAL_DUST at index 2 is the third ingredient, after BLACK_LEATHER and
                     // ALUMINUM_INGOT. MAGENTA_LEATHER is display-only.
                     addArmorSet(recipes, "triple_stryke",
                     FentaRioModItems.TRIPLE_STRYKE_ARMOR_HELMET.get(),
                     FentaRioModItems.TRIPLE_STRYKE_ARMOR_CHESTPLATE.get(),
                     FentaRioModItems.TRIPLE_STRYKE_ARMOR_LEGGINGS.get(),
                     FentaRioModItems.TRIPLE_STRYKE_ARMOR_BOOTS.get(),
                     createMaterials(
                             new MaterialDisplay(new ItemStack(FentaRioModItems.BLACK_LEATHER.get()), 16),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.ALUMINUM_INGOT.get()), 12),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.COAL_DUST.get()), 4),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.MAGENTA_LEATHER.get()), 2)
                     ),
                     "Triple Stryke");

                     // Three-piece set with the chestplate again as the result. GREEN, BROWN and
                     // YELLOW leathers are the ingredients, and WHITE_LEATHER is display-only.
                     addArmorSetNoHelmet(recipes, "mildew",
                     FentaRioModItems.MILDEW_ARMOR_CHESTPLATE.get(),
                     FentaRioModItems.MILDEW_ARMOR_LEGGINGS.get(),
                     FentaRioModItems.MILDEW_ARMOR_BOOTS.get(),
                     createMaterials(
                             new MaterialDisplay(new ItemStack(FentaRioModItems.GREEN_LEATHER.get()), 24),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.BROWN_LEATHER.get()), 12),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.YELLOW_LEATHER.get()), 4),
                             new MaterialDisplay(new ItemStack(FentaRioModItems.WHITE_LEATHER.get()), 2)
                     ),
                     "Mildew");
           
                     // From here on the ids carry the concity_ prefix, and each set uses separate
                     // item suppliers, so ids and outputs stay apart from the earlier sets. This
                     // one keeps the eret_sonof_eret ingredient items (REFINEDRUMBLEHORNHIDE,
                     // STEEL_INGOT and Items.f_42454_) but lists 4 steel instead of 6.
                     addArmorSet(recipes, "concity_eret",
                     FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_HELMET.get(),
                     FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_CHESTPLATE.get(),
                     FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_LEGGINGS.get(),
                     FentaRioModItems.ERET_SONOF_ERET_ARMOR_CONCITY_BOOTS.get(),
                             createMaterials(
                                     new MaterialDisplay(new ItemStack(FentaRioModItems.REFINEDRUMBLEHORNHIDE.get()), 16),
                                     new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 4),
                                     new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                                     new MaterialDisplay(new ItemStack(Items.f_42540_), 24),
                                     new MaterialDisplay(new ItemStack(Items.f_42593_), 8)
                             ),
                             "Concity Eret");

                             // Lists a single STEEL_INGOT at index 1. A count of 1 still makes
                             // steel the second ingredient, because the loop ignores counts.
                             addArmorSet(recipes, "concity_astrid",
                             FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_HELMET.get(),
                             FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_CHESTPLATE.get(),
                             FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_LEGGINGS.get(),
                             FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CONCITY_BOOTS.get(),
                                     createMaterials(
                                             new MaterialDisplay(new ItemStack(FentaRioModItems.REFINEDNADDERHIDE.get()), 16),
                                             new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 1),
                                             new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                                             new MaterialDisplay(new ItemStack(Items.f_42494_), 16),
                                             new MaterialDisplay(new ItemStack(Items.f_42539_), 8),
                                             new MaterialDisplay(new ItemStack(Items.f_42593_), 8)
                                     ),
                                     "Concity Astrid");

                                     // Seven materials. Items.f_42536_ at index 3 replaces the
                                     // earlier fishlegs_ingerman set's Items.f_42495_, but it sits
                                     // past index 2, so the ingredients match that set.
                                     addArmorSet(recipes, "concity_fishlegs",
                                     FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get(),
                                     FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get(),
                                     FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get(),
                                     FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get(),
                                             createMaterials(
                                                     new MaterialDisplay(new ItemStack(FentaRioModItems.REFINEDGRONCKLEHIDE.get()), 16),
                                                     new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 2),
                                                     new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                                                     new MaterialDisplay(new ItemStack(Items.f_42536_), 16),
                                                     new MaterialDisplay(new ItemStack(Items.f_42539_), 12),
                                                     new MaterialDisplay(new ItemStack(Items.f_42593_), 8),
                                                     new MaterialDisplay(new ItemStack(Items.f_42009_), 1)
                                             ),
                                             "Concity Fishlegs");
                                             // Same seven items in the same order as the
                                             // snotlouts_jorgenson set. Steel is 2 instead of 5
                                             // and the last entry 8 instead of 16, so the
                                             // ingredients are the same and only the displayed
                                             // counts differ.
                                             addArmorSet(recipes, "concity_snotlouts",
                                             FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get(),
                                             FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get(),
                                             FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get(),
                                             FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get(),
                                                     createMaterials(
                                                             new MaterialDisplay(new ItemStack(FentaRioModItems.REFINEDNIGHTMAREHIDE.get()), 20),
                                                             new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 2),
                                                             new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                                                             new MaterialDisplay(new ItemStack(Items.f_42497_), 24),
                                                             new MaterialDisplay(new ItemStack(Items.f_42498_), 16),
                                                             new MaterialDisplay(new ItemStack(Items.f_42539_), 12),
                                                             new MaterialDisplay(new ItemStack(Items.f_42593_), 8)
                                                     ),
                                                     "Concity Snotlouts");
                                             
                                             // No STEEL_INGOT again, so the ingredients are
                                             // REFINEDZIPLLEBACKHIDE, Items.f_42454_ and
                                             // Items.f_42540_. The four entries after them are
                                             // display-only.
                                             addArmorSet(recipes, "concity_tuffnut",
                                             FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get(),
                                             FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get(),
                                             FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get(),
                                             FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get(),
                                                     createMaterials(
                                                             new MaterialDisplay(new ItemStack(FentaRioModItems.REFINEDZIPLLEBACKHIDE.get()), 16),
                                                             new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                                                             new MaterialDisplay(new ItemStack(Items.f_42540_), 24),
                                                             new MaterialDisplay(new ItemStack(Items.f_42539_), 12),
                                                             new MaterialDisplay(new ItemStack(Items.f_42497_), 6),
                                                             new MaterialDisplay(new ItemStack(Items.f_42496_), 4),
                                                             new MaterialDisplay(new ItemStack(Items.f_42593_), 8)
                                                     ),
                                                     "Concity Tuffnut");
                                             
                                             // Eight materials, so five are display-only. The
                                             // ingredients are REFINEDZIPLLEBACKHIDE, STEEL_INGOT
                                             // and Items.f_42454_.
                                             addArmorSet(recipes, "concity_ruffnut",
                                             FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get(),
                                             FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get(),
                                             FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get(),
                                             FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get(),
                                                     createMaterials(
                                                             new MaterialDisplay(new ItemStack(FentaRioModItems.REFINEDZIPLLEBACKHIDE.get()), 16),
                                                             new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 6),
                                                             new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                                                             new MaterialDisplay(new ItemStack(Items.f_42496_), 24),
                                                             new MaterialDisplay(new ItemStack(Items.f_42540_), 16),
                                                             new MaterialDisplay(new ItemStack(Items.f_42539_), 12),
                                                             new MaterialDisplay(new ItemStack(Items.f_42536_), 8),
                                                             new MaterialDisplay(new ItemStack(Items.f_42593_), 8)
                                                     ),
                                                     "Concity Ruffnut");
                     
                                             // Unlike the hiccup_horrendous set, this one lists no
                                             // STEEL_INGOT. Its ingredients are
                                             // REFINEDNIGHTFURYHIDE, Items.f_42454_ and
                                             // Items.f_42498_, and Items.f_42490_ (25) and the
                                             // later entries stay display-only.
                                             addArmorSet(recipes, "concity_hiccup_horrendous",
                                             FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get(),
                                             FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get(),
                                             FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get(),
                                             FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get(),
                                                     createMaterials(
                                                             new MaterialDisplay(new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get()), 20),
                                                             new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                                                             new MaterialDisplay(new ItemStack(Items.f_42498_), 25),
                                                             new MaterialDisplay(new ItemStack(Items.f_42490_), 25),
                                                             new MaterialDisplay(new ItemStack(Items.f_42497_), 10),
                                                             new MaterialDisplay(new ItemStack(Items.f_42593_), 8)
                                                     ),
                                                     "Concity Hiccup Horrendous");
                     
                                             // Materials and counts match the light_fury set entry
                                             // for entry; only the id and the item suppliers
                                             // differ.
                                             addArmorSet(recipes, "concity_light_fury",
                                             FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get(),
                                             FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_CHESTPLATE.get(),
                                             FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_LEGGINGS.get(),
                                             FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CONCITY_BOOTS.get(),
                                                     createMaterials(
                                                             new MaterialDisplay(new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get()), 20),
                                                             new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                                                             new MaterialDisplay(new ItemStack(Items.f_42535_), 24),
                                                             new MaterialDisplay(new ItemStack(Items.f_42538_), 16),
                                                             new MaterialDisplay(new ItemStack(Items.f_42539_), 14),
                                                             new MaterialDisplay(new ItemStack(Items.f_42494_), 12),
                                                             new MaterialDisplay(new ItemStack(Items.f_42593_), 8)
                                                     ),
                                                     "Concity Light Fury");
                     
                                             // Ingredients match the hiccup_armor set:
                                             // STEEL_INGOT, Items.f_42454_ and Items.f_42498_.
                                             // Indices 3 and 5 hold different vanilla items here,
                                             // which changes only the display.
                                             addArmorSet(recipes, "concity_hiccup_armor",
                                             FentaRioModItems.HICCUP_ARMOR_CONCITY_HELMET.get(),
                                             FentaRioModItems.HICCUP_ARMOR_CONCITY_CHESTPLATE.get(),
                                             FentaRioModItems.HICCUP_ARMOR_CONCITY_LEGGINGS.get(),
                                             FentaRioModItems.HICCUP_ARMOR_CONCITY_BOOTS.get(),
                                                     createMaterials(
                                                             new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 16),
                                                             new MaterialDisplay(new ItemStack(Items.f_42454_), 32),
                                                             new MaterialDisplay(new ItemStack(Items.f_42498_), 24),
                                                             new MaterialDisplay(new ItemStack(Items.f_42540_), 16),
                                                             new MaterialDisplay(new ItemStack(Items.f_42497_), 12),
                                                             new MaterialDisplay(new ItemStack(Items.f_42495_), 8)
                                                     ),
                                                     "Concity Hiccup Armor");
                     
                                             // Six materials, one more than the valkas_armor set.
                                             // The first three are the same, so the ingredients
                                             // match and the extra entries only extend the
                                             // display.
                                             addArmorSet(recipes, "concity_valkas_armor",
                                             FentaRioModItems.VALKAS_ARMOR_CONCITY_HELMET.get(),
                                             FentaRioModItems.VALKAS_ARMOR_CONCITY_CHESTPLATE.get(),
                                             FentaRioModItems.VALKAS_ARMOR_CONCITY_LEGGINGS.get(),
                                             FentaRioModItems.VALKAS_ARMOR_CONCITY_BOOTS.get(),
                                                     createMaterials(
                                                             new MaterialDisplay(new ItemStack(FentaRioModItems.STEEL_INGOT.get()), 16),
                                                             new MaterialDisplay(new ItemStack(Items.f_42454_), 64),
                                                             new MaterialDisplay(new ItemStack(Items.f_42495_), 55),
                                                             new MaterialDisplay(new ItemStack(Items.f_42494_), 24),
                                                             new MaterialDisplay(new ItemStack(Items.f_42538_), 16),
                                                             new MaterialDisplay(new ItemStack(Items.f_42497_), 12)
                                                     ),
                                                     "Concity Valkas Armor");
                     
                                             // Three materials only, all of which become
                                             // ingredients, led by Items.f_42401_. This sets it
                                             // apart from the valkas_suit recipe, which starts
                                             // with STEEL_INGOT.
                                             addArmorSet(recipes, "concity_valkas_suit",
                                             FentaRioModItems.VALKAS_SUIT_CONCITY_HELMET.get(),
                                             FentaRioModItems.VALKAS_SUIT_CONCITY_CHESTPLATE.get(),
                                             FentaRioModItems.VALKAS_SUIT_CONCITY_LEGGINGS.get(),
                                             FentaRioModItems.VALKAS_SUIT_CONCITY_BOOTS.get(),
                                                     createMaterials(
                                                             new MaterialDisplay(new ItemStack(Items.f_42401_), 15),
                                                             new MaterialDisplay(new ItemStack(FentaRioModItems.BROWN_LEATHER.get()), 32),
                                                             new MaterialDisplay(new ItemStack(FentaRioModItems.RED_LEATHER.get()), 12)
                                                     ),
                                                     "Concity Valkas Suit");
                                             
                                             // Items come from the TITAN_GRAVEKNAPPER suppliers.
                                             // Compared with the graveknapper set, BROWN_LEATHER
                                             // is missing, so WHITE_LEATHER moves up to index 2
                                             // and becomes the third ingredient in its place.
                                             addArmorSet(recipes, "concity_titan_graveknapper",
                                             FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get(),
                                             FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get(),
                                             FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get(),
                                             FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get(),
                                                     createMaterials(
                                                             new MaterialDisplay(new ItemStack(FentaRioModItems.YELLOW_LEATHER.get()), 16),
                                                             new MaterialDisplay(new ItemStack(Items.f_42500_), 14),
                                                             new MaterialDisplay(new ItemStack(FentaRioModItems.WHITE_LEATHER.get()), 2),
                                                             new MaterialDisplay(new ItemStack(FentaRioModItems.RED_LEATHER.get()), 2),
                                                             new MaterialDisplay(new ItemStack(Items.f_42401_), 12),
                                                             new MaterialDisplay(new ItemStack(Items.f_42593_), 8)
                                                     ),
                                                     "Concity Titan Graveknapper");

        // Hands the whole list to JEI in one call under the category's recipe type. Every add call
        // has to come before this line to be part of the registered list.
        registration.addRecipes(DragonArmoryTableCraftingCategory.RECIPE_TYPE, recipes);
    }

    /**
     * Builds one recipe for a four-piece set and appends it to recipes. The helmet stands for the
     * whole set as the recipe's result, while the four pieces go into armorSet in the fixed order
     * helmet, chestplate, leggings, boots. materials is passed on as given, so the caller's list
     * becomes part of the recipe. The recipe id is name + "_set" in the mod's namespace; for
     * example, "stoick" gives "stoick_set".
     */
    private void addArmorSet(List<DragonArmoryTableCraftingRecipe> recipes, String name, Item helmet, Item chestplate,
        Item leggings, Item boots, List<MaterialDisplay> materials, String setName) {
            // The recipe receives the pieces in this index order; addArmorSetNoHelmet keeps the
            // same four positions, so both kinds of set line up.
            List<ItemStack> armorSet = new ArrayList<>();
            // This stack is separate from the one created for the result below, so changing one
            // does not touch the other.
            armorSet.add(new ItemStack(helmet));
            armorSet.add(new ItemStack(chestplate));
            armorSet.add(new ItemStack(leggings));
            armorSet.add(new ItemStack(boots));

            // Only the first three materials become recipe ingredients; the rest are display-only
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(3, Ingredient.f_43901_);
            // Math.min keeps short lists in bounds. With two materials only indices 0 and 1 are
            // set and index 2 keeps its initial value; with zero materials the loop does not run;
            // longer lists stop at index 2.
            for (int i = 0; i < Math.min(3, materials.size()); i++) {
                    // Each ingredient is built from just the item of the material's stack, wrapped
                    // in a one-element ItemLike array. The MaterialDisplay count, such as 16, is
                    // not carried into it.
                    ingredients.set(i, Ingredient.m_43929_(new ItemLike[]{materials.get(i).itemStack.m_41720_()}));
            }

            // The result stack is the helmet, so the recipe is shown through the helmet even
            // though armorSet lists all four pieces.
            recipes.add(new DragonArmoryTableCraftingRecipe(
                    new ResourceLocation("rise_of_the_pkg_islands", name + "_set"),
                    new ItemStack(helmet),
                    ingredients,
                    setName,
                    materials,
                    armorSet
            ));
    }

    /**
     * Works like addArmorSet for sets without a helmet: the chestplate becomes the result, and
     * index 0 of armorSet holds ItemStack.f_41583_ instead of a helmet stack. Code that reads
     * armorSet by position still finds chestplate, leggings and boots at 1, 2 and 3.
     */
    private void addArmorSetNoHelmet(List<DragonArmoryTableCraftingRecipe> recipes, String name, Item chestplate,
        Item leggings, Item boots, List<MaterialDisplay> materials, String setName) {
            List<ItemStack> armorSet = new ArrayList<>();
            // Keeps the list at four entries; without this line every piece would shift down one
            // place.
            armorSet.add(ItemStack.f_41583_);
            armorSet.add(new ItemStack(chestplate));
            armorSet.add(new ItemStack(leggings));
            armorSet.add(new ItemStack(boots));

            // Same ingredient list as in addArmorSet, again filled only from the front of
            // materials.
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(3, Ingredient.f_43901_);
            // Same bound as addArmorSet: min(3, size). A three-entry list like the mala one fills
            // every slot, and a shorter one leaves the remaining slots unchanged.
            for (int i = 0; i < Math.min(3, materials.size()); i++) {
                    // Counts are dropped here too; only the item reaches the ingredient.
                    ingredients.set(i, Ingredient.m_43929_(new ItemLike[]{materials.get(i).itemStack.m_41720_()}));
            }

            // The chestplate stack serves as the result, and the id still uses name + "_set"; for
            // example, "throk" gives "throk_set".
            recipes.add(new DragonArmoryTableCraftingRecipe(
                    new ResourceLocation("rise_of_the_pkg_islands", name + "_set"),
                    new ItemStack(chestplate),
                    ingredients,
                    setName,
                    materials,
                    armorSet
            ));
    }

    /**
     * Copies the varargs array into a new ArrayList in argument order, which the helpers rely on
     * to pick ingredients from the front. With no arguments it returns an empty list; the
     * MaterialDisplay objects themselves are shared, not copied.
     */
    private List<MaterialDisplay> createMaterials(MaterialDisplay... displays) {
        List<MaterialDisplay> list = new ArrayList<>();
        // The loop keeps argument order; sorting or deduplicating here would change which
        // materials become ingredients.
        for (MaterialDisplay display : displays) {
            list.add(display);
        }
        // The returned list is mutable, and the callers pass it straight into a recipe.
        return list;
    }
}
