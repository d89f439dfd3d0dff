/*
 * Supplies the JEI page for rune carvers bench recipes: it declares the page's recipe type,
 * background, icon and title, lays out the recipe's required items as input slots and draws the
 * recipe's output as a spinning 3D model. JEI calls setRecipe to lay out slots and draw to paint
 * the page; draw paints two regions of the jei.png texture and then calls render3DItem. That
 * method picks a scale and vertical offset from substrings of the output's registry path, then
 * draws items listed in GEO_BLOCK_ITEMS through a block entity from createBlockEntity and the Geo
 * block renderer, and everything else through renderItemDirect. rotationAngle and lastUpdateTime
 * are instance state shared by every recipe this category draws.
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

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModItems;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class RuneCarversBenchCraftingCategory implements IRecipeCategory<RuneCarversBenchCraftingRecipe> {

    /**
     * Namespace and path match UID below, so getRecipeType and getUid name the same page.
     */
    public static final RecipeType<RuneCarversBenchCraftingRecipe> RECIPE_TYPE = RecipeType.create(
            "rise_of_the_pkg_islands",
            "rune_carvers",
            RuneCarversBenchCraftingRecipe.class
    );

    public static final ResourceLocation UID = new ResourceLocation("rise_of_the_pkg_islands", "rune_carvers");

    private final IDrawableStatic backgroundDrawable;
    private final IDrawableStatic itemDrawable;
    private final IDrawableStatic inventoryDrawable;
    private final IDrawable icon;
    private final Component title;
    /**
     * Ten slot corners in one row at y 107, 18 pixels apart from x 1 to 163; the last slot ends at
     * 179, inside the 180-pixel-wide background, and this array's length caps how many required
     * items are shown.
     */
    private static final int[][] SLOT_POSITIONS = {
            {1, 107},   {19, 107},  {37, 107},  {55, 107},  {73, 107},
            {91, 107}, {109, 107},  {127, 107}, {145, 107}, {163, 107}
    };
    /**
     * Current spin in degrees, reduced modulo 360 each time render3DItem advances it.
     */
    private float rotationAngle = 0.0f;
    /**
     * Wall-clock milliseconds of the last spin update; zero means no update has happened yet, so
     * the first frame adds no rotation.
     */
    private long lastUpdateTime = 0;

    public RuneCarversBenchCraftingCategory(IGuiHelper guiHelper) {
        // The blank background is 180 by 124 so it holds the 102-pixel recipe area, a 3-pixel gap
        // and the 19-pixel inventory strip drawn in draw: 102 + 3 + 19 = 124.
        this.backgroundDrawable = guiHelper.createBlankDrawable(180, 124);
        // Recipe area and inventory strip from the JEI texture
        this.itemDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 2, 180, 102);
        // BACKGROUND_RESOURCE is declared further down, but as a static field it is already set
        // before any instance is constructed.
        this.inventoryDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 108, 180, 19);
        this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM, new ItemStack(FentaRioModBlocks.RUNE_CARVERS_BENCH.get()));
        this.title = new TranslatableComponent("block.rise_of_the_pkg_islands.rune_carvers_bench");
    }
    @Override
    public RecipeType<RuneCarversBenchCraftingRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public Class<? extends RuneCarversBenchCraftingRecipe> getRecipeClass() {
        return RuneCarversBenchCraftingRecipe.class;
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
    public void setRecipe(@Nonnull IRecipeLayoutBuilder builder, @Nonnull RuneCarversBenchCraftingRecipe recipe, @Nonnull IFocusGroup focuses) {
        // Add result slot (invisible since we render it in 3D)
        ItemStack resultStack = recipe.m_8043_();
        // The output is still part of the recipe's layout, only without a visible slot, because
        // render3DItem draws it instead.
        builder.addInvisibleIngredients(RecipeIngredientRole.OUTPUT)
               .addItemStack(resultStack);

        // Add material slots - limit to what fits in the grid
        List<ItemStack> requiredItems = recipe.getRequiredItems();
        int slotsToAdd = Math.min(requiredItems.size(), SLOT_POSITIONS.length);
        
        // With 12 required items only the first 10 get slots and the last two are neither shown
        // nor registered; slot i sits at SLOT_POSITIONS[i].
        for (int i = 0; i < slotsToAdd; i++) {
            ItemStack stack = requiredItems.get(i).m_41777_();
            stack.m_41764_(requiredItems.get(i).m_41613_());
            builder.addSlot(RecipeIngredientRole.INPUT, SLOT_POSITIONS[i][0], SLOT_POSITIONS[i][1])
                   .addItemStack(stack);
        }
    }

    private static final ResourceLocation BACKGROUND_RESOURCE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/jei.png");

    @Override
    public void draw(RuneCarversBenchCraftingRecipe recipe, IRecipeSlotsView recipeSlotsView, PoseStack poseStack, double mouseX, double mouseY) {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;
        
        // Enable blending for transparency
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        
        // Draw textures using IDrawable
        this.itemDrawable.draw(poseStack, 0, 0);
        // The strip starts 3 pixels below the 102-pixel recipe area, at y 105, so the slot row at
        // y 107 falls inside it.
        this.inventoryDrawable.draw(poseStack, 0, this.itemDrawable.getHeight() + 3);
        
        List<ItemStack> requiredItems = recipe.getRequiredItems();
        int slotsToDisplay = Math.min(requiredItems.size(), SLOT_POSITIONS.length);
        
        for (int i = 0; i < slotsToDisplay; i++) {
            ItemStack stack = requiredItems.get(i);
            int slotX = SLOT_POSITIONS[i][0];
            int slotY = SLOT_POSITIONS[i][1];
        }
        
        // Render 3D item on top
        render3DItem(recipe, poseStack, mc);
    }
    
    /**
     * Render the actual item in 3D using PoseStack for JEI display
     */
    private void render3DItem(RuneCarversBenchCraftingRecipe recipe, PoseStack poseStack, Minecraft mc) {
        // Safety check - make sure we have a level
        if (mc.f_91073_ == null) return;

        ItemStack itemStack = recipe.m_8043_();
        if (itemStack.m_41619_()) return;

        // The registry path decides the scale and vertical offset
        String itemName = itemStack.m_41720_().getRegistryName().m_135815_();
        // Built from two client values and passed only to the Geo block renderer as its time
        // argument; the direct item path does not use it.
        float fullTick = (float)mc.f_91073_.m_46467_() + mc.m_91296_();
        
        // Calculate rotation based on time
        // If paused, stop spinning
        if (!mc.m_91104_()) {
            // Spin speed is 90 degrees per real second: frames 50 ms apart add 0.05 * 90 = 4.5
            // degrees, so one full turn takes 4 seconds.
            long currentTime = System.currentTimeMillis();
            if (lastUpdateTime == 0) lastUpdateTime = currentTime;
            float deltaTime = (currentTime - lastUpdateTime) / 1000.0f;
            rotationAngle = (rotationAngle + 90.0f * deltaTime) % 360.0f;
            lastUpdateTime = currentTime;
        }

        poseStack.m_85836_();
        RenderSystem.m_69482_();
        RenderSystem.m_69464_();
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        
        // Model position and scale in the recipe area
        float modelX = 9.0f * 10.0f;
        float modelY = 7.0f * 10.0f;
        // Multiplying 45 by scaleMultiplier gives the drawn scale: 13.5 by default, 15.75 for
        // statues and 10.125 for snow wraith statues.
        float modelScale = 4.5f * 10.0f;
        float scaleMultiplier = 0.3f;
        float yOffset = 0.0f;
        boolean isSnowWraithStatue = itemName.contains("snow_wraith_statue");
        boolean isStoick = itemName.contains("stoick_statue");
        // Any path containing "statue", "cage" or "twins" counts, so stoick statues are statues
        // too and get 0.35 alongside their offset.
        boolean isStatue = itemName.contains("statue") || itemName.contains("cage") || itemName.contains("twins");
        
        // The snow wraith test comes first because "snow_wraith_statue" also contains "statue";
        // "baby_snow_wraith_statue" contains it as well, so both get 0.225.
        if (isSnowWraithStatue) {
            scaleMultiplier = 0.225f; // 75% of the default size
        } else if (isStatue) {
            scaleMultiplier = 0.35f; // larger than the default size
        }
        
        // Apply custom Y offsets
        if (isStoick) {
            // Each matching path adds its offset to modelY (70): stoick, bork the bold and berk
            // statues are drawn at y 90, a bugraak statue at y 96, and every other item stays at
            // 70.
            yOffset = 20.0f;
        } else if (itemName.contains("bork_the_bold_statue")) {
            yOffset = 20.0f;
        } else if (itemName.contains("bugraak_statue")) {
            yOffset = 26.0f;
        } else if (itemName.contains("berk_statue")) {
            yOffset = 20.0f;
        }

        // Check if this item should use GeckoLib block rendering
        if (isGeckoBlockItem(itemStack) && itemStack.m_41720_() instanceof BlockItem blockItem) {
            // The block from the BlockItem supplies the state argument for the block entity
            // factory.
            Block block = blockItem.m_40614_();
            
            // Create the block entity for GeckoLib rendering
            BlockEntity be = createBlockEntity(itemStack.m_41720_(), block);
            
            // A null result, for an item with no branch in createBlockEntity, falls back to
            // renderItemDirect below.
            if (be != null) {
                // Same translate, flipped scale and spin as renderItemDirect, applied here because
                // the Geo path does not go through that method.
                poseStack.m_85837_(modelX, modelY + yOffset, 500.0f);
                // Negative Y scale flips the model upright
                poseStack.m_85841_(modelScale * scaleMultiplier, -modelScale * scaleMultiplier, modelScale * scaleMultiplier);
                
                // Apply rotation (Spinning)
                poseStack.m_85845_(Vector3f.f_122225_.m_122240_(rotationAngle));
                
                MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
                BlockEntityRenderer<BlockEntity> renderer = mc.m_167982_().m_112265_(be);
                
                // The raw cast on the next call is needed because a GeoBlockRenderer<?> cannot
                // accept a BlockEntity argument for its unknown type parameter.
                if (renderer instanceof GeoBlockRenderer<?> geoRenderer) {
                    // Using 15728880 is full bright
                    ((GeoBlockRenderer) geoRenderer).m_6922_(be, fullTick, poseStack, buffer, 15728880, OverlayTexture.f_118083_);
                    buffer.m_109911_();
                } else {
                    // Fallback to normal item rendering
                    renderItemDirect(itemStack, poseStack, mc, modelX, modelY + yOffset, modelScale * scaleMultiplier);
                }
            } else {
                // Fallback to normal item rendering
                renderItemDirect(itemStack, poseStack, mc, modelX, modelY + yOffset, modelScale * scaleMultiplier);
            }
        } else {
            // Render as normal item
            renderItemDirect(itemStack, poseStack, mc, modelX, modelY + yOffset, modelScale * scaleMultiplier);
        }

        // Runs after every branch, so these calls pair with the setup calls made before the
        // branches whichever path drew the model.
        RenderSystem.m_69481_();
        RenderSystem.m_69461_();
        Lighting.m_84931_();
        poseStack.m_85849_();
        RenderSystem.m_69465_();
    }
    
    /**
     * Check if this item uses GeckoLib block rendering
     */
    private boolean isGeckoBlockItem(ItemStack stack) {
        // Membership is by Item identity in the set, not by registry path, unlike the scale and
        // offset choices above.
        return GEO_BLOCK_ITEMS.contains(stack.m_41720_());
    }
    
    /**
     * Set.of rejects duplicates and nulls, so two entries resolving to the same item, or a null
     * get(), would fail when the class is initialized; it lists the same 13 items that
     * createBlockEntity handles.
     */
    private static final Set<Item> GEO_BLOCK_ITEMS = Set.of(
        FentaRioModItems.DRAGON_HUNTERS_TWINS.get(),
        FentaRioModItems.SNOW_WRAITH_STATUE.get(),
        FentaRioModItems.BABY_SNOW_WRAITH_STATUE.get(),
        FentaRioModItems.KAYRAPKG_STATUE.get(),
        FentaRioModItems.POYRAZPKG_STATUE.get(),
        FentaRioModItems.BUGRAAK_STATUE.get(),
        FentaRioModItems.BERK_STATUE.get(),
        FentaRioModItems.INGAR_INGERMAN_STATUE.get(),
        FentaRioModItems.DRAGON_PROOF_HUMAN_CAGE.get(),
        FentaRioModItems.DRAGON_PROOF_CAGE.get(),
        FentaRioModItems.BORK_THE_BOLD_STATUE.get(),
        FentaRioModItems.FLIGHTMARE_DREADFALL_STATUE.get(),
        FentaRioModItems.STOICK_STATUE.get()
    );
    
    /**
     * Render normal 3D item with proper transforms
     */
    private void renderItemDirect(ItemStack itemStack, PoseStack poseStack, Minecraft mc, float x, float y, float scale) {
        // Draws at the given centre and scale with the same flipped Y and spin as the Geo path,
        // using the GROUND item transform.
        poseStack.m_85837_(x, y, 500.0f);
        poseStack.m_85841_(scale, -scale, scale);
        
        // Apply rotation (Spinning)
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(rotationAngle));
        
        BakedModel model = mc.m_91291_().m_174264_(itemStack, mc.f_91073_, mc.f_91074_, 0);
        
        // Use standard lighting
        Lighting.m_84931_();
        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        // Uses the same 15728880 light value as the Geo path.
        mc.m_91291_().m_115143_(itemStack, ItemTransforms.TransformType.GROUND, false, poseStack, buffer, 15728880, OverlayTexture.f_118083_, model);
        buffer.m_109911_();
        
        Lighting.m_84931_();
    }
    
    /**
     * Create the appropriate block entity for GeckoLib rendering
     */
    private BlockEntity createBlockEntity(Item item, Block block) {
        // Every block entity is built at this one fixed position; the code only uses it to pick
        // and feed a renderer and never adds it to the level.
        BlockPos pos = BlockPos.f_121853_;
        
        // Each branch compares the Item by identity and calls that entry's block entity factory
        // with the position and the block's state; the 13 branches match the GEO_BLOCK_ITEMS
        // entries.
        if (item == FentaRioModItems.DRAGON_HUNTERS_TWINS.get()) {
            return FentaRioModBlockEntities.DRAGON_HUNTERS_TWINS.get().m_155264_(pos, block.m_49966_());
        } else if (item == FentaRioModItems.SNOW_WRAITH_STATUE.get()) {
            return FentaRioModBlockEntities.SNOW_WRAITH_STATUE.get().m_155264_(pos, block.m_49966_());
        } else if (item == FentaRioModItems.BABY_SNOW_WRAITH_STATUE.get()) {
            return FentaRioModBlockEntities.BABY_SNOW_WRAITH_STATUE.get().m_155264_(pos, block.m_49966_());
        } else if (item == FentaRioModItems.INGAR_INGERMAN_STATUE.get()) {
            return FentaRioModBlockEntities.INGAR_INGERMAN_STATUE.get().m_155264_(pos, block.m_49966_());
        } else if (item == FentaRioModItems.BERK_STATUE.get()) {
            return FentaRioModBlockEntities.BERK_STATUE.get().m_155264_(pos, block.m_49966_());
        } else if (item == FentaRioModItems.POYRAZPKG_STATUE.get()) {
            return FentaRioModBlockEntities.POYRAZPKG_STATUE.get().m_155264_(pos, block.m_49966_());
        } else if (item == FentaRioModItems.KAYRAPKG_STATUE.get()) {
            return FentaRioModBlockEntities.KAYRAPKG_STATUE.get().m_155264_(pos, block.m_49966_());
        } else if (item == FentaRioModItems.BUGRAAK_STATUE.get()) {
            return FentaRioModBlockEntities.BUGRAAK_STATUE.get().m_155264_(pos, block.m_49966_());
        } else if (item == FentaRioModItems.DRAGON_PROOF_HUMAN_CAGE.get()) {
            return FentaRioModBlockEntities.DRAGON_PROOF_HUMAN_CAGE.get().m_155264_(pos, block.m_49966_());
        } else if (item == FentaRioModItems.DRAGON_PROOF_CAGE.get()) {
            return FentaRioModBlockEntities.DRAGON_PROOF_CAGE.get().m_155264_(pos, block.m_49966_());
        } else if (item == FentaRioModItems.BORK_THE_BOLD_STATUE.get()) {
            return FentaRioModBlockEntities.BORK_THE_BOLD_STATUE.get().m_155264_(pos, block.m_49966_());
        } else if (item == FentaRioModItems.FLIGHTMARE_DREADFALL_STATUE.get()) {
            return FentaRioModBlockEntities.FLIGHTMARE_DREADFALL_STATUE.get().m_155264_(pos, block.m_49966_());
        } else if (item == FentaRioModItems.STOICK_STATUE.get()) {
            return FentaRioModBlockEntities.STOICK_STATUE.get().m_155264_(pos, block.m_49966_());
        }
        
        // Reached only for items outside those 13, which makes render3DItem fall back to
        // renderItemDirect.
        return null;
    }
    
}
