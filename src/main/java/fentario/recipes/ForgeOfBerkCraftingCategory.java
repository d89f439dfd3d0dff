/*
 * Builds the JEI page for Forge of Berk recipes: four armor inputs on the left, a dye slot and a
 * heart slot in the middle, and one output per armor piece on the right. setRecipe reads an output
 * focus, if there is one, and asks the recipe for the index of that exact output. It then rotates
 * every cycling list by that index, so the focused combination is the first one shown. The
 * constructor cuts two regions from one texture, and draw paints them over a blank background.
 */
package fentario.recipes;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import fentario.init.FentaRioModBlocks;

public class ForgeOfBerkCraftingCategory implements IRecipeCategory<ForgeOfBerkCraftingRecipe> {

    /**
     * RECIPE_TYPE and UID use the same namespace and path, so the recipe type and the category id
     * refer to one category.
     */
    public static final RecipeType<ForgeOfBerkCraftingRecipe> RECIPE_TYPE = RecipeType.create(
            "rise_of_the_pkg_islands", "forge_of_berk", ForgeOfBerkCraftingRecipe.class);

    public static final ResourceLocation UID = new ResourceLocation("rise_of_the_pkg_islands", "forge_of_berk");

    private static final ResourceLocation BACKGROUND_RESOURCE = new ResourceLocation("rise_of_the_pkg_islands",
            "textures/screens/jei_berk.png");
    private final IDrawableStatic backgroundDrawable;
    private final IDrawableStatic itemDrawable;
    private final IDrawableStatic inventoryDrawable;
    private final IDrawable icon;
    private final Component title;

    // Layout
    private static final int[][] SLOT_POSITIONS = {
            { 26, 6 }, // 0: armor input
            { 26, 29 }, // 1: armor input
            { 26, 52 }, // 2: armor input
            { 26, 75 }, // 3: armor input

            { 65, 41 }, // 4: dye (full cycle)
            { 105, 41 }, // 5: heart (full cycle)

            { 158, 6 }, // 6: output for input 0
            { 158, 29 }, // 7: output for input 1
            { 158, 52 }, // 8: output for input 2
            { 158, 75 } // 9: output for input 3
    };

