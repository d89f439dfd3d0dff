/*
 * Shows a crafting bench screen: a scrollable, searchable grid of fixed craftable entries, the
 * material list and counts for the chosen one, a spinning 3D preview of its block, and a timed
 * craft. Clicking or searching sets selectedIndex, which always indexes ARMOR_SETS, and
 * updateMaterials rebuilds the material list from it. Pressing craft needs every material in the
 * player's inventory and starts a two-second timer that the render method advances. The tick
 * method steps the sounds from start to loop to finish, and the finish step sends
 * RuneCarversCraftPacket with the index captured at the press. The grid, scroll wheel, drag and
 * click code each repeat the same row arithmetic over the filtered list.
 */
package fentario.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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
import fentario.network.craft.ModPackets;
import fentario.network.craft.RuneCarversCraftPacket;
import fentario.world.inventory.RuneCarversBenchMenu;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class RuneCarversBenchScreen extends AbstractContainerScreen<RuneCarversBenchMenu> {
    /**
     * Refers to the same map object as RuneCarversBenchMenu.guistate, so both sides see one shared
     * static map.
     */
    private final static HashMap<String, Object> guistate = RuneCarversBenchMenu.guistate;

    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/rune_carvers_bench_gui.png");
    private static final ResourceLocation CRAFT_BUTTON_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/button/rune_carvers_bench_craft.png");
    private static final ResourceLocation CRAFT_BUTTON_GLOW_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/button/rune_carvers_bench_craft_mouse.png");
    private static final ResourceLocation SCROLL_BAR_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/button/dragon_carvers_bench_bar.png");
    private static final SoundEvent CRAFT_FAIL_SOUND = SoundEvents.f_12018_;

    public static final ResourceLocation DRAGON_ARMORY_TABLE_START_ID = new ResourceLocation("rise_of_the_pkg_islands", "rune_carvers_bench_start");
    public static final SoundEvent DRAGON_ARMORY_TABLE_START = new SoundEvent(DRAGON_ARMORY_TABLE_START_ID);

    public static final ResourceLocation DRAGON_ARMORY_TABLE_LOOP_ID = new ResourceLocation("rise_of_the_pkg_islands", "rune_carvers_bench_loop");
    public static final SoundEvent DRAGON_ARMORY_TABLE_LOOP = new SoundEvent(DRAGON_ARMORY_TABLE_LOOP_ID);

    public static final ResourceLocation DRAGON_ARMORY_TABLE_FINISH_ID = new ResourceLocation("rise_of_the_pkg_islands", "rune_carvers_bench_finish");
    public static final SoundEvent DRAGON_ARMORY_TABLE_FINISH = new SoundEvent(DRAGON_ARMORY_TABLE_FINISH_ID);

    /**
     * render3DModel only draws items in this set, and createBlockEntity must have a matching case
     * for each, or the preview is skipped.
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
            FentaRioModItems.STOICK_STATUE.get(),
            FentaRioModItems.MALA_THRONE.get()
    );

    /**
     * Each entry is a one-stack list. Its position is the index that updateMaterials switches on
     * and that the craft packet carries, so reordering entries changes which recipe and which
     * craft goes with which item.
     */
    private static final List<List<ItemStack>> ARMOR_SETS = new ArrayList<>(List.of(
            List.of(new ItemStack(FentaRioModItems.DRAGON_HUNTERS_TWINS.get())),
            List.of(new ItemStack(FentaRioModItems.SNOW_WRAITH_STATUE.get())),
            List.of(new ItemStack(FentaRioModItems.BABY_SNOW_WRAITH_STATUE.get())),
            List.of(new ItemStack(FentaRioModItems.INGAR_INGERMAN_STATUE.get())),
            List.of(new ItemStack(FentaRioModItems.KAYRAPKG_STATUE.get())),
            List.of(new ItemStack(FentaRioModItems.POYRAZPKG_STATUE.get())),
            List.of(new ItemStack(FentaRioModItems.BERK_STATUE.get())),
            List.of(new ItemStack(FentaRioModItems.BUGRAAK_STATUE.get())),
            List.of(new ItemStack(FentaRioModItems.DRAGON_PROOF_HUMAN_CAGE.get())),
            List.of(new ItemStack(FentaRioModItems.DRAGON_PROOF_CAGE.get())),
            List.of(new ItemStack(FentaRioModItems.BORK_THE_BOLD_STATUE.get())),
            List.of(new ItemStack(FentaRioModItems.FLIGHTMARE_DREADFALL_STATUE.get())),
            List.of(new ItemStack(FentaRioModItems.STOICK_STATUE.get())),
            List.of(new ItemStack(FentaRioModItems.MALA_THRONE.get()))

    ));

    /**
     * Three columns by four visible rows gives 12 visible slots. With 14 entries there are (14 +
     * 2) / 3 = 5 rows, so the list scrolls by one row.
     */
    private static final int SLOTS_PER_ROW = 3;
    private static final int VISIBLE_ROWS = 4;
    private static final int SLOT_HEIGHT = 19;
    /**
     * In seconds. updateCraft divides elapsed seconds by this, so 1 s elapsed gives progress 0.5.
     */
    private static final float CRAFT_DURATION = 2.0f;

    /**
     * 0 is idle, 1 start sound, 2 looping sound, 3 finish; craftSoundTicks counts ticks within the
     * current stage.
     */
    private int craftSoundStage = 0;
    private int craftSoundTicks = 0;

    private static final float SLOT_OFFSET_X = 94;
    private static final float SLOT_OFFSET_Y = 32;

    private static final float MODEL_OFFSET_X = 245;
    private static final float MODEL_OFFSET_Y = 90;

    private static final float SEARCH_OFFSET_X = 98;
    private static final float SEARCH_OFFSET_Y = 18;

    private static final int MATERIALS_OFFSET_X = 204;
    private static final int MATERIALS_OFFSET_Y = 133;

    private static final int SCROLL_BAR_X = 162;

    private final Level world;
    private final int x, y, z;
    private final Player entity;

    private ImageButton craftButton;
    private EditBox searchBox;

    /**
     * Degrees about the vertical axis, kept below 360 by updateRotation; lastUpdateTime 0 means no
     * frame has been timed yet.
     */
    private float rotationAngle = 0;
    private long lastUpdateTime = 0;

    private List<MaterialEntry> materials = new ArrayList<>();
    /**
     * A fraction from 0 to 1 of the scrollable range, not a row count; the row code multiplies it
     * by maxScroll.
     */
    private float scrollOffset = 0;
    /**
     * Indexes ARMOR_SETS, not filtered; -1 means nothing is selected, and then the material list
     * is empty.
     */
    private int selectedIndex = -1;
    private boolean isDragging = false;

    private boolean isCrafting = false;
    private int craftingIndex = -1;
    private float craftProgress = 0f;
    private long craftStartTime = 0;

    /**
     * Holds the same inner list objects as ARMOR_SETS, which is what lets indexOf and contains map
     * a shown slot back to its ARMOR_SETS index.
     */
    private List<List<ItemStack>> filtered = new ArrayList<>(ARMOR_SETS);

    public RuneCarversBenchScreen(RuneCarversBenchMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        // The 320 by 240 panel size is used to center the panel and to draw the background texture
        // at full size.
        this.f_97726_ = 320;
        this.f_97727_ = 240;
    }

    // Steps the craft sounds: start, then a repeating loop while crafting, then finish (which sends the craft request)
    @Override
    public void m_181908_() {
        super.m_181908_();
        // Stage 1 waits 20 ticks before looping. Stage 2 repeats the loop sound every 15 ticks
        // until updateCraft clears isCrafting, then switches to stage 3, whose sound call also
        // sends the packet and resets the stage to 0. If both hold in one tick, the loop and
        // finish sounds both play.
        if (craftSoundStage > 0) {
            craftSoundTicks++;
            if (craftSoundStage == 1 && craftSoundTicks >= 20) {
                craftSoundStage = 2;
                craftSoundTicks = 0;
                playCraftSound();
            } else if (craftSoundStage == 2) {
                if (craftSoundTicks >= 15) {
                    craftSoundTicks = 0;
                    playCraftSound();
                }
                if (!isCrafting) {
                    craftSoundStage = 3;
                    craftSoundTicks = 0;
                    playCraftSound();
                }
            }
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centers the 320 by 240 panel. On a 480-wide screen the left edge is (480 - 320) / 2 =
        // 80.
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;

        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        // Placed from the screen center rather than the panel edge: centerX + 107, centerY + 25.
        craftButton = new HoverImageButton(centerX + 74 + 35 - 2, centerY + 22 + 7 - 4, 46, 14,
                CRAFT_BUTTON_TEXTURE, CRAFT_BUTTON_GLOW_TEXTURE, 46, 14,
                (button) -> {
                    // With nothing selected the material list is empty and allMatch on an empty
                    // stream is true, so no fail sound plays; a press while a craft is already
                    // running does nothing.
                    if (selectedIndex >= 0 && hasAllMaterials() && !isCrafting) {
                        isCrafting = true;
                        craftingIndex = selectedIndex;
                        craftStartTime = System.currentTimeMillis();
                        craftSoundStage = 1;
                        craftSoundTicks = 0;
                        playCraftSound();
                    } else if (!hasAllMaterials()) {
                        playSound(CRAFT_FAIL_SOUND);
                    }
                });
        this.m_142416_(craftButton);
        // If this method runs again, the old search box is removed first so only one stays
        // registered; its text goes into the new box.
        String previousQuery = searchBox != null ? searchBox.m_94155_() : null;
        if (searchBox != null) {
            m_169411_(searchBox);
        }
        searchBox = new EditBox(this.f_96547_, this.f_97735_ + (int)SEARCH_OFFSET_X, this.f_97736_ + (int)SEARCH_OFFSET_Y, 48, 12, new TextComponent("Search"));
        searchBox.m_94182_(false);
        if (previousQuery != null) searchBox.m_94144_(previousQuery);
        searchBox.m_94151_(this::onSearch);
        this.m_142416_(searchBox);
        searchBox.m_94178_(true);

        // Matched by the m_90926_(false) call in m_7379_ when the screen closes.
        Minecraft.m_91087_().f_91068_.m_90926_(true);
        // This turns the initial -1 into 0, so the first entry is selected on open. A later run
        // keeps the search text, and with it the filtered list and the selection.
        if (previousQuery == null) {
            selectedIndex = Math.max(0, selectedIndex);
        }
        updateMaterials();
    }

    public class HoverImageButton extends ImageButton {
        private final ResourceLocation normalTexture;
        private final ResourceLocation hoverTexture;
        private final int texWidth;
        private final int texHeight;

        public HoverImageButton(int x, int y, int width, int height,
                                ResourceLocation normalTexture,
                                ResourceLocation hoverTexture,
                                int texWidth, int texHeight,
                                Button.OnPress onPress) {
            // The inherited button gets the normal texture, but m_6303_ below picks its own
            // texture on every draw.
            super(x, y, width, height, 0, 0, 0, normalTexture, texWidth, texHeight, onPress);
            this.normalTexture = normalTexture;
            this.hoverTexture = hoverTexture;
            this.texWidth = texWidth;
            this.texHeight = texHeight;
        }

        @Override
        public void m_6303_(PoseStack ms, int mx, int my, float partialTicks) {
            Minecraft mc = Minecraft.m_91087_();
            // Uses hoverTexture while m_198029_ returns true, otherwise normalTexture, and draws
            // the whole texture from u = v = 0.
            RenderSystem.m_157456_(0, m_198029_() ? hoverTexture : normalTexture);
            RenderSystem.m_69478_();
            RenderSystem.m_69453_();
            m_93133_(ms, f_93620_, f_93621_, 0, 0, f_93618_, f_93619_, texWidth, texHeight);
            RenderSystem.m_69461_();
        }
    }

    private void onSearch(String q) {
        filtered.clear();
        // A blank query restores every entry. Otherwise, matching is a case-insensitive substring
        // test on the first stack's m_41786_ text, so "Ab" and "aB" both match a name containing
        // "ab".
        if (q.isBlank()) {
            filtered.addAll(ARMOR_SETS);
        } else {
            String lower = q.toLowerCase();
            filtered.addAll(ARMOR_SETS.stream()
                    .filter(set -> set.get(0).m_41786_().getString().toLowerCase().contains(lower))
                    .toList());
        }
        // The scroll always returns to the top. The selection is kept while its set is shown,
        // otherwise the first shown set is selected, or none when nothing is shown.
        scrollOffset = 0;
        // contains relies on filtered holding the very list objects from ARMOR_SETS.
        if (selectedIndex < 0 || !filtered.contains(ARMOR_SETS.get(selectedIndex))) {
            selectedIndex = filtered.isEmpty() ? -1 : ARMOR_SETS.indexOf(filtered.get(0));
            updateMaterials();
        }
    }

    private void playCraftSound() {
        // With no client player it returns before the switch, so in stage 3 nothing plays, no
        // packet is sent and the stage is not reset to 0.
        if (f_96541_.f_91074_ == null) return;
        switch (craftSoundStage) {
            case 1:
                f_96541_.f_91074_.f_19853_.m_5594_(f_96541_.f_91074_, f_96541_.f_91074_.m_142538_(), DRAGON_ARMORY_TABLE_START, SoundSource.PLAYERS, 1.0F, 1.0F);
                break;
            case 2:
                // The loop sound alone plays at volume 1.4; start and finish use 1.0.
                f_96541_.f_91074_.f_19853_.m_5594_(f_96541_.f_91074_, f_96541_.f_91074_.m_142538_(), DRAGON_ARMORY_TABLE_LOOP, SoundSource.PLAYERS, 1.4F, 1.0F);
                break;
            case 3:
                f_96541_.f_91074_.f_19853_.m_5594_(f_96541_.f_91074_, f_96541_.f_91074_.m_142538_(), DRAGON_ARMORY_TABLE_FINISH, SoundSource.PLAYERS, 1.0F, 1.0F);
                // The packet carries the index that was selected when the button was pressed,
                // not the selection when the finish sound plays.
                ModPackets.INSTANCE.sendToServer(new RuneCarversCraftPacket(craftingIndex));
                craftSoundStage = 0;
                break;
        }
    }

    @Override
    public void m_6305_(PoseStack ms, int mx, int my, float pt) {
        this.m_7333_(ms);
        super.m_6305_(ms, mx, my, pt);
        // Drawn after the inherited rendering and before the tooltips from m_7025_. updateCraft
        // and updateRotation run after drawing, so each frame shows the state from the previous
        // frame's update.
        render3DModel(ms, pt);
        renderSlots(ms, mx, my);
        if (selectedIndex >= 0) {
            renderMaterials(ms);
        }
        renderScroll(ms);
        renderProgress(ms);
        this.m_7025_(ms, mx, my);
        updateCraft();
        updateRotation();
    }

    private void updateCraft() {
        if (!isCrafting) return;
        float elapsed = (System.currentTimeMillis() - craftStartTime) / 1000f;
        // Capped at 1, and on reaching it the craft ends and progress resets, which lets the next
        // tick move the sounds to the finish stage.
        craftProgress = Math.min(elapsed / CRAFT_DURATION, 1f);
        if (craftProgress >= 1f) {
            isCrafting = false;
            craftProgress = 0f;
        }
    }

    private void renderSlots(PoseStack ms, int mx, int my) {
        int areaX = this.f_97735_ + (int)SLOT_OFFSET_X;
        int areaY = this.f_97736_ + 31;
        int sx = areaX, sy = areaY;
        int total = filtered.size();
        // Ceiling division: 14 entries give (14 + 2) / 3 = 5 rows, and maxScroll = 5 - 4 = 1.
        int totalRows = (total + SLOTS_PER_ROW - 1) / SLOTS_PER_ROW;
        int maxScroll = Math.max(0, totalRows - VISIBLE_ROWS);
        // Truncation means that with maxScroll 1 the view only moves down a row once scrollOffset
        // reaches exactly 1.0.
        int scrollRow = (int) (scrollOffset * maxScroll);
        int firstVisibleRow = scrollRow;

        for (int i = 0; i < total; i++) {
            int row = i / SLOTS_PER_ROW;
            if (row < firstVisibleRow || row >= firstVisibleRow + VISIBLE_ROWS) continue;
            int py = sy + (row - firstVisibleRow) * SLOT_HEIGHT;
            // Columns are 18 px apart but rows are SLOT_HEIGHT (19) apart; the item is drawn 1 px
            // inside the cell.
            int px = sx + (i % SLOTS_PER_ROW) * 18;
            ItemStack stack = filtered.get(i).get(0);
            this.f_96541_.m_91291_().m_115123_(stack, px + 1, py + 1);
            // The tooltip appears when the mouse is inside the 18 by 18 cell of a visible slot.
            if (mx >= px && mx < px + 18 && my >= py && my < py + 18) {
                this.m_6057_(ms, stack, mx, my);
            }
        }
    }

    private void renderScroll(PoseStack ms) {
        int totalSlots = filtered.size();
        int totalRows = (totalSlots + SLOTS_PER_ROW - 1) / SLOTS_PER_ROW;
        int maxScroll = Math.max(0, totalRows - VISIBLE_ROWS);
        // When every row fits, no scroll handle is drawn.
        if (maxScroll <= 0) return;

        int barX = this.f_97735_ + SCROLL_BAR_X;
        int barY = this.f_97736_ + 32;
        int barHeight = 72;
        int scrollBarHeight = 11;
        // The 11 px handle travels over 72 - 11 = 61 px, so offset 0.5 puts it 30 px below the bar
        // top.
        int scrollY = barY + (int) (scrollOffset * (barHeight - scrollBarHeight));

        RenderSystem.m_157456_(0, SCROLL_BAR_TEXTURE);
        m_93133_(ms, barX, scrollY, 0, 0, 10, scrollBarHeight, 10, scrollBarHeight);
    }

    private void renderProgress(PoseStack ms) {
        if (!isCrafting) return;

        int h = 73, w = 126;
        int x = this.f_97735_ + 177, y = this.f_97736_ + 31;
        final int START_COLOR = 0xFF0A75C7;
        final int END_COLOR = 0x400A75C7;

        if (craftProgress > 0) {
            // Fills upward from the bottom of a 73 px tall area: progress 0.5 gives 36 px, from y
            // + 37 to y + 73. The two colours differ only in alpha.
            int filledHeight = (int) (h * craftProgress);
            int filledYStart = y + h - filledHeight;
            int filledYEnd = y + h;
            m_93179_(ms, x, filledYStart, x + w, filledYEnd, START_COLOR, END_COLOR);
        }
    }

    private void renderMaterials(PoseStack ms) {
        int baseX = this.f_97735_ + MATERIALS_OFFSET_X;
        int baseY = this.f_97736_ + MATERIALS_OFFSET_Y;

        // At most six materials are drawn, three per row 19 px apart; entries beyond the sixth are
        // not shown but still count in hasAllMaterials.
        for (int i = 0; i < Math.min(6, materials.size()); i++) {
            int row = i / 3;
            int col = i % 3;
            int mx = baseX + col * 19;
            int my = baseY + row * 19;

            if (row == 0) {
                my -= 1;
            } else if (row == 1) {
                my += 0;
            }

            MaterialEntry e = materials.get(i);
            boolean has = hasEnough(e);

            if (!has) {
                // A translucent red square marks a material the player does not carry enough of,
                // and its count turns red too.
                m_93172_(ms, mx, my, mx + 16, my + 16, 0x40FF5555);
            }

            f_96541_.m_91291_().m_115123_(new ItemStack(e.item), mx, my);

            Component txt = new TextComponent(String.valueOf(e.amount));
            int color = has ? 0xFFFFFF : 0xFF5555;

            ms.m_85836_();
            // Raised on z so the count draws over the item icon.
            ms.m_85837_(0, 0, 200);
            float scale = 0.75f;
            ms.m_85841_(scale, scale, 1.0f);
            float inv = 1.0f / scale;

            // Coordinates are divided by the 0.75 scale so that, after scaling, the text's right
            // edge lands at mx + 17 in screen space.
            float textX = (mx + 17) * inv - f_96547_.m_92852_(txt);
            float textY = (my + 11) * inv;

            f_96547_.m_92763_(ms, txt, textX, textY, color);
            ms.m_85849_();
        }
    }
    private void render3DModel(PoseStack ms, float pt) {
        // Reads ARMOR_SETS directly, so the preview follows the selection even when that entry is
        // filtered out of the grid.
        if (selectedIndex < 0 || selectedIndex >= ARMOR_SETS.size()) return;
        ItemStack stack = ARMOR_SETS.get(selectedIndex).get(0);
        if (stack.m_41619_()) return;

        Item item = stack.m_41720_();
        if (!GEO_BLOCK_ITEMS.contains(item) || !(item instanceof BlockItem blockItem)) return;

        float x = this.f_97735_ + MODEL_OFFSET_X;
        float y = this.f_97736_ + MODEL_OFFSET_Y;

        // Pulses by up to 10% during a craft: progress 0.25 gives sin(π/2) = 1, scale 1.1, and
        // progress 0.75 gives 0.9.
        float scale = isCrafting ? (1.0f + (float)Math.sin(craftProgress * Math.PI * 2) * 0.1f) : 1.0f;

        // One item uses base scale 8.45; all others use 13, before the pulse is applied.
        float baseScale = (item == FentaRioModItems.SNOW_WRAITH_STATUE.get()) ? 8.45f : 13.0f;
        float finalScale = baseScale * scale;

        if (item == FentaRioModItems.BUGRAAK_STATUE.get()) {
            y += 17;
        }
        if(item == FentaRioModItems.STOICK_STATUE.get()){
            y += 15;
        }else if (item == FentaRioModItems.BERK_STATUE.get()) {
            y += 15;
        }

        ms.m_85836_();
        ms.m_85837_(x, y, 0);
        ms.m_85841_(finalScale, finalScale, finalScale);
        ms.m_85845_(Vector3f.f_122225_.m_122240_(rotationAngle));

        Block block = blockItem.m_40614_();
        BlockEntity be = createBlockEntity(item, block);

        if (be != null) {
            RenderSystem.m_69478_();
            RenderSystem.m_69453_();
            RenderSystem.m_69482_();

            MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();
            try {
                ms.m_85836_();
                // Flips the y axis inside its own push so the flip is undone by the pop in the
                // finally block.
                ms.m_85841_(1.0F, -1.0F, 1.0F);
                // The cast assumes every item in GEO_BLOCK_ITEMS has a GeoBlockRenderer
                // registered; any exception here is printed, and the finally block still restores
                // the pose and render state.
                GeoBlockRenderer renderer = (GeoBlockRenderer) Minecraft.m_91087_().m_167982_().m_112265_(be);
                if (renderer != null) {
                    renderer.m_6922_(be, pt, ms, buffer, 15728880, OverlayTexture.f_118083_);
                    buffer.m_109911_();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ms.m_85849_();
                RenderSystem.m_69461_();
                RenderSystem.m_69465_();
            }
        }
        ms.m_85849_();
    }

    private BlockEntity createBlockEntity(Item item, Block block) {
        // A new block entity is built on every frame at the origin with the block's default state,
        // used only for drawing.
        BlockPos pos = BlockPos.f_121853_;

        if (item == FentaRioModItems.DRAGON_HUNTERS_TWINS.get()) {
            return FentaRioModBlockEntities.DRAGON_HUNTERS_TWINS.get().m_155264_(pos, block.m_49966_());
        }
        if (item == FentaRioModItems.SNOW_WRAITH_STATUE.get()) {
            return FentaRioModBlockEntities.SNOW_WRAITH_STATUE.get().m_155264_(pos, block.m_49966_());
        }
        if (item == FentaRioModItems.BABY_SNOW_WRAITH_STATUE.get()) {
            return FentaRioModBlockEntities.BABY_SNOW_WRAITH_STATUE.get().m_155264_(pos, block.m_49966_());
        }
        if (item == FentaRioModItems.INGAR_INGERMAN_STATUE.get()) {
            return FentaRioModBlockEntities.INGAR_INGERMAN_STATUE.get().m_155264_(pos, block.m_49966_());
        }
        if (item == FentaRioModItems.BERK_STATUE.get()) {
            return FentaRioModBlockEntities.BERK_STATUE.get().m_155264_(pos, block.m_49966_());
        }
        if (item == FentaRioModItems.POYRAZPKG_STATUE.get()) {
            return FentaRioModBlockEntities.POYRAZPKG_STATUE.get().m_155264_(pos, block.m_49966_());
        }
        if (item == FentaRioModItems.KAYRAPKG_STATUE.get()) {
            return FentaRioModBlockEntities.KAYRAPKG_STATUE.get().m_155264_(pos, block.m_49966_());
        }
        if (item == FentaRioModItems.BUGRAAK_STATUE.get()) {
            return FentaRioModBlockEntities.BUGRAAK_STATUE.get().m_155264_(pos, block.m_49966_());
        }
        if (item == FentaRioModItems.DRAGON_PROOF_HUMAN_CAGE.get()) {
            return FentaRioModBlockEntities.DRAGON_PROOF_HUMAN_CAGE.get().m_155264_(pos, block.m_49966_());
        }
        if (item == FentaRioModItems.DRAGON_PROOF_CAGE.get()) {
            return FentaRioModBlockEntities.DRAGON_PROOF_CAGE.get().m_155264_(pos, block.m_49966_());
        }
        if (item == FentaRioModItems.MALA_THRONE.get()) {
            return FentaRioModBlockEntities.MALA_THRONE.get().m_155264_(pos, block.m_49966_());
        }
        if(item == FentaRioModItems.STOICK_STATUE.get()){
            return FentaRioModBlockEntities.STOICK_STATUE.get().m_155264_(pos, block.m_49966_());
        }
        if(item == FentaRioModItems.FLIGHTMARE_DREADFALL_STATUE.get()){
            return FentaRioModBlockEntities.FLIGHTMARE_DREADFALL_STATUE.get().m_155264_(pos, block.m_49966_());
        }
        if(item == FentaRioModItems.BORK_THE_BOLD_STATUE.get()){
            return FentaRioModBlockEntities.BORK_THE_BOLD_STATUE.get().m_155264_(pos, block.m_49966_());
        }

        // Items with no case here yield null, and render3DModel then draws nothing.
        return null;
    }
    private void updateMaterials() {
        materials.clear();
        if (selectedIndex < 0) return;
        // The case numbers are ARMOR_SETS positions: case 3 is the fourth entry,
        // INGAR_INGERMAN_STATUE. An index outside 0 to 13 takes the six-item default list.
        materials.addAll(switch (selectedIndex) {
            case 0 -> List.of(m(Items.f_42021_, 32), m(Items.f_41994_, 20), m(Items.f_41913_, 4));
            case 1 -> List.of(m(Items.f_41981_, 20), m(Items.f_42251_, 4), m(Items.f_42363_, 8));
            case 2 -> List.of(m(Items.f_42223_, 40), m(Items.f_42157_, 18), m(Items.f_42306_, 12), m(Items.f_41959_, 2));
            case 3 -> List.of(m(Items.f_42052_, 48), m(Items.f_42262_, 8), m(Items.f_151052_, 10));
            case 4 -> List.of(m(Items.f_151040_, 36), m(FentaRioModItems.VIGGOS_FIRE_SWORD.get(), 1), m(Items.f_42417_, 8), m(Items.f_42021_, 16));
            case 5 -> List.of(m(Items.f_42157_, 32), m(Items.f_151020_, 16), m(Items.f_42054_, 8), m(Items.f_151049_, 10));
            case 6 -> List.of(m(Items.f_42766_, 48), m(Items.f_42419_, 1), m(Items.f_41913_, 16), m(Items.f_151026_, 24));
            case 7 -> List.of(m(Items.f_41905_, 32), m(Items.f_42262_, 12), m(Items.f_41999_, 6), m(Items.f_42416_, 4));
            case 8 -> List.of(m(FentaRioModItems.DRAGON_PROOF_BARS.get(), 32), m(FentaRioModItems.DRAGON_PROOF_METAL.get(), 20), m(FentaRioModItems.STEEL_INGOT.get(), 5));
            case 9 -> List.of(m(FentaRioModItems.DRAGON_PROOF_BARS.get(), 48), m(FentaRioModItems.DRAGON_PROOF_METAL.get(), 32), m(FentaRioModItems.DRAGON_PROOF_BLOCK.get(), 4));
            case 10 -> List.of(m(Items.f_41905_, 40), m(Items.f_42417_, 12), m(Items.f_42416_, 16), m(Items.f_42170_, 20), m(Items.f_42454_, 8));
            case 11 -> List.of(m(Items.f_41905_, 16), m(Items.f_42021_, 24), m(Items.f_42781_, 8), m(Items.f_41835_, 10));
            case 12 -> List.of(m(Items.f_41905_, 48), m(Items.f_41994_, 16), m(Items.f_42418_, 1));
            case 13 -> List.of(m(Items.f_42018_, 24), m(Items.f_41929_, 12), m(Items.f_41994_, 4));
            default -> List.of(m(Items.f_42170_, 25), m(Items.f_151016_, 6), m(Items.f_151035_, 24), m(Items.f_42416_, 20), m(Items.f_41905_, 16), m(Items.f_42064_, 16));

        });
    }

    private MaterialEntry m(Item item, int amt) {
        return new MaterialEntry(item, amt);
    }

    private boolean hasEnough(MaterialEntry e) {
        // Sums matching items across the whole inventory with m_18947_; a null entity counts as
        // never having enough.
        return entity != null && entity.m_150109_().m_18947_(e.item) >= e.amount;
    }

    private boolean hasAllMaterials() {
        return materials.stream().allMatch(this::hasEnough);
    }

    private void updateRotation() {
        // lastUpdateTime is not refreshed while m_91104_ returns true, so the first frame after
        // adds the whole gap to the angle.
        if (f_96541_.m_91104_()) return;
        long now = System.currentTimeMillis();
        if (lastUpdateTime == 0) lastUpdateTime = now;
        float dt = (now - lastUpdateTime) / 1000f;
        // 90 degrees per second: a 0.5 s gap between frames adds 45 degrees.
        rotationAngle = (rotationAngle + 90f * dt) % 360f;
        lastUpdateTime = now;
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        int total = filtered.size();
        int totalRows = (total + SLOTS_PER_ROW - 1) / SLOTS_PER_ROW;
        int maxScroll = Math.max(0, totalRows - VISIBLE_ROWS);
        // Returns false when every row fits, leaving the wheel event unhandled.
        if (maxScroll <= 0) return false;
        float scrollPerRow = 1.0f / maxScroll;
        // Each wheel step moves by one row's share of the range; with maxScroll 1, delta 1 takes
        // the offset from 1 to 0. The clamp keeps it within 0 to 1.
        float newOffset = scrollOffset - (float) delta * scrollPerRow;
        scrollOffset = Math.max(0, Math.min(1, newOffset));
        playSound(SoundEvents.f_12635_, 0.5f);
        return true;
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        int areaX = this.f_97735_ + (int)SLOT_OFFSET_X;
        int areaY = this.f_97736_ + 31;
        int sx = areaX, sy = areaY;
        int total = filtered.size();
        int totalRows = (total + SLOTS_PER_ROW - 1) / SLOTS_PER_ROW;
        int maxScroll = Math.max(0, totalRows - VISIBLE_ROWS);
        int scrollRow = (int) (scrollOffset * maxScroll);
        int firstVisibleRow = scrollRow;

        for (int i = 0; i < total; i++) {
            int row = i / SLOTS_PER_ROW;
            if (row < firstVisibleRow || row >= firstVisibleRow + VISIBLE_ROWS) continue;
            int py = sy + (row - firstVisibleRow) * SLOT_HEIGHT;
            int px = sx + (i % SLOTS_PER_ROW) * 18;
            if (mx >= px && mx < px + 18 && my >= py && my < py + 18) {
                // Maps the clicked slot back to its ARMOR_SETS index, so the selection survives
                // later filtering.
                selectedIndex = ARMOR_SETS.indexOf(filtered.get(i));
                updateMaterials();
                playSound(SoundEvents.f_12490_);
                return true;
            }
        }

        // More than 12 entries means more than four rows of three, the same condition as maxScroll
        // > 0.
        if (total > 12) {
            int bx = this.f_97735_ + SCROLL_BAR_X, by = this.f_97736_ + 32, bh = 72;
            if (mx >= bx && mx < bx + 10 && my >= by && my < by + bh) {
                isDragging = true;
                updateScroll(my);
                return true;
            }
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_7979_(double mx, double my, int btn, double dx, double dy) {
        if (isDragging) {
            updateScroll(my);
            return true;
        }
        return super.m_7979_(mx, my, btn, dx, dy);
    }

    @Override
    public boolean m_6348_(double mx, double my, int btn) {
        // Any button release ends a drag, including releases outside the bar.
        isDragging = false;
        return super.m_6348_(mx, my, btn);
    }

    private void updateScroll(double my) {
        int by = this.f_97736_ + 32, bh = 72, kh = 11;
        int total = filtered.size();
        int totalRows = (total + SLOTS_PER_ROW - 1) / SLOTS_PER_ROW;
        int maxScroll = Math.max(0, totalRows - VISIBLE_ROWS);
        // Maps the mouse height to an offset over the 61 px the handle can travel: 30.5 px below
        // the bar top gives 0.5; positions above or below are clamped to 0 and 1.
        float pct = (float) (my - by) / (bh - kh);
        pct = Math.max(0, Math.min(1, pct));
        scrollOffset = pct;
        playSound(SoundEvents.f_12635_, 0.5f);
    }

    private void playSound(SoundEvent s) {
        playSound(s, 1.0f);
    }

    private void playSound(SoundEvent s, float v) {
        if (f_96541_.f_91074_ != null) {
            f_96541_.f_91074_.m_5496_(s, v, 1.0f);
        }
    }

    @Override
    protected void m_7286_(PoseStack ms, float pt, int mx, int my) {
        RenderSystem.m_157456_(0, GUI_TEXTURE);
        // Draws the whole 320 by 240 texture at the panel's top-left corner.
        m_93133_(ms, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, 320, 240);
    }

    @Override
    protected void m_7027_(PoseStack ms, int mx, int my) {
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        Minecraft.m_91087_().f_91068_.m_90926_(false);
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        // Escape is never passed to the search box, so it always reaches the inherited handler.
        // Other keys stop here when the box handles them or its m_94204_ check holds.
        if (searchBox != null && key != GLFW.GLFW_KEY_ESCAPE) {
            if (searchBox.m_7933_(key, scanCode, modifiers) || searchBox.m_94204_()) {
                return true;
            }
        }
        return super.m_7933_(key, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (searchBox != null) {
            // Focuses the box on any typed character, so typing anywhere on the screen goes into
            // the search.
            if (!searchBox.m_93696_()) {
                searchBox.m_94178_(true);
            }
            if (searchBox.m_5534_(codePoint, modifiers)) {
                return true;
            }
        }
        return super.m_5534_(codePoint, modifiers);
    }

    /**
     * One required material: the item and how many the player must carry.
     */
    static class MaterialEntry {
        final Item item;
        final int amount;
        MaterialEntry(Item i, int a) {
            item = i;
            amount = a;
        }
    }
}
