/*
 * Tells JEI how to show berserker forge recipes: it supplies the recipe type, id, title from a
 * translation key and an icon built from the forge block. setRecipe places the recipe's required
 * items, its result and one fixed extra input at the coordinates in SLOT_POSITIONS. The category's
 * background is blank, so its visible art comes from draw, which paints two regions of one texture
 * each time a recipe is shown.
 */
package fentario.recipes;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import javax.annotation.Nonnull;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import fentario.init.FentaRioModBlocks;

public class BerserkerForgeCraftingCategory implements IRecipeCategory<BerserkerForgeCraftingRecipe> {
    /**
     * RECIPE_TYPE and UID use the same namespace and path, and the type is tied to
     * BerserkerForgeCraftingRecipe.class, so all three must change together.
     */
    public static final RecipeType<BerserkerForgeCraftingRecipe> RECIPE_TYPE = RecipeType.create("rise_of_the_pkg_islands", "berserker_forge", BerserkerForgeCraftingRecipe.class);
    public static final ResourceLocation UID = new ResourceLocation("rise_of_the_pkg_islands", "berserker_forge");
    private static final ResourceLocation BACKGROUND_RESOURCE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/jei_berserker.png");

    private final IDrawableStatic backgroundDrawable;
    private final IDrawableStatic itemDrawable;
    private final IDrawableStatic inventoryDrawable;
    private final IDrawable icon;

    private final Component title;

    /**
     * Each row is an {x, y} pair: rows 0 and 1 hold the first two required items, row 2 the result
     * and row 3 the fixed extra input.
     */
    private static final int[][] SLOT_POSITIONS = {
            {13,  41},
            {58,  41},
            {149, 41},
            {158, 82}
    };

    public BerserkerForgeCraftingCategory(final IGuiHelper guiHelper) {
        // The blank 180x124 drawable only fixes the category's size; the two texture regions drawn
        // later stack to 102 + 3 + 19 = 124 pixels high, so they fill it exactly.
        this.backgroundDrawable = guiHelper.createBlankDrawable(180, 124);
        // Both regions are cut from the same texture: 180x102 at (2, 2) for the slots and 180x19
        // at (2, 108) for the strip below.
        this.itemDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 2, 180, 102);
        this.inventoryDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 108, 180, 19);
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM, new ItemStack(FentaRioModBlocks.BERSERKER_FORGE.get()));
        this.title = new TranslatableComponent("block.rise_of_the_pkg_islands.berserker_forge");
    }

    public RecipeType<BerserkerForgeCraftingRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    public ResourceLocation getUid() {
        return UID;
    }

    /**
     * Returned next to RECIPE_TYPE and UID, so it has to name the same recipe class.
     */
    public Class<? extends BerserkerForgeCraftingRecipe> getRecipeClass() {
        return BerserkerForgeCraftingRecipe.class;
    }

    public Component getTitle() {
        return this.title;
    }

    public IDrawable getBackground() {
        return this.backgroundDrawable;
    }

    public IDrawable getIcon() {
        return this.icon;
    }

    @Override
    public void setRecipe(@Nonnull IRecipeLayoutBuilder builder, @Nonnull BerserkerForgeCraftingRecipe recipe, @Nonnull IFocusGroup focuses) {
        final ItemStack resultStack = recipe.m_8043_();

        // add invisible ingredient to render the tooltips on the outputslots
        builder.addInvisibleIngredients(RecipeIngredientRole.OUTPUT)
                .addItemStack(resultStack);

        // show copies of the required items with their stack sizes
        List<ItemStack> requiredItems = recipe.getRequiredItems();

        // Only the first two entries of the list get slots; more entries are never shown, and an
        // empty list adds neither. Recipes built by the JSON reader hold an empty list, so for
        // them just the result and the fixed input appear; the list is filled only when a recipe
        // is read from a buffer.
        if (requiredItems.size() > 0) {
            ItemStack stack = requiredItems.get(0).m_41777_();
            stack.m_41764_(requiredItems.get(0).m_41613_());

            builder.addSlot(RecipeIngredientRole.INPUT, SLOT_POSITIONS[0][0], SLOT_POSITIONS[0][1])
                    .addItemStack(stack);
        }

        if (requiredItems.size() > 1) {
            ItemStack stack = requiredItems.get(1).m_41777_();
            stack.m_41764_(requiredItems.get(1).m_41613_());

            builder.addSlot(RecipeIngredientRole.INPUT, SLOT_POSITIONS[1][0], SLOT_POSITIONS[1][1])
                    .addItemStack(stack);
        }

        // add result item as slot
        builder.addSlot(RecipeIngredientRole.OUTPUT, SLOT_POSITIONS[2][0], SLOT_POSITIONS[2][1])
                .addItemStack(resultStack);

        // fixed extra input shown for every recipe
        builder.addSlot(RecipeIngredientRole.INPUT, SLOT_POSITIONS[3][0], SLOT_POSITIONS[3][1])
                .addItemStack(new ItemStack(Items.f_42398_, 1));
    }

    @Override
    public void draw(BerserkerForgeCraftingRecipe recipe, IRecipeSlotsView recipeSlotsView, PoseStack poseStack, double mouseX, double mouseY) {
        // Draw runs each time the recipe is shown, so the texture regions are painted afresh over
        // the blank background.
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;

        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        // The slot region goes at the origin, matching the SLOT_POSITIONS coordinates.
        this.itemDrawable.draw(poseStack, 0, 0);
        // The strip is placed 3 pixels under the slot region, at y = 102 + 3 = 105.
        this.inventoryDrawable.draw(poseStack, 0, this.itemDrawable.getHeight() + 3);

        int slotX = SLOT_POSITIONS[3][0];
        int slotY = SLOT_POSITIONS[3][1];
    }
}
