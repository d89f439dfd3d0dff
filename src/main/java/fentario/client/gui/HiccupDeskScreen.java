/*
 * Drives the two-mode desk screen: a lens mode that previews a craftable item on a spinning armor
 * stand and lists its materials, and a gadgets mode that lists the player's damaged items and
 * repairs them for steel ingots. Button callbacks and key presses change the mode, the selected
 * index or the sort, then refresh the shared lists (materials, damagedItems) that the render and
 * tick methods read. Crafting and repairing both go through a three-stage sound sequence advanced
 * by the per-tick method; only its last stage sends the craft or repair packet. Mode changes are
 * also written to the block entity, and favorites are saved in the player's persistent data.
 */
package fentario.client.gui;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import fentario.init.FentaRioModItems;
import fentario.network.craft.HiccupDeskCraftPacket;
import fentario.network.craft.ModPackets;
import fentario.network.craft.RepairAllPacket;
import fentario.network.craft.RepairPacket;
import fentario.world.inventory.HiccupDeskMenu;

/**
 * Reads its position, player and starting mode from HiccupDeskMenu. isLensMode is the switch that
 * decides which buttons show, which stand is built and which render path runs.
 */
public class HiccupDeskScreen extends AbstractContainerScreen<HiccupDeskMenu> {
    private final Level world;
    private final int x, y, z;
    private final Player entity;
    
    private ImageButton craftButton;
    private ImageButton nextButton;
    private ImageButton prevButton;
    private ImageButton repairButton;
    private ImageButton repairNextButton;
    private ImageButton repairPrevButton;
    private ImageButton repairAllButton;
    private HoverImageButton sortButton;
    private Button favoriteButton;
    private HoverImageButton lensButton;
    private HoverImageButton gadgetsButton;
    private boolean isLensMode;
    
    /**
     * Sort orders for the damaged-item list, cycled in declaration order by cycleSort. Each one
     * carries the translation key shown in the sort button's tooltip.
     */
    public enum RepairSort {
        MOST_DAMAGED("gui.rise_of_the_pkg_islands.sort.most_damaged"),
        LEAST_DAMAGED("gui.rise_of_the_pkg_islands.sort.least_damaged"),
        ALPHABETICAL("gui.rise_of_the_pkg_islands.sort.alphabetical"),
        FAVORITES_FIRST("gui.rise_of_the_pkg_islands.sort.favorites_first");
        
        public final String translationKey;
        
        RepairSort(String translationKey) {
            this.translationKey = translationKey;
        }
        
        public Component getDisplayName() {
            return new TranslatableComponent(translationKey);
        }
    }
    
    /**
     * Image button that draws its whole texture and swaps to a second texture while hovered. It is
     * used where the parent class's single-texture hover offset does not fit. The super call gets
     * zero texture offsets because this class does all of the drawing itself.
     */
    public static class HoverImageButton extends ImageButton {
        private final ResourceLocation NormalTexture;
        private final ResourceLocation HoverTexture;
        private final int texWidth;
        private final int texHeight;
        
        public HoverImageButton(int x, int y, int width, int height,
                             ResourceLocation normalTexture, ResourceLocation hoverTexture,
                             int texWidth, int texHeight,
                             Button.OnPress onPress) {
            super(x, y, width, height, 0, 0, 0, normalTexture, texWidth, texHeight, onPress);
            this.NormalTexture = normalTexture;
            this.HoverTexture = hoverTexture;
            this.texWidth = texWidth;
            this.texHeight = texHeight;
        }
        
        /**
         * Chooses the hover texture whenever m_198029_() is true, then draws the full width×height
         * region at the button's position. The RenderSystem calls before and after the draw apply
         * the widget's alpha (f_93625_) for this draw and undo that state once it is done.
         */
        @Override
        public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
            ResourceLocation texture = m_198029_() ? HoverTexture : NormalTexture;
            RenderSystem.m_157456_(0, texture);
            RenderSystem.m_69478_();
            RenderSystem.m_69453_();
            RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, this.f_93625_);
            RenderSystem.m_69482_();
            
            m_93133_(poseStack, this.f_93620_, this.f_93621_, 0, 0, 
                this.f_93618_, this.f_93619_, texWidth, texHeight);
            
