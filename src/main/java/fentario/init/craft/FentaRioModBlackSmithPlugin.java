/*
 * Registers the blacksmith table's recipes with JEI so its recipe viewer can list them. JEI asks
 * getPluginUid for the plugin's identity, calls registerCategories to add one blacksmith category,
 * then calls registerRecipes, which builds the recipes into a local list and hands them over under
 * that category's RECIPE_TYPE. Each recipe is assembled by addBlackSmithRecipe from an output
 * stack, an ordered list of required stacks made by createRequiredItems, a category string and a
 * group label. The first three required items become ingredient slots, while the whole list,
 * counts included, is carried on the recipe. No state outlives a call except what is passed to the
 * registries.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

import fentario.init.FentaRioModItems;
import fentario.recipes.BlackSmithTableCraftingCategory;
import fentario.recipes.BlackSmithTableCraftingRecipe;

/**
 * JEI finds plugin classes through this annotation and creates them itself, so nothing in the mod
 * needs to construct or reference this class directly.
 */
@JeiPlugin
public class FentaRioModBlackSmithPlugin implements IModPlugin {

   /**
    * Kept as an explicit no-argument constructor because JEI instantiates annotated plugins
    * reflectively; it does no setup, and all work happens in the registration callbacks.
    */
   public FentaRioModBlackSmithPlugin() {
   }

   /**
    * Copies the varargs into a fresh, growable ArrayList in the order given, and that order
    * matters: addBlackSmithRecipe turns the first three entries into ingredient slots. Duplicates
    * and repeated items are kept as separate entries, an empty call yields an empty list, and a
    * null element is added as-is. The stacks themselves are not copied, so the list shares the
    * same ItemStack objects that the caller built.
    */
   private List<ItemStack> createRequiredItems(ItemStack... items) {
      List<ItemStack> list = new ArrayList<>();

      for(ItemStack item : items) {
         list.add(item);
      }

      return list;
   }

   /**
    * Gives JEI a fixed identifier for this plugin, so it must stay distinct from any other
    * plugin's id. It uses the same "rise_of_the_pkg_islands" namespace that addBlackSmithRecipe
    * puts on every recipe id.
    */
   public ResourceLocation getPluginUid() {
      return new ResourceLocation("rise_of_the_pkg_islands", "jei_blacksmith");
   }

   /**
    * JEI runs this callback before registerRecipes, so the category already exists when recipes
    * are added under its RECIPE_TYPE. Only one category is registered here.
    */
   public void registerCategories(IRecipeCategoryRegistration registry) {
      // The category is built with JEI's GUI helper, taken from the helpers on the registration
      // object, because drawing its background and slots needs those JEI-provided tools.
      registry.addRecipeCategories(new IRecipeCategory[]{new BlackSmithTableCraftingCategory(registry.getJeiHelpers().getGuiHelper())});
   }

