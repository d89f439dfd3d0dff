/*
 * Registers two recipe categories with JEI, one per carvers bench, and fills each with a fixed
 * list of recipes built in code. registerCategories creates the two categories. registerRecipes
 * then adds recipes under each category's RECIPE_TYPE, so recipes of a given type are shown by the
 * category that owns that type. Each recipe comes from a factory that takes an id, a result stack,
 * the full list of required stacks from createItems and a display name. From that list the factory
 * also builds a three-slot ingredient list. Every call builds fresh lists and stacks, and no state
 * is kept in fields between calls.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

import fentario.init.FentaRioModItems;
import fentario.recipes.DragonCarversBenchCraftingCategory;
import fentario.recipes.DragonCarversBenchCraftingRecipe;
import fentario.recipes.RuneCarversBenchCraftingCategory;
import fentario.recipes.RuneCarversBenchCraftingRecipe;

/**
 * The annotation lets JEI find and create this plugin. JEI then calls the overridden methods
 * below.
 */
@JeiPlugin
public class FentaRioModCarversPlugins implements IModPlugin {

    /**
     * JEI identifies the plugin by this uid. It uses the mod's namespace with the path
     * "jei_carvers", so it has to stay distinct from any other JEI plugin in the same namespace.
     */
    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("rise_of_the_pkg_islands", "jei_carvers");
    }

    /**
     * Both categories get the GUI helper from JEI's helpers. The RECIPE_TYPE constant on each
     * category class is the key that registerRuneCarversRecipes and registerDragonCarversRecipes
     * pass to addRecipes later.
     */
    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(
            new RuneCarversBenchCraftingCategory(
                registration.getJeiHelpers().getGuiHelper()),
            new DragonCarversBenchCraftingCategory(
                registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // The two helpers share no state: each builds and registers its own list. Reordering these
        // calls only changes which batch is handed to JEI first.
        registerRuneCarversRecipes(registration);
        registerDragonCarversRecipes(registration);
    }

    /**
     * Builds the 14 rune-bench recipes and registers them in one batch. Every entry follows the
     * same pattern: a lowercase id that becomes the recipe's path, a result stack, the required
     * stacks, and a display name passed through unchanged.
     */
    private void registerRuneCarversRecipes(IRecipeRegistration registration) {
        // A new local list on every call, so nothing carries over if JEI registers recipes again.
        List<RuneCarversBenchCraftingRecipe> recipes = new ArrayList<>();
        
        // The order of the stacks inside createItems matters. Only the first three become
        // ingredient slots in createRuneRecipe. This entry has exactly three, so every required
        // stack gets a slot.
        recipes.add(createRuneRecipe("dragon_hunters_twins", 
            new ItemStack(FentaRioModItems.DRAGON_HUNTERS_TWINS.get()),
            createItems(
                new ItemStack(Items.f_42021_, 32),
                new ItemStack(Items.f_41994_, 20),
                new ItemStack(Items.f_41913_, 4)
            ),
            "Dragon Hunters Twins"));

        recipes.add(createRuneRecipe("snow_wraith_statue",
            new ItemStack(FentaRioModItems.SNOW_WRAITH_STATUE.get()),
            createItems(
                new ItemStack(Items.f_41981_, 20),
                new ItemStack(Items.f_42251_, 4),
                new ItemStack(Items.f_42363_, 8)
            ),
            "Snow Wraith Statue"));

        // Four required stacks: the first three fill the slots. The fourth (count 2) is kept only
        // in the requiredItems list passed to the recipe, so it has no slot of its own.
        recipes.add(createRuneRecipe("baby_snow_wraith_statue",
            new ItemStack(FentaRioModItems.BABY_SNOW_WRAITH_STATUE.get()),
            createItems(
                new ItemStack(Items.f_42223_, 40),
                new ItemStack(Items.f_42157_, 18),
                new ItemStack(Items.f_42306_, 12),
                new ItemStack(Items.f_41959_, 2)
            ),
            "Baby Snow Wraith Statue"));

        recipes.add(createRuneRecipe("ingar_ingerman_statue",
            new ItemStack(FentaRioModItems.INGAR_INGERMAN_STATUE.get()),
            createItems(
                new ItemStack(Items.f_42052_, 48),
                new ItemStack(Items.f_42262_, 8),
                new ItemStack(Items.f_151052_, 10)
            ),
            "Ingar Ingerman Statue"));

        // Mod items from FentaRioModItems and vanilla Items constants can be mixed freely. Both
        // end up as plain ItemStacks with a count, here a single mod item among three vanilla
        // stacks.
        recipes.add(createRuneRecipe("player_alpha_statue",
            new ItemStack(FentaRioModItems.KAYRAPKG_STATUE.get()),
            createItems(
                new ItemStack(Items.f_151040_, 36),
                new ItemStack(FentaRioModItems.VIGGOS_FIRE_SWORD.get(), 1),
                new ItemStack(Items.f_42417_, 8),
                new ItemStack(Items.f_42021_, 16)
            ),
            "PlayerAlpha Statue"));

        recipes.add(createRuneRecipe("player_beta_statue",
            new ItemStack(FentaRioModItems.POYRAZPKG_STATUE.get()),
            createItems(
                new ItemStack(Items.f_42157_, 32),
                new ItemStack(Items.f_151020_, 16),
                new ItemStack(Items.f_42054_, 8),
                new ItemStack(Items.f_151049_, 10)
            ),
            "PlayerBeta Statue"));

        // A count of 1 is written out explicitly. Any positive count is stored in the stack and
        // kept in requiredItems, even for stacks beyond the third slot.
        recipes.add(createRuneRecipe("berk_statue",
            new ItemStack(FentaRioModItems.BERK_STATUE.get()),
            createItems(
                new ItemStack(Items.f_42766_, 48),
                new ItemStack(Items.f_42419_, 1),
                new ItemStack(Items.f_41913_, 16),
                new ItemStack(Items.f_151026_, 24)
            ),
            "Berk Statue"));

        recipes.add(createRuneRecipe("player_gamma_statue",
            new ItemStack(FentaRioModItems.BUGRAAK_STATUE.get()),
            createItems(
                new ItemStack(Items.f_41905_, 32),
                new ItemStack(Items.f_42262_, 12),
                new ItemStack(Items.f_41999_, 6),
                new ItemStack(Items.f_42416_, 4)
            ),
            "PlayerGamma Statue"));
        

        // The result stack has an explicit count of 1. That matches what the single-argument
        // ItemStack constructor used by the entries above gives.
        recipes.add(createRuneRecipe("dragon_proof_human_cage", 
            new ItemStack(FentaRioModItems.DRAGON_PROOF_HUMAN_CAGE.get(), 1),
            createItems(
                new ItemStack(FentaRioModItems.DRAGON_PROOF_BARS.get(), 32),
                new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get(), 20),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 5)
            ),
            "Dragon Proof Human Cage"));

        recipes.add(createRuneRecipe("dragon_proof_cage", 
            new ItemStack(FentaRioModItems.DRAGON_PROOF_CAGE.get(), 1),
            createItems(
                new ItemStack(FentaRioModItems.DRAGON_PROOF_BARS.get(), 48),
                new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get(), 32),
                new ItemStack(FentaRioModItems.DRAGON_PROOF_BLOCK.get(), 4)
            ),
            "Dragon Proof Cage"));

        // Five required stacks: slots 0 to 2 come from the first three. The last two (counts 20
        // and 8) appear only in the full required list.
        recipes.add(createRuneRecipe("bork_the_bold_statue", 
            new ItemStack(FentaRioModItems.BORK_THE_BOLD_STATUE.get(), 1),
            createItems(
                new ItemStack(Items.f_41905_, 40),
                new ItemStack(Items.f_42417_, 12),
                new ItemStack(Items.f_42416_, 16),
                new ItemStack(Items.f_42170_, 20),
                new ItemStack(Items.f_42454_, 8)
            ),
            "Bork The Bold Statue"));

        recipes.add(createRuneRecipe("flightmare_dreadfall_statue", 
            new ItemStack(FentaRioModItems.FLIGHTMARE_DREADFALL_STATUE.get(), 1),
            createItems(
                new ItemStack(Items.f_41905_, 16),
                new ItemStack(Items.f_42021_, 24),
                new ItemStack(Items.f_42781_, 8),
                new ItemStack(Items.f_41835_, 10)
            ),
            "Flightmare Dreadfall Statue"));

        recipes.add(createRuneRecipe("stoick_statue", 
            new ItemStack(FentaRioModItems.STOICK_STATUE.get(), 1),
            createItems(
                new ItemStack(Items.f_41905_, 48),
                new ItemStack(Items.f_41994_, 16),
                new ItemStack(Items.f_42418_, 1)
            ),
            "Stoick Statue"));

        recipes.add(createRuneRecipe("mala_throne", 
            new ItemStack(FentaRioModItems.MALA_THRONE.get(), 1),
            createItems(
                new ItemStack(Items.f_42018_, 24),
                new ItemStack(Items.f_41929_, 12),
                new ItemStack(Items.f_41994_, 4)
            ),
            "Mala Throne"));

        // All rune recipes go to JEI in a single call. The list's element type must match the
        // recipe class that RuneCarversBenchCraftingCategory.RECIPE_TYPE is declared for.
        registration.addRecipes(RuneCarversBenchCraftingCategory.RECIPE_TYPE, recipes);
    }

    /**
     * Builds the 19 dragon-bench recipes the same way as the rune bench, using createDragonRecipe.
     * Most trapdoor, furniture and statue entries list four to six stacks, so only their first
     * three are shown as slots. The two figure entries list a single stack each.
     */
    private void registerDragonCarversRecipes(IRecipeRegistration registration) {
        // For a one-stack entry such as the figures, the slot loop in createDragonRecipe runs
        // once. Slots 1 and 2 then keep the value the ingredient list was created with.
        List<DragonCarversBenchCraftingRecipe> recipes = new ArrayList<>();
        
        /* 1. Hideous Zippleback Trapdoor */
        recipes.add(createDragonRecipe("hideous_zippleback_trapdoor", 
            new ItemStack(FentaRioModItems.HIDEOUS_ZIPPLEBACK_TRAPDOOR.get(), 1),
            createItems(
                new ItemStack(Items.f_42647_, 6),
                new ItemStack(Items.f_42454_, 4),
                new ItemStack(Items.f_42496_, 2),
                new ItemStack(Items.f_42402_, 4),
                new ItemStack(Items.f_42398_, 4),
                new ItemStack(Items.f_42749_, 6)
            ),
            "Hideous Zippleback Trapdoor"));

        /* 2. Light Fury Trapdoor */
        recipes.add(createDragonRecipe("light_fury_trapdoor", 
            new ItemStack(FentaRioModItems.LIGHT_FURY_TRAPDOOR.get(), 1),
            createItems(
                new ItemStack(Items.f_42647_, 6),
                new ItemStack(Items.f_42454_, 4),
                new ItemStack(Items.f_42535_, 2),
                new ItemStack(Items.f_42491_, 2),
                new ItemStack(Items.f_42402_, 4),
                new ItemStack(Items.f_42749_, 6)
            ),
            "Light Fury Trapdoor"));

        /* 3. Night Fury Trapdoor */
        recipes.add(createDragonRecipe("night_fury_trapdoor", 
            new ItemStack(FentaRioModItems.NIGHT_FURY_TRAPDOOR.get(), 1),
            createItems(
                new ItemStack(Items.f_42647_, 6),
                new ItemStack(Items.f_42454_, 4),
                new ItemStack(Items.f_42498_, 2),
                new ItemStack(Items.f_42413_, 4),
                new ItemStack(Items.f_42402_, 4),
                new ItemStack(Items.f_42749_, 6)
            ),
            "Night Fury Trapdoor"));

        /* 4. Monster Nightmare Trapdoor */
        recipes.add(createDragonRecipe("monster_nightmare_trapdoor", 
            new ItemStack(FentaRioModItems.MONSTER_NIGHTMARE_TRAPDOOR.get(), 1),
            createItems(
                new ItemStack(Items.f_42647_, 6),
                new ItemStack(Items.f_42454_, 4),
                new ItemStack(Items.f_42497_, 2),
                new ItemStack(Items.f_42593_, 2),
                new ItemStack(Items.f_42402_, 4),
                new ItemStack(Items.f_42749_, 6)
            ),
            "Monster Nightmare Trapdoor"));

        /* 5. Deadly Nadder Trapdoor */
        recipes.add(createDragonRecipe("deadly_nadder_trapdoor", 
            new ItemStack(FentaRioModItems.DEADLY_NADDER_TRAPDOOR.get(), 1),
            createItems(
                new ItemStack(Items.f_42647_, 6),
                new ItemStack(Items.f_42454_, 4),
                new ItemStack(Items.f_42494_, 2),
                new ItemStack(Items.f_42534_, 4),
                new ItemStack(Items.f_42402_, 4),
                new ItemStack(Items.f_42749_, 6)
            ),
            "Deadly Nadder Trapdoor"));

        /* 6. Gronckle Oak Trapdoor */
        recipes.add(createDragonRecipe("gronckle_oak_trapdoor", 
            new ItemStack(FentaRioModItems.GRONCKLE_OAK_TRAPDOOR.get(), 1),
            createItems(
                new ItemStack(Items.f_42647_, 6),
                new ItemStack(Items.f_42454_, 4),
                new ItemStack(Items.f_42539_, 2),
                new ItemStack(Items.f_42587_, 6),
                new ItemStack(Items.f_42402_, 4),
                new ItemStack(Items.f_42749_, 6)
            ),
            "Gronckle Oak Trapdoor"));

        /* 7. Baby Snow Wraith Figure */
        recipes.add(createDragonRecipe("baby_snow_wraith_figure", 
            new ItemStack(FentaRioModItems.BABY_SNOW_WRAITH_FIGURE.get(), 1),
            createItems(
                new ItemStack(FentaRioModItems.DRAGON_ROOT_SLAB.get(), 16)
            ),
            "Baby Snow Wraith Figure"));

        /* 8. Snow Wraith Figure */
        recipes.add(createDragonRecipe("snow_wraith_figure", 
            new ItemStack(FentaRioModItems.SNOW_WRAITH_FIGURE.get(), 1),
            createItems(
                new ItemStack(FentaRioModItems.DRAGON_ROOT_PLANKS.get(), 24)
            ),
            "Snow Wraith Figure"));

        /* 9. Table */
        recipes.add(createDragonRecipe("table", 
            new ItemStack(FentaRioModItems.TABLE.get(), 1),
            createItems(
                new ItemStack(Items.f_42647_, 8),
                new ItemStack(Items.f_42398_, 8),
                new ItemStack(Items.f_41837_, 2)
            ),
            "Table"));

        /* 10. Hooligan Blade Stand */
        recipes.add(createDragonRecipe("hooligan_blade_stand", 
            new ItemStack(FentaRioModItems.HOOLIGAN_BLADE_STAND.get(), 1),
            createItems(
                new ItemStack(Items.f_42647_, 6),
                new ItemStack(Items.f_42416_, 4),
                new ItemStack(Items.f_42398_, 4),
                new ItemStack(Items.f_41905_, 4),
                new ItemStack(Items.f_42454_, 2)
            ),
            "Hooligan Blade Stand"));

        /* 11. Hiccups Desk */
        recipes.add(createDragonRecipe("hiccups_desk", 
            new ItemStack(FentaRioModItems.HICCUPS_DESK.get(), 1),
            createItems(
                new ItemStack(Items.f_42647_, 10),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(Items.f_42516_, 4),
                new ItemStack(Items.f_42532_, 2),
                new ItemStack(Items.f_42402_, 2),
                new ItemStack(Items.f_42517_, 2)
            ),
            "Hiccups Desk"));

        /* 12. Zippleback Statue */
        recipes.add(createDragonRecipe("zippleback_statue", 
            new ItemStack(FentaRioModItems.ZIPPLEBACK_STATUE.get(), 1),
            createItems(
                new ItemStack(Items.f_41905_, 24),
                new ItemStack(Items.f_151016_, 8),
                new ItemStack(Items.f_42496_, 4),
                new ItemStack(Items.f_151035_, 16),
                new ItemStack(Items.f_42416_, 8),
                new ItemStack(Items.f_42064_, 12)
            ),
            "Zippleback Statue"));

        /* 13. Nightmare Statue */
        recipes.add(createDragonRecipe("nightmare_statue", 
            new ItemStack(FentaRioModItems.NIGHTMARE_STATUE.get(), 1),
            createItems(
                new ItemStack(Items.f_41905_, 24),
                new ItemStack(Items.f_42048_, 8),
                new ItemStack(Items.f_42497_, 4),
                new ItemStack(Items.f_42536_, 4),
                new ItemStack(Items.f_42585_, 4),
                new ItemStack(Items.f_42416_, 8)
            ),
            "Nightmare Statue"));

        /* 14. Gronckle Statue */
        recipes.add(createDragonRecipe("gronckle_statue", 
            new ItemStack(FentaRioModItems.GRONCKLE_STATUE.get(), 1),
            createItems(
                new ItemStack(Items.f_41905_, 24),
                new ItemStack(Items.f_41958_, 8),
                new ItemStack(Items.f_42170_, 8),
                new ItemStack(Items.f_42495_, 4),
                new ItemStack(Items.f_41832_, 8),
                new ItemStack(Items.f_42416_, 8)
            ),
            "Gronckle Statue"));

        /* 15. Nadder Statue */
        recipes.add(createDragonRecipe("nadder_statue", 
            new ItemStack(FentaRioModItems.NADDER_STATUE.get(), 1),
            createItems(
                new ItemStack(Items.f_41905_, 24),
                new ItemStack(Items.f_42534_, 8),
                new ItemStack(Items.f_42539_, 4),
                new ItemStack(Items.f_42494_, 4),
                new ItemStack(Items.f_42695_, 4),
                new ItemStack(Items.f_42416_, 8)
            ),
            "Nadder Statue"));

        // 16. Alpha Thootless Torch
        recipes.add(createDragonRecipe("alpha_thootless_torch", 
            new ItemStack(FentaRioModItems.ALPHA_THOOTLESS_TORCH.get(), 1),
            createItems(
                new ItemStack(Items.f_42000_, 8),
                new ItemStack(Items.f_41905_, 8),
                new ItemStack(Items.f_42416_, 4),
                new ItemStack(Items.f_42413_, 8)
            ),
            "Alpha Thootless Torch"));

        // 17. Hand Attachment Shelf
        recipes.add(createDragonRecipe("hand_attachment_shelf", 
            new ItemStack(FentaRioModItems.HAND_ATTACHMENT_SHELF.get(), 1),
            createItems(
                new ItemStack(Items.f_42647_, 8),
                new ItemStack(Items.f_42018_, 8),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(Items.f_42749_, 8)
            ),
            "Hand Attachment Shelf"));

        // 18. Zippleback Chair
        recipes.add(createDragonRecipe("zippleback_chair", 
            new ItemStack(FentaRioModItems.ZIPPLEBACK_CHAIR.get(), 1),
            createItems(
                new ItemStack(Items.f_42647_, 8),
                new ItemStack(Items.f_42398_, 6),
                new ItemStack(Items.f_41936_, 4),
                new ItemStack(Items.f_42454_, 4),
                new ItemStack(Items.f_42029_, 4),
                new ItemStack(Items.f_42749_, 4)
            ),
            "Zippleback Chair"));

        // 19. Barf and Belch Throne
        recipes.add(createDragonRecipe("barf_and_belch_throne", 
            new ItemStack(FentaRioModItems.BARF_AND_BELCH_THRONE.get(), 1),
            createItems(
                new ItemStack(Items.f_42647_, 16),
                new ItemStack(Items.f_42398_, 8),
                new ItemStack(Items.f_42454_, 8),
                new ItemStack(Items.f_42417_, 4),
                new ItemStack(Items.f_42416_, 6),
                new ItemStack(Items.f_42616_, 2)
            ),
            "Barf and Belch Throne"));

        // Registered under the dragon category's RECIPE_TYPE, so these recipes appear only in that
        // category, separate from the rune list.
        registration.addRecipes(DragonCarversBenchCraftingCategory.RECIPE_TYPE, recipes);
    }

    /**
     * Builds one rune recipe. The id is placed in the mod's namespace as a ResourceLocation, so it
     * must use characters valid in a resource path. The caller's requiredItems list is handed to
     * the recipe as is, alongside the derived ingredient slots.
     */
    private RuneCarversBenchCraftingRecipe createRuneRecipe(String id, ItemStack output, 
            List<ItemStack> requiredItems, String setName) {
        // Only the first three required items are shown as ingredient slots
        NonNullList<Ingredient> ingredients = NonNullList.m_122780_(3, Ingredient.f_43901_);
        // The bound min(3, size) keeps the loop inside both the three-slot list and the required
        // list. With 1 required stack it sets only index 0. With 6 it sets indices 0, 1 and 2 and
        // ignores the rest. With an empty list it sets nothing.
        for (int i = 0; i < Math.min(3, requiredItems.size()); i++) {
            // Slot i is derived from the i-th required stack. Reordering stacks in a createItems
            // call therefore changes which stacks are shown as slots.
            ingredients.set(i, Ingredient.m_43929_(requiredItems.get(i).m_41720_()));
        }
        
        // The recipe receives both views of the inputs: the three display slots and the full
        // required list with counts. It also gets the result stack and the display name.
        return new RuneCarversBenchCraftingRecipe(
            new ResourceLocation("rise_of_the_pkg_islands", id),
            output,
            ingredients,
            requiredItems,
            setName
        );
    }

    /**
     * Same slot-building logic as createRuneRecipe, but it produces a
     * DragonCarversBenchCraftingRecipe. A change to how slots are derived has to be made in both
     * factories to keep the two benches consistent.
     */
    private DragonCarversBenchCraftingRecipe createDragonRecipe(String id, ItemStack output, 
            List<ItemStack> requiredItems, String setName) {
        // Only the first three required items are shown as ingredient slots
        NonNullList<Ingredient> ingredients = NonNullList.m_122780_(3, Ingredient.f_43901_);
        // Same bound as the rune factory. For the six-stack trapdoor entries this takes only the
        // first three stacks for display.
        for (int i = 0; i < Math.min(3, requiredItems.size()); i++) {
            ingredients.set(i, Ingredient.m_43929_(requiredItems.get(i).m_41720_()));
        }
        
        // Ids only need to be unique within the mod's namespace. The dragon ids shown do not
        // repeat any rune id.
        return new DragonCarversBenchCraftingRecipe(
            new ResourceLocation("rise_of_the_pkg_islands", id),
            output,
            ingredients,
            requiredItems,
            setName
        );
    }

    /**
     * Copies the varargs into a new mutable ArrayList, keeping argument order. That order is what
     * the factories rely on when picking the first three stacks for slots.
     */
    private List<ItemStack> createItems(ItemStack... items) {
        // A separate list per call, so no two recipes share a required-items list. Calling with no
        // arguments returns an empty list, and the factories then set no slots.
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack item : items) {
            list.add(item);
        }
        // The stacks themselves are not copied. The list holds the same ItemStack objects that
        // were passed in.
        return list;
    }
}
