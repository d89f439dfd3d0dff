/*
 * Builds the JEI page for Hiccup's desk recipes: up to ten ingredient slots along the bottom row,
 * with the recipe's result held in an invisible output. The result slot has no position on the
 * page. Instead, draw paints the two texture regions and then renders the result item's model
 * spinning in the upper panel. The model's size and tilt depend on the item's registry path.
 */
package fentario.recipes;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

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
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import fentario.init.FentaRioModBlocks;

public class HiccupDeskCraftingCategory implements IRecipeCategory<HiccupDeskCraftingRecipe> {

    public static final RecipeType<HiccupDeskCraftingRecipe> RECIPE_TYPE = RecipeType.create(
            "rise_of_the_pkg_islands", "hiccup_desk", HiccupDeskCraftingRecipe.class);

    public static final ResourceLocation UID = new ResourceLocation("rise_of_the_pkg_islands", "hiccup_desk");

    private static final ResourceLocation BACKGROUND_RESOURCE = new ResourceLocation("rise_of_the_pkg_islands",
            "textures/screens/jei.png");
    private final IDrawableStatic backgroundDrawable;
    private final IDrawableStatic itemDrawable;
    private final IDrawableStatic inventoryDrawable;
    private final IDrawable icon;
    private final Component title;

    // Ingredient slot coordinates along the bottom row
    private static final int[][] SLOT_POSITIONS = {
            { 1, 107 }, // slot 0
            { 19, 107 }, // slot 1
            { 37, 107 }, // slot 2
            { 55, 107 }, // slot 3
            { 73, 107 }, // slot 4
            { 91, 107 }, // slot 5
            { 109, 107 }, // slot 6
            { 127, 107 }, // slot 7
            { 145, 107 }, // slot 8
            { 163, 107 } // slot 9
    };

    public HiccupDeskCraftingCategory(IGuiHelper guiHelper) {
        // The background is blank and only reserves 180 by 124; draw paints the actual panel from
        // (2, 2) and the strip from (2, 108) of the desk texture.
        this.backgroundDrawable = guiHelper.createBlankDrawable(180, 124);
        this.itemDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 2, 180, 102);
        this.inventoryDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 108, 180, 19);
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM,
                new ItemStack(FentaRioModBlocks.HICCUPS_DESK.get()));
        this.title = new TranslatableComponent("block.rise_of_the_pkg_islands.hiccup_desk");
    }

    @Override
    public RecipeType<HiccupDeskCraftingRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public Class<? extends HiccupDeskCraftingRecipe> getRecipeClass() {
        return HiccupDeskCraftingRecipe.class;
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
    public void setRecipe(@Nonnull IRecipeLayoutBuilder builder, @Nonnull HiccupDeskCraftingRecipe recipe,
            @Nonnull IFocusGroup focuses) {

        // Add an invisible output that holds the recipe's result item.
        ItemStack resultStack = recipe.m_8043_();
        // An invisible output adds no slot to the layout, but it still ties the result stack to
        // this recipe, so looking up the result can find this page while the result is shown only
        // as the 3D model.
        builder.addInvisibleIngredients(RecipeIngredientRole.OUTPUT)
                .addItemStack(resultStack);

        // Add visible ingredient slots using the required items from the recipe.
        List<ItemStack> requiredItems = recipe.getRequiredItems();
        // SLOT_POSITIONS has ten entries, so a recipe with more than ten required items shows only
        // the first ten; fewer leaves the remaining positions empty.
        int slotCount = Math.min(requiredItems.size(), 10);
        for (int i = 0; i < slotCount; i++) {
            // Copy each ingredient item together with its count.
            ItemStack stack = requiredItems.get(i).m_41777_();
            stack.m_41764_(requiredItems.get(i).m_41613_());
            int slotX = SLOT_POSITIONS[i][0];
            int slotY = SLOT_POSITIONS[i][1];
            builder.addSlot(RecipeIngredientRole.INPUT, slotX, slotY)
                    .addItemStack(stack);
        }
    }

    @Override
    public void draw(HiccupDeskCraftingRecipe recipe, IRecipeSlotsView view,
            PoseStack poseStack, double mouseX, double mouseY) {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;

        // Draw the panel background (without the main title)
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        itemDrawable.draw(poseStack, 0, 0);
        inventoryDrawable.draw(poseStack, 0, itemDrawable.getHeight() + 3);

        // The model is rendered after the background regions so that it appears over the panel.
        render3DItem(recipe, poseStack, mc);
    }

    private void render3DItem(HiccupDeskCraftingRecipe recipe, PoseStack poseStack, Minecraft mc) {
        // If mc.f_91073_ is null, the model step is skipped and only the background is drawn; the
        // later model lookup and tick value both read that field.
        if (mc.f_91073_ == null)
            return;

        ItemStack itemStack = recipe.m_8043_();
        if (itemStack.m_41619_())
            return;

        // Only the path part of the registry name is used, so the checks below match on the name,
        // whatever the namespace.
        String itemName = itemStack.m_41720_().getRegistryName().m_135815_();
        float fullTick = mc.f_91073_.m_46467_() + mc.m_91296_();
        // The angle is twice the summed tick value, so it grows with that value and the model
        // keeps turning.
        float rotation = fullTick * 2.0f;

        poseStack.m_85836_();

        RenderSystem.m_69482_();
        RenderSystem.m_69464_();
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        float modelScale = 45.0f;
        float modelX = 90.0f;
        // An x of 90 is half the 180-wide panel, which centers the model horizontally; a y of 40
        // keeps it within the 102-tall upper panel, above the ingredient row at y 107.
        float modelY = 40.0f;

        // contains matches any path with this text in it, so a longer name that includes it is
        // also drawn at 75.
        if (itemName.contains("dragon_eye_ii")) {
            modelScale = 75.0f;
        }

        poseStack.m_85837_(modelX, modelY, 500.0);
        poseStack.m_85841_(modelScale, modelScale, modelScale);

        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(rotation));
        // After the spin, a fixed 180-degree turn about a second axis is applied, and spyglass
        // items get an extra -25 tilt about a third axis.
        poseStack.m_85845_(Vector3f.f_122227_.m_122240_(180.0f));

        if (itemName.contains("spyglass")) {
            poseStack.m_85845_(Vector3f.f_122223_.m_122240_(-25.0f));
        }

        // The model is resolved for this exact stack, so any per-stack model differences show up
        // in the spinning preview.
        BakedModel model = mc.m_91291_().m_174264_(itemStack, mc.f_91073_, mc.f_91074_, 0);
        Lighting.m_84931_();

        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        mc.m_91291_().m_115143_(itemStack, ItemTransforms.TransformType.GROUND,
                false, poseStack, buffer, 15728880,
                OverlayTexture.f_118083_, model);
        buffer.m_109911_();

        // These calls follow the setup made earlier in this method, so any early return added
        // between the two would skip them.
        RenderSystem.m_69481_();
        RenderSystem.m_69461_();
        Lighting.m_84931_();

        poseStack.m_85849_();
        RenderSystem.m_69465_();
    }
}