   /**
    * Each addBlackSmithRecipe call appends one recipe, and the list is handed to JEI in a single
    * call at the end, so recipes appear in call order. Helmet entries pass the category "helmets",
    * and weapon and shield entries pass "swords_shields".
    */
   public void registerRecipes(IRecipeRegistration registry) {
      // The list lives only for this call; nothing retains it after it is passed to the registry.
      List<BlackSmithTableCraftingRecipe> recipes = new ArrayList<>();
      // Worked example: the berserker helmet needs six stacks, namely one of Items.f_42468_, eight
      // STEEL_INGOT, twelve of Items.f_42025_, three of Items.f_42491_, two of Items.f_42490_ and
      // six of Items.f_42416_. Its three slots show the first three items without counts, and all
      // six stacks with their counts stay in requiredItems.
      this.addBlackSmithRecipe(recipes, "berserker_helmet", new ItemStack(FentaRioModItems.BERSERKER_HELMET.get()), this.createRequiredItems(new ItemStack(Items.f_42468_, 1), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8), new ItemStack(Items.f_42025_, 12), new ItemStack(Items.f_42491_, 3), new ItemStack(Items.f_42490_, 2), new ItemStack(Items.f_42416_, 6)), "helmets", "Berserker");
      // Every helmet recipe from here down to the alvin entry also starts with one Items.f_42468_.
      // As a result, the first ingredient slot is the same item across all sixteen helmets, and
      // only later positions differ.
      this.addBlackSmithRecipe(recipes, "hiccup_viking_helmet", new ItemStack(FentaRioModItems.HICCUP_VIKING_HELMET.get()), this.createRequiredItems(new ItemStack(Items.f_42468_, 1), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8), new ItemStack(Items.f_42025_, 8), new ItemStack(Items.f_42539_, 4), new ItemStack(Items.f_42491_, 2), new ItemStack(Items.f_42416_, 6)), "helmets", "Hiccup Viking");
      this.addBlackSmithRecipe(recipes, "astrid_viking_helmet", new ItemStack(FentaRioModItems.ASTRID_HOFFERSON_VIKING_HELMET.get()), this.createRequiredItems(new ItemStack(Items.f_42468_, 1), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8), new ItemStack(Items.f_42025_, 8), new ItemStack(Items.f_42536_, 4), new ItemStack(Items.f_42490_, 2), new ItemStack(Items.f_42416_, 6)), "helmets", "Astrid Viking");
      this.addBlackSmithRecipe(recipes, "stoick_helmet", new ItemStack(FentaRioModItems.STOICKS_HELMET_HELMET.get()), this.createRequiredItems(new ItemStack(Items.f_42468_, 1), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8), new ItemStack(Items.f_42495_, 24), new ItemStack(Items.f_42025_, 16), new ItemStack(Items.f_42416_, 12), new ItemStack(Items.f_42749_, 8)), "helmets", "Stoick");
      // The order differs from the previous helmets, so here the slots show Items.f_42749_ in
      // position two and STEEL_INGOT in position three. Reordering the arguments changes what the
      // viewer displays without changing the requirement.
      this.addBlackSmithRecipe(recipes, "fishlegs_viking_helmet", new ItemStack(FentaRioModItems.FISHLEGS_VIKING_HELMET.get()), this.createRequiredItems(new ItemStack(Items.f_42468_, 1), new ItemStack(Items.f_42749_, 12), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8), new ItemStack(Items.f_42416_, 6), new ItemStack(Items.f_42025_, 4)), "helmets", "Fishlegs Viking");
      this.addBlackSmithRecipe(recipes, "snotlout_viking_helmet", new ItemStack(FentaRioModItems.SNOTLOUT_VIKING_HELMET.get()), this.createRequiredItems(new ItemStack(Items.f_42468_, 1), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2), new ItemStack(Items.f_42495_, 8), new ItemStack(Items.f_42749_, 5), new ItemStack(Items.f_42025_, 4), new ItemStack(Items.f_42416_, 6)), "helmets", "Snotlout Viking");
      this.addBlackSmithRecipe(recipes, "spitelout_viking_helmet", new ItemStack(FentaRioModItems.SPITELOUT_JORGENSON_VIKING_HELMET.get()), this.createRequiredItems(new ItemStack(Items.f_42468_, 1), new ItemStack(Items.f_42495_, 8), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2), new ItemStack(Items.f_42749_, 5), new ItemStack(Items.f_42025_, 4)), "helmets", "Spitelout Viking");
      this.addBlackSmithRecipe(recipes, "gober_viking_helmet", new ItemStack(FentaRioModItems.GOBBER_VIKING_HELMET.get()), this.createRequiredItems(new ItemStack(Items.f_42468_, 1), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8), new ItemStack(Items.f_42025_, 12), new ItemStack(Items.f_42495_, 8), new ItemStack(Items.f_42749_, 5), new ItemStack(Items.f_42416_, 6)), "helmets", "Gobber Viking");
      // This helmet uses no STEEL_INGOT at all, so its three shown slots are Items.f_42468_,
      // Items.f_42495_ and Items.f_42536_.
      this.addBlackSmithRecipe(recipes, "viking_helmet", new ItemStack(FentaRioModItems.VIKING_HELMET.get()), this.createRequiredItems(new ItemStack(Items.f_42468_, 1), new ItemStack(Items.f_42495_, 24), new ItemStack(Items.f_42536_, 16), new ItemStack(Items.f_42025_, 14), new ItemStack(Items.f_42749_, 5), new ItemStack(Items.f_42416_, 6)), "helmets", "Viking");
      this.addBlackSmithRecipe(recipes, "tuffnut_viking_helmet", new ItemStack(FentaRioModItems.TUFFNUT_VIKING_HELMET.get()), this.createRequiredItems(new ItemStack(Items.f_42468_, 1), new ItemStack(Items.f_42495_, 12), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8), new ItemStack(Items.f_42749_, 5), new ItemStack(Items.f_42025_, 4), new ItemStack(Items.f_42416_, 6)), "helmets", "Tuffnut Viking");
      this.addBlackSmithRecipe(recipes, "ruffnut_viking_helmet", new ItemStack(FentaRioModItems.RUFFNUT_VIKING_HELMET.get()), this.createRequiredItems(new ItemStack(Items.f_42468_, 1), new ItemStack(Items.f_42490_, 9), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8), new ItemStack(Items.f_42749_, 5), new ItemStack(Items.f_42025_, 4), new ItemStack(Items.f_42416_, 6)), "helmets", "Ruffnut Viking");
      this.addBlackSmithRecipe(recipes, "gruffnut_viking_helmet", new ItemStack(FentaRioModItems.GRUFFNUT_VIKING_HELMET.get()), this.createRequiredItems(new ItemStack(Items.f_42468_, 1), new ItemStack(Items.f_42495_, 15), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8), new ItemStack(Items.f_42749_, 5), new ItemStack(Items.f_42025_, 4), new ItemStack(Items.f_42416_, 6)), "helmets", "Gruffnut Viking");
      this.addBlackSmithRecipe(recipes, "dragon_hunter_helmet", new ItemStack(FentaRioModItems.DRAGON_HUNTER_HELMET.get()), this.createRequiredItems(new ItemStack(Items.f_42468_, 1), new ItemStack(Items.f_42495_, 16), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8), new ItemStack(Items.f_42749_, 5), new ItemStack(Items.f_42025_, 4), new ItemStack(Items.f_42416_, 6)), "helmets", "Dragon Hunter");
      this.addBlackSmithRecipe(recipes, "mildew_viking_helmet", new ItemStack(FentaRioModItems.MILDEW_VIKING_HELMET.get()), this.createRequiredItems(new ItemStack(Items.f_42468_, 1), new ItemStack(Items.f_42495_, 10), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8), new ItemStack(Items.f_42025_, 4), new ItemStack(Items.f_42416_, 6)), "helmets", "Mildew Viking");
      // There are exactly four required stacks here, so three appear as slots and the five
      // Items.f_42749_ exist only in the full list.
      this.addBlackSmithRecipe(recipes, "gothi_helmet", new ItemStack(FentaRioModItems.GOTHI_HELMET_HELMET.get()), this.createRequiredItems(new ItemStack(Items.f_42468_, 1), new ItemStack(Items.f_42495_, 4), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2), new ItemStack(Items.f_42749_, 5)), "helmets", "Gothi");
      this.addBlackSmithRecipe(recipes, "alvin_viking_helmet", new ItemStack(FentaRioModItems.ALVIN_THE_TRACHEROUS_VIKING_HELMET.get()), this.createRequiredItems(new ItemStack(Items.f_42468_, 1), new ItemStack(Items.f_42495_, 8), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 4), new ItemStack(Items.f_42405_, 3), new ItemStack(Items.f_42025_, 1), new ItemStack(Items.f_42416_, 2)), "helmets", "Alvin");
      // Shield and weapon recipes below do not share a fixed first item, so their displayed slots
      // vary entry by entry.
      this.addBlackSmithRecipe(recipes, "hiccup_shield_old", new ItemStack(FentaRioModItems.HICCUP_SHIELD_OLD.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2), new ItemStack(Items.f_42416_, 8), new ItemStack(Items.f_42647_, 12), new ItemStack(Items.f_42498_, 8), new ItemStack(Items.f_42497_, 2)), "swords_shields", "Hiccup Shield Old");
      this.addBlackSmithRecipe(recipes, "valka_shield", new ItemStack(FentaRioModItems.VALKA_SHIELD.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2), new ItemStack(Items.f_42647_, 12), new ItemStack(Items.f_42538_, 8), new ItemStack(Items.f_42539_, 6), new ItemStack(Items.f_42497_, 4)), "swords_shields", "Valka Shield");
      this.addBlackSmithRecipe(recipes, "hiccup_shield", new ItemStack(FentaRioModItems.HICCUP_SHIELD.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8), new ItemStack(Items.f_42416_, 18), new ItemStack(Items.f_42498_, 8), new ItemStack(Items.f_42497_, 6), new ItemStack(Items.f_42647_, 4), new ItemStack(Items.f_42717_, 1)), "swords_shields", "Hiccup Shield");
      // A block is used instead of ingots here, and its count of twelve is kept only in
      // requiredItems, as with every count.
      this.addBlackSmithRecipe(recipes, "dagur_shield", new ItemStack(FentaRioModItems.DAGUR_THE_DERANED_SHIELD.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_BLOCK.get(), 12), new ItemStack(Items.f_42536_, 8), new ItemStack(Items.f_42647_, 4), new ItemStack(Items.f_42496_, 2)), "swords_shields", "Dagur Shield");
      // With exactly three required stacks, every requirement of this mace appears as a slot, and
      // no item exists only in the hidden part of the list.
      this.addBlackSmithRecipe(recipes, "snoutlet_mace", new ItemStack(FentaRioModItems.SNOUTLET_MACE.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8), new ItemStack(FentaRioModItems.IRON_STICK.get(), 6), new ItemStack(Items.f_42454_, 8)), "swords_shields", "Snoutlet Mace");
      this.addBlackSmithRecipe(recipes, "eret_sword", new ItemStack(FentaRioModItems.ERET_SON_OF_ERETS_SWORD.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6), new ItemStack(Items.f_42454_, 8), new ItemStack(Items.f_42398_, 6), new ItemStack(Items.f_42401_, 4)), "swords_shields", "Eret Sword");
      // DRAGON_PROOF_METAL leads this list, so it fills the first slot, and the same holds for the
      // hunter axe and bow below.
      this.addBlackSmithRecipe(recipes, "ryker_sword", new ItemStack(FentaRioModItems.RYKERS_GRIMBORN_SWORD.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get(), 7), new ItemStack(Items.f_42398_, 6), new ItemStack(Items.f_42454_, 8)), "swords_shields", "Ryker Sword");
      // This sword's output is also an input further down: viggo_fire_sword lists one
      // VIGGO_GRIMBORN_SWORD among its requirements.
      this.addBlackSmithRecipe(recipes, "viggo_sword", new ItemStack(FentaRioModItems.VIGGO_GRIMBORN_SWORD.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 7), new ItemStack(FentaRioModItems.RUBY.get(), 12), new ItemStack(FentaRioModItems.IRON_STICK.get(), 6), new ItemStack(Items.f_42498_, 8)), "swords_shields", "Viggo Sword");
      this.addBlackSmithRecipe(recipes, "dragon_hunter_axe", new ItemStack(FentaRioModItems.DRAGON_HUNTER_AXE.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get(), 7), new ItemStack(Items.f_42454_, 8), new ItemStack(Items.f_42398_, 6), new ItemStack(Items.f_42497_, 4), new ItemStack(Items.f_42536_, 2)), "swords_shields", "Dragon Hunter Axe");
      this.addBlackSmithRecipe(recipes, "stoick_axe", new ItemStack(FentaRioModItems.STOICKS_AXE.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 14), new ItemStack(FentaRioModItems.IRON_STICK.get(), 6), new ItemStack(FentaRioModItems.RED_LEATHER.get(), 2), new ItemStack(Items.f_42416_, 7), new ItemStack(Items.f_42398_, 6), new ItemStack(Items.f_42454_, 4)), "swords_shields", "Stoick Axe");
      this.addBlackSmithRecipe(recipes, "dagur_axe", new ItemStack(FentaRioModItems.DAGURS_AXE.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6), new ItemStack(Items.f_42398_, 6), new ItemStack(Items.f_42454_, 4)), "swords_shields", "Dagur Axe");
      this.addBlackSmithRecipe(recipes, "astrid_axe", new ItemStack(FentaRioModItems.ASTRID_AXE.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6), new ItemStack(FentaRioModItems.RED_LEATHER.get(), 3), new ItemStack(Items.f_42398_, 6), new ItemStack(Items.f_42454_, 4)), "swords_shields", "Astrid Axe");
      this.addBlackSmithRecipe(recipes, "hiccup_knife", new ItemStack(FentaRioModItems.HICCUPS_KNIFE.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 2), new ItemStack(Items.f_42398_, 4), new ItemStack(Items.f_42454_, 6)), "swords_shields", "Hiccup Knife");
      this.addBlackSmithRecipe(recipes, "valka_stick", new ItemStack(FentaRioModItems.VALKA_STICK.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.RED_LEATHER.get(), 10), new ItemStack(Items.f_42398_, 16), new ItemStack(Items.f_42454_, 4)), "swords_shields", "Valka Stick");
      this.addBlackSmithRecipe(recipes, "gober_hammer", new ItemStack(FentaRioModItems.GOBBER_HAND_HAMMER.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6), new ItemStack(Items.f_42398_, 6), new ItemStack(Items.f_42454_, 4)), "swords_shields", "Gobber Hammer");
      this.addBlackSmithRecipe(recipes, "viking_axe", new ItemStack(FentaRioModItems.VIKING_AXE.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 7), new ItemStack(FentaRioModItems.RED_LEATHER.get(), 2), new ItemStack(Items.f_42416_, 7), new ItemStack(Items.f_42398_, 6), new ItemStack(Items.f_42454_, 4)), "swords_shields", "Viking Axe");
      // One DRAGON_BLADE is required here, and that item is the output of the next recipe. The two
      // entries form a chain, but registration order does not have to follow it because the list
      // is plain data.
      this.addBlackSmithRecipe(recipes, "hiccup_inferno", new ItemStack(FentaRioModItems.HICCUPS_INFERNO.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6), new ItemStack(FentaRioModItems.DRAGON_BLADE.get(), 1), new ItemStack(FentaRioModItems.RED_LEATHER.get(), 6), new ItemStack(Items.f_42454_, 4)), "swords_shields", "Hiccup Inferno");
      this.addBlackSmithRecipe(recipes, "dragon_blade", new ItemStack(FentaRioModItems.DRAGON_BLADE.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 7), new ItemStack(FentaRioModItems.RED_LEATHER.get(), 4), new ItemStack(Items.f_42398_, 3), new ItemStack(Items.f_42593_, 4)), "swords_shields", "Dragon Blade");
      // Five stacks, with the earlier Viggo sword in third place, so that sword is shown as a slot
      // alongside STEEL_INGOT and DRAGON_PROOF_METAL.
      this.addBlackSmithRecipe(recipes, "viggo_fire_sword", new ItemStack(FentaRioModItems.VIGGOS_FIRE_SWORD.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 7), new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get(), 3), new ItemStack(FentaRioModItems.VIGGO_GRIMBORN_SWORD.get(), 1), new ItemStack(Items.f_42398_, 6), new ItemStack(Items.f_42454_, 4)), "swords_shields", "Viggo Fire Sword");
      this.addBlackSmithRecipe(recipes, "dragon_hunter_bow", new ItemStack(FentaRioModItems.DRAGON_HUNTER_BOW.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get(), 12), new ItemStack(Items.f_42398_, 6), new ItemStack(Items.f_42411_, 1)), "swords_shields", "Dragon Hunter Bow");
      // This list starts with twelve GREEN_LEATHER followed by a single STEEL_BLOCK; both appear
      // as slots, while the fourth stack, one of Items.f_42717_, does not.
      this.addBlackSmithRecipe(recipes, "grimmel_crossbow", new ItemStack(FentaRioModItems.GRIMMEL_THE_GRISLY_CROSSBOW.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.GREEN_LEATHER.get(), 12), new ItemStack(FentaRioModItems.STEEL_BLOCK.get(), 1), new ItemStack(Items.f_42401_, 6), new ItemStack(Items.f_42717_, 1)), "swords_shields", "Grimmel Crossbow");
      this.addBlackSmithRecipe(recipes, "storm_shatter", new ItemStack(FentaRioModItems.STORM_SHATTER.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 12), new ItemStack(Items.f_42398_, 6), new ItemStack(FentaRioModItems.BLACK_LEATHER.get(), 6), new ItemStack(FentaRioModItems.PURPLE_LEATHER.get(), 3), new ItemStack(Items.f_42417_, 2)), "swords_shields", "Storm Shatter");
      this.addBlackSmithRecipe(recipes, "bone_sword", new ItemStack(FentaRioModItems.BONE_SWORD.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 8), new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6), new ItemStack(Items.f_42500_, 6)), "swords_shields", "Bone Sword");
      this.addBlackSmithRecipe(recipes, "krogan_axe", new ItemStack(FentaRioModItems.KROGAN_AXE.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 12), new ItemStack(Items.f_42398_, 6), new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 4)), "swords_shields", "Krogan Axe");
      this.addBlackSmithRecipe(recipes, "mala_sword", new ItemStack(FentaRioModItems.MALASWORD.get()), this.createRequiredItems(new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 10), new ItemStack(Items.f_42398_, 10), new ItemStack(FentaRioModItems.YELLOW_LEATHER.get(), 2)), "swords_shields", "Mala Sword");
      // Recipes are registered under the RECIPE_TYPE exposed by the category class, which ties
      // them to the category added in registerCategories. Without that match JEI would have no
      // category to show them in.
      registry.addRecipes(BlackSmithTableCraftingCategory.RECIPE_TYPE, recipes);
   }

   /**
    * Builds one recipe and appends it to the caller's list. The id is namespaced under
    * "rise_of_the_pkg_islands", the ingredient list is always exactly three long, and the same
    * requiredItems list object is passed into the recipe without copying. The strings category and
    * group are forwarded unchanged.
    */
   private void addBlackSmithRecipe(List<BlackSmithTableCraftingRecipe> recipes, String id, ItemStack output, List<ItemStack> requiredItems, String category, String group) {
      // Only the first three required items are shown as ingredient slots; the full list is kept on the recipe.
      NonNullList<Ingredient> ingredients = NonNullList.m_122780_(3, Ingredient.f_43901_);

      // Math.min keeps the loop within a short list: a three-item list fills slots 0 to 2, a
      // six-item list also fills only 0 to 2, and a two-item list would leave slot 2 at the
      // default ingredient given when the list was sized.
      for(int i = 0; i < Math.min(3, requiredItems.size()); ++i) {
         // The ingredient is built from the stack's item alone, since an ItemLike carries no
         // count. A slot shows "steel ingot", not "eight steel ingots", and the amount is known
         // only through requiredItems.
         ingredients.set(i, Ingredient.m_43929_(new ItemLike[]{requiredItems.get(i).m_41720_()}));
      }

      // Recipe ids are only unique if every id string passed in differs; each call here uses a
      // distinct literal. Output, the three display ingredients and the full counted list all
      // travel together on the recipe object.
      recipes.add(new BlackSmithTableCraftingRecipe(new ResourceLocation("rise_of_the_pkg_islands", id), output, ingredients, requiredItems, category, group));
   }
}
