/*
 * Checks that what JEI shows matches how the stations behave. The first test lays out every recipe
 * of every category from the registries held on Start and needs a filled input slot and a filled
 * output slot in each. The second test fills the player's inventory with exactly the inputs JEI
 * lists, sends the station's craft packet for that recipe index, and compares the resulting
 * inventory with the listed outputs. Mismatches are collected and reported together. Finally it
 * forges an armour set in the Forge of Berk and checks the recipe layout focused on the forged
 * piece.
 */
package jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Function;
import java.util.function.IntFunction;

import example.Start;
import fentario.block.entity.ForgeOfBerkBlockEntity;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModItems;
import fentario.network.craft.BackpackCraftPacket;
import fentario.network.craft.BlackSmithCraftPacket;
import fentario.network.craft.CarversCraftPacket;
import fentario.network.craft.CraftPacket;
import fentario.network.craft.HiccupDeskCraftPacket;
import fentario.network.craft.ModPackets;
import fentario.network.craft.RuneCarversCraftPacket;
import fentario.recipes.BlackSmithTableCraftingCategory;
import fentario.recipes.DragonArmoryTableCraftingCategory;
import fentario.recipes.DragonCarversBenchCraftingCategory;
import fentario.recipes.ForgeOfBerkCraftingCategory;
import fentario.recipes.HiccupDeskCraftingCategory;
import fentario.recipes.MaterialDisplay;
import fentario.recipes.RuneCarversBenchCraftingCategory;
import fentario.recipes.SewingTableCraftingCategory;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.Focus;
import mezz.jei.library.FocusGroup;
import mezz.jei.library.RecipeLayoutBuilder;
import mezz.jei.library.RecipeSlot;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class JeiTest {
    @Test
    void j11JeiShowsTheNineStationCategories() {
        Play.level();
        List<IRecipeCategory<?>> categories = Start.jeiCategories.getCategories();
        assertEquals(9, categories.size());
        // The uids are collected into a set, so a duplicate uid would shrink the size below 9.
        assertEquals(9, new HashSet<>(categories.stream().map(IRecipeCategory::getUid).toList()).size());
        for (IRecipeCategory<?> category : categories) {
            List<?> recipes = Start.jeiRecipes.getRecipes(category.getRecipeType());
            assertFalse(recipes.isEmpty(), category.getUid().toString());
            for (Object recipe : recipes) {
                RecipeLayoutBuilder layout = layOut(category, recipe);
                assertTrue(layout.getSlots().stream().anyMatch(s -> s.role == RecipeIngredientRole.INPUT && !s.stacks.isEmpty()), recipe.toString());
                assertTrue(layout.getSlots().stream().anyMatch(s -> s.role == RecipeIngredientRole.OUTPUT && !s.stacks.isEmpty()), recipe.toString());
            }
        }
    }

    @Test
    void whatJeiShowsIsWhatTheStationTakesAndGives() {
        ServerPlayer p = CraftingStationsTest.fresh();
        BlockPos table = new BlockPos(1100, 64, 0), desk = new BlockPos(1102, 64, 0);
        Play.place(FentaRioModBlocks.BLACK_SMITH_TABLE.get(), table);
        Play.place(FentaRioModBlocks.HICCUPS_DESK.get(), desk);
        // The blacksmith table is opened before the first check. The desk is used separately
        // before its own check.
        CraftingStationsTest.openWithStick(p, table);
        List<String> wrong = new ArrayList<>();
        // Indices below 16 go to "helmets" with the same index, and the rest to "swords_shields"
        // shifted down, so recipe 17 is sent as ("swords_shields", 1).
        check(wrong, BlackSmithTableCraftingCategory.RECIPE_TYPE, r -> r.getRequiredItems(), r -> List.of(r.m_8043_()),
                i -> new BlackSmithCraftPacket(i < 16 ? "helmets" : "swords_shields", i < 16 ? i : i - 16));
        // Inputs come from MaterialDisplay through stack. From index 31 on the packet flag is true
        // and the index restarts, so recipe 31 is sent as (true, 0).
        check(wrong, DragonArmoryTableCraftingCategory.RECIPE_TYPE, r -> r.getMaterials().stream().map(JeiTest::stack).toList(),
                r -> r.getAllOutputs(), i -> new CraftPacket(i >= 31, i >= 31 ? i - 31 : i));
        check(wrong, SewingTableCraftingCategory.RECIPE_TYPE, r -> r.getRequiredItems(), r -> List.of(r.m_8043_()), BackpackCraftPacket::new);
        check(wrong, DragonCarversBenchCraftingCategory.RECIPE_TYPE, r -> r.getRequiredItems(), r -> List.of(r.m_8043_()), CarversCraftPacket::new);
        check(wrong, RuneCarversBenchCraftingCategory.RECIPE_TYPE, r -> r.getRequiredItems(), r -> List.of(r.m_8043_()), RuneCarversCraftPacket::new);
        Play.use(desk);
        check(wrong, HiccupDeskCraftingCategory.RECIPE_TYPE, r -> r.getRequiredItems(), r -> List.of(r.m_8043_()), i -> new HiccupDeskCraftPacket(false, i));
        // Comparing with an empty list puts every mismatched recipe in one failure message.
        assertEquals(List.of(), wrong);

        BlockPos berk = new BlockPos(1104, 64, 0);
        Play.place(FentaRioModBlocks.FORGE_OF_BERK.get(), berk);
        ForgeOfBerkBlockEntity forge = (ForgeOfBerkBlockEntity) Play.level().m_7702_(berk);
        Item[] put = {FentaRioModItems.ASTRID_HOFFERSON_ARMOR_HELMET.get(), FentaRioModItems.ASTRID_HOFFERSON_ARMOR_CHESTPLATE.get(),
                FentaRioModItems.ASTRID_HOFFERSON_ARMOR_LEGGINGS.get(), FentaRioModItems.ASTRID_HOFFERSON_ARMOR_BOOTS.get(), Items.f_42497_, FentaRioModItems.SKRILL_HEART.get()};
        // Slots 0 to 5 are filled directly: four pieces, one f_42497_ and a SKRILL_HEART. The 90
        // ticks match the forge time used in ForgeAndBarrelTest.
        for (int i = 0; i < 6; i++) forge.m_6836_(i, new ItemStack(put[i]));
        ForgeAndBarrelTest.tick(90);
        RecipeLayoutBuilder looked = new RecipeLayoutBuilder();
        ((ForgeOfBerkCraftingCategory) Start.jeiCategories.getCategories().stream().filter(c -> c instanceof ForgeOfBerkCraftingCategory).findFirst().get()).setRecipe(looked,
                Start.jeiRecipes.getRecipes(ForgeOfBerkCraftingCategory.RECIPE_TYPE).get(0), new FocusGroup(List.of(new Focus<>(RecipeIngredientRole.OUTPUT, VanillaTypes.ITEM, forge.m_8020_(6)))));
        List<ItemStack> hearts = looked.getSlots().get(5).stacks;
        // The last stack in layout slot 5 must be the heart used in the forging.
        assertSame(FentaRioModItems.SKRILL_HEART.get(), hearts.get(hearts.size() - 1).m_41720_(), "a forged piece is shown at the heart it was forged with");
    }

    /** For each recipe JEI lists: hand over exactly what it shows, send the station's request, get exactly what it shows. */
    private static <R> void check(List<String> wrong, RecipeType<R> type, Function<R, List<ItemStack>> needs, Function<R, List<ItemStack>> gives, IntFunction<Object> request) {
        List<R> recipes = Start.jeiRecipes.getRecipes(type);
        for (int i = 0; i < recipes.size(); i++) {
            ServerPlayer p = Play.player();
            p.m_150109_().m_6211_();
            // Copies go into the inventory, so the recipe's own display stacks are never changed
            // by the craft.
            for (ItemStack s : needs.apply(recipes.get(i))) p.m_150109_().m_36054_(s.m_41777_());
            ModPackets.INSTANCE.sendToServer(request.apply(i));
            List<String> expected = new ArrayList<>(), got = new ArrayList<>();
            // Each stack becomes a "count item" string. The lists compare in order, so outputs
            // must sit in inventory slot order the same as JEI lists them.
            for (ItemStack s : gives.apply(recipes.get(i))) expected.add(s.m_41613_() + " " + s.m_41720_());
            // Every non-empty inventory stack is listed, so anything besides the outputs, such as
            // a leftover input, counts as a mismatch.
            for (ItemStack s : p.m_150109_().f_35974_) if (!s.m_41619_()) got.add(s.m_41613_() + " " + s.m_41720_());
            // The entry names the recipe type's uid path and recipe index, so a failure points at
            // the exact recipe.
            if (!expected.equals(got)) wrong.add(type.getUid().m_135815_() + " #" + i + ": expected " + expected + " got " + got);
        }
    }

    private static ItemStack stack(MaterialDisplay m) {
        ItemStack s = m.itemStack.m_41777_();
        // The display's stack is copied and then given the shown amount, so the original display
        // stack keeps its count.
        s.m_41764_(m.amount);
        return s;
    }

    @SuppressWarnings("unchecked")
    private static <T> RecipeLayoutBuilder layOut(IRecipeCategory<T> category, Object recipe) {
        RecipeLayoutBuilder layout = new RecipeLayoutBuilder();
        // The unchecked cast is needed because categories are held as IRecipeCategory<?>. An empty
        // FocusGroup lays the recipe out with no focus.
        category.setRecipe(layout, (T) recipe, new FocusGroup(List.of()));
        return layout;
    }
}
