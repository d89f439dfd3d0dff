/*
 * Supplies a recipe viewer category for the yaknog recipes. The constructor builds a blank 180x124
 * background, two textured regions of jei.png and a barrel icon once, and the getters hand those
 * same objects back on every call. setRecipe lays each recipe's required items out in a row of
 * input slots along the bottom and registers the output without a slot. draw then paints the two
 * texture regions and spins the output's model in the upper area through render3DItem. The slot
 * row lines up with the lower texture strip, so the slot positions and that strip have to move
 * together.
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

public class YaknogTableCraftingCategory implements IRecipeCategory<YaknogTableCraftingRecipe> {
    /**
     * RECIPE_TYPE and UID share one namespace and path, the same pair used by
     * YaknogTableCraftingRecipe.Serializer.ID, and getRecipeType and getUid return them unchanged.
     */
    public static final RecipeType<YaknogTableCraftingRecipe> RECIPE_TYPE = RecipeType.create("rise_of_the_pkg_islands", "yaknog", YaknogTableCraftingRecipe.class);
    public static final ResourceLocation UID = new ResourceLocation("rise_of_the_pkg_islands", "yaknog");
    private static final ResourceLocation BACKGROUND_RESOURCE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/jei.png");
    /**
     * The blank background only reserves space, and its height is 124 = 102 for itemDrawable + 3
     * gap + 19 for inventoryDrawable, so the two painted regions fill it exactly.
     */
    private final IDrawableStatic backgroundDrawable; // 180x124
    private final IDrawableStatic itemDrawable; // 180x102
    private final IDrawableStatic inventoryDrawable; // 180x19
    private final IDrawable icon;
    private final Component title;
    
    // Slot positions in the graphical recipe (x, y)
    private static final int[][] SLOT_POSITIONS = {
        {1, 107},    // slot 0
        {19, 107},   // slot 1
        {37, 107},   // slot 2
        {55, 107},   // slot 3
        {73, 107},   // slot 4
        {91, 107},   // slot 5
        {109, 107},  // slot 6
        {127, 107},  // slot 7
        {145, 107},  // slot 8
        {163, 107}   // slot 9
    };

    public YaknogTableCraftingCategory(IGuiHelper guiHelper) {
        this.backgroundDrawable = guiHelper.createBlankDrawable(180, 124);
        // Both regions start at texture x 2. The upper one covers texture rows 2 to 103 and the
        // lower one rows 108 to 126, so a change to the image layout means updating these offsets.
        this.itemDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 2, 180, 102);
        this.inventoryDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 108, 180, 19);
        // The category icon is a stack of the yaknog barrel block, and YAKNOG_BARREL.get() is
        // called here, when the category is constructed rather than when it is drawn.
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM,
                new ItemStack(FentaRioModBlocks.YAKNOG_BARREL.get()));
        this.title = new TranslatableComponent("block.rise_of_the_pkg_islands.yaknog_barrel");
    }

    @Override
    public RecipeType<YaknogTableCraftingRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public Class<? extends YaknogTableCraftingRecipe> getRecipeClass() {
        return YaknogTableCraftingRecipe.class;
    }

    @Override
    public Component getTitle() {
        return this.title;
    }

    @Override
    public IDrawable getBackground() {
        return this.backgroundDrawable;
    }

    @Override
    public IDrawable getIcon() {
        return this.icon;
    }

    @Override
    public void setRecipe(@Nonnull IRecipeLayoutBuilder builder, @Nonnull YaknogTableCraftingRecipe recipe, @Nonnull IFocusGroup focuses) {
        // Set the output as an invisible ingredient
        ItemStack outputItem = recipe.m_8043_();
        // The output gets no visible slot but is still registered with the builder under the
        // OUTPUT role. Its picture comes from render3DItem in draw instead.
        builder.addInvisibleIngredients(RecipeIngredientRole.OUTPUT).addItemStack(outputItem);
        
        // Set input ingredients in the specific slot positions
        List<ItemStack> inputItems = recipe.getRequiredItems();
        // At most ten inputs are shown, one per entry of SLOT_POSITIONS. For example, a recipe
        // with 12 required items shows only the first 10, and one with 3 fills the slots at x 1,
        // 19 and 37. Recipes read from JSON carry an empty required-items list, so they get no
        // input slots.
        for (int i = 0; i < Math.min(inputItems.size(), SLOT_POSITIONS.length); i++) {
            // Each slot gets its own stack from m_41777_ on the stored entry, and m_41764_ then
            // applies that entry's m_41613_ value to it. No setter is called on the stored list
            // itself.
            ItemStack inputItem = inputItems.get(i).m_41777_();
            inputItem.m_41764_(inputItems.get(i).m_41613_());
            
            // Slots step 18 pixels apart starting at x 1, all at y 107. That is 2 pixels below
            // where inventoryDrawable is drawn (102 + 3 = 105), which places the row on that
            // strip.
            int xPos = SLOT_POSITIONS[i][0];
            int yPos = SLOT_POSITIONS[i][1];
            
            builder.addSlot(RecipeIngredientRole.INPUT, xPos, yPos)
                   .addItemStack(inputItem);
        }
    }

    @Override
    public void draw(YaknogTableCraftingRecipe recipe, IRecipeSlotsView recipeSlotsView, PoseStack poseStack, double mouseX, double mouseY) {
        // These two calls run before the texture draws; render3DItem repeats them after its own
        // state changes.
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        
        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;
        
        // Render graphical recipe background (180x102 at position 0,0)
        this.itemDrawable.draw(poseStack, 0, 0);
        
        // Render inventory background (180x19 below the graphical recipe)
        this.inventoryDrawable.draw(poseStack, 0, this.itemDrawable.getHeight() + 3);

        // Render 3D visual model for the output item
        render3DItem(recipe, poseStack, minecraft);
    }
    
    /**
     * Draws the output's model spinning over the upper picture area. It reads f_91073_ both for
     * the time-based angle and for the model lookup.
     */
    private void render3DItem(YaknogTableCraftingRecipe recipe, PoseStack poseStack, Minecraft minecraft) {
        // Both early returns come before m_85836_, so leaving here never unbalances it against the
        // m_85849_ at the end.
        if (minecraft.f_91073_ == null) return;
        
        ItemStack outputItem = recipe.m_8043_();
        // Nothing is drawn when the output reports m_41619_ as true.
        if (outputItem.m_41619_()) return;
        
        // Calculate rotation based on game time
        float gameTime = minecraft.f_91073_.m_46467_() + minecraft.m_91296_();
        // The angle is twice the sum of m_46467_ on the level and m_91296_; for example, a sum of
        // 90 gives 180. The angle is never wrapped, so it keeps growing for as long as the level
        // runs.
        float rotation = gameTime * 2.0f; // Slow rotation: 2 degrees per tick
        
        poseStack.m_85836_();
        
        // Setup 3D rendering
        RenderSystem.m_69482_();
        RenderSystem.m_69464_();
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        
        // Position and scale the 3D model
        float scale = 101.25f; // Display scale
        float xPos = 90f; // X position (centered: 180/2 = 90)
        float yPos = 55f;  // Y position near top
        
        // Placement uses the category's own pixel space: x 90 is the middle of the 180-wide area,
        // and y 55 falls inside the 102-high upper picture.
        poseStack.m_85837_(xPos, yPos, 500.0);
        poseStack.m_85841_(scale, scale, scale);
        
        // Rotate around Y-axis for continuous spin
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(rotation));
        
        // Tilt the view for better visibility
        poseStack.m_85845_(Vector3f.f_122227_.m_122240_(210.0f));
        
        // Get the model for the output item
        BakedModel model = minecraft.m_91291_().m_174264_(outputItem, minecraft.f_91073_, minecraft.f_91074_, 0);
        
        // Render the 3D model
        Lighting.m_84931_();
        // A buffer source is taken from m_91269_ for this draw, and m_109911_ is called on it
        // right after the model call and before the state calls below.
        MultiBufferSource.BufferSource buffer = minecraft.m_91269_().m_110104_();
        // The model looked up above, using the level and f_91074_, is passed in explicitly. The
        // GROUND transform, the false flag, the fixed light value and f_118083_ are the same for
        // every output.
        minecraft.m_91291_().m_115143_(
            outputItem,
            ItemTransforms.TransformType.GROUND, // Use GROUND transform for floating display
            false,
            poseStack,
            buffer,
            15728880, // Full brightness
            OverlayTexture.f_118083_,
            model
        );
        buffer.m_109911_();
        
        // Cleanup
        RenderSystem.m_69481_();
        RenderSystem.m_69461_();
        Lighting.m_84931_();
        
        poseStack.m_85849_();
        // This last RenderSystem call comes after m_85849_, outside the pushed pose.
        RenderSystem.m_69465_();
    }
}
