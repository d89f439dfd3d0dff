/*
 * Supplies JEI with one Forge of Berk display recipe per armor set in a static table. JEI calls
 * registerCategories before registerRecipes, so the category exists when recipes of its
 * RECIPE_TYPE are added. registerRecipes walks the table row by row and hands each row, with its
 * position, to createRecipeWithCycles. Each recipe shows a set's four pieces as inputs in slots 0
 * to 3, leaves slots 4 and 5 at Ingredient.f_43901_, and shows the set's helmet as the result.
 */
package fentario.init.craft;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import fentario.init.FentaRioModItems;
import fentario.recipes.ForgeOfBerkCraftingCategory;
import fentario.recipes.ForgeOfBerkCraftingRecipe;

/**
 * ALL_SUPPORTED_ARMORS is filled in the static initializer, so every .get() on the item registry
 * objects runs when this class is first loaded, and those items must already be registered by
 * then. The table has 15 rows, each read in helmet, chestplate, leggings, boots order.
 */
@JeiPlugin
public class ForgeOfBerkPlugin implements IModPlugin {
    // Helmet, chestplate, leggings and boots of every supported armor set
    private static final Item[][] ALL_SUPPORTED_ARMORS = {
            {
                    FentaRioModItems.SINGETAIL_ARMOR_HELMET.get(),
                    FentaRioModItems.SINGETAIL_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.SINGETAIL_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.SINGETAIL_ARMOR_BOOTS.get()
            },
            {
                    FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get(),
                    FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get()
            },
            {
                    FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get(),
                    FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_BOOTS.get()
            },
            {
                    FentaRioModItems.FIREWORM_QUEEN_ARMOR_HELMET.get(),
                    FentaRioModItems.FIREWORM_QUEEN_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.FIREWORM_QUEEN_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.FIREWORM_QUEEN_ARMOR_BOOTS.get()
            },
            {
                    FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_HELMET.get(),
                    FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_BOOTS.get()
            },
            {
                    FentaRioModItems.ERET_SONOF_ERET_ARMOR_HELMET.get(),
                    FentaRioModItems.ERET_SONOF_ERET_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.ERET_SONOF_ERET_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.ERET_SONOF_ERET_ARMOR_BOOTS.get()
            },
            {
                    FentaRioModItems.ASTRID_HOFFERSON_ARMOR_HELMET.get(),
                    FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.ASTRID_HOFFERSON_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.ASTRID_HOFFERSON_ARMOR_BOOTS.get()
            },
            {
                    FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_HELMET.get(),
                    FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.SNOTLOUTS_JORGENSON_DRAGON_SCALE_ARMOR_BOOTS.get()
            },
            {
                    FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_HELMET.get(),
                    FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_BOOTS.get()
            },
            {
                    FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_HELMET.get(),
                    FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_BOOTS.get()
            },
            {
                    FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_HELMET.get(),
                    FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_BOOTS.get()
            },
            {
                    FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_HELMET.get(),
                    FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_BOOTS.get()
            },
            {
                    FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_HELMET.get(),
                    FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_BOOTS.get()
            },
            {
                    FentaRioModItems.SKRILL_DRAGON_ARMOR_HELMET.get(),
                    FentaRioModItems.SKRILL_DRAGON_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.SKRILL_DRAGON_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.SKRILL_DRAGON_ARMOR_BOOTS.get()
            },
            {
                    FentaRioModItems.TRIPLE_STRYKE_ARMOR_HELMET.get(),
                    FentaRioModItems.TRIPLE_STRYKE_ARMOR_CHESTPLATE.get(),
                    FentaRioModItems.TRIPLE_STRYKE_ARMOR_LEGGINGS.get(),
                    FentaRioModItems.TRIPLE_STRYKE_ARMOR_BOOTS.get()
            }
    };

    @Override
    public ResourceLocation getPluginUid() {
        // This uid path differs from the one BerserkerForgePlugin uses, so JEI can tell the two
        // plugins apart within the same namespace.
        return new ResourceLocation("rise_of_the_pkg_islands", "jei_forge_of_berk");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // The category receives JEI's GUI helper from the registration. Its RECIPE_TYPE is the one
        // registerRecipes passes below.
        registration.addRecipeCategories(
                new ForgeOfBerkCraftingCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // The list is rebuilt from the static table on every call, and nothing is kept between
        // registrations.
        List<ForgeOfBerkCraftingRecipe> recipes = new ArrayList<>();

        // Generate recipes for ALL supported armor sets
        for (int i = 0; i < ALL_SUPPORTED_ARMORS.length; i++) {
            // The loop index becomes the recipe id suffix, so with 15 rows the ids run from
            // forge_recipe_0 to forge_recipe_14. Inserting or reordering rows changes which set
            // owns which id.
            recipes.add(createRecipeWithCycles(ALL_SUPPORTED_ARMORS[i], i));
        }

        // All recipes go in as one batch under the category's RECIPE_TYPE. An empty table would
        // add an empty list.
        registration.addRecipes(
                ForgeOfBerkCraftingCategory.RECIPE_TYPE,
                recipes
        );
    }

    /**
     * Creates the JEI recipe for one armor set, with the four armor pieces
     * as ingredients and the helmet as shown result
     */
    private ForgeOfBerkCraftingRecipe createRecipeWithCycles(Item[] armorSet, int index) {
        // Required items are the four armor pieces
        List<ItemStack> requiredItems = new ArrayList<>();
        // Each row needs at least four entries: a shorter row throws
        // ArrayIndexOutOfBoundsException here, and entries past index 3 are ignored.
        requiredItems.add(new ItemStack(armorSet[0])); // Helmet
        requiredItems.add(new ItemStack(armorSet[1])); // Chestplate
        requiredItems.add(new ItemStack(armorSet[2])); // Leggings
        requiredItems.add(new ItemStack(armorSet[3])); // Boots

        // There are six ingredient slots. Indices 0 to 3 match requiredItems one to one, and
        // indices 4 and 5 are the extra slots set below.
        NonNullList<Ingredient> ingredients = NonNullList.m_122780_(6, Ingredient.f_43901_);

        // Armor slots
        ingredients.set(0, Ingredient.m_43929_(armorSet[0])); // Head
        ingredients.set(1, Ingredient.m_43929_(armorSet[1])); // Chest
        ingredients.set(2, Ingredient.m_43929_(armorSet[2])); // Legs
        ingredients.set(3, Ingredient.m_43929_(armorSet[3])); // Feet

        // Upgrade slots stay empty
        ingredients.set(4, Ingredient.f_43901_);
        // Slot 5, like slot 4 above it, gets Ingredient.f_43901_, the same value the list was
        // created with, so all six slots are assigned explicitly even where nothing changes.
        ingredients.set(5, Ingredient.f_43901_);

        // The id is forge_recipe_ plus the row index, and the displayed output is a new stack of
        // armorSet[0]. The labels Dragon Forge, any and any are passed as they stand. For example,
        // row 0 yields forge_recipe_0, with the first set's helmet both as the slot 0 input and as
        // the result.
        return new ForgeOfBerkCraftingRecipe(
                new ResourceLocation("rise_of_the_pkg_islands", "forge_recipe_" + index),
                new ItemStack(armorSet[0]), // Show helmet as result
                ingredients,
                requiredItems,
                "Dragon Forge",
                "any",
                "any"
        );
    }
}
