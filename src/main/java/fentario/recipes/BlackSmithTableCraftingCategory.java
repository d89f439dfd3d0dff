/*
 * Displays blacksmith table recipes in a JEI category. The constructor builds a blank background,
 * two regions cut from one texture, an icon and a title. setRecipe adds the result as a hidden
 * output and up to ten required items as a row of input slots. Each draw call paints the two
 * texture regions and then a spinning, bobbing 3D model of the result. The model is worn on the
 * head of a reused armor stand when the recipe mode is "helmets", and is otherwise drawn as a
 * standalone item model scaled by its name. The armor stand is shared state, created at
 * construction when a level exists or lazily on the first helmet draw.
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
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;

import fentario.init.FentaRioModBlocks;

public class BlackSmithTableCraftingCategory implements IRecipeCategory<BlackSmithTableCraftingRecipe> {
    /**
     * Keyed by the same namespace and path as UID below; getRecipeType and getUid return these
     * constants, not new instances.
     */
    public final static RecipeType<BlackSmithTableCraftingRecipe> RECIPE_TYPE = RecipeType.create("rise_of_the_pkg_islands", "blacksmith",
            BlackSmithTableCraftingRecipe.class);
    public final static ResourceLocation UID = new ResourceLocation("rise_of_the_pkg_islands", "blacksmith");
    private static final ResourceLocation BACKGROUND_RESOURCE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/jei.png");

    private final IDrawableStatic backgroundDrawable;
    private final IDrawableStatic itemDrawable;
    private final IDrawableStatic inventoryDrawable;
    private final IDrawable icon;
    private final Component title;
    /**
     * One stand is reused for every helmet recipe. It stays null until a level exists, so both
     * initArmorStand and render3DItem check before creating it.
     */
    private ArmorStand armorStand;
    /**
     * Advanced by updateRotation and kept between 0 and 360; render3DItem computes its own
     * rotation from the game time and does not read this field.
     */
    private float rotationAngle = 0.0f;
    /**
     * Wall-clock milliseconds of the last updateRotation step; 0 means no step has been taken yet.
     */
    private long lastUpdateTime = 0;

    /**
     * Ten input slot origins on one row at y 107, 18 pixels apart starting at x 1 (1, 19, 37, ...
     * 163); setRecipe caps the slot count at ten to match.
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

    public BlackSmithTableCraftingCategory(IGuiHelper guiHelper) {
        // The 180 by 124 background fits exactly the 102-high item area, the 3-pixel gap and the
        // 19-high slot strip, which draw places at y 105 so that it ends at 124.
        this.backgroundDrawable = guiHelper.createBlankDrawable(180, 124);
        this.itemDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 2, 180, 102);
        // This strip holds the slot row; the y value of 107 in SLOT_POSITIONS falls inside its
        // drawn span of 105 to 124.
        this.inventoryDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 108, 180, 19);
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM, new ItemStack(FentaRioModBlocks.BLACK_SMITH_TABLE.get()));
        this.title = new TranslatableComponent("block.rise_of_the_pkg_islands.black_smith_table");
        // Leaves armorStand null when no level is loaded at construction time; render3DItem then
        // creates it on the first helmet draw.
        initArmorStand();
    }

    @Override
    public RecipeType<BlackSmithTableCraftingRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public Class<? extends BlackSmithTableCraftingRecipe> getRecipeClass() {
        return BlackSmithTableCraftingRecipe.class;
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
    public void setRecipe(@Nonnull IRecipeLayoutBuilder builder, @Nonnull BlackSmithTableCraftingRecipe recipe,
            @Nonnull IFocusGroup focuses) {

        // The result is registered only as an invisible output, so lookups by output find the
        // recipe without a slot being drawn; the 3D model in draw is its only visual.
        ItemStack resultStack = recipe.m_8043_();
        builder.addInvisibleIngredients(RecipeIngredientRole.OUTPUT).addItemStack(resultStack);

        List<ItemStack> requiredItems = recipe.getRequiredItems();
        // At most ten inputs are shown because SLOT_POSITIONS has ten rows, and an eleventh would
        // index past it. Recipes built by the three-argument recipe constructor carry an empty
        // list and get no input slots.
        int slotCount = Math.min(requiredItems.size(), 10);

        for (int i = 0; i < slotCount; i++) {
            ItemStack stack = requiredItems.get(i).m_41777_();
            stack.m_41764_(requiredItems.get(i).m_41613_());

            // Item i takes row i; for example, the fourth item (i = 3) sits at x 55, y 107.
            int slotX = SLOT_POSITIONS[i][0];
            int slotY = SLOT_POSITIONS[i][1];

            builder.addSlot(RecipeIngredientRole.INPUT, slotX, slotY)
                    .addItemStack(stack);
        }
    }

    @Override
    public void draw(BlackSmithTableCraftingRecipe recipe, IRecipeSlotsView recipeSlotsView, PoseStack poseStack, double mouseX,
            double mouseY) {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;

        RenderSystem.m_69478_();
        RenderSystem.m_69453_();

        // Painted in order: the item area at the top left, the slot strip 3 pixels below it (at y
        // 105), then the model, so the model lands over both.
        itemDrawable.draw(poseStack, 0, 0);

        inventoryDrawable.draw(poseStack, 0, itemDrawable.getHeight() + 3);

        render3DItem(recipe, poseStack, mc);
    }

    private void render3DItem(BlackSmithTableCraftingRecipe recipe, PoseStack poseStack, Minecraft mc) {
        // Nothing is drawn without a loaded level, since the time sum below and the armor stand
        // constructor both read mc.f_91073_.
        if (mc.f_91073_ == null) return;

        // Any mode other than exactly "helmets", including the empty mode given to JSON-built
        // recipes, takes the item-model branch.
        boolean isHelmet = "helmets".equals(recipe.getMode());
        ItemStack itemStack = recipe.m_8043_();
        String itemName = itemStack.m_41720_().getRegistryName().m_135815_();

        // An empty result stack draws nothing in either branch.
        if (itemStack.m_41619_()) {
            return;
        }

        // Both animations come from the same time sum, so every recipe shown spins and bobs in
        // step. rotation is twice fullTick (fullTick 45 gives 90). yOffset is twice the m_14031_
        // value of fullTick times pi times 0.02.
        float fullTick = mc.f_91073_.m_46467_() + mc.m_91296_();
        float yOffset = Mth.m_14031_(fullTick * (float)Math.PI * 0.02F) * 2.0F;
        float rotation = fullTick * 2.0F;

        if (isHelmet) {
            // Helmets are shown worn by an invisible armor stand
            if (armorStand == null) {
                armorStand = new ArmorStand(EntityType.f_20529_, mc.f_91073_);
                armorStand.m_6842_(true);
                armorStand.m_20242_(true);
                armorStand.m_20331_(true);
                armorStand.m_20225_(true);
            }

            // The stand is shared by every helmet recipe, so on each draw its head slot is set to
            // this recipe's result and the other three slots to ItemStack.f_41583_.
            armorStand.m_8061_(EquipmentSlot.HEAD, itemStack);
            armorStand.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
            armorStand.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
            armorStand.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);

            poseStack.m_85836_();
            RenderSystem.m_69482_();
            RenderSystem.m_69464_();

            // Uses a fixed scale of 35 and the same first and third offsets as the item branch (90
            // and 500). The second offset is 115 plus the bob, against 55 in the item branch.
            float scale = 35.0f;
            poseStack.m_85837_(90.0F, 115.0F + yOffset, 500.0F);
            poseStack.m_85841_(scale, scale, scale);
            poseStack.m_85845_(Vector3f.f_122225_.m_122240_(rotation));
            poseStack.m_85845_(Vector3f.f_122227_.m_122240_(180.0f));

            MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
            EntityRenderDispatcher dispatcher = mc.m_91290_();
            // This dispatcher flag is false only around this one render and is set back to true
            // straight after it.
            dispatcher.m_114468_(false);
            dispatcher.m_114384_(armorStand, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, poseStack, buffer, 15728880);

            buffer.m_109911_();
            dispatcher.m_114468_(true);

            RenderSystem.m_69481_();
            poseStack.m_85849_();
            RenderSystem.m_69465_();
        } else {
            poseStack.m_85836_();
            RenderSystem.m_69482_();
            RenderSystem.m_69464_();

            RenderSystem.m_69478_();
            RenderSystem.m_69453_();

            // These are the defaults, which the name checks below adjust. valka_stick gives 56.25,
            // viking_axe 33.75, and krogan_axe 32.85 with the second offset moved 25 further to 80
            // plus the bob. A name containing "shield" gives 60.75.
            float scale = 45.0f;
            float offsetX = 90.0F;
            float offsetY = 55.0F + yOffset;

            // The checks are substring tests on the registry path, taken in order with the first
            // match winning; a name containing both viking_axe and shield gets 33.75.
            if (itemName.contains("valka_stick")) {
                scale = 45.0f * 1.25f;
            } else if (itemName.contains("viking_axe")) {
                scale = 45.0f *0.75f;
            } else if (itemName.contains("krogan_axe")) {
                scale = 45.0f *0.73f;
                offsetY += 25.0F;
            } else if (itemName.contains("shield") || itemName.contains("SHIELD") ||
                    itemName.contains("valka_shield") || itemName.contains("hiccup_shield") ||
                    itemName.contains("dagur_shield")) {
                scale = 45.0f * 1.35f;
            }

            poseStack.m_85837_(offsetX, offsetY, 500.0F);
            poseStack.m_85841_(scale, scale, scale);
            poseStack.m_85845_(Vector3f.f_122225_.m_122240_(rotation));
            poseStack.m_85845_(Vector3f.f_122227_.m_122240_(180.0f));

            BakedModel model = mc.m_91291_().m_174264_(itemStack, mc.f_91073_, mc.f_91074_, 0);
            // Lighting.m_84931_ is called both before and after the item render, bracketing it.
            Lighting.m_84931_();
            MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
            mc.m_91291_().m_115143_(itemStack, ItemTransforms.TransformType.GROUND, false, poseStack, buffer, 15728880,
                    OverlayTexture.f_118083_, model);

            buffer.m_109911_();

            RenderSystem.m_69481_();
            RenderSystem.m_69461_();
            Lighting.m_84931_();

            poseStack.m_85849_();
            RenderSystem.m_69465_();
        }
    }

    /**
     * Creates the shared stand at most once, and only while a level is loaded. render3DItem
     * repeats the same four setup calls for the lazy case, so a change to the stand's setup
     * belongs in both places.
     */
    private void initArmorStand() {
        if (Minecraft.m_91087_().f_91073_ != null && armorStand == null) {
            armorStand = new ArmorStand(EntityType.f_20529_, Minecraft.m_91087_().f_91073_);
            armorStand.m_6842_(true);
            armorStand.m_20242_(true);
            armorStand.m_20331_(true);
            armorStand.m_20225_(true);
        }
    }

    /**
     * Adds 90 per second of wall-clock time to rotationAngle and does nothing while m_91104_ is
     * true. A call 500 ms after the previous one adds 45, so 350 becomes 395 and wraps to 35. The
     * first call only records the time, so its delta is zero. lastUpdateTime is not refreshed
     * while skipping, so the first step afterwards covers the whole gap.
     */
    private void updateRotation() {
        if (!Minecraft.m_91087_().m_91104_()) {
            long currentTime = System.currentTimeMillis();

            if (lastUpdateTime == 0) {
                lastUpdateTime = currentTime;
            }

            float deltaTime = (currentTime - lastUpdateTime) / 1000.0f;
            float rotationSpeed = 90.0f;

            rotationAngle += rotationSpeed * deltaTime;
            rotationAngle %= 360.0f;

            lastUpdateTime = currentTime;
        }
    }
}
