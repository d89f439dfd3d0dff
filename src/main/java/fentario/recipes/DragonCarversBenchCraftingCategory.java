/*
 * Supplies JEI with a recipe category for the dragon carver's bench. setRecipe lays the recipe's
 * required items into one row of at most ten input slots and registers the result as a hidden
 * output. draw paints two regions of one shared screen texture, then renders the result as a
 * spinning 3D model. The spin lives in instance state (rotationAngle and lastUpdateTime), so every
 * recipe drawn through one category object shares and advances the same angle. The model's scale
 * and offsets are picked from substrings of the result item's registry name, and the model is
 * drawn either through a GeckoLib block renderer or through the item renderer.
 */
package fentario.recipes;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.List;
import java.util.Set;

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
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

import fentario.init.FentaRioModBlocks;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class DragonCarversBenchCraftingCategory implements IRecipeCategory<DragonCarversBenchCraftingRecipe> {
    /**
     * Namespace and path match UID, so both identifiers name the same category.
     */
    public static final RecipeType<DragonCarversBenchCraftingRecipe> RECIPE_TYPE = RecipeType.create("rise_of_the_pkg_islands", 
            "dragon_carvers", DragonCarversBenchCraftingRecipe.class);
    
    public static final ResourceLocation UID = new ResourceLocation("rise_of_the_pkg_islands", "dragon_carvers");
    private static final ResourceLocation BACKGROUND_RESOURCE = new ResourceLocation("rise_of_the_pkg_islands", 
            "textures/screens/jei.png");
    private final IDrawableStatic backgroundDrawable;
    private final IDrawableStatic itemDrawable;
    private final IDrawableStatic inventoryDrawable;
    private final IDrawable icon;
    private final Component title;
    /**
     * Ten x,y pixel positions, 18 apart on one row at y 107, which lies inside the inventory strip
     * drawn at y 105 (the 102-pixel item region plus a 3-pixel gap). setRecipe and draw both cap
     * the slot count at this array's length, so an eleventh required item is never shown.
     */
    private static final int[][] SLOT_POSITIONS = {
        {1, 107}, {19, 107}, {37, 107}, {55, 107}, {73, 107},
        {91, 107}, {109, 107}, {127, 107}, {145, 107}, {163, 107}
    };
    /**
     * Degrees kept in [0, 360), advanced by render3DItem at 90 per second of wall-clock time, so a
     * full turn takes four seconds.
     */
    private float rotationAngle = 0;
    /**
     * Milliseconds of the previous advance; zero means no frame has run yet, so the first frame
     * adds no rotation.
     */
    private long lastUpdateTime = 0;
    
    /**
     * Creates the JEI category for the dragon carver's bench.
     * @param guiHelper jei gui helper
     */
    public DragonCarversBenchCraftingCategory(IGuiHelper guiHelper) {
        // The background itself is blank; draw paints the texture instead, and the 102-pixel item
        // region, a 3-pixel gap and the 19-pixel strip fill exactly these 124 pixels.
        this.backgroundDrawable = guiHelper.createBlankDrawable(180, 124);
        // Both regions are cut from the same texture: this one from (2,2), the strip below from
        // (2,108).
        this.itemDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 2, 180, 102);
        this.inventoryDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 108, 180, 19);
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM, new ItemStack(FentaRioModBlocks.DRAGON_CARVERS_BENCH.get()));
        this.title = new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_carvers_bench");
    }

    @Override
    public RecipeType<DragonCarversBenchCraftingRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public Class<? extends DragonCarversBenchCraftingRecipe> getRecipeClass() {
        return DragonCarversBenchCraftingRecipe.class;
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
    public void setRecipe(@Nonnull IRecipeLayoutBuilder builder, @Nonnull DragonCarversBenchCraftingRecipe recipe, @Nonnull IFocusGroup focuses) {
        // The result goes in as an invisible output, so JEI can link this recipe to the item
        // without showing an output slot.
        ItemStack resultStack = recipe.m_8043_();
        builder.addInvisibleIngredients(RecipeIngredientRole.OUTPUT).addItemStack(resultStack);
        
        List<ItemStack> requiredItems = recipe.getRequiredItems();
        // Required items past the tenth are dropped because SLOT_POSITIONS has ten entries; a list
        // of 12 fills slots 0 through 9 only.
        int slotCount = Math.min(requiredItems.size(), 10);
        
        for (int i = 0; i < slotCount; i++) {
            // The slot gets the stack from m_41777_ on the list entry, with m_41764_ given that
            // entry's m_41613_; the list entry itself is not handed to the builder.
            ItemStack stack = requiredItems.get(i).m_41777_();
            stack.m_41764_(requiredItems.get(i).m_41613_());
            
            builder.addSlot(RecipeIngredientRole.INPUT, SLOT_POSITIONS[i][0], SLOT_POSITIONS[i][1])
                   .addItemStack(stack);
        }
    }
    
    @Override
    public void draw(DragonCarversBenchCraftingRecipe recipe, IRecipeSlotsView recipeSlotsView, 
                    PoseStack poseStack, double mouseX, double mouseY) {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;
        
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        
        itemDrawable.draw(poseStack, 0, 0);
        // Drawn at y 105, directly under the item region, where the input slots at y 107 sit.
        inventoryDrawable.draw(poseStack, 0, itemDrawable.getHeight() + 3);
        
        List<ItemStack> requiredItems = recipe.getRequiredItems();
        int slotCount = Math.min(requiredItems.size(), 10);
        
        for (int i = 0; i < slotCount; i++) {
            ItemStack stack = requiredItems.get(i);
            int slotX = SLOT_POSITIONS[i][0];
            int slotY = SLOT_POSITIONS[i][1];
        }
        
        // Rendered last so the model lands over both texture regions.
        render3DItem(recipe, poseStack, mc);
    }
    
    /**
     * Holds a scale, an offset and a rotation per axis; render3DItem reads only its scale.
     */
    private static class TrapdoorTransformData {
        float scale;
        float offsetX;
        float offsetY;
        float offsetZ;
        float rotX;
        float rotY;
        float rotZ;
        
        TrapdoorTransformData(float scale, float offsetX, float offsetY, float offsetZ, 
                           float rotX, float rotY, float rotZ) {
            this.scale = scale;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.offsetZ = offsetZ;
            this.rotX = rotX;
            this.rotY = rotY;
            this.rotZ = rotZ;
        }
    }
    
    /**
     * Starts every field at identity (scale 1, offsets and rotations 0) and, for names containing
     * "trapdoor", sets offsetY to 10; any other name gets the identity values.
     */
    private TrapdoorTransformData getTrapdoorTransformData(ItemStack itemStack) {
        String itemName = itemStack.m_41720_().getRegistryName().m_135815_();
        
        float scale = 1.0f;
        float offsetX = 0.0f;
        float offsetY = 0.0f;
        float offsetZ = 0.0f;
        float rotX = 0.0f;
        float rotY = 0.0f;
        float rotZ = 0.0f;
        
        if (itemName.contains("trapdoor")) {
            scale = 1.0f;
            offsetX = 0.0f;
            offsetY = 10.0f;
            offsetZ = 0.0f;
            rotX = 0.0f;
            rotY = 0.0f;
            rotZ = 0.0f;
        }
        
        return new TrapdoorTransformData(scale, offsetX, offsetY, offsetZ, rotX, rotY, rotZ);
    }
    
    private void render3DItem(DragonCarversBenchCraftingRecipe recipe, PoseStack poseStack, Minecraft mc) {
        // Returns before touching the rotation state when mc.f_91073_ is null.
        if (mc.f_91073_ == null) return;
        
        ItemStack itemStack = recipe.m_8043_();
        // Stops when m_41619_ is true for the result, before the pose push below, so push and pop
        // stay paired.
        if (itemStack.m_41619_()) {
            return;
        }
        
        String itemName = itemStack.m_41720_().getRegistryName().m_135815_();
        // Only passed to the GeckoLib renderer; the spin itself is timed with
        // System.currentTimeMillis.
        float fullTick = mc.f_91073_.m_46467_() + mc.m_91296_();
        
        // The angle advances only while mc.m_91104_() is false, and lastUpdateTime is not
        // refreshed otherwise, so time spent with it true is added in one step later: 2 seconds
        // adds 180 degrees on the next frame.
        if (!mc.m_91104_()) {
            long currentTime = System.currentTimeMillis();
            if (lastUpdateTime == 0) {
                lastUpdateTime = currentTime;
            }
            float deltaTime = (currentTime - lastUpdateTime) / 1000f;
            // Example: 50 ms since the last frame adds 4.5 degrees, and 358 + 4.5 wraps to 2.5.
            rotationAngle = (rotationAngle + 90f * deltaTime) % 360f;
            lastUpdateTime = currentTime;
        }
        
        // Pushed here and popped near the end, so the translate, scale and rotations below do not
        // carry into JEI's later drawing.
        poseStack.m_85836_();
        RenderSystem.m_69482_();
        RenderSystem.m_69464_();
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        
        float modelX = 90f;
        float modelY = 55f;
        float modelScale = 45f;
        
        // Flags are substring tests, and the if chain below settles overlaps by order: a name with
        // both "trapdoor" and "table" is treated as a trapdoor, and "baby_snow_wraith_figure",
        // which also contains "figure", takes the snow wraith branch first.
        boolean isTrapdoor = itemName.contains("trapdoor");
        boolean isFigure = itemName.contains("figure");
        boolean isSnowWraithFigure = itemName.contains("snow_wraith_figure");
        boolean isBabySnowWraithFigure = itemName.contains("baby_snow_wraith_figure");
        boolean isTable = itemName.contains("table");
        boolean isDesk = itemName.contains("hiccup_desk");
        
        TrapdoorTransformData trapdoorData = getTrapdoorTransformData(itemStack);
        
        // Defaults for names matching no branch: multiplier 2 on modelScale 45 gives scale 90,
        // centred at (90, 80) after the 25-pixel yOffset.
        float scaleMul = 2.0f;
        float yOffset = 25f;
        float xOffset = 0f;
        float zOffset = 10f;
        
        float rotX = 0f;
        float rotY = 0f;
        float rotZ = 0f;
        
        // Trapdoors take their scale from getTrapdoorTransformData, which is 1, sit 5 pixels above
        // modelY and are turned -90 degrees about both Y and Z.
        if (isTrapdoor) {
            scaleMul = trapdoorData.scale;
            yOffset = -5.0f;
            rotZ = -90f;
            rotY = -90f;
        } else if (isSnowWraithFigure || isBabySnowWraithFigure) {
            scaleMul = 3.0f;
            yOffset = 40.0f;
        } else if (isFigure) {
            scaleMul = 1.0f;
            yOffset = 10.0f;
        } else if (isTable) {
            scaleMul = 3.0f;
            yOffset = 30.0f;
        } else if (isDesk) {
            scaleMul = 2.0f;
            yOffset = 20.0f;
        }
        
        boolean isGeckoBlock = isGeckoBlockItem(itemStack);
        
        if (isGeckoBlock) {
            if (itemStack.m_41720_() instanceof BlockItem blockItem) {
                Block block = blockItem.m_40614_();
                
                BlockEntity be = createBlockEntity(itemStack.m_41720_(), block);
                
                if (be != null) {
                    // Z of 500 plus zOffset 10 lifts the model in front of the texture; the
                    // negative Y scale flips the model's up direction to match screen Y, which
                    // grows downward.
                    poseStack.m_85837_(modelX + xOffset, modelY + yOffset, 500f + zOffset);
                    poseStack.m_85841_(modelScale * scaleMul, -modelScale * scaleMul, modelScale * scaleMul);
                    poseStack.m_85845_(Vector3f.f_122223_.m_122240_(rotX));
                    poseStack.m_85845_(Vector3f.f_122225_.m_122240_(rotationAngle + rotY));
                    poseStack.m_85845_(Vector3f.f_122227_.m_122240_(rotZ));
                    
                    MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
                    
                    // Only a GeoBlockRenderer is driven here; any other renderer falls back to
                    // renderItemDirect.
                    BlockEntityRenderer<BlockEntity> renderer = mc.m_167982_().m_112265_(be);
                    if (renderer instanceof GeoBlockRenderer<?>) {
                        @SuppressWarnings({"unchecked", "rawtypes"})
                        GeoBlockRenderer geoRenderer = (GeoBlockRenderer) renderer;
                        
                        geoRenderer.m_6922_(be, fullTick, poseStack, buffer, 
                                         15728880, OverlayTexture.f_118083_);
                        
                        buffer.m_109911_();
                    } else {
                        renderItemDirect(itemStack, poseStack, mc, modelX + xOffset, modelY + yOffset, 
                                      modelScale * scaleMul, rotX, rotY, rotZ);
                    }
                } else {
                    renderItemDirect(itemStack, poseStack, mc, modelX + xOffset, modelY + yOffset, 
                                  modelScale * scaleMul, rotX, rotY, rotZ);
                }
            } else {
                renderItemDirect(itemStack, poseStack, mc, modelX + xOffset, modelY + yOffset, 
                              modelScale * scaleMul, rotX, rotY, rotZ);
            }
        } else {
            renderItemDirect(itemStack, poseStack, mc, modelX + xOffset, modelY + yOffset, 
                          modelScale * scaleMul, rotX, rotY, rotZ);
        }
        
        RenderSystem.m_69481_();
        RenderSystem.m_69461_();
        Lighting.m_84931_();
        poseStack.m_85849_();
        RenderSystem.m_69465_();
    }
    
    /**
     * Applies the same translate, flipped scale and three rotations as the GeckoLib path but
     * without zOffset, so this path draws at z 500 rather than 510; the caller's push and pop
     * surround these changes.
     */
    private void renderItemDirect(ItemStack itemStack, PoseStack poseStack, Minecraft mc, 
                               float x, float y, float scale, float rotX, float rotY, float rotZ) {
        poseStack.m_85837_(x, y, 500f);
        poseStack.m_85841_(scale, -scale, scale);
        poseStack.m_85845_(Vector3f.f_122223_.m_122240_(rotX));
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(rotationAngle + rotY));
        poseStack.m_85845_(Vector3f.f_122227_.m_122240_(rotZ));
        
        BakedModel model = mc.m_91291_().m_174264_(itemStack, mc.f_91073_, mc.f_91074_, 0);
        
        Lighting.m_84931_();
        
        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        
        // Uses the model's GROUND display transform on top of the pose set above.
        mc.m_91291_().m_115143_(itemStack, ItemTransforms.TransformType.GROUND, false, poseStack, 
                            buffer, 15728880, OverlayTexture.f_118083_, model);
        
        buffer.m_109911_();
        Lighting.m_84931_();
    }
    
    private boolean isGeckoBlockItem(ItemStack stack) {
        return GEO_BLOCK_ITEMS.contains(stack.m_41720_());
    }
    
    private static final Set<Item> GEO_BLOCK_ITEMS = Set.of();
    
    // No block entity is built here, so rendering always falls back to the item model
    private BlockEntity createBlockEntity(Item item, Block block) {
        BlockPos pos = BlockPos.f_121853_;
        
        return null;
    }
}
