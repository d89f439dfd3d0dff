/*
 * Shows sewing-table recipes in a JEI category. setRecipe lays out up to ten required stacks as
 * input slots in one row and registers the result as an invisible output. draw paints two texture
 * regions and then a spinning preview of the result. The preview takes one of four paths chosen by
 * the recipe's render type: a helmet worn by an armor stand, a backpack model with a per-item
 * texture, or a flat item render whose scale depends on the name. The rotation angle and its last
 * update time are instance fields, so every recipe drawn by one category shares the same spin,
 * which advances on each draw call.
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
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import fentario.client.model.fury_backpack;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModItems;

public class SewingTableCraftingCategory implements IRecipeCategory<SewingTableCraftingRecipe> {
	/**
	 * RECIPE_TYPE and UID use the same namespace and path; getRecipeType and getUid return them.
	 */
	public static final RecipeType<SewingTableCraftingRecipe> RECIPE_TYPE = RecipeType.create("rise_of_the_pkg_islands", "sewing_table", SewingTableCraftingRecipe.class);
	public static final ResourceLocation UID = new ResourceLocation("rise_of_the_pkg_islands", "sewing_table");

	private static final ResourceLocation BACKGROUND_RESOURCE = 
		new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/jei.png");
		
	private final IDrawableStatic backgroundDrawable;
	private final IDrawableStatic itemDrawable;
	private final IDrawableStatic inventoryDrawable;
	private final IDrawable icon;
	private final Component title;
	/**
	 * Ten input slot origins in one row at y 107, stepping 18 pixels in x from 1 to 163; setRecipe
	 * and draw cap the count at 10, so required items beyond the tenth get no slot.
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
	
	/**
	 * Current preview rotation in degrees, advanced and wrapped modulo 360 in render3DItem.
	 */
	private float rotationAngle = 0;
    /**
     * Wall-clock milliseconds of the last angle update; 0 means no update has happened yet, so the
     * first frame adds no rotation.
     */
    private long lastUpdateTime = 0;
	
	public SewingTableCraftingCategory(IGuiHelper guiHelper) {
		// The background is a blank 180x124 area; draw paints the textured parts itself: a 180x102
		// region at texture offset (2, 2) as the item panel and a 180x19 strip at (2, 108) as the
		// inventory row.
		this.backgroundDrawable = guiHelper.createBlankDrawable(180, 124);
		this.itemDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 2, 180, 102);
		this.inventoryDrawable = guiHelper.createDrawable(BACKGROUND_RESOURCE, 2, 108, 180, 19);
		this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM, new ItemStack(FentaRioModBlocks.SEWING_TABLE.get()));
		this.title = new TranslatableComponent("block.rise_of_the_pkg_islands.sewing_table");
		// The client level may not exist yet at construction; initArmorStand then does nothing,
		// and render3DItem tries again later.
		initArmorStand();
	}

	@Override
	public RecipeType<SewingTableCraftingRecipe> getRecipeType() {
		return RECIPE_TYPE;
	}
	
	@Override
	public ResourceLocation getUid() {
		return UID;
	}
	
	@Override
	public Class<? extends SewingTableCraftingRecipe> getRecipeClass() {
		return SewingTableCraftingRecipe.class;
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
	public void setRecipe(@Nonnull IRecipeLayoutBuilder builder, @Nonnull SewingTableCraftingRecipe recipe, @Nonnull IFocusGroup focuses) {
		ItemStack resultStack = recipe.m_8043_();
		
		// The result is added as an invisible output, so JEI can look up this recipe by its result
		// even though no output slot is drawn; the 3D preview takes that slot's place on screen.
		builder.addInvisibleIngredients(RecipeIngredientRole.OUTPUT)
			   .addItemStack(resultStack);
		
		List<ItemStack> requiredItems = recipe.getRequiredItems();
		int slotCount = Math.min(requiredItems.size(), 10);
		
		for (int i = 0; i < slotCount; i++) {
			// Each slot gets the stack produced by m_41777_, with its count set from the source
			// stack's m_41613_ value.
			ItemStack stack = requiredItems.get(i).m_41777_();
			stack.m_41764_(requiredItems.get(i).m_41613_());
			
			builder.addSlot(RecipeIngredientRole.INPUT, 
					SLOT_POSITIONS[i][0], SLOT_POSITIONS[i][1])
				   .addItemStack(stack);
		}
	}

    @Override
    public void draw(SewingTableCraftingRecipe recipe, IRecipeSlotsView recipeSlotsView, PoseStack poseStack, double mouseX, double mouseY) {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;
        
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        
        itemDrawable.draw(poseStack, 0, 0);
        // The inventory strip starts 3 pixels below the item panel, at 102 + 3 = 105; with its
        // 19-pixel height it ends at 124, the height of the blank background.
        inventoryDrawable.draw(poseStack, 0, itemDrawable.getHeight() + 3);
        
        List<ItemStack> requiredItems = recipe.getRequiredItems();
        int slotCount = Math.min(requiredItems.size(), 10);
        
        for (int i = 0; i < slotCount; i++) {
            ItemStack stack = requiredItems.get(i);
            int slotX = SLOT_POSITIONS[i][0];
            int slotY = SLOT_POSITIONS[i][1];
            
        }
        
        // The preview is drawn last, so it sits over both texture panels.
        render3DItem(recipe, poseStack, mc);
    }

    private void render3DItem(SewingTableCraftingRecipe recipe, PoseStack poseStack, Minecraft mc) {
        // Returns before any pose or render state is touched when mc.f_91073_ is null or the
        // result fails the m_41619_ check; initArmorStand and renderItemDirect both pass
        // mc.f_91073_ on.
        if (mc.f_91073_ == null) return;
        
        ItemStack itemStack = recipe.m_8043_();
        if (itemStack.m_41619_()) return;
        
        // Only the network reader sets renderType; recipes built by the three-argument constructor
        // hold "item" and so take the final else branch.
        String renderType = recipe.getRenderType();
        
        String itemName = itemStack.m_41720_().getRegistryName().m_135815_();
        
        float partialTicks = mc.f_91073_.m_46467_() + mc.m_91296_();
        
        // Spin the preview at 90 degrees per second while the game is not paused
        if (!mc.m_91104_()) {
            long currentTime = System.currentTimeMillis();
            if (lastUpdateTime == 0) {
                lastUpdateTime = currentTime;
            }
            // Rotation follows elapsed wall time, not frame count: 50 ms since the last draw gives
            // 0.05 s × 90 = 4.5 degrees, and an angle of 358 plus 4.5 wraps to 2.5.
            float deltaTime = (currentTime - lastUpdateTime) / 1000.0f;
            rotationAngle = (rotationAngle + 90 * deltaTime) % 360;
            lastUpdateTime = currentTime;
        }
        
        // Every translate, scale and rotate applied in the branches below sits between this call
        // and the m_85849_ near the end.
        poseStack.m_85836_();
        
        RenderSystem.m_69482_();
        RenderSystem.m_69464_();
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        
        // modelX 90 is half the 180-pixel panel width; each branch adds its own vertical offset to
        // modelY.
        float modelX = 90.0f;
        float modelY = 55.0f;
                
        if ("helmet".equals(renderType)) {
            // The stand is created lazily because the constructor may have run before a level
            // existed; if it still cannot be created, no helmet is drawn.
            if (armorStand == null) {
                initArmorStand();
            }
            if (armorStand != null) {
                // The one stand is reused for every recipe, so all four armor slots are set on
                // each frame: the result goes on the head and ItemStack.f_41583_ on the rest,
                // replacing whatever an earlier recipe put there.
                armorStand.m_8061_(EquipmentSlot.HEAD, itemStack);
                armorStand.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
                armorStand.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
                armorStand.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
                
                // The helmet is placed at y 55 + 50 = 105 with scale 27 and a negated y scale,
                // then spun by the shared rotationAngle.
                poseStack.m_85837_(modelX, modelY + 50.0f, 500.0);
                poseStack.m_85841_(27.0f, -27.0f, 27.0f);
                
                poseStack.m_85845_(Vector3f.f_122225_.m_122240_(rotationAngle));
                
                
                MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
                
                EntityRenderDispatcher dispatcher = mc.m_91290_();
                // m_114468_ is switched to false only around this single render call and set back
                // to true right after it.
                dispatcher.m_114468_(false);
                
                dispatcher.m_114384_(armorStand, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, poseStack, buffer, 15728880);
                
                buffer.m_109911_();
                dispatcher.m_114468_(true);
            }
        } else if ("satchel".equals(renderType)) {
            
            renderItemDirect(itemStack, poseStack, mc, modelX, modelY, 27.0f);
            
        } else if ("backpack".equals(renderType)) {
            // The texture is chosen from the exact item; getBackpackTexture returns the lightfury
            // texture for any unlisted item.
            ResourceLocation texture = getBackpackTexture(itemStack);
            
            EntityModelSet modelSet = mc.m_167973_();
            // The model is rebuilt from its layer on every draw. Any exception here is printed,
            // and renderItemDirect is called instead with modelY + 15 and scale 22.
            try {
                fury_backpack<Player> model = new fury_backpack<>(modelSet.m_171103_(fury_backpack.LAYER_LOCATION));
                
                // The backpack is placed at y 55 - 15 = 40 with scale 22; after the shared spin it
                // is turned a further 180 degrees about f_122227_.
                poseStack.m_85837_(modelX, modelY - 15.0f, 500.0);
                poseStack.m_85841_(22.0f, -22.0f, 22.0f);
                
                poseStack.m_85845_(Vector3f.f_122225_.m_122240_(rotationAngle));
                poseStack.m_85845_(Vector3f.f_122227_.m_122240_(180f));
                                
                MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
                
                model.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110458_(texture)),
                    15728880, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
                
                buffer.m_109911_();
            } catch (Exception e) {
                e.printStackTrace();
                
                renderItemDirect(itemStack, poseStack, mc, modelX, modelY + 15.0f, 22.0f);
            }
            
        }
        
        else {
            // Registry paths containing "plushie" (case-sensitive substring) get scale 108, four
            // times the default 27.
            if (itemName.contains("plushie")) {
                renderItemDirect(itemStack, poseStack, mc, modelX, modelY, 108.0f);
            } else {
                renderItemDirect(itemStack, poseStack, mc, modelX, modelY, 27.0f);
            }
        }
        
        // The early returns above happen before m_85836_, so the pose push, this state reset and
        // the m_85849_ below always run together.
        RenderSystem.m_69481_();
        RenderSystem.m_69461_();
        Lighting.m_84931_();
        
        poseStack.m_85849_();
        
        RenderSystem.m_69465_();
    }

    private void renderItemDirect(ItemStack itemStack, PoseStack poseStack, Minecraft mc, float x, float y, float scale) {
    	        
        // Places the item at (x, y) with the given scale on all axes and y negated, then spins it
        // by the shared rotationAngle, so every preview path turns at the same rate.
        poseStack.m_85837_(x, y, 500.0);
        poseStack.m_85841_(scale, -scale, scale);
        
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(rotationAngle));
        
        BakedModel model = mc.m_91291_().m_174264_(itemStack, mc.f_91073_, mc.f_91074_, 0);
        
        
        Lighting.m_84931_();
        
        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        
        // The model fetched above is drawn with the GROUND transform, and the buffer source is
        // flushed with m_109911_ right after.
        mc.m_91291_().m_115143_(itemStack, ItemTransforms.TransformType.GROUND, false, poseStack, buffer, 15728880, OverlayTexture.f_118083_, model);
        
        buffer.m_109911_();
        
        Lighting.m_84931_();
    }
    
    private ResourceLocation getBackpackTexture(ItemStack stack) {
    	// The lightfury texture is returned when stack.m_41619_() is true and also for any item
    	// not matched below, so this method never returns null.
    	if (stack.m_41619_()) {
    		return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/lightfury_backpack.png");
    	}
    	
    	Item item = stack.m_41720_();
    	
        if (item == FentaRioModItems.TOOTHLESS_BACKPACK.get()) {
            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/toothless_backpack.png");
        } else if (item == FentaRioModItems.LIGHT_FURY_BACKPACK.get()) {
            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/lightfury_backpack.png");
        } else if (item == FentaRioModItems.RUFFRUNNER_BACKPACK.get()) {
            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/ruffrunner_backpack.png");
        } else if (item == FentaRioModItems.DART_BACKPACK.get()) {
            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/dart_backpack.png");
        } else if (item == FentaRioModItems.POUNCER_BACKPACK.get()) {
            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/pouncer_backpack.png");
        }
        
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/lightfury_backpack.png");
    }
	
	 /**
	  * Armor stand used only by the helmet preview; it stays null until initArmorStand runs while
	  * a client level exists.
	  */
	 private ArmorStand armorStand;
	 
	    private void initArmorStand() {
	        // Creates the stand at most once, and only when mc.f_91073_ is set; later calls leave
	        // an existing stand untouched.
	        if (Minecraft.m_91087_().f_91073_ != null && armorStand == null) {
	            armorStand = new ArmorStand(EntityType.f_20529_, Minecraft.m_91087_().f_91073_);
	            armorStand.m_6842_(true);
	            armorStand.m_20242_(true);
	        }
	    }
	
}
