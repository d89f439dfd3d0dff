/*
 * Shows a crafting bench screen where the player picks one of a fixed list of craftable sets from
 * a scrollable, searchable four-column grid, sees a turning 3D preview and the required materials,
 * and presses a button to craft. The selection is kept as a position in ARMOR_SETS, and that
 * position picks the preview, the material list built by updateMaterials and the number sent in
 * CarversCraftPacket. A craft runs on two clocks. updateCraft, called each frame, times the
 * progress bar by wall clock and clears isCrafting after two seconds. The tick method steps
 * through the start, loop and finish sounds, and sends the packet once it sees isCrafting cleared.
 * Material counts are checked against the player's inventory here to gate the button and to color
 * the counts.
 */
package fentario.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModItems;
import fentario.network.craft.CarversCraftPacket;
import fentario.network.craft.ModPackets;
import fentario.world.inventory.DragonCarversBenchMenu;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class DragonCarversBenchScreen extends AbstractContainerScreen<DragonCarversBenchMenu> {
    private final static HashMap<String, Object> guistate = DragonCarversBenchMenu.guistate;

    private static final ResourceLocation TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/items/null.png");
    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/dragon_carvers_bench_gui.png");
    private static final ResourceLocation CRAFT_BUTTON_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/button/dragoncarvers_bench_craft.png");
    private static final ResourceLocation CRAFT_BUTTON_GLOW_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/button/rune_carvers_bench_craft_mouse.png");
    private static final ResourceLocation SCROLL_BAR_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/button/dragon_carvers_bench_bar.png");

    private static final SoundEvent CRAFT_START_SOUND = new SoundEvent(new ResourceLocation("rise_of_the_pkg_islands:dragon_carvers_bench_start"));
    private static final SoundEvent CRAFT_LOOP_SOUND = new SoundEvent(new ResourceLocation("rise_of_the_pkg_islands:dragon_carvers_bench_loop"));
    private static final SoundEvent CRAFT_FINISH_SOUND = new SoundEvent(new ResourceLocation("rise_of_the_pkg_islands:dragon_carvers_bench_start"));
    private static final SoundEvent CRAFT_FAIL_SOUND = SoundEvents.f_12018_;

    /**
     * Each entry is a one-stack list, and its position is the set's identity everywhere.
     * updateMaterials switches on it, render3DItemModel draws positions 0 to 5 as plain items and
     * 6 onward through the block path, and the craft packet carries it. Entries can only be
     * reordered or inserted together with those cases. filteredArmorSets holds these same list
     * objects, which is how indexOf maps a filtered entry back to its position.
     */
    private static final List<List<ItemStack>> ARMOR_SETS = new ArrayList<>(List.of(
            List.of(new ItemStack(FentaRioModItems.HIDEOUS_ZIPPLEBACK_TRAPDOOR.get())),
            List.of(new ItemStack(FentaRioModItems.LIGHT_FURY_TRAPDOOR.get())),
            List.of(new ItemStack(FentaRioModItems.NIGHT_FURY_TRAPDOOR.get())),
            List.of(new ItemStack(FentaRioModItems.MONSTER_NIGHTMARE_TRAPDOOR.get())),
            List.of(new ItemStack(FentaRioModItems.DEADLY_NADDER_TRAPDOOR.get())),
            List.of(new ItemStack(FentaRioModItems.GRONCKLE_OAK_TRAPDOOR.get())),
            List.of(new ItemStack(FentaRioModItems.BABY_SNOW_WRAITH_FIGURE.get())),
            List.of(new ItemStack(FentaRioModItems.SNOW_WRAITH_FIGURE.get())),
            List.of(new ItemStack(FentaRioModItems.TABLE.get())),
            List.of(new ItemStack(FentaRioModItems.HOOLIGAN_BLADE_STAND.get())),
            List.of(new ItemStack(FentaRioModItems.HICCUPS_DESK.get())),
            List.of(new ItemStack(FentaRioModItems.ZIPPLEBACK_STATUE.get())),
            List.of(new ItemStack(FentaRioModItems.NIGHTMARE_STATUE.get())),
            List.of(new ItemStack(FentaRioModItems.GRONCKLE_STATUE.get())),
            List.of(new ItemStack(FentaRioModItems.NADDER_STATUE.get())),
            List.of(new ItemStack(FentaRioModItems.ALPHA_THOOTLESS_TORCH.get())),
            List.of(new ItemStack(FentaRioModItems.HAND_ATTACHMENT_SHELF.get())),
            List.of(new ItemStack(FentaRioModItems.ZIPPLEBACK_CHAIR.get())),
            List.of(new ItemStack(FentaRioModItems.BARF_AND_BELCH_THRONE.get()))
    ));

    /**
     * These two constants give a 4 by 5 grid of 20 visible entries. Every scroll calculation uses
     * maxScroll = max(0, (total - 1) / 4 - 5 + 1) rows, so the 19 sets here give 18 / 4 - 4 = 0
     * and no scrolling, while 24 entries would give 23 / 4 - 4 = 1 extra row.
     */
    private static final int SLOTS_PER_ROW = 4;
    private static final int VISIBLE_ROWS = 5;

    private final static float MODEL_OFFSET_X = 190F;
    /**
     * Seconds a craft takes, measured by wall clock in updateCraft rather than by ticks.
     */
    private final static float CRAFT_DURATION = 2.0f;

    private final Level world;
    private final int x, y, z;
    private final Player entity;

    private ImageButton craftButton;
    private EditBox searchBox;

    /**
     * Degrees, advanced by updateRotation and applied as the first rotation of the preview model.
     */
    private float rotationAngle = 0.0F;
    /**
     * Position in ARMOR_SETS shown in the preview and used by updateMaterials; every place that
     * sets selectedItemIndex also copies the value here.
     */
    private int currentArmorSet = 0;
    private long lastUpdateTime = 0;
    /**
     * Rebuilt by updateMaterials from currentArmorSet; empty when nothing is selected, which
     * hasAllMaterials then treats as satisfied.
     */
    private List<MaterialEntry> materials = new ArrayList<>();
    private ArmorStand armorStand;
    /**
     * The wheel and the scroll bar write this float offset in rows. The int below is derived from
     * it by rounding and clamping to 0..maxScroll, and renderSlots writes the rounded value back
     * each frame, so a fractional wheel step is snapped on the next frame.
     */
    private float smoothCustomSlotScrollOffset = 0;
    private int customSlotScrollOffset = 0;
    /**
     * A value of -1 means nothing is selected, but the first init sets it to 0, so the first
     * visible set starts selected.
     */
    private int selectedItemIndex = -1;
    /**
     * Position in ARMOR_SETS of the set chosen when the running craft was started.
     */
    private int craftSetIndex = -1;
    /**
     * Set by a press on the bar and cleared by any button release in m_6348_; while it is set,
     * every drag event repositions the list.
     */
    private boolean isDraggingScrollBar = false;
    /**
     * Set by the craft button and cleared by updateCraft; m_181908_ watches it to move the sound
     * sequence to its finish stage.
     */
    private boolean isCrafting = false;
    /**
     * Wall-clock milliseconds at the button press; updateCraft measures elapsed time from here.
     */
    private long craftStartTime = 0;
    /**
     * Runs from 0 to 1 during a craft and drives both the progress bar and the preview's pulse.
     */
    private float craftProgress = 0.0f;
    /**
     * Shown entries in ARMOR_SETS order; the grid, scroll and click code index this list, while
     * the selection indexes ARMOR_SETS.
     */
    private List<List<ItemStack>> filteredArmorSets = new ArrayList<>(ARMOR_SETS);

    /**
     * Slot pitch shared by renderSlots and the click test in m_6375_, so hit boxes match what is
     * drawn; visible row r starts 19 * r pixels below the grid top.
     */
    private static final int SLOT_HEIGHT = 19;

    /**
     * Copies the world, position and player from the menu and sets the panel size to 306 by 251,
     * which m_7856_ uses to center the panel.
     */
    public DragonCarversBenchScreen(DragonCarversBenchMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        this.f_97726_ = 306;
        this.f_97727_ = 251;
    }

    /**
     * An image button that swaps between two whole textures rather than offsets within one sheet.
     * It passes zero offsets to its parent and keeps its own copies of both textures and the
     * texture size for drawing.
     */
    public class HoverImageButton extends ImageButton {
        private final ResourceLocation normalTexture;
        private final ResourceLocation hoverTexture;
        private final int texWidth;
        private final int texHeight;

        public HoverImageButton(int x, int y, int width, int height, ResourceLocation normalTexture, ResourceLocation hoverTexture, int texWidth, int texHeight, Button.OnPress onPress) {
            super(x, y, width, height, 0, 0, 0, normalTexture, texWidth, texHeight, onPress);
            this.normalTexture = normalTexture;
            this.hoverTexture = hoverTexture;
            this.texWidth = texWidth;
            this.texHeight = texHeight;
        }

        @Override
        public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
            // Chooses the texture by m_198029_() on every draw, then draws the image from its
            // top-left corner at the button's size, with blending enabled only around this draw.
            RenderSystem.m_157456_(0, m_198029_() ? hoverTexture : normalTexture);
            RenderSystem.m_69478_();
            RenderSystem.m_69453_();
            m_93133_(poseStack, this.f_93620_, this.f_93621_, 0.0F, 0.0F, this.f_93618_, this.f_93619_, texWidth, texHeight);
            RenderSystem.m_69461_();
        }
    }

    /**
     * Lays out the panel and both widgets. It can run more than once on the same screen object, so
     * it rebuilds the widgets each time and carries the search text over from the previous search
     * box.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centers the 306 by 251 panel and nudges it 1 pixel right and 2 down. For a 480 by 270
        // screen the panel corner is (480 - 306) / 2 + 1 = 88 and (270 - 251) / 2 + 2 = 11. Every
        // element except the craft button is placed relative to this corner.
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2 + 1;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2 + 2;
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        // The craft button is placed from the screen's center rather than the panel corner, 74
        // right of it and 22 below.
        craftButton = new HoverImageButton(cx + 74, cy + 22, 46, 14,
                CRAFT_BUTTON_TEXTURE, CRAFT_BUTTON_GLOW_TEXTURE, 46, 14,
                btn -> {
                    // A craft starts only with a selection, every listed material in the inventory
                    // and no craft already running; it records the set position and start time and
                    // enters sound stage 1. When materials are missing, the fail sound plays even
                    // during a running craft. With no selection the empty material list counts as
                    // complete, so nothing happens at all.
                    if (selectedItemIndex >= 0 && hasAllMaterials() && !isCrafting) {
                        isCrafting = true;
                        craftSetIndex = selectedItemIndex;
                        craftStartTime = System.currentTimeMillis();
                        craftSoundStage = 1;
                        craftSoundTicks = 0;
                        playCraftSound();
                    } else if (!hasAllMaterials()) {
                        playSound(CRAFT_FAIL_SOUND);
                    }
                });
        this.m_142416_(craftButton);

        // Reads the previous search box's text before that box is replaced; null means this is the
        // first run, which decides below whether the selection is reset.
        String previousQuery = searchBox != null ? searchBox.m_94155_() : null;
        // Sits at panel offset (55, 15), 48 by 12. The override draws a rectangle one pixel
        // outside the box only while m_93696_() is true, then the box itself, and draws nothing
        // while m_94213_() is false.
        searchBox = new EditBox(this.f_96547_, f_97735_ + 55, f_97736_ + 15, 48, 12, new TextComponent("Search")) {
            @Override
            public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
                if (m_94213_()) {
                    if (m_93696_()) {
                        m_93172_(poseStack, f_93620_ - 1, f_93621_ - 1, f_93620_ + f_93618_ + 1, f_93621_ + f_93619_ + 1, -2130706433);
                    }
                    m_6303_(poseStack, mouseX, mouseY, partialTick);
                }
            }
        };
        searchBox.m_94182_(false);
        // The text is restored before the responder is attached, so it does not trigger
        // onSearchChanged, and the filtered list from the earlier run stays as it was.
        if (previousQuery != null) searchBox.m_94144_(previousQuery);
        searchBox.m_94151_(this::onSearchChanged);
        this.m_142416_(searchBox);

        // The first init starts the selection and material list at the first entry; later inits
        // keep the search text, the filtered list and the selection.
        if (previousQuery == null) {
            selectedItemIndex = 0;
            currentArmorSet = 0;
        }
        // updateMaterials runs on every pass, so the material list matches currentArmorSet whether
        // it was just reset to 0 or kept. initArmorStand creates its stand only once.
        updateMaterials();
        initArmorStand();
    }

    /**
     * Plays through f_96541_.f_91074_ at pitch 1 and does nothing when that is null.
     */
    private void playSound(SoundEvent sound) {
        playSound(sound, 1.0f);
    }

    private void playSound(SoundEvent sound, float volume) {
        if (this.f_96541_.f_91074_ != null) {
            this.f_96541_.f_91074_.m_5496_(sound, volume, 1.0f);
        }
    }

    /**
     * Refilters on each text change. An empty query restores every set; otherwise a set stays when
     * its first stack's display name, lowercased, contains the lowercased query. The ARMOR_SETS
     * order is kept.
     */
    private void onSearchChanged(String query) {
        filteredArmorSets.clear();
        if (query.isEmpty()) {
            filteredArmorSets.addAll(ARMOR_SETS);
        } else {
            String lowerQuery = query.toLowerCase();
            filteredArmorSets.addAll(ARMOR_SETS.stream()
                    .filter(set -> set.get(0).m_41611_().getString().toLowerCase().contains(lowerQuery))
                    .collect(Collectors.toList()));
        }

        // The selection is a position in ARMOR_SETS; when its set is no longer shown, the first
        // shown set is selected, or none when nothing is shown.
        if (selectedItemIndex < 0 || !filteredArmorSets.contains(ARMOR_SETS.get(selectedItemIndex))) {
            // When the query matches nothing, both indexes become -1 and the material list
            // empties. The preview and material panel then stop drawing, and the craft button does
            // nothing.
            selectedItemIndex = filteredArmorSets.isEmpty() ? -1 : ARMOR_SETS.indexOf(filteredArmorSets.get(0));
            currentArmorSet = selectedItemIndex;
            updateMaterials();
        }

        // Any text change returns the list to its top row, since the old offset may exceed the new
        // maxScroll.
        smoothCustomSlotScrollOffset = 0;
        customSlotScrollOffset = 0;
    }

    /**
     * Drawing order matters. Background and parent come first, then the preview, grid, materials
     * and scroll bar. updateCraft runs just before renderProgress, so the bar uses this frame's
     * time and is already gone on the frame a craft completes. Tooltips and the rotation step come
     * last.
     */
    @Override
    public void m_6305_(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(ms);
        super.m_6305_(ms, mouseX, mouseY, partialTicks);
        render3DItemModel(ms, mouseX, mouseY, partialTicks);
        renderSlots(ms, mouseX, mouseY);
        if (selectedItemIndex >= 0) {
            renderMaterialList(ms);
        }
        renderScrollBar(ms);
        updateCraft();
        renderProgress(ms);
        this.m_7025_(ms, mouseX, mouseY);
        updateRotation();
    }

    /**
     * Written by the craft button and by m_181908_, and read by playCraftSound; the stage only
     * moves forward 1, 2, 3 and then back to 0.
     */
    private int craftSoundStage = 0; // 0=ожидание, 1=старт, 2=цикл, 3=финиш
    private int craftSoundTicks = 0; // Таймер для длительности звуков

    /**
     * Plays the current stage's sound at the f_91074_ position in the PLAYERS category; stage 0
     * plays nothing. When f_91074_ is null it returns before the switch, so stage 3 then neither
     * sends the packet nor resets the stage.
     */
    private void playCraftSound() {
        if (f_96541_.f_91074_ == null) return;

        switch (craftSoundStage) {
            case 1: // Start sound
                f_96541_.f_91074_.f_19853_.m_5594_(f_96541_.f_91074_,
                        f_96541_.f_91074_.m_142538_(), CRAFT_START_SOUND,
                        SoundSource.PLAYERS, 1.0f, 1.0f);
                break;
            case 2: // Loop sound
                f_96541_.f_91074_.f_19853_.m_5594_(f_96541_.f_91074_,
                        f_96541_.f_91074_.m_142538_(), CRAFT_LOOP_SOUND,
                        SoundSource.PLAYERS, 1.4f, 1.0f);
                break;
            case 3: // Finish sound, then request the craft from the server
                f_96541_.f_91074_.f_19853_.m_5594_(f_96541_.f_91074_,
                        f_96541_.f_91074_.m_142538_(), CRAFT_FINISH_SOUND,
                        SoundSource.PLAYERS, 1.0f, 1.0f);
                // The index sent is the position in ARMOR_SETS at the moment the button was
                // pressed, not the moment the finish stage runs.
                ModPackets.INSTANCE.sendToServer(new CarversCraftPacket(craftSetIndex));
                craftSoundStage = 0;
                break;
        }
    }

    /**
     * Advances the craft sounds once per call. Stage 1 holds for 20 calls before the loop starts.
     * In stage 2 the loop replays every 15 calls, and once updateCraft has cleared isCrafting the
     * finish stage plays and sends the packet. Entering stage 2 and leaving it happen in different
     * calls, because the stage 2 branch is an else-if.
     */
    @Override
    public void m_181908_() {
        super.m_181908_();
        if (craftSoundStage > 0) {
            craftSoundTicks++;

            // Переход между стадиями
            if (craftSoundStage == 1 && craftSoundTicks >= 20) { // 1 сек (20 тиков)
                craftSoundStage = 2;
                craftSoundTicks = 0;
                playCraftSound();
            } else if (craftSoundStage == 2) {
                // Повтор звука цикла каждые 15 тиков
                if (craftSoundTicks >= 15) {
                    craftSoundTicks = 0;
                    playCraftSound();
                }

                // Если крафт завершен - переходим к финишу
                if (!isCrafting) {
                    craftSoundStage = 3;
                    craftSoundTicks = 0;
                    playCraftSound();
                }
            }
        }
    }

    /**
     * Draws only the 10 by 11 thumb, and only when more than 20 entries are shown. That guard also
     * keeps maxScroll at least 1, so the division below never divides by zero: 21 entries give 20
     * / 4 - 4 = 1.
     */
    private void renderScrollBar(PoseStack ms) {
        int startX = this.f_97735_ + 117;
        int startY = this.f_97736_ + 32;
        int barHeight = 94; // Висота смуги
        int totalSlots = filteredArmorSets.size();
        int visibleSlots = SLOTS_PER_ROW * VISIBLE_ROWS; // 20 слотів

        if (totalSlots <= visibleSlots) return; // Не рендерити, якщо всі елементи видимі

        int maxScroll = Math.max(0, ((totalSlots - 1) / SLOTS_PER_ROW) - VISIBLE_ROWS + 1);
        float scrollPercent = smoothCustomSlotScrollOffset / maxScroll; // Прогрес прокрутки (0 до 1)

        // Зображення повзунка
        int scrollBarHeight = 11; // Фіксована висота повзунка
        // The thumb travels 94 - 11 = 83 pixels; with maxScroll 2 and offset 1 it sits (int) (0.5
        // * 83) = 41 pixels below the bar top.
        int scrollY = startY + (int) (scrollPercent * (barHeight - scrollBarHeight));

        RenderSystem.m_157456_(0, SCROLL_BAR_TEXTURE);
        m_93133_(ms, startX, scrollY, 0, 0, 10, scrollBarHeight, 10, scrollBarHeight);
    }
    /**
     * Progress is elapsed wall-clock seconds over CRAFT_DURATION, capped at 1; after 1500 ms it is
     * 0.75. Reaching 1 ends the craft and zeroes progress, which m_181908_ then sees.
     */
    private void updateCraft() {
        if (!isCrafting) return;

        float elapsed = (System.currentTimeMillis() - craftStartTime) / 1000.0f;
        craftProgress = Math.min(elapsed / CRAFT_DURATION, 1.0f);

        if (craftProgress >= 1.0f) {
            isCrafting = false;
            craftProgress = 0.0f;
        }
    }

    /**
     * Fills a 126-wide, 100-tall area at panel offset (132, 27) from the bottom up with a vertical
     * gradient. At progress 0.3 the fill is 30 pixels tall, from y + 70 to y + 100. Nothing is
     * drawn at progress 0 or when no craft runs.
     */
    private void renderProgress(PoseStack ms) {
        if (!isCrafting) return;

        int h = 100;
        int w = 126;

        int x = this.f_97735_ + 132;
        int y = this.f_97736_ + 27;

        int START_COLOR = 0xFF0A75C7;
        int END_COLOR = 0x400A75C7;


        if (craftProgress > 0) {
            int filledHeight = (int) (h * craftProgress);
            int filledYStart = y + h - filledHeight;
            int filledYEnd = y + h;

            m_93179_(ms, x, filledYStart, x + w, filledYEnd, START_COLOR, END_COLOR);
        }
    }


    /**
     * Lays the shown sets out left to right in rows of four, starting at panel offset (40, 32). It
     * skips rows above the scroll offset and rows past the fifth visible one. With offset 1, entry
     * 9 lands in visible row 1, column 1, at (startX + 18, startY + 19). Each 16-pixel icon is
     * inset by 1 pixel in its 18 by 19 slot, and hovering a slot shows the item's name.
     */
    private void renderSlots(PoseStack ms, int mouseX, int mouseY) {
        int startX = this.f_97735_ + 40;
        int startY = this.f_97736_ + 32;
        int slotWidth = 18;
        int slotHeight = SLOT_HEIGHT;
        int totalItems = filteredArmorSets.size(); // Використовуємо filteredArmorSets
        int visibleSlots = SLOTS_PER_ROW * VISIBLE_ROWS; // 20 слотів

        int maxScroll = Math.max(0, ((totalItems - 1) / SLOTS_PER_ROW) - VISIBLE_ROWS + 1);
        // Clamping here also repairs an offset left too large after the list shrank, and the
        // snapped value is written back to the float.
        customSlotScrollOffset = Math.round(smoothCustomSlotScrollOffset);
        customSlotScrollOffset = Math.min(Math.max(0, customSlotScrollOffset), maxScroll);
        smoothCustomSlotScrollOffset = customSlotScrollOffset;

        for (int i = 0; i < totalItems; i++) {
            int visibleRow = (i / SLOTS_PER_ROW) - customSlotScrollOffset;
            int visibleCol = i % SLOTS_PER_ROW;
            int visibleIndex = visibleRow * SLOTS_PER_ROW + visibleCol;

            if (visibleRow < 0 || visibleRow >= VISIBLE_ROWS || visibleIndex >= totalItems) continue;

            int slotX = startX + visibleCol * slotWidth;
            int slotY = startY + visibleRow * slotHeight;

            ItemStack itemStack = filteredArmorSets.get(i).get(0); // Використовуємо filteredArmorSets
            // A failing icon draw is printed and skipped, so the remaining slots and the tooltip
            // check still run.
            try {
                f_96541_.m_91291_().m_115123_(itemStack, slotX + (slotWidth - 16) / 2, slotY + (slotHeight - 16) / 2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mouseX >= slotX && mouseX < slotX + slotWidth && mouseY >= slotY && mouseY < slotY + slotHeight) {
                m_96602_(ms, itemStack.m_41611_(), mouseX, mouseY);
            }
        }
    }

    /**
     * Shows up to six materials in two rows of three at panel offset (165, 132). The second row
     * starts 3 pixels lower than an even grid would put it, at 135 + 18 = 153. Each count is white
     * when the inventory holds enough and red otherwise.
     */
    private void renderMaterialList(PoseStack ms) {

        int panelLeft = this.f_97735_ + 165;
        int panelTopFirstRow = this.f_97736_ + 132;
        int panelTopSecondRow = this.f_97736_ + 135;
        int slotSize = 18;

        for (int i = 0; i < Math.min(materials.size(), 6); i++) {
            int row = i / 3;
            int col = i % 3;
            int materialX = panelLeft + col * slotSize + 1;
            int materialY = (row == 0 ? panelTopFirstRow : panelTopSecondRow) + row * slotSize;
            MaterialEntry entry = materials.get(i);
            boolean hasEnough = hasEnoughMaterials(entry);

            f_96541_.m_91291_().m_115123_(new ItemStack(entry.item), materialX, materialY);
            Component text = new TextComponent(String.valueOf(entry.amount))
                    .m_130940_(hasEnough ? ChatFormatting.WHITE : ChatFormatting.RED);

            // Text is drawn at three-quarter size, so its position is divided by the scale to land
            // at (materialX + 13, materialY + 11) on screen. The z shift of 200 keeps it in front
            // of the icon, and the push and pop keep the scale from reaching later draws.
            float scale = 0.75F;
            ms.m_85836_();
            ms.m_85837_(0, 0, 200);
            ms.m_85841_(scale, scale, scale);
            float textX = (materialX + 13) / scale;
            this.f_96547_.m_92763_(ms, text, textX, (materialY + 11) / scale, 0xFFFFFF);
            ms.m_85849_();
        }
    }
    /**
     * Draws the selected set's first stack as a turning model at panel offset (190, 75). Positions
     * 6 and up holding a BlockItem go through a block entity made on the spot; positions 0 to 5
     * are drawn as a plain item. A position of 6 or more whose item is not a BlockItem draws
     * nothing. Exceptions are printed, and the pose is still popped.
     */
    private void render3DItemModel(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
        if (selectedItemIndex < 0 || currentArmorSet < 0 || currentArmorSet >= ARMOR_SETS.size()) {
            return;
        }
        List<ItemStack> currentSet = ARMOR_SETS.get(currentArmorSet);
        if (currentSet.isEmpty() || currentSet.get(0) == null) {
            return;
        }

        ItemStack itemStack = currentSet.get(0);
        Item item = itemStack.m_41720_();

        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_69482_();
        RenderSystem.m_69458_(true);
        RenderSystem.m_69481_();

        // Базовые параметры для всех объектов
        float xPos = this.f_97735_ + MODEL_OFFSET_X;
        float yPos = this.f_97736_ + 75;
        // During a craft the model pulses through one full sine period of progress, between 0.9
        // and 1.1 times its size; at progress 0.25 the factor is 1.1.
        float animScale = isCrafting ? 1.0f + (float)Math.sin(craftProgress * Math.PI * 2) * 0.1f : 1.0f;

        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();
        ms.m_85836_();

        try {
            // The split is by position in ARMOR_SETS.
            if (currentArmorSet >= 6) { // Блоки (индексы от 6)
                if (item instanceof BlockItem) {
                    Block block = ((BlockItem) item).m_40614_();
                    BlockEntity blockEntity = null;
                    // The block entity is built straight from its type with a made-up position,
                    // only for drawing, and is never added to the level. Nine items are matched;
                    // any other BlockItem leaves blockEntity null and takes the plain item
                    // fallback further down.
                    BlockPos dummyPos = new BlockPos(0, 0, 0);

                    // Создаем BlockEntity
                    if (item == FentaRioModItems.BABY_SNOW_WRAITH_FIGURE.get()) {
                        blockEntity = FentaRioModBlockEntities.BABY_SNOW_WRAITH_FIGURE.get().m_155264_(dummyPos, block.m_49966_());
                    } else if (item == FentaRioModItems.SNOW_WRAITH_FIGURE.get()) {
                        blockEntity = FentaRioModBlockEntities.SNOW_WRAITH_FIGURE.get().m_155264_(new BlockPos(0, -1, 0), block.m_49966_());
                    } else if (item == FentaRioModItems.HOOLIGAN_BLADE_STAND.get()) {
                        blockEntity = FentaRioModBlockEntities.HOOLIGAN_BLADE_STAND.get().m_155264_(new BlockPos(0, -1, 0), block.m_49966_());
                    } else if (item == FentaRioModItems.TABLE.get()) {
                        blockEntity = FentaRioModBlockEntities.TABLE.get().m_155264_(new BlockPos(0, -1, 0), block.m_49966_());
                    } else if (item == FentaRioModItems.HICCUPS_DESK.get()) {
                        blockEntity = FentaRioModBlockEntities.HICCUPS_DESK.get().m_155264_(new BlockPos(0, -1, 0), block.m_49966_());
                    } else if (item == FentaRioModItems.ALPHA_THOOTLESS_TORCH.get()) {
                        blockEntity = FentaRioModBlockEntities.ALPHA_THOOTLESS_TORCH.get().m_155264_(new BlockPos(0, -1, 0), block.m_49966_());
                    } else if (item == FentaRioModItems.HAND_ATTACHMENT_SHELF.get()) {
                        blockEntity = FentaRioModBlockEntities.HAND_ATTACHMENT_SHELF.get().m_155264_(new BlockPos(0, -1, 0), block.m_49966_());
                    } else if (item == FentaRioModItems.ZIPPLEBACK_CHAIR.get()) {
                        blockEntity = FentaRioModBlockEntities.ZIPPLEBACK_CHAIR.get().m_155264_(new BlockPos(0, -1, 0), block.m_49966_());
                    } else if (item == FentaRioModItems.BARF_AND_BELCH_THRONE.get()) {
                        blockEntity = FentaRioModBlockEntities.BARF_AND_BELCH_THRONE.get().m_155264_(new BlockPos(0, -1, 0), block.m_49966_());
                    }

                    if (blockEntity != null) {
                        // Стандартные настройки для всех блоков
                        float currentX = xPos;
                        float currentY = yPos;
                        // Block entities start at scale 50 with a second rotation of 15 degrees,
                        // and the branches below shift, rescale or untilt per item. For example,
                        // the throne ends at 50 * 0.33 = 16.5 and 30 pixels lower, while the
                        // stand, table and desk drop the tilt to 0.
                        float itemScale = 50.0F * animScale;
                        float finalXRot = 15.0F;

                        // Специфичные настройки для разных блоков
                        if (item == FentaRioModItems.HOOLIGAN_BLADE_STAND.get()) {
                            itemScale *= 1.5f;
                            currentY += 5;
                            currentX += 5;
                            finalXRot = 0.0f;
                        } else if (item == FentaRioModItems.TABLE.get() || item == FentaRioModItems.HICCUPS_DESK.get()) {
                            finalXRot = 0.0f;
                            currentY += 30;
                        } else if (item == FentaRioModItems.SNOW_WRAITH_FIGURE.get() || item == FentaRioModItems.BABY_SNOW_WRAITH_FIGURE.get()) {
                            currentY += 10;
                            currentX -= 25;
                            if (item == FentaRioModItems.BABY_SNOW_WRAITH_FIGURE.get()) {
                                itemScale *= 1.45f;
                            } else {
                                itemScale *= 1.35f;
                            }
                        } else if (item == FentaRioModItems.ALPHA_THOOTLESS_TORCH.get()) {
                            itemScale *= 0.33f;
                            currentY += 10;
                        } else if (item == FentaRioModItems.HAND_ATTACHMENT_SHELF.get()) {
                            itemScale *= 0.33f;
                            currentY += 10;
                        } else if (item == FentaRioModItems.ZIPPLEBACK_CHAIR.get()) {
                            itemScale *= 0.33f;
                            currentY += 10;
                        } else if (item == FentaRioModItems.BARF_AND_BELCH_THRONE.get()) {
                            itemScale *= 0.33f;
                            currentY += 30;
                        }

                        // Общий рендерер для ВСЕХ блоков (включая столы, стенды и т.д.)
                        ms.m_85837_(currentX, currentY, 0);
                        BlockEntityRenderer<BlockEntity> blockEntityRenderer =
                                Minecraft.m_91087_().m_167982_().m_112265_(blockEntity);

                        if (blockEntityRenderer instanceof GeoBlockRenderer<?> renderer) {
                            // The Y scale is negated so the model appears upright on screen, where
                            // y grows downward. Both rotations are made about the point offset by
                            // 0.5 in x and z, the center of a one-block footprint, before
                            // translating back.
                            ms.m_85841_(itemScale, -itemScale, itemScale);
                            ms.m_85837_(0.5, 0.0, 0.5);
                            ms.m_85845_(Vector3f.f_122225_.m_122240_(rotationAngle));
                            ms.m_85845_(Vector3f.f_122223_.m_122240_(finalXRot));
                            ms.m_85837_(-0.5, 0.0, -0.5);

                            renderer.m_6922_(
                                    blockEntity,
                                    partialTicks,
                                    ms,
                                    bufferSource,
                                    15728880,
                                    OverlayTexture.f_118083_
                            );
                            bufferSource.m_109911_();
                        } else {
                            // Рендерим блоки без GeoBlockRenderer как предметы
                            float nonGeoScale = 1.4f;
                            float nonGeoYOffset = 0.4f;
                            if (item == FentaRioModItems.TABLE.get() || item == FentaRioModItems.HICCUPS_DESK.get()) {
                                nonGeoScale *= 1.35F;
                                nonGeoYOffset += 0.5F;
                            }
                            ms.m_85841_(itemScale, -itemScale, itemScale);
                            ms.m_85837_(0.0, 0.5 + nonGeoYOffset, 0.0);
                            ms.m_85845_(Vector3f.f_122225_.m_122240_(rotationAngle));
                            ms.m_85845_(Vector3f.f_122223_.m_122240_(finalXRot));
                            ms.m_85837_(0.0, -0.5 - nonGeoYOffset, 0.0);
                            ms.m_85837_(0.0, nonGeoYOffset, 0.0);
                            ms.m_85841_(nonGeoScale, nonGeoScale, nonGeoScale);
                            ms.m_85837_(0.0, -0.35f, 0.0);
                            Minecraft.m_91087_().m_91291_().m_174269_(
                                    itemStack,
                                    ItemTransforms.TransformType.GROUND,
                                    15728880,
                                    OverlayTexture.f_118083_,
                                    ms,
                                    bufferSource,
                                    0
                            );
                            bufferSource.m_109911_();
                        }
                    } else {
                        // Если BlockEntity не создан, рендерим как предмет
                        ms.m_85837_(xPos, yPos, 100);
                        ms.m_85841_(70.0F * animScale, -70.0F * animScale, 70.0F * animScale);
                        ms.m_85837_(0.0, -0.35f, 0.0);
                        ms.m_85845_(Vector3f.f_122225_.m_122240_(rotationAngle));
                        ms.m_85845_(Vector3f.f_122223_.m_122240_(15.0F));
                        Minecraft.m_91087_().m_91291_().m_174269_(
                                itemStack,
                                ItemTransforms.TransformType.GROUND,
                                15728880,
                                OverlayTexture.f_118083_,
                                ms,
                                bufferSource,
                                0
                        );
                        bufferSource.m_109911_();
                    }
                }
            } else { // Предметы (первые 6 элементов)
                ms.m_85837_(xPos, yPos, 100);
                ms.m_85841_(70.0F * animScale, -70.0F * animScale, 70.0F * animScale);
                ms.m_85845_(Vector3f.f_122225_.m_122240_(rotationAngle));
                ms.m_85845_(Vector3f.f_122223_.m_122240_(15.0F));
                Minecraft.m_91087_().m_91291_().m_174269_(
                        itemStack,
                        ItemTransforms.TransformType.GROUND,
                        15728880,
                        OverlayTexture.f_118083_,
                        ms,
                        bufferSource,
                        0
                );
                bufferSource.m_109911_();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pops the pose and restores the render state on every path, including after a caught
        // exception.
        ms.m_85849_();
        RenderSystem.m_69461_();
        RenderSystem.m_69465_();
        RenderSystem.m_69464_();
    }

    /**
     * Creates the armor stand at most once, and only when f_96541_ and its f_91073_ are both set.
     */
    private void initArmorStand() {
        if (f_96541_ != null && f_96541_.f_91073_ != null && armorStand == null) {
            armorStand = new ArmorStand(EntityType.f_20529_, f_96541_.f_91073_);
            armorStand.m_6842_(true);
            armorStand.m_20242_(true);
            armorStand.m_6034_(0, 0, 0);
        }
    }

    /**
     * Rebuilds the list for currentArmorSet. The case numbers are ARMOR_SETS positions, so both
     * must stay in the same order. No selection, or a position without a case, leaves the list
     * empty. renderMaterialList shows at most six entries, and every case here stays within that.
     */
    private void updateMaterials() {
        materials.clear();
        if (selectedItemIndex < 0) return;

        switch (currentArmorSet) {
            // Люки (индексы 0-5)
            case 0: // Hideous Zippleback
                materials.add(new MaterialEntry(Items.f_42647_, 6));
                materials.add(new MaterialEntry(Items.f_42454_, 4));
                materials.add(new MaterialEntry(Items.f_42496_, 2));
                materials.add(new MaterialEntry(Items.f_42402_, 4));
                materials.add(new MaterialEntry(Items.f_42398_, 4));
                materials.add(new MaterialEntry(Items.f_42749_, 6));
                break;
            case 1: // Light Fury
                materials.add(new MaterialEntry(Items.f_42647_, 6));
                materials.add(new MaterialEntry(Items.f_42454_, 4));
                materials.add(new MaterialEntry(Items.f_42535_, 2));
                materials.add(new MaterialEntry(Items.f_42491_, 2));
                materials.add(new MaterialEntry(Items.f_42402_, 4));
                materials.add(new MaterialEntry(Items.f_42749_, 6));
                break;
            case 2: // Night Fury
                materials.add(new MaterialEntry(Items.f_42647_, 6));
                materials.add(new MaterialEntry(Items.f_42454_, 4));
                materials.add(new MaterialEntry(Items.f_42498_, 2));
                materials.add(new MaterialEntry(Items.f_42413_, 4));
                materials.add(new MaterialEntry(Items.f_42402_, 4));
                materials.add(new MaterialEntry(Items.f_42749_, 6));
                break;
            case 3: // Monster Nightmare
                materials.add(new MaterialEntry(Items.f_42647_, 6));
                materials.add(new MaterialEntry(Items.f_42454_, 4));
                materials.add(new MaterialEntry(Items.f_42497_, 2));
                materials.add(new MaterialEntry(Items.f_42593_, 2));
                materials.add(new MaterialEntry(Items.f_42402_, 4));
                materials.add(new MaterialEntry(Items.f_42749_, 6));
                break;
            case 4: // Deadly Nadder
                materials.add(new MaterialEntry(Items.f_42647_, 6));
                materials.add(new MaterialEntry(Items.f_42454_, 4));
                materials.add(new MaterialEntry(Items.f_42494_, 2));
                materials.add(new MaterialEntry(Items.f_42534_, 4));
                materials.add(new MaterialEntry(Items.f_42402_, 4));
                materials.add(new MaterialEntry(Items.f_42749_, 6));
                break;
            case 5: // Gronckle
                materials.add(new MaterialEntry(Items.f_42647_, 6));
                materials.add(new MaterialEntry(Items.f_42454_, 4));
                materials.add(new MaterialEntry(Items.f_42539_, 2));
                materials.add(new MaterialEntry(Items.f_42587_, 6));
                materials.add(new MaterialEntry(Items.f_42402_, 4));
                materials.add(new MaterialEntry(Items.f_42749_, 6));
                break;

            // Блоки (индексы 6-18)
            case 6: // Baby Snow Wraith
                materials.add(new MaterialEntry(FentaRioModItems.DRAGON_ROOT_SLAB.get(), 16));
                break;
            case 7: // Snow Wraith
                materials.add(new MaterialEntry(FentaRioModItems.DRAGON_ROOT_PLANKS.get(), 24));
                break;
            case 8: // Table
                materials.add(new MaterialEntry(Items.f_42647_, 8));
                materials.add(new MaterialEntry(Items.f_42398_, 8));
                materials.add(new MaterialEntry(Items.f_41837_, 2));
                break;
            case 9: // Hooligan Blade Stand
                materials.add(new MaterialEntry(Items.f_42647_, 6));
                materials.add(new MaterialEntry(Items.f_42416_, 4));
                materials.add(new MaterialEntry(Items.f_42398_, 4));
                materials.add(new MaterialEntry(Items.f_41905_, 4));
                materials.add(new MaterialEntry(Items.f_42454_, 2));
                break;
            case 10: // Hiccup's Desk
                materials.add(new MaterialEntry(Items.f_42647_, 10));
                materials.add(new MaterialEntry(Items.f_42398_, 6));
                materials.add(new MaterialEntry(Items.f_42516_, 4));
                materials.add(new MaterialEntry(Items.f_42532_, 2));
                materials.add(new MaterialEntry(Items.f_42402_, 2));
                materials.add(new MaterialEntry(Items.f_42517_, 2));
                break;
            case 11: // Zippleback Statue
                materials.add(new MaterialEntry(Items.f_41905_, 24));
                materials.add(new MaterialEntry(Items.f_151016_, 8));
                materials.add(new MaterialEntry(Items.f_42496_, 4));
                materials.add(new MaterialEntry(Items.f_151035_, 16));
                materials.add(new MaterialEntry(Items.f_42416_, 8));
                materials.add(new MaterialEntry(Items.f_42064_, 12));
                break;
            case 12: // Nightmare Statue
                materials.add(new MaterialEntry(Items.f_41905_, 24));
                materials.add(new MaterialEntry(Items.f_42048_, 8));
                materials.add(new MaterialEntry(Items.f_42497_, 4));
                materials.add(new MaterialEntry(Items.f_42536_, 4));
                materials.add(new MaterialEntry(Items.f_42585_, 4));
                materials.add(new MaterialEntry(Items.f_42416_, 8));
                break;
            case 13: // Gronckle Statue
                materials.add(new MaterialEntry(Items.f_41905_, 24));
                materials.add(new MaterialEntry(Items.f_41958_, 8));
                materials.add(new MaterialEntry(Items.f_42170_, 8));
                materials.add(new MaterialEntry(Items.f_42495_, 4));
                materials.add(new MaterialEntry(Items.f_41832_, 8));
                materials.add(new MaterialEntry(Items.f_42416_, 8));
                break;
            case 14: // Nadder Statue
                materials.add(new MaterialEntry(Items.f_41905_, 24));
                materials.add(new MaterialEntry(Items.f_42534_, 8));
                materials.add(new MaterialEntry(Items.f_42539_, 4));
                materials.add(new MaterialEntry(Items.f_42494_, 4));
                materials.add(new MaterialEntry(Items.f_42695_, 4));
                materials.add(new MaterialEntry(Items.f_42416_, 8));
                break;
            case 15: // Alpha Thootless Torch
                materials.add(new MaterialEntry(Items.f_42000_, 8));
                materials.add(new MaterialEntry(Items.f_41905_, 8));
                materials.add(new MaterialEntry(Items.f_42416_, 4));
                materials.add(new MaterialEntry(Items.f_42413_, 8));
                break;
            case 16: // Hand Attachment Shelf
                materials.add(new MaterialEntry(Items.f_42647_, 8));
                materials.add(new MaterialEntry(Items.f_42018_, 8));
                materials.add(new MaterialEntry(Items.f_42398_, 6));
                materials.add(new MaterialEntry(Items.f_42749_, 8));
                break;
            case 17: // Zippleback Chair
                materials.add(new MaterialEntry(Items.f_42647_, 8));
                materials.add(new MaterialEntry(Items.f_42398_, 6));
                materials.add(new MaterialEntry(Items.f_41936_, 4));
                materials.add(new MaterialEntry(Items.f_42454_, 4));
                materials.add(new MaterialEntry(Items.f_42029_, 4));
                materials.add(new MaterialEntry(Items.f_42749_, 4));
                break;
            case 18: // Barf and Belch Throne
                materials.add(new MaterialEntry(Items.f_42647_, 16));
                materials.add(new MaterialEntry(Items.f_42398_, 8));
                materials.add(new MaterialEntry(Items.f_42454_, 8));
                materials.add(new MaterialEntry(Items.f_42417_, 4));
                materials.add(new MaterialEntry(Items.f_42416_, 6));
                materials.add(new MaterialEntry(Items.f_42616_, 2));
                break;
        }
    }

    /**
     * Compares the count returned by entity.m_150109_().m_18947_ for the item against the required
     * amount; a missing player, entry or item counts as not enough.
     */
    private boolean hasEnoughMaterials(MaterialEntry entry) {
        if (entity == null || entry == null || entry.item == null) return false;
        return entity.m_150109_().m_18947_(entry.item) >= entry.amount;
    }

    /**
     * allMatch is true for an empty list, so with no materials listed this reports everything
     * present.
     */
    private boolean hasAllMaterials() {
        return materials.stream().allMatch(this::hasEnoughMaterials);
    }

    /**
     * Turns the preview 90 degrees per wall-clock second; 500 ms between frames adds 45 degrees,
     * wrapped at 360. The first call only records the time. While f_96541_.m_91104_() is true
     * nothing changes, including lastUpdateTime, so the first frame afterwards adds the whole gap
     * at once.
     */
    private void updateRotation() {
        if (!f_96541_.m_91104_()) {
            long currentTime = System.currentTimeMillis();
            if (lastUpdateTime == 0) lastUpdateTime = currentTime;
            float deltaTime = (currentTime - lastUpdateTime) / 1000.0F;
            rotationAngle = (rotationAngle + 90.0F * deltaTime) % 360.0F;
            lastUpdateTime = currentTime;
        }
    }

    /**
     * Moves the list one row per unit of delta, with positive delta moving toward the top, clamped
     * to 0..maxScroll. A sound plays whenever delta is non-zero, even at a limit. It returns true
     * even when the list is too short to scroll, so the event never reaches the parent.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int totalItems = filteredArmorSets.size(); // Використовуємо filteredArmorSets
        int visibleSlots = SLOTS_PER_ROW * VISIBLE_ROWS;

        if (totalItems > visibleSlots) {
            float scrollSpeed = 1.0F;
            smoothCustomSlotScrollOffset -= (float) delta * scrollSpeed;
            int maxScroll = Math.max(0, ((totalItems - 1) / SLOTS_PER_ROW) - VISIBLE_ROWS + 1);
            smoothCustomSlotScrollOffset = Math.min(Math.max(0, smoothCustomSlotScrollOffset), maxScroll);
            customSlotScrollOffset = Math.round(smoothCustomSlotScrollOffset);

            if (f_96541_.f_91074_ != null && delta != 0) {
                f_96541_.f_91074_.m_5496_(SoundEvents.f_12635_, 0.5f, 1.0f);
            }
        }
        return true;
    }

    /**
     * Tests visible slots first, then the scroll bar, then passes the click on. The grid math
     * matches renderSlots, so the clicked slot is the one drawn there.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int startX = this.f_97735_ + 40;
        int startY = this.f_97736_ + 32;
        int slotWidth = 18;
        int slotHeight = SLOT_HEIGHT;
        int totalItems = filteredArmorSets.size(); // Використовуємо filteredArmorSets
        int maxScroll = Math.max(0, ((totalItems - 1) / SLOTS_PER_ROW) - VISIBLE_ROWS + 1);

        customSlotScrollOffset = Math.round(smoothCustomSlotScrollOffset);
        customSlotScrollOffset = Math.min(Math.max(0, customSlotScrollOffset), maxScroll);

        for (int i = 0; i < totalItems; i++) {
            int visibleRow = (i / SLOTS_PER_ROW) - customSlotScrollOffset;
            int visibleCol = i % SLOTS_PER_ROW;
            if (visibleRow < 0 || visibleRow >= VISIBLE_ROWS) continue;

            int slotX = startX + visibleCol * slotWidth;
            int slotY = startY + visibleRow * slotHeight;

            if (mouseX >= slotX && mouseX < slotX + slotWidth && mouseY >= slotY && mouseY < slotY + slotHeight) {
                // The stored index is the set's position in ARMOR_SETS, and currentArmorSet
                // follows it so the preview and materials switch together.
                selectedItemIndex = ARMOR_SETS.indexOf(filteredArmorSets.get(i));
                currentArmorSet = selectedItemIndex;
                updateMaterials();
                if (f_96541_.f_91074_ != null) {
                    f_96541_.f_91074_.m_5496_(SoundEvents.f_12490_, 1.0f, 1.0f);
                }
                return true;
            }
        }

        if (totalItems > SLOTS_PER_ROW * VISIBLE_ROWS) {
            int barX = this.f_97735_ + 117;
            int barY = this.f_97736_ + 32;
            int barHeight = 94;

            // The hit area is the full 10 by 94 bar, not just the thumb, so a press anywhere on it
            // jumps the list to that spot and starts a drag.
            if (mouseX >= barX && mouseX < barX + 10 && mouseY >= barY && mouseY < barY + barHeight) {
                isDraggingScrollBar = true;
                updateCustomScrollBar(mouseY);
                if (f_96541_.f_91074_ != null) {
                    f_96541_.f_91074_.m_5496_(SoundEvents.f_12635_, 0.5f, 1.0f);
                }
                return true;
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (isDraggingScrollBar) {
            updateCustomScrollBar(mouseY);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        isDraggingScrollBar = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Maps the pointer's height on the 83-pixel track to whole rows. With maxScroll 2, a pointer
     * 50 pixels below the bar top gives 50 / 83 = 0.60, and 0.60 times 2 rounds to 1. Points above
     * or below the track clamp to the first or last row, and the sound plays on every call,
     * including each drag step.
     */
    private void updateCustomScrollBar(double mouseY) {
        int startY = this.f_97736_ + 32;
        int barHeight = 94;
        int totalSlots = filteredArmorSets.size(); // Використовуємо filteredArmorSets
        int visibleSlots = SLOTS_PER_ROW * VISIBLE_ROWS;
        int maxScroll = Math.max(0, ((totalSlots - 1) / SLOTS_PER_ROW) - VISIBLE_ROWS + 1);

        float scrollPercent = (float) (mouseY - startY) / (barHeight - 11);
        scrollPercent = Math.max(0.0F, Math.min(1.0F, scrollPercent));
        smoothCustomSlotScrollOffset = Math.round(scrollPercent * maxScroll);
        customSlotScrollOffset = Math.round(smoothCustomSlotScrollOffset);

        if (f_96541_.f_91074_ != null) {
            f_96541_.f_91074_.m_5496_(SoundEvents.f_12635_, 0.5f, 1.0f);
        }
    }

    /**
     * Key 256 is handled before the search box sees it. Other keys go to the search box, and while
     * searchBox.m_94204_() is true every key is consumed here and never reaches the parent
     * handler.
     */
    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (key == 256) {
            this.f_96541_.f_91074_.m_6915_();
            return true;
        }
        if (searchBox.m_7933_(key, scanCode, modifiers) || searchBox.m_94204_()) {
            return true;
        }
        return super.m_7933_(key, scanCode, modifiers);
    }

    /**
     * Runs the parent's version first, then calls m_90926_(false) on f_91068_.
     */
    @Override
    public void m_7379_() {
        super.m_7379_();
        Minecraft.m_91087_().f_91068_.m_90926_(false);
    }

    /**
     * Draws TEXTURE over the panel's 306 by 251 area, then GUI_TEXTURE at 320 by 240 shifted 45
     * pixels left of the panel corner, both with blending on.
     */
    @Override
    protected void m_7286_(PoseStack ms, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();

        RenderSystem.m_157456_(0, TEXTURE);
        this.m_93133_(ms, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

        RenderSystem.m_157456_(0, GUI_TEXTURE);
        this.m_93133_(ms, this.f_97735_ - 45, this.f_97736_, 0, 0, 320, 240, 320, 240);

        RenderSystem.m_69461_();
    }

    /**
     * Empty, so the parent's version of this method never runs for this screen.
     */
    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
    }

    /**
     * One required item and how many of it the inventory must hold; built only by updateMaterials.
     */
    static class MaterialEntry {
        Item item;
        int amount;

        MaterialEntry(Item item, int amount) {
            this.item = item;
            this.amount = amount;
        }
    }
}
