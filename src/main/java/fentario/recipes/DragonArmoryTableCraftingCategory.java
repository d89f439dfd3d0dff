/*
 * Shows dragon armory recipes in JEI on a fixed 180 by 124 panel, with an upper picture, a lower
 * strip of up to ten material slots and a spinning armor stand wearing the recipe's armor set.
 * setRecipe places the recipe's materials as input slots and registers its outputs as hidden
 * ingredients. draw paints the two texture regions and then renders the stand on top. The stand,
 * its angle and the last update time are fields shared by every recipe this one category instance
 * draws, so the pose carries over from one recipe to the next.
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
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;

import fentario.init.FentaRioModBlocks;

public class DragonArmoryTableCraftingCategory  implements IRecipeCategory<DragonArmoryTableCraftingRecipe> {
    /**
     * UID and RECIPE_TYPE use the same namespace and the same "dragon_armory" path as the recipe's
     * Type.ID and Serializer.ID.
     */
    public final static ResourceLocation UID = new ResourceLocation("rise_of_the_pkg_islands", "dragon_armory");
    public  final static RecipeType<DragonArmoryTableCraftingRecipe> RECIPE_TYPE = RecipeType.create("rise_of_the_pkg_islands", "dragon_armory", DragonArmoryTableCraftingRecipe.class);

    private static final ResourceLocation BACKGROUND_RESOURCE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/jei.png");
    private final IDrawableStatic backgroundDrawable;
    private final IDrawableStatic itemDrawable;
    private final IDrawableStatic inventoryDrawable;
    private final IDrawable icon;
    private final Component title;

    /**
     * Created once by initArmorStand and reused for every recipe drawn; it stays null if the
     * constructor runs while f_91073_ is null, and then no model is ever rendered.
     */
    private ArmorStand armorStand;
    /**
     * Kept below 360 by the modulo in updateRotation; a lastUpdateTime of 0 means no update has
     * happened yet.
     */
    private float rotationAngle = 0;
    private long lastUpdateTime = 0;
    /**
     * Ten slot origins in one row at y 107, 18 pixels apart from x 1 to x 163; the row count caps
     * how many materials setRecipe can show.
     */
    private static final int[][] SLOT_POSITIONS = {
            {1, 107},
            {19, 107},
            {37, 107},
            {55, 107},
            {73, 107},
            {91, 107},
            {109, 107},
            {127, 107},
            {145, 107},
            {163, 107}
    };

    public DragonArmoryTableCraftingCategory(IGuiHelper guiHelper) {
        // The blank background only sets the size; draw paints itemDrawable over y 0 to 102 and
        // inventoryDrawable at 102 + 3 = 105 with height 19, ending at 124, so the slot row at y
        // 107 sits inside the lower strip.
        backgroundDrawable = guiHelper.createBlankDrawable(180, 124);
        // Both regions are cut from the same jei.png, the upper one from rows starting at 2 and
        // the strip from rows starting at 108.
        itemDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 2, 180, 102);
        inventoryDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 108, 180, 19);
        icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM, new ItemStack(FentaRioModBlocks.DRAGON_ARMORY_TABLE.get()));
        title = new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_armory_table");

        // Called only here and never retried, so a category built while f_91073_ is null never
        // shows the model.
        initArmorStand();
    }

    @Override
    public RecipeType<DragonArmoryTableCraftingRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public Class<? extends DragonArmoryTableCraftingRecipe> getRecipeClass() {
        return DragonArmoryTableCraftingRecipe.class;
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
    public void setRecipe(@Nonnull IRecipeLayoutBuilder builder, @Nonnull DragonArmoryTableCraftingRecipe recipe, @Nonnull IFocusGroup focuses) {
        List<ItemStack> allOutputs = recipe.getAllOutputs();
        // Hidden ingredients take no slot in the layout but still tie this recipe to those items
        // when JEI looks recipes up by output.
        if (!allOutputs.isEmpty()) {
            builder.addInvisibleIngredients(RecipeIngredientRole.OUTPUT)
                    .addItemStacks(allOutputs);
        }

        List<MaterialDisplay> materials = recipe.getMaterials();
        // Capped at the ten SLOT_POSITIONS rows: with 12 materials only indices 0 to 9 get slots,
        // and any higher index would run past the array.
        int slotCount = Math.min(materials.size(), 10);
        for (int i = 0; i < slotCount; i++) {
            MaterialDisplay entry = materials.get(i);
            ItemStack stack = entry.itemStack.m_41777_();
            stack.m_41764_(entry.amount);

            int slotX = SLOT_POSITIONS[i][0];
            int slotY = SLOT_POSITIONS[i][1];

            builder.addSlot(RecipeIngredientRole.INPUT, slotX, slotY)
                    .addItemStack(stack);
        }
    }

    @Override
    public void draw(DragonArmoryTableCraftingRecipe recipe, IRecipeSlotsView recipeSlotsView, PoseStack poseStack, double mouseX, double mouseY) {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;

        RenderSystem.m_69478_();
        RenderSystem.m_69453_();

        itemDrawable.draw(poseStack, 0, 0);
        inventoryDrawable.draw(poseStack, 0, itemDrawable.getHeight() + 3);

        // Rendered after both textures so the model is drawn over them.
        render3DArmorModel(poseStack, recipe);
    }
    private void render3DArmorModel(PoseStack poseStack, DragonArmoryTableCraftingRecipe recipe) {
        // Skipped when the stand was never created, or when f_91073_ is null at draw time.
        if (armorStand == null || Minecraft.m_91087_().f_91073_ == null) {
            return;
        }

        List<ItemStack> armorSet = recipe.getArmorSet();
        // Entries 0 to 3 go to head, chest, legs and feet in that order, and any entries after the
        // fourth are ignored. With a null list or fewer than four, the stand keeps whatever the
        // previous recipe drawn put on it.
        if (armorSet != null && armorSet.size() >= 4) {
            armorStand.m_8061_(net.minecraft.world.entity.EquipmentSlot.HEAD, armorSet.get(0));
            armorStand.m_8061_(net.minecraft.world.entity.EquipmentSlot.CHEST, armorSet.get(1));
            armorStand.m_8061_(net.minecraft.world.entity.EquipmentSlot.LEGS, armorSet.get(2));
            armorStand.m_8061_(net.minecraft.world.entity.EquipmentSlot.FEET, armorSet.get(3));
        }

        // The angle is advanced before the pose is built, so the rotation below already includes
        // the time since the last draw.
        updateRotation();

        poseStack.m_85836_();
        RenderSystem.m_69482_();

        // x 90 is the horizontal middle of the 180-wide panel; the scale of 30 comes after the
        // translation, so it enlarges the model about that point.
        float modelScale = 30.0f;
        float modelX = 90.0f;
        float modelY = 90.0f;

        poseStack.m_85837_(modelX, modelY, 500.0);
        poseStack.m_85841_(modelScale, modelScale, modelScale);
        // The first rotation follows rotationAngle; the second is a fixed 180 degrees on every
        // frame.
        poseStack.m_85845_(com.mojang.math.Vector3f.f_122225_.m_122240_(rotationAngle));
        poseStack.m_85845_(com.mojang.math.Vector3f.f_122227_.m_122240_(180.0f));

        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();

        EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();

        // m_114468_ gets false only around this one render call and is set to true again right
        // after it.
        dispatcher.m_114468_(false);
        dispatcher.m_114384_(armorStand, 0, 0, 0, 0, 1, poseStack, bufferSource, 0xF000F0);

        dispatcher.m_114468_(true);

        bufferSource.m_109911_();
        poseStack.m_85849_();
    }


    private void initArmorStand() {
        if (Minecraft.m_91087_().f_91073_ != null) {
            armorStand = new ArmorStand(net.minecraft.world.entity.EntityType.f_20529_, Minecraft.m_91087_().f_91073_);
            armorStand.m_6842_(true);
            armorStand.m_20242_(true);
        }
    }

    private void updateRotation() {
        // While this check returns true, the angle holds still and lastUpdateTime is not advanced.
        if (Minecraft.m_91087_().m_91104_()) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // The first call only sets the baseline, so its delta is 0 and the stand starts at angle
        // 0.
        if (lastUpdateTime == 0) {
            lastUpdateTime = currentTime;
        }

        // The stand turns 90 degrees per second: 500 ms since the last draw gives deltaTime 0.5
        // and adds 45 degrees, so from 340 the angle reaches 385 and the modulo turns it into 25.
        float deltaTime = (currentTime - lastUpdateTime) / 1000.0f;
        rotationAngle += 90.0f * deltaTime;
        rotationAngle %= 360.0f;

        lastUpdateTime = currentTime;
    }
}