            RenderSystem.m_69461_();
        }
    }
    
    /**
     * One material row in lens mode: the item that is needed and how many of it the player must
     * hold for the craft button to become active.
     */
    static class MaterialEntry {
        Item item;
        int amount;
        public MaterialEntry(Item item, int amount) { this.item = item; this.amount = amount; }
    }
    /**
     * Spin of the lens-mode stand in degrees, increased by 2.5 per tick, so one full turn takes
     * 144 ticks.
     */
    private float rotationAngle = 0f;
    /**
     * Index into ARMOR_SETS. The same number picks the case in updateMaterials and in
     * render3DArmorModel, and it is sent in the craft packet.
     */
    private int currentArmorSet = 0;
    private Entity armorStand;
    /**
     * Materials for the current lens item. The list is empty in gadgets mode, and the scroll and
     * render guards rely on that.
     */
    private List<MaterialEntry> materials = new ArrayList<>();
    /**
     * Index of the first visible material row, kept between 0 and materials.size() - 5 when there
     * are more than five rows.
     */
    private int materialScrollOffset = 0;
    /**
     * Damaged stacks taken from the inventory list. They are the same objects held in that list,
     * and findItemIndexInInventory relies on this to find their slot by identity.
     */
    private List<ItemStack> damagedItems = new ArrayList<>();
    /**
     * Selected entry in damagedItems. updateDamagedItems clamps it whenever the list shrinks.
     */
    private int currentDamagedIndex = 0;
    private RepairSort currentSort = RepairSort.MOST_DAMAGED;
    private Set<String> favoriteItems = new HashSet<>();
    private Entity repairArmorStand;
    private float repairRotationAngle = 0f;
    private int repairAnimTicks = 0;
    private final boolean isAnimating = false;
    /**
     * Sum of calculateRequiredIngots over every damaged item. Repair-all is enabled only when this
     * is greater than zero and covered by the player's steel ingots.
     */
    private int totalRepairCost = 0;
    /**
     * Sound sequence state: 0 is idle, and 1, 2 and 3 are the start, loop and finish sounds. The
     * tick method moves from 1 to 2 and from 2 to 3 after 20 ticks each, and stage 3 sends the
     * packet and returns to 0.
     */
    private int craftSoundStage = 0;
    private int craftSoundTicks = 0;
    /**
     * Chooses the anvil sounds and the repair packet, rather than the armory sounds and the craft
     * packet, for the running sequence.
     */
    private boolean isRepairSound = false;
    private boolean isDraggingScrollbar = false;
    /**
     * Mouse y and scroll offset captured when the scrollbar thumb is grabbed. A drag is measured
     * from these values, not from the previous drag event.
     */
    private int dragStartY = 0;
    private int dragStartOffset = 0;
    private float lensModelScale = 26.25f;
    private float lensModelRotY = 0f;
    private float lensModelRotZ = 180f;
    private int lensModelPosX = -130;
    private int lensModelPosY = -35;
    private int lensModelPosZ = 500;
    /**
     * Scale and rotations applied to the repair-mode stand. The 180-degree Z turn flips the model
     * to match the screen's downward y axis.
     */
    private float repairModelScale = 26.25f;
    private float repairModelRotY = 0f;
    private float repairModelRotZ = 180f;
    private int repairModelPosX = -100;
    private int repairModelPosY = -40;
    private int repairModelPosZ = 500;
    /**
     * Layout of the material list, relative to the panel origin. Five rows of 16 pixels make up
     * the 80-pixel list height.
     */
    private static final int MATERIAL_LIST_X = 71;
    private static final int MATERIAL_LIST_Y = 19;
    private static final int MATERIAL_LIST_WIDTH = 64;
    private static final int MATERIAL_LIST_HEIGHT = 80;
    private static final int MATERIAL_SLOT_HEIGHT = 16;
    private static final int MATERIALS_PER_PAGE = 5;
    /**
     * Scrollbar track geometry. The thumb never shrinks below SCROLLBAR_BUTTON_HEIGHT, so it stays
     * grabbable.
     */
    private static final int SCROLLBAR_X = 138;
    private static final int SCROLLBAR_Y = 21;
    private static final int SCROLLBAR_HEIGHT = 78;
    private static final int SCROLLBAR_WIDTH = 11;
    private static final int SCROLLBAR_BUTTON_HEIGHT = 10;
    private static final int REPAIR_DISPLAY_X = 40;
    private static final int REPAIR_DISPLAY_Y = 25;
    private static final ResourceLocation MATERIAL_BG_TEXTURE = 
        new ResourceLocation("rise_of_the_pkg_islands",  "textures/screens/button/hiccup_desk_material.png");
    private static final ResourceLocation MATERIAL_GBG_TEXTURE = 
        new ResourceLocation("rise_of_the_pkg_islands",  "textures/screens/button/hiccup_desk_material_gadget.png");
    private static final ResourceLocation SCROLLBAR_TEXTURE = 
        new ResourceLocation("rise_of_the_pkg_islands",  "textures/screens/button/hiccup_desk_bar.png");
    private static final ResourceLocation LENS_NORMAL = 
        new ResourceLocation("rise_of_the_pkg_islands",  "textures/screens/button/hiccup_desk_lens.png");
    private static final ResourceLocation LENS_HOVER = 
        new ResourceLocation("rise_of_the_pkg_islands",  "textures/screens/button/hiccup_desk_lens_hover.png");
    private static final ResourceLocation GADGETS_NORMAL = 
        new ResourceLocation("rise_of_the_pkg_islands",  "textures/screens/button/hiccup_desk_gadgets.png");
    private static final ResourceLocation GADGETS_HOVER = 
        new ResourceLocation("rise_of_the_pkg_islands",  "textures/screens/button/hiccup_desk_gadgets_hover.png");
    private static final ResourceLocation BG_LENS = 
        new ResourceLocation("rise_of_the_pkg_islands",  "textures/screens/hiccup_desk.png");
    private static final ResourceLocation BG_GADGETS = 
        new ResourceLocation("rise_of_the_pkg_islands",  "textures/screens/hiccup_desk_gadgets.png");
    private static final ResourceLocation CRAFT_BUTTON_TEXTURE = 
        new ResourceLocation("rise_of_the_pkg_islands",  "textures/screens/button/hiccup_desk_craft.png");
    private static final ResourceLocation CRAFT_HOVER_TEXTURE = 
        new ResourceLocation("rise_of_the_pkg_islands",  "textures/screens/button/hiccup_desk_craft_hover.png");
    private static final ResourceLocation REPAIR_ALL_TEXTURE = 
        new ResourceLocation("rise_of_the_pkg_islands",  "textures/screens/button/hiccup_desk_repair_all.png");
    private static final ResourceLocation REPAIR_ALL_HOVER_TEXTURE = 
        new ResourceLocation("rise_of_the_pkg_islands",  "textures/screens/button/hiccup_desk_repair_all_hover.png");
    private static final ResourceLocation SORT_LIST_TEXTURE =
        new ResourceLocation("rise_of_the_pkg_islands",  "textures/screens/button/hiccup_desk_list.png");
    private static final ResourceLocation FAVORITE_NORMAL =
        new ResourceLocation("rise_of_the_pkg_islands",  "textures/screens/button/hiccup_desk_favorite.png");
    private static final ResourceLocation FAVORITE_ACTIVE =
        new ResourceLocation("rise_of_the_pkg_islands",  "textures/screens/button/hiccup_desk_favorite_active.png");
    public static final SoundEvent DRAGON_ARMORY_TABLE_START = 
        new SoundEvent(new ResourceLocation("rise_of_the_pkg_islands", 
            "dragon_armory_table_start"));
    public static final SoundEvent DRAGON_ARMORY_TABLE_LOOP = 
        new SoundEvent(new ResourceLocation("rise_of_the_pkg_islands", 
            "dragon_armory_table_loop"));
    public static final SoundEvent DRAGON_ARMORY_TABLE_FINISH = 
        new SoundEvent(new ResourceLocation("rise_of_the_pkg_islands", 
            "dragon_armory_table_finish"));
    /**
     * All three repair stages reuse the vanilla anvil sound, so a repair plays it three times, 20
     * ticks apart.
     */
    public static final SoundEvent REPAIR_START = 
        new SoundEvent(new ResourceLocation("minecraft", "block.anvil.use"));
    public static final SoundEvent REPAIR_LOOP = 
        new SoundEvent(new ResourceLocation("minecraft", "block.anvil.use"));
    public static final SoundEvent REPAIR_FINISH = 
        new SoundEvent(new ResourceLocation("minecraft", "block.anvil.use"));

    /**
     * The items offered in lens mode. The order is significant: each index must match its case in
     * updateMaterials and render3DArmorModel, and the index is what the server receives.
     */
    private static final List<ItemStack> ARMOR_SETS = List.of(
            new ItemStack(FentaRioModItems.DRAGON_EYE_II.get()),   // 龙眼
            new ItemStack(FentaRioModItems.STEEL_KEY.get()),       // 钢铁钥匙
            new ItemStack(FentaRioModItems.GOLD_KEY.get()),        // 金钥匙
            new ItemStack(FentaRioModItems.VIKING_SPYGLASS.get()),
            new ItemStack(FentaRioModItems.HICCUP_SPYGLASS.get()),
            new ItemStack(FentaRioModItems.PAINT_BRUSH.get())
    );

    /**
     * Copies the world, position and player from the menu before calling loadFavorites, which
     * reads the player's data. It then sets the panel size to 306×233.
     */
    public HiccupDeskScreen(HiccupDeskMenu container, 
                           Inventory inventory, 
                           Component text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        this.isLensMode = container.isLensMode();
        this.f_97726_ = 306;
        this.f_97727_ = 233;
        loadFavorites();
    }
    
    /**
     * Builds every widget around the screen centre (cx, cy). After that, updateModeVisibility
     * hides the buttons of the inactive mode, so it must run only once all buttons exist. Only the
     * stand for the starting mode is created.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;
        
        // With cx = 200 and cy = 120, the craft button lands at x = 127 and y = 107 + 7 = 114,
        // with the armor arrows to its left.
        int craftX = cx - 108 + 40 - 5;
        int craftY = cy - 26 + 15 - 2;
        
        this.craftButton = new HoverImageButton(craftX, craftY + 7, 53, 15,
            CRAFT_BUTTON_TEXTURE, CRAFT_HOVER_TEXTURE, 53, 15,
            button -> onLensCraftClicked());
        
        m_142416_(craftButton);
        
        this.nextButton = new ImageButton(cx - 125, craftY + 7, 16, 16,
            0, 0, 0, new ResourceLocation("rise_of_the_pkg_islands", 
            "textures/screens/button/dragonarmorytable_next_button.png"),
            16, 16, b -> nextArmor());
        m_142416_(nextButton);
        
        this.prevButton = new ImageButton(cx - 145, craftY + 7, 16, 16,
            0, 0, 0, new ResourceLocation("rise_of_the_pkg_islands", 
            "textures/screens/button/dragonarmorytable_prev_button.png"),
            16, 16, b -> prevArmor());
        m_142416_(prevButton);
        
        // Only the starting positions of the repair buttons are set here. updateModeVisibility
        // moves the four repair buttons again right after.
        this.repairButton = new HoverImageButton(cx - 50 - 45 - 20, cy - 20 - 15, 53, 15,
            CRAFT_BUTTON_TEXTURE, CRAFT_HOVER_TEXTURE, 53, 15,
            button -> onRepairClicked());
        m_142416_(repairButton);
        
        this.repairAllButton = new HoverImageButton(cx - 50 - 57 - 20, cy - 4 - 15, 78, 15,
            REPAIR_ALL_TEXTURE, REPAIR_ALL_HOVER_TEXTURE, 78, 15,
            button -> onRepairAllClicked());
        m_142416_(repairAllButton);
        
        this.repairNextButton = new ImageButton(cx - 95, cy - 12 - 17, 16, 16,
            0, 0, 0, new ResourceLocation("rise_of_the_pkg_islands", 
            "textures/screens/button/hiccup_desk_next_button.png"),
            16, 16, b -> nextDamagedItem());
        m_142416_(repairNextButton);
        
        this.repairPrevButton = new ImageButton(cx - 115 - 25, cy - 12 - 17, 16, 16,
            0, 0, 0, new ResourceLocation("rise_of_the_pkg_islands", 
            "textures/screens/button/hiccup_desk_prev_button.png"),
            16, 16, b -> prevDamagedItem());
        m_142416_(repairPrevButton);
        
        this.sortButton = new HoverImageButton(cx - 24 + 2, cy - 110 + 50 + 19, 18, 18,
            SORT_LIST_TEXTURE, SORT_LIST_TEXTURE, 18, 18,
            button -> cycleSort()) {
            @Override
            public void m_6303_(PoseStack ps, int mx, int my, float pt) {
                super.m_6303_(ps, mx, my, pt);
            }
        };
        m_142416_(sortButton);
        
        // Favorite toggle whose icon follows the selected damaged item. It shows the active star
        // only when a stack is selected and its item id is in favoriteItems.
        this.favoriteButton = new ImageButton(cx - 175 + 2, cy - 110, 12, 11,
            0, 0, 0, FAVORITE_NORMAL, 12, 11,
            button -> toggleFavorite()) {
            @Override
            public void m_6303_(PoseStack ps, int mx, int my, float pt) {
                ItemStack current = getCurrentDamagedItem();
                ResourceLocation tex = (!current.m_41619_() && isFavorite(current)) 
                    ? FAVORITE_ACTIVE : FAVORITE_NORMAL;
                RenderSystem.m_157456_(0, tex);
                m_93133_(ps, f_93620_, f_93621_, 0, 0, f_93618_, f_93619_, 12, 11);
            }
        };
        m_142416_(favoriteButton);
        
        // Shared offset for the mode tabs. Lens ends up at (cx - 177, cy - 129) and gadgets at (cx
        // - 158, cy - 129).
        int buttonOffsetX = -232;
        int buttonOffsetY = -189;
        this.lensButton = new HoverImageButton(cx + 55 + buttonOffsetX, cy + 60 + buttonOffsetY, 
            18, 16, LENS_NORMAL, LENS_HOVER, 18, 16,
            b -> switchToLensMode());
        m_142416_(lensButton);
        
        this.gadgetsButton = new HoverImageButton(cx + 80 + buttonOffsetX - 7 + 2 - 1, cy + 60 + buttonOffsetY, 
            18, 16, GADGETS_NORMAL, GADGETS_HOVER, 18, 16,
            b -> switchToGadgetsMode());
        m_142416_(gadgetsButton);
        
        updateModeVisibility();
        
        if (isLensMode) {
            initArmorStand();
            updateArmorDisplay();
        } else {
            initRepairArmorStand();
            updateDamagedItems();
        }
    }
    
    /**
     * Creates the repair stand once and then reuses it. The stand exists only inside this screen
     * to be rendered and is never added to the level. It needs a client level and is skipped in
     * lens mode.
     */
    private void initRepairArmorStand() {
        if (this.f_96541_ == null || this.f_96541_.f_91073_ == null || isLensMode) return;
        
        if (this.repairArmorStand == null) {
            this.repairArmorStand = new ArmorStand(EntityType.f_20529_, this.f_96541_.f_91073_);
            this.repairArmorStand.m_6842_(true);
            this.repairArmorStand.m_20242_(true);
        }
        updateRepairArmorStandItem();
    }
    
    /**
     * Empties all four armor slots and then equips the selected stack. An ArmorItem goes to its
     * own slot; any other item, such as a tool, goes on HEAD. With no selection, the slots are
     * simply left empty.
     */
    private void updateRepairArmorStandItem() {
        if (this.repairArmorStand == null || isLensMode) return;
        
        ItemStack current = getCurrentDamagedItem();
        
        if (current.m_41619_()) {
            for (EquipmentSlot s : EquipmentSlot.values()) {
                if (s.m_20743_() == EquipmentSlot.Type.ARMOR) {
                    this.repairArmorStand.m_8061_(s, ItemStack.f_41583_);
                }
            }
            return;
        }
        
        EquipmentSlot targetSlot = EquipmentSlot.HEAD;
        if (current.m_41720_() instanceof ArmorItem armorItem) {
            targetSlot = armorItem.m_40402_();
        }
        
        for (EquipmentSlot s : EquipmentSlot.values()) {
            if (s.m_20743_() == EquipmentSlot.Type.ARMOR) {
                this.repairArmorStand.m_8061_(s, ItemStack.f_41583_);
            }
        }
        this.repairArmorStand.m_8061_(targetSlot, current);
    }
    
    /**
     * Restores favorites from a comma-joined string of item registry names kept in the player's
     * persistent data under HiccupDeskFavorites.
     */
    private void loadFavorites() {
        CompoundTag tag = entity.getPersistentData();
        if (tag.m_128441_("HiccupDeskFavorites")) {
            String[] favs = tag.m_128461_("HiccupDeskFavorites").split(",");
            favoriteItems.addAll(Arrays.asList(favs));
        }
    }
    
    /**
     * Writes the whole set back as one comma-joined string, replacing the previous value.
     */
    private void saveFavorites() {
        CompoundTag tag = entity.getPersistentData();
        tag.m_128359_("HiccupDeskFavorites", String.join(",", favoriteItems));
    }
    
    /**
     * Favorites are keyed by item registry name, so every stack of the same item shares the mark.
     * The list is re-sorted afterwards because FAVORITES_FIRST depends on the set.
     */
    private void toggleFavorite() {
        ItemStack current = getCurrentDamagedItem();
        if (current.m_41619_()) return;
        
        String regName = current.m_41720_().getRegistryName().toString();
        if (favoriteItems.contains(regName)) {
            favoriteItems.remove(regName);
        } else {
            favoriteItems.add(regName);
        }
        saveFavorites();
        updateDamagedItems();
    }
    
    private boolean isFavorite(ItemStack stack) {
        return favoriteItems.contains(stack.m_41720_().getRegistryName().toString());
    }
    
    /**
     * Moves to the next RepairSort and wraps around: FAVORITES_FIRST (index 3) goes to (3 + 1) % 4
     * = 0, which is MOST_DAMAGED.
     */
    private void cycleSort() {
        RepairSort[] values = RepairSort.values();
        int nextIndex = (currentSort.ordinal() + 1) % values.length;
        currentSort = values[nextIndex];
        updateDamagedItems();
    }
    
    /**
     * Also records the mode on the block entity. Resetting craftSoundStage to 0 cancels any sound
     * sequence in progress, so an unfinished repair never sends its packet.
     */
    private void switchToLensMode() {
        if (isLensMode) return;
        
        isLensMode = true;
        materialScrollOffset = 0;
        
        if (this.f_97732_.getBlockEntity() != null) {
            this.f_97732_.getBlockEntity().setLensMode(true);
        }
        
        updateModeVisibility();
        initArmorStand();
        updateArmorDisplay();
        craftSoundStage = 0;
        craftSoundTicks = 0;
    }
    
    /**
     * Mirrors switchToLensMode. Clearing materials makes every lens-only guard that tests
     * materials.isEmpty() or size() fail, and a pending craft sequence is cancelled the same way.
     */
    private void switchToGadgetsMode() {
        if (!isLensMode) return;
        
        isLensMode = false;
        
        if (this.f_97732_.getBlockEntity() != null) {
            this.f_97732_.getBlockEntity().setLensMode(false);
        }
        
        updateModeVisibility();
        initRepairArmorStand();
        updateDamagedItems();
        materialScrollOffset = 0;
        materials.clear();
        craftSoundStage = 0;
        craftSoundTicks = 0;
    }
    
    /**
     * Sets each button's f_93624_ flag: the mode tabs always, craft and the armor arrows for lens
     * mode, and the repair controls for gadgets mode. It also moves the repair buttons, for
     * example repairButton to (cx - 145, cy - 41) and repairPrevButton to (cx - 163, cy - 42). It
     * finishes by re-evaluating whether the buttons are enabled.
     */
    private void updateModeVisibility() {
        if (lensButton != null) lensButton.f_93624_ = true;
        if (gadgetsButton != null) gadgetsButton.f_93624_ = true;
        
        if (craftButton != null) craftButton.f_93624_ = isLensMode;
        if (nextButton != null) nextButton.f_93624_ = isLensMode;
        if (prevButton != null) prevButton.f_93624_ = isLensMode;
        
        if (repairButton != null) {
            repairButton.f_93624_ = !isLensMode;
            repairButton.f_93620_ = f_96543_ / 2 - 50 - 45 - 20 - 15 - 15;
            repairButton.f_93621_ = f_96544_ / 2 - 20 - 15 - 7 + 1;
        }
        if (repairAllButton != null) {
            repairAllButton.f_93624_ = !isLensMode;
            repairAllButton.f_93620_ = f_96543_ / 2 - 50 - 57 - 20 - 15 - 15;
            repairAllButton.f_93621_ = f_96544_ / 2 - 4 - 15 - 7 + 2;
        }
        if (repairNextButton != null) {
            repairNextButton.f_93624_ = !isLensMode;
            repairNextButton.f_93620_ = f_96543_ / 2 - 95 + 5;
            repairNextButton.f_93621_ = f_96544_ / 2 - 12 - 17 - 15 + 2;
        }
        if (repairPrevButton != null) {
            repairPrevButton.f_93624_ = !isLensMode;
            repairPrevButton.f_93620_ = f_96543_ / 2 - 115 - 25 - 15 - 8;
            repairPrevButton.f_93621_ = f_96544_ / 2 - 12 - 17 - 15 + 2;
        }
        if (sortButton != null) sortButton.f_93624_ = !isLensMode;
        if (favoriteButton != null) favoriteButton.f_93624_ = !isLensMode;
        
        updateCraftButton();
        updateRepairButton();
    }
    
    private void nextArmor() {
        if (!isLensMode) return;
        // Wraps forward through ARMOR_SETS, so with six entries, index 5 goes to 0.
        currentArmorSet = (currentArmorSet + 1) % ARMOR_SETS.size();
        materialScrollOffset = 0;
        updateArmorDisplay();
    }
    
    private void prevArmor() {
        if (!isLensMode) return;
        // Adding size before the modulo keeps the result non-negative: index 0 becomes (0 - 1 + 6)
        // % 6 = 5.
        currentArmorSet = (currentArmorSet - 1 + ARMOR_SETS.size()) % ARMOR_SETS.size();
        materialScrollOffset = 0;
        updateArmorDisplay();
    }
    
    /**
     * Rebuilds the repair list from the inventory's f_35974_ list, keeping stacks that are
     * damageable and have damage above zero. The list is then sorted by currentSort, the index is
     * clamped, and totalRepairCost is recomputed.
     */
    private void updateDamagedItems() {
        damagedItems.clear();
        
        for (ItemStack stack : entity.m_150109_().f_35974_) {
            if (!stack.m_41619_() && stack.m_41763_() && stack.m_41773_() > 0) {
                damagedItems.add(stack);
            }
        }
        
        switch (currentSort) {
            case MOST_DAMAGED -> damagedItems.sort((a, b) -> 
                Float.compare(getDamagePercent(b), getDamagePercent(a)));
            case LEAST_DAMAGED -> damagedItems.sort((a, b) -> 
                Float.compare(getDamagePercent(a), getDamagePercent(b)));
            case ALPHABETICAL -> damagedItems.sort((a, b) -> 
                a.m_41786_().getString().compareTo(b.m_41786_().getString()));
            // Favorites come before non-favorites. Within each group, the more damaged stack comes
            // first.
            case FAVORITES_FIRST -> damagedItems.sort((a, b) -> {
                boolean aFav = isFavorite(a);
                boolean bFav = isFavorite(b);
                if (aFav && !bFav) return -1;
                if (!aFav && bFav) return 1;
                return Float.compare(getDamagePercent(b), getDamagePercent(a));
            });
        }
        
        // Keeps the selection inside the list. With 3 items and index 5 it becomes 2; an empty
        // list gives 0.
        if (currentDamagedIndex >= damagedItems.size()) {
            currentDamagedIndex = Math.max(0, damagedItems.size() - 1);
        }
        
        totalRepairCost = damagedItems.stream()
            .mapToInt(this::calculateRequiredIngots)
            .sum();
    }
    
    /**
     * Fraction of durability used, from 0 to 1. For example, 30 damage on a 100-durability item
     * gives 0.3.
     */
    private float getDamagePercent(ItemStack stack) {
        if (stack.m_41619_() || !stack.m_41763_()) return 0;
        return (float) stack.m_41773_() / stack.m_41776_();
    }
    
    private void nextDamagedItem() {
        if (isLensMode || damagedItems.isEmpty()) return;
        // Wraps forward. The stand is re-equipped right away so the model matches the new
        // selection.
        currentDamagedIndex = (currentDamagedIndex + 1) % damagedItems.size();
        updateRepairArmorStandItem();
    }
    
    private void prevDamagedItem() {
        if (isLensMode || damagedItems.isEmpty()) return;
        currentDamagedIndex = (currentDamagedIndex - 1 + damagedItems.size()) % damagedItems.size();
        updateRepairArmorStandItem();
    }
    
    /**
     * Returns the library's empty stack instead of null when nothing is damaged, which is why
     * callers check m_41619_() rather than null.
     */
    private ItemStack getCurrentDamagedItem() {
        if (damagedItems.isEmpty()) return ItemStack.f_41583_;
        return damagedItems.get(currentDamagedIndex);
    }
    
    /**
     * Only starts the sound sequence. The craft packet is sent later, at stage 3, about 40 ticks
     * after the click.
     */
    private void onLensCraftClicked() {
        if (!isLensMode || !hasAllLensMaterials()) return;
        isRepairSound = false;
        craftSoundStage = 1;
        craftSoundTicks = 0;
        playCraftSound();
    }
    
    /**
     * Checks each material row against the player's inventory count for that item. An empty list
     * counts as not craftable.
     */
    private boolean hasAllLensMaterials() {
        if (!isLensMode || materials.isEmpty()) return false;
        for (MaterialEntry e : materials) {
            if (entity.m_150109_().m_18947_(e.item) < e.amount) return false;
        }
        return true;
    }
    
    private void updateCraftButton() {
        if (craftButton != null) craftButton.f_93623_ = isLensMode && hasAllLensMaterials();
    }
    
    /**
     * Like the craft click, this starts the sequence with the repair sounds. The RepairPacket is
     * sent only when stage 3 is reached.
     */
    private void onRepairClicked() {
        if (isLensMode || !canRepair()) return;
        isRepairSound = true;
        craftSoundStage = 1;
        craftSoundTicks = 0;
        playCraftSound();
    }
    
    /**
     * Sends a single RepairAllPacket, with no item list, when the client-side ingot count covers
     * totalRepairCost.
     */
    private void onRepairAllClicked() {
        if (isLensMode || damagedItems.isEmpty()) return;
        
        int available = entity.m_150109_().m_18947_(FentaRioModItems.STEEL_INGOT.get());
        
        if (available >= totalRepairCost && totalRepairCost > 0) {
            ModPackets.INSTANCE.sendToServer(new RepairAllPacket());
        }
    }
    
    /**
     * needed is at least 1 for any damaged stack, so this comes down to holding enough steel
     * ingots for the selected item.
     */
    private boolean canRepair() {
        if (isLensMode || damagedItems.isEmpty()) return false;
        ItemStack damaged = getCurrentDamagedItem();
        if (damaged.m_41619_()) return false;
        int needed = calculateRequiredIngots(damaged);
        int available = entity.m_150109_().m_18947_(FentaRioModItems.STEEL_INGOT.get());
        return needed > 0 && available >= needed;
    }
    
    /**
     * Cost rises in four bands of 25% damage. The bands start at 1, 4, 9 and 20 ingots and add up
     * to 2, 4, 6 and 10 more across each band, truncated toward zero. Examples: 0.25 gives 1 + 2 =
     * 3, 0.3 gives 4 + (int)0.8 = 4, 0.6 gives 9 + (int)2.4 = 11, and full damage gives 20 + 10 =
     * 30.
     */
    private int calculateRequiredIngots(ItemStack item) {
        if (item.m_41619_() || !item.m_41763_()) return 0;
        int maxDamage = item.m_41776_();
        int currentDamage = item.m_41773_();
        float damagePercent = (float) currentDamage / maxDamage;
        if (damagePercent <= 0.25f) {
            return 1 + (int)(damagePercent / 0.25f * 2);
        } else if (damagePercent <= 0.5f) {
            return 4 + (int)((damagePercent - 0.25f) / 0.25f * 4);
        } else if (damagePercent <= 0.75f) {
            return 9 + (int)((damagePercent - 0.5f) / 0.25f * 6);
        } else {
            return 20 + (int)((damagePercent - 0.75f) / 0.25f * 10);
        }
    }
    
    /**
     * Called every tick and on mode changes, because the ingot count and the damaged list can
     * change while the screen is open.
     */
    private void updateRepairButton() {
        if (repairButton != null) repairButton.f_93623_ = !isLensMode && canRepair();
        if (repairAllButton != null) {
            int available = entity.m_150109_().m_18947_(FentaRioModItems.STEEL_INGOT.get());
            repairAllButton.f_93623_ = !isLensMode && 
                !damagedItems.isEmpty() && 
                available >= totalRepairCost && 
                totalRepairCost > 0;
        }
    }
    
    /**
     * Text colour by damage band. The upper bounds are exclusive here, so exactly 0.25 already
     * counts as YELLOW.
     */
    private ChatFormatting getDamageColor(float percent) {
        if (percent < 0.25f) return ChatFormatting.GREEN;
        if (percent < 0.5f) return ChatFormatting.YELLOW;
        if (percent < 0.75f) return ChatFormatting.GOLD;
        return ChatFormatting.RED;
    }
    
    /**
     * ARGB colour that blends green to yellow to orange to dark red across the four bands. For
     * example, 0 gives 0xFF00AA00, 0.25 gives 0xFF00FF00, 0.5 gives 0xFFFFFF00, 0.75 gives
     * 0xFFFF8800 and 1.0 gives 0xFFAA0000.
     */
    private int getGradientColor(float percent) {
        if (percent <= 0.25f) {
            float local = percent / 0.25f;
            int g = (int)(170 + 85 * local);
            return 0xFF000000 | (g << 8);
        } else if (percent <= 0.5f) {
            float local = (percent - 0.25f) / 0.25f;
            int r = (int)(255 * local);
            return 0xFF000000 | (r << 16) | 0x00FF00;
        } else if (percent <= 0.75f) {
            float local = (percent - 0.5f) / 0.25f;
            int g = (int)(255 - 119 * local);
            return 0xFFFF0000 | (g << 8);
        } else {
            float local = (percent - 0.75f) / 0.25f;
            int r = (int)(255 - 85 * local);
            int g = (int)(136 * (1 - local));
            return 0xFF000000 | (r << 16) | (g << 8);
        }
    }
    
    /**
     * Plays the sound for the current stage at the player's position. Stage 3 also sends the
     * packet for the sequence type and then returns the state to idle.
     */
    private void playCraftSound() {
        if (f_96541_.f_91074_ == null) return;
        
        SoundEvent startSound = isRepairSound ? REPAIR_START : DRAGON_ARMORY_TABLE_START;
        SoundEvent loopSound = isRepairSound ? REPAIR_LOOP : DRAGON_ARMORY_TABLE_LOOP;
        SoundEvent finishSound = isRepairSound ? REPAIR_FINISH : DRAGON_ARMORY_TABLE_FINISH;
        
        switch (craftSoundStage) {
            case 1 -> f_96541_.f_91074_.f_19853_.m_5594_(
                f_96541_.f_91074_, f_96541_.f_91074_.m_142538_(),
                startSound, SoundSource.PLAYERS, 1.0F, 1.0F);
            case 2 -> f_96541_.f_91074_.f_19853_.m_5594_(
                f_96541_.f_91074_, f_96541_.f_91074_.m_142538_(),
                loopSound, SoundSource.PLAYERS, 1.0F, 1.0F);
            case 3 -> {
                f_96541_.f_91074_.f_19853_.m_5594_(
                    f_96541_.f_91074_, f_96541_.f_91074_.m_142538_(),
                    finishSound, SoundSource.PLAYERS, 1.0F, 1.0F);
                
                if (isRepairSound) {
                    // The slot is found at send time, after any 20-tick list refreshes. If the
                    // selected stack is no longer in the inventory list, no packet is sent.
                    int itemIndex = findItemIndexInInventory(getCurrentDamagedItem());
                    if (itemIndex >= 0) {
                        ModPackets.INSTANCE.sendToServer(new RepairPacket(itemIndex));
                    }
                } else {
                    ModPackets.INSTANCE.sendToServer(new HiccupDeskCraftPacket(false, currentArmorSet));
                }
                craftSoundStage = 0;
            }
        }
    }
    
    /**
     * Matches by object identity rather than by content, so the index is that of the exact stack
     * object from damagedItems, even when other slots hold equal stacks.
     */
    private int findItemIndexInInventory(ItemStack target) {
        if (target.m_41619_()) return -1;
        for (int i = 0; i < entity.m_150109_().f_35974_.size(); i++) {
            if (entity.m_150109_().f_35974_.get(i) == target) return i;
        }
        return -1;
    }
    
    /**
     * The lens-mode stand, built once per screen on demand and reused for every item in
     * ARMOR_SETS.
     */
    private void initArmorStand() {
        if (this.f_96541_ == null || this.f_96541_.f_91073_ == null || !isLensMode) return;
        if (this.armorStand == null) {
            this.armorStand = new ArmorStand(EntityType.f_20529_, this.f_96541_.f_91073_);
            this.armorStand.m_6842_(true);
            this.armorStand.m_20242_(true);
        }
    }
    
    /**
     * Clamps the index, clears the armor slots, puts the selected item on HEAD, and then reloads
     * the material list for that index.
     */
    private void updateArmorDisplay() {
        if (!isLensMode) return;
        currentArmorSet = Math.max(0, Math.min(currentArmorSet, ARMOR_SETS.size() - 1));
        ItemStack item = ARMOR_SETS.get(currentArmorSet);
        if (armorStand != null) {
            for (EquipmentSlot s : EquipmentSlot.values()) {
                if (s.m_20743_() == EquipmentSlot.Type.ARMOR) {
                    armorStand.m_8061_(s, ItemStack.f_41583_);
                }
            }
            armorStand.m_8061_(EquipmentSlot.HEAD, item);
        }
        updateMaterials();
    }
    
    /**
     * Material requirements for each ARMOR_SETS index. Only index 0 has more than five rows (it
     * has nine), so it is the only entry where the scrollbar and scrolling come into play.
     */
    private void updateMaterials() {
        materials.clear();
        if (!isLensMode) return;
        
        switch (currentArmorSet) {
            case 0 -> {
                materials.add(new MaterialEntry(Items.f_42454_, 32));
                materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 6));
                materials.add(new MaterialEntry(Items.f_42415_, 4));
                materials.add(new MaterialEntry(Items.f_42416_, 12));
                materials.add(new MaterialEntry(Items.f_42417_, 8));
                materials.add(new MaterialEntry(FentaRioModItems.RUBY.get(), 4));
                materials.add(new MaterialEntry(Items.f_42534_, 9));
                materials.add(new MaterialEntry(Items.f_42616_, 3));
                materials.add(new MaterialEntry(Items.f_42418_, 1));
            }
            case 1 -> {
                materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 8));
                materials.add(new MaterialEntry(Items.f_42749_, 4));
            }
            case 2 -> {
                materials.add(new MaterialEntry(Items.f_42417_, 8));
                materials.add(new MaterialEntry(Items.f_42587_, 4));
            }
            case 3 -> {
                materials.add(new MaterialEntry(FentaRioModItems.GRAY_LEATHER.get(), 12));
                materials.add(new MaterialEntry(Items.f_151049_, 4));
                materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 4));
                materials.add(new MaterialEntry(Items.f_41904_, 8));
            }
            case 4 -> {
                materials.add(new MaterialEntry(FentaRioModItems.BLACK_LEATHER.get(), 12));
                materials.add(new MaterialEntry(Items.f_151049_, 4));
                materials.add(new MaterialEntry(FentaRioModItems.STEEL_INGOT.get(), 4));
                materials.add(new MaterialEntry(Items.f_41904_, 8));
            }
            case 5 -> {
                materials.add(new MaterialEntry(Items.f_42398_, 4));
                materials.add(new MaterialEntry(Items.f_42402_, 8));
                materials.add(new MaterialEntry(Items.f_42401_, 6));
            }
        }
        materialScrollOffset = 0;
    }
    
    /**
     * Draw order matters: the dimmed background, then the container and widgets, then the mode's
     * model and material panel, then the sort tooltip. m_7025_ is called last so it draws over
     * everything else here.
     */
    @Override
    public void m_6305_(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
        m_7333_(ms);
        super.m_6305_(ms, mouseX, mouseY, partialTicks);
        
        if (isLensMode) {
            render3DArmorModel(ms, mouseX, mouseY);
            renderMaterialList(ms, mouseX, mouseY);
            renderScrollbar(ms);
        } else {
            render3DRepairModel(ms, mouseX, mouseY);
            renderRepairMaterials(ms, mouseX, mouseY);
        }
        
        if (sortButton != null && sortButton.f_93624_ && sortButton.m_198029_()) {
            Component tooltip = new TranslatableComponent("gui.rise_of_the_pkg_islands.sort.current")
                .m_130946_(": ")
                .m_7220_(currentSort.getDisplayName());
            m_96602_(ms, tooltip, mouseX, mouseY);
        }
        
        m_7025_(ms, mouseX, mouseY);
    }
    
    /**
     * Picks the panel texture for the mode and draws a 177×235 region offset (-25, -12) from the
     * panel origin.
     */
    @Override
    protected void m_7286_(PoseStack ms, float pt, int mx, int my) {
        ResourceLocation bg = isLensMode ? BG_LENS : BG_GADGETS;
        RenderSystem.m_157456_(0, bg);
        m_93133_(ms, f_97735_ - 25, f_97736_ - 12, 0, 0, 177, 235, 177, 235);
    }
    
    @Override
    protected void m_7027_(PoseStack ps, int x, int y) {
        // No labels are drawn
    }
    
    /**
     * Starts from default placement and applies a per-item override, so each previewed item is
     * framed on its own. Index 5 gets a much higher position and a 15-degree Z tilt instead of the
     * Y turn.
     */
    private void render3DArmorModel(PoseStack ms, int mx, int my) {
        if (armorStand == null || !isLensMode) return;
        
        float scale = 26.25f;
        int posX = -130, posY = -35, posZ = 500;
        float rotY = 0;
        float rotZ = 180f;
        
        switch (currentArmorSet) {
            case 0 -> { scale = 50f; posX = -132; posY = 0; rotY = 40f; }
            case 1 -> { scale = 50f; posX = -135; posY = 0; rotY = 40f; }
            case 2 -> { scale = 50f; posX = -135; posY = 0; rotY = 40f; }
            case 3 -> { scale = 50f; posX = -130; posY = 0; rotY = 40f; }
            case 4 -> { scale = 50f; posX = -130; posY = 5; rotY = 40f; }
            case 5 -> { scale = 50f; posX = -130; posY = -140; rotZ= 15f; }
        }
        
        ms.m_85836_();
        Lighting.m_166384_();
        RenderSystem.m_69482_();
        
        int cx = f_96543_ / 2;
        int cy = f_96544_ / 2;
        // A z of 500 lifts the model above the flat panel. The negative z scale mirrors depth,
        // matching the 180-degree Z turn applied below.
        ms.m_85837_(cx + posX, cy + posY, posZ);
        ms.m_85841_(scale, scale, -scale);
        ms.m_85845_(Vector3f.f_122225_.m_122240_(rotationAngle + rotY));
        ms.m_85845_(Vector3f.f_122227_.m_122240_(rotZ));
        
        MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();
        EntityRenderDispatcher erd = Minecraft.m_91087_().m_91290_();
        // The dispatcher flag is switched off only for this draw and restored afterwards. The
        // buffer is flushed with m_109911_ before the pose is popped, so the entity is drawn with
        // this transform.
        erd.m_114468_(false);
        erd.m_114384_(armorStand, 0, 0, 0, 0, 1, ms, buffer, 15728880);
        buffer.m_109911_();
        erd.m_114468_(true);
        Lighting.m_84931_();
        ms.m_85849_();
    }
    
    /**
     * Same pipeline as the lens model, but with fixed offsets and the repair scale fields. Screen
     * y grows downward, so armor pieces are raised 20 pixels by the -20 offset.
     */
    private void render3DRepairModel(PoseStack ms, int mx, int my) {
        if (repairArmorStand == null || isLensMode) return;
        
        ms.m_85836_();
        Lighting.m_166384_();
        RenderSystem.m_69482_();
        
        int cx = f_96543_ / 2;
        int cy = f_96544_ / 2;
        int modelOffsetX = -120;
        int modelOffsetY = -30;
        int modelOffsetZ = 500;
        
        float yOffset = 0;
        ItemStack currentItem = getCurrentDamagedItem();
        if (!currentItem.m_41619_() && currentItem.m_41720_() instanceof ArmorItem) {
            yOffset = -20f;
        }
        
        ms.m_85837_(cx + modelOffsetX, cy + modelOffsetY + yOffset, modelOffsetZ);
        ms.m_85841_(repairModelScale, repairModelScale, -repairModelScale);
        ms.m_85845_(Vector3f.f_122225_.m_122240_(repairRotationAngle + repairModelRotY));
        ms.m_85845_(Vector3f.f_122227_.m_122240_(repairModelRotZ));
        
        MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();
        EntityRenderDispatcher erd = Minecraft.m_91087_().m_91290_();
        erd.m_114468_(false);
        erd.m_114384_(repairArmorStand, 0, 0, 0, 0, 1, ms, buffer, 15728880);
        buffer.m_109911_();
        erd.m_114468_(true);
        Lighting.m_84931_();
        ms.m_85849_();
    }
    
    /**
     * Draws at most five rows, starting at materialScrollOffset. With offset 2, entry 3 goes in
     * row 1, at top + 16. Rows the player cannot cover get the backdrop texture and a red count.
     */
    private void renderMaterialList(PoseStack ms, int mouseX, int mouseY) {
        if (!isLensMode || materials.isEmpty()) return;
        
        int left = f_97735_ + MATERIAL_LIST_X + 1;
        int top = f_97736_ + MATERIAL_LIST_Y;
        int start = materialScrollOffset;
        int end = Math.min(start + MATERIALS_PER_PAGE, materials.size());
        
        for (int i = start; i < end; i++) {
            int slotY = top + (i - start) * MATERIAL_SLOT_HEIGHT;
            MaterialEntry e = materials.get(i);
            boolean has = entity.m_150109_().m_18947_(e.item) >= e.amount;
            
            if (!has) {
                RenderSystem.m_157456_(0, MATERIAL_BG_TEXTURE);
                m_93133_(ms, left - 1, slotY, 0, 0, MATERIAL_LIST_WIDTH, MATERIAL_SLOT_HEIGHT,
                    64, MATERIAL_SLOT_HEIGHT);
            }
            
            f_96541_.m_91291_().m_115123_(new ItemStack(e.item), left + 2, slotY);
            Component amountText = new TextComponent(e.amount + "x")
                .m_130940_(has ? ChatFormatting.WHITE : ChatFormatting.RED);
            f_96547_.m_92889_(ms, amountText, left + 20, slotY + 4, 0xFFFFFF);
        }
    }
    
    /**
     * The thumb is drawn only when more than five rows exist, so totalItems - visibleItems is
     * never zero. For nine rows the thumb is (int)(78 × 5/9) = 43 pixels tall, and at offset 2 of
     * 4 it sits (int)(0.5 × 35) = 17 pixels down the track.
     */
    private void renderScrollbar(PoseStack ms) {
        if (!isLensMode || materials.size() <= MATERIALS_PER_PAGE) return;
        
        int left = f_97735_ + SCROLLBAR_X;
        int top = f_97736_ + SCROLLBAR_Y;
        
        float totalItems = materials.size();
        float visibleItems = MATERIALS_PER_PAGE;
        float ratio = visibleItems / totalItems;
        int barHeight = (int)(SCROLLBAR_HEIGHT * ratio);
        barHeight = Math.max(SCROLLBAR_BUTTON_HEIGHT, barHeight);
        
        float scrollRatio = materialScrollOffset / (totalItems - visibleItems);
        int barY = top + (int)(scrollRatio * (SCROLLBAR_HEIGHT - barHeight));
        
        RenderSystem.m_157456_(0, SCROLLBAR_TEXTURE);
        m_93133_(ms, left, barY, 0, 0, 10, barHeight, 10, barHeight);
    }
    
    private void renderRepairMaterials(PoseStack ms, int mouseX, int mouseY) {
        if (isLensMode || damagedItems.isEmpty()) return;
        
        ItemStack currentItem = getCurrentDamagedItem();
        if (currentItem.m_41619_()) return;
        
        int needed = calculateRequiredIngots(currentItem);
        int available = entity.m_150109_().m_18947_(FentaRioModItems.STEEL_INGOT.get());
        
        int left = f_97735_ + 65;
        int top = f_97736_ + 8;
        
        RenderSystem.m_157456_(0, MATERIAL_GBG_TEXTURE);
        m_93133_(ms, left + 20, top, 0, 0, 64, 64, 64, 64);
        
        f_96541_.m_91291_().m_115123_(
            new ItemStack(FentaRioModItems.STEEL_INGOT.get()), left + 22, top + 1);
        
        Component amountText = new TextComponent(needed + "x")
            .m_130940_(available >= needed ? ChatFormatting.GREEN : ChatFormatting.RED);
        f_96547_.m_92889_(ms, amountText, left + 40, top + 5, 0xFFFFFF);
    }
    
    /**
     * Per tick, this spins the active stand and refreshes the damaged list whenever the level's
     * m_46467_ value is a multiple of 20. It also advances the sound sequence after 20 ticks in
     * each of stages 1 and 2 and re-evaluates both button states.
     */
    @Override
    public void m_181908_() {
        super.m_181908_();
        
        if (isLensMode && armorStand != null) {
            rotationAngle += 2.5f;
        }
        if (!isLensMode && repairArmorStand != null) {
            repairRotationAngle += 2.5f;
        }
        
        if (!isLensMode && f_96541_.f_91073_ != null && f_96541_.f_91073_.m_46467_() % 20 == 0) {
            updateDamagedItems();
            updateRepairArmorStandItem();
        }
        
        if (craftSoundStage > 0) {
            craftSoundTicks++;
            if (craftSoundStage == 1 && craftSoundTicks >= 20) {
                craftSoundStage = 2;
                craftSoundTicks = 0;
                playCraftSound();
            } else if (craftSoundStage == 2 && craftSoundTicks >= 20) {
                craftSoundStage = 3;
                craftSoundTicks = 0;
                playCraftSound();
            }
        }
        
        updateCraftButton();
        updateRepairButton();
    }
    
    /**
     * Arrow keys always consume the event and work in either mode. R, F and S are handled only in
     * gadgets mode; R is consumed even when no repair is possible.
     */
    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (key == 263) { // LEFT_ARROW
            if (isLensMode) prevArmor();
            else prevDamagedItem();
            return true;
        }
        if (key == 262) { // RIGHT_ARROW
            if (isLensMode) nextArmor();
            else nextDamagedItem();
            return true;
        }
        if (key == 82 && !isLensMode) { // R key
            if (canRepair()) onRepairClicked();
            return true;
        }
        if (key == 70 && !isLensMode) { // F key
            toggleFavorite();
            return true;
        }
        if (key == 83 && !isLensMode) { // S key
            cycleSort();
            return true;
        }
        return super.m_7933_(key, scanCode, modifiers);
    }
    
    /**
     * Only a press on the thumb itself starts a drag. The thumb rectangle is recomputed with the
     * same formula as renderScrollbar so that it matches what is on screen. Any other press goes
     * on to the widgets.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (isLensMode && materials.size() > MATERIALS_PER_PAGE) {
            int left = f_97735_ + SCROLLBAR_X;
            int top = f_97736_ + SCROLLBAR_Y;
            
            float totalItems = materials.size();
            float visibleItems = MATERIALS_PER_PAGE;
            float ratio = visibleItems / totalItems;
            int barHeight = (int)(SCROLLBAR_HEIGHT * ratio);
            barHeight = Math.max(SCROLLBAR_BUTTON_HEIGHT, barHeight);
            
            float scrollRatio = materialScrollOffset / (totalItems - visibleItems);
            int barY = top + (int)(scrollRatio * (SCROLLBAR_HEIGHT - barHeight));
            
            if (mouseX >= left && mouseX <= left + SCROLLBAR_WIDTH && 
                mouseY >= barY && mouseY <= barY + barHeight) {
                isDraggingScrollbar = true;
                dragStartY = (int)mouseY;
                dragStartOffset = materialScrollOffset;
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }
    
    /**
     * Any release ends a drag, wherever the cursor is.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        isDraggingScrollbar = false;
        return super.m_6348_(mouseX, mouseY, button);
    }
    
    /**
     * Maps the pointer's travel since the press onto the scroll range. With nine rows the thumb is
     * 43 pixels, leaving a 35-pixel range. A 20-pixel drag gives 20/35 × 4, truncated to 2, which
     * is added to the starting offset and clamped to 0..4.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (isDraggingScrollbar && isLensMode && materials.size() > MATERIALS_PER_PAGE) {
            int top = f_97736_ + SCROLLBAR_Y;
            float totalItems = materials.size();
            float visibleItems = MATERIALS_PER_PAGE;
            float ratio = visibleItems / totalItems;
            int barHeight = (int)(SCROLLBAR_HEIGHT * ratio);
            barHeight = Math.max(SCROLLBAR_BUTTON_HEIGHT, barHeight);
            
            int deltaY = (int)mouseY - dragStartY;
            float scrollRange = SCROLLBAR_HEIGHT - barHeight;
            float scrollFactor = deltaY / scrollRange;
            
            int maxScroll = (int)(totalItems - visibleItems);
            materialScrollOffset = Math.max(0, Math.min(dragStartOffset + (int)(scrollFactor * maxScroll), maxScroll));
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }
    
    /**
     * Scrolls by one row per wheel event while the pointer is over the list or scrollbar area. A
     * positive delta moves toward the first row, and the result is clamped to 0..size - 5.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (isLensMode && materials.size() > MATERIALS_PER_PAGE) {
            int left = f_97735_ + MATERIAL_LIST_X;
            int top = f_97736_ + MATERIAL_LIST_Y;
            
            if (mouseX >= left && mouseX <= left + MATERIAL_LIST_WIDTH + SCROLLBAR_WIDTH + 3 &&
                mouseY >= top && mouseY <= top + MATERIAL_LIST_HEIGHT) {
                
                int newOffset = materialScrollOffset + (delta > 0 ? -1 : (delta < 0 ? 1 : 0));
                int maxScroll = Math.max(0, materials.size() - MATERIALS_PER_PAGE);
                materialScrollOffset = Math.max(0, Math.min(newOffset, maxScroll));
                return true;
            }
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }
}