    public ForgeOfBerkCraftingCategory(IGuiHelper guiHelper) {
        // The background is only a blank 180 by 124 area, so nothing appears unless draw paints
        // the texture regions: a 180 by 102 panel from (2, 2) and a 180 by 19 strip from (2, 108).
        this.backgroundDrawable = guiHelper.createBlankDrawable(180, 124);
        this.itemDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 2, 180, 102);
        this.inventoryDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 108, 180, 19);
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM,
                new ItemStack(FentaRioModBlocks.FORGE_OF_BERK.get()));
        this.title = new TranslatableComponent("block.rise_of_the_pkg_islands.forge_of_berk");
    }

    @Override
    public RecipeType<ForgeOfBerkCraftingRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public Class<? extends ForgeOfBerkCraftingRecipe> getRecipeClass() {
        return ForgeOfBerkCraftingRecipe.class;
    }

    @Override
    public Component getTitle() {
        return title;
    }

    @Override
    public IDrawable getBackground() {
        return backgroundDrawable;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(@Nonnull IRecipeLayoutBuilder builder, @Nonnull ForgeOfBerkCraftingRecipe recipe,
            @Nonnull IFocusGroup focuses) {

        // ===== FIND THE FOCUSED OUTPUT =====
        ItemStack focusedOutput = null;
        // Only the first ItemStack output focus is read, so an input focus, such as looking up the
        // dye or a heart, still takes the unrotated branch below.
        IFocus<ItemStack> outputFocus = focuses.getFocuses(VanillaTypes.ITEM, RecipeIngredientRole.OUTPUT)
                .findFirst()
                .orElse(null);
        if (outputFocus != null) {
            focusedOutput = outputFocus.getTypedValue().getIngredient();
        }
        boolean hasFocus = (focusedOutput != null);

        // ===== INPUTS (ARMOR) =====
        for (int i = 0; i < 4; i++) {
            // getRequiredItems must hold at least four stacks; each armor input shows one fixed
            // stack rather than a cycle.
            builder.addSlot(RecipeIngredientRole.INPUT, SLOT_POSITIONS[i][0], SLOT_POSITIONS[i][1])
                    .addItemStack(recipe.getRequiredItems().get(i));
        }

        // The recipe builds its dye, heart and four output lists in one order of 7 hearts times 16
        // colors, 112 entries in all, so entry heartIndex * 16 + colorIndex is the same
        // combination in every list. Rotating all of them by the same displayIndex keeps them
        // aligned, so the focused output is shown first, beside the dye and heart that make it;
        // heart 2 with color 3 gives 35.
        if (hasFocus) {
            // Find the exact match index
            int exactIndex = recipe.findExactIndex(focusedOutput);
            // The cycles start at the exact match index.
            int displayIndex = exactIndex % recipe.getDyeCycleList().size();

            // Example: an exactIndex of 17 gives a displayIndex of 17, so every slot starts at
            // entry 17. An exactIndex of 0 leaves the lists unrotated.
            List<ItemStack> rotatedDyes = rotateList(recipe.getDyeCycleList(), displayIndex);
            List<ItemStack> rotatedHearts = rotateList(recipe.getHeartCycleList(), displayIndex);

            // Rebuild dye slot (slot 4)
            builder.addSlot(RecipeIngredientRole.INPUT, SLOT_POSITIONS[4][0], SLOT_POSITIONS[4][1])
                    .addItemStacks(rotatedDyes);

            // Rebuild heart slot (slot 5)
            builder.addSlot(RecipeIngredientRole.INPUT, SLOT_POSITIONS[5][0], SLOT_POSITIONS[5][1])
                    .addItemStacks(rotatedHearts);

            // Rebuild each of the 4 output slots with the same rotation
            for (int i = 0; i < 4; i++) {
                // Each armor slot rotates its own list by the shared displayIndex, so all four
                // outputs show the same dye and heart combination.
                List<ItemStack> rotatedOutputs = rotateList(recipe.getOutputCycleList(i), displayIndex);
                builder.addSlot(RecipeIngredientRole.OUTPUT, SLOT_POSITIONS[6 + i][0], SLOT_POSITIONS[6 + i][1])
                        .addItemStacks(rotatedOutputs);
            }
        } else {
            // No focus: use the lists in their original order
            List<ItemStack> dyeList = recipe.getDyeCycleList();
            // With no focus, every list starts at entry 0, the first heart paired with the first
            // dye color, and the lists stay aligned because none of them is shifted.
            List<ItemStack> heartList = recipe.getHeartCycleList();

            builder.addSlot(RecipeIngredientRole.INPUT, SLOT_POSITIONS[4][0], SLOT_POSITIONS[4][1])
                    .addItemStacks(dyeList);
            builder.addSlot(RecipeIngredientRole.INPUT, SLOT_POSITIONS[5][0], SLOT_POSITIONS[5][1])
                    .addItemStacks(heartList);
            for (int i = 0; i < 4; i++) {
                builder.addSlot(RecipeIngredientRole.OUTPUT, SLOT_POSITIONS[6 + i][0], SLOT_POSITIONS[6 + i][1])
                        .addItemStacks(recipe.getOutputCycleList(i));
            }
        }
    }

    /**
     * Returns a new list that starts at startIndex and continues to the end,
     * then wraps around to the beginning.
     * If startIndex is not greater than 0 and less than the list size,
     * returns the original list.
     */
    private List<ItemStack> rotateList(List<ItemStack> list, int startIndex) {
        // Returns the argument itself when no shift is needed, so callers must not rely on getting
        // a copy. For size 112 and startIndex 35, the result holds entries 35 to 111 and then 0 to
        // 34.
        if (startIndex <= 0 || startIndex >= list.size())
            return list;
        List<ItemStack> rotated = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            rotated.add(list.get((startIndex + i) % size));
        }
        return rotated;
    }

    @Override
    public void draw(ForgeOfBerkCraftingRecipe recipe, IRecipeSlotsView view, PoseStack poseStack,
            double mouseX, double mouseY) {
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        itemDrawable.draw(poseStack, 0, 0);
        // The strip is placed at 102 + 3 = 105 and is 19 tall, so it ends at 124, the height of
        // the blank background.
        inventoryDrawable.draw(poseStack, 0, itemDrawable.getHeight() + 3);
    }
}
