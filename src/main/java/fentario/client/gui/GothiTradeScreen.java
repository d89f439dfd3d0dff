/*
 * Lists a GothiTradeMenu's trades six at a time in a 306-by-233 window, with a scrollbar thumb
 * when there are more than six. scrollIndex is the first visible trade and is moved by the wheel
 * or by dragging; isScrolling links a left press on the track to the drag and release handlers.
 * Drawing and clicking share one row layout, 19-pixel steps from (13, 106) with a 73-by-17 hit
 * box. A left click on a row stores selectedTradeIndex, plays a sound and sends the index and
 * shift state to the server.
 */
package fentario.client.gui;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.network.SelectTradePacket;
import fentario.world.inventory.GothiTradeMenu;

@OnlyIn(Dist.CLIENT)
public class GothiTradeScreen extends AbstractContainerScreen<GothiTradeMenu> {
    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/gothi_gui.png");
    private static final ResourceLocation HOTBAR_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/button/lena_hotbar.png");
    private int scrollIndex = 0;
    private static final int TRADES_PER_PAGE = 6;
    private static final int TRADE_HEIGHT = 19;
    /**
     * -1 means no row is highlighted until a click; once set it holds an absolute trade index, not
     * a visible row number.
     */
    private int selectedTradeIndex = -1;

    // Constants for positioning
    private static final int TRADE_LIST_X = 13;
    private static final int TRADE_LIST_Y = 106;
    private static final int SCROLLBAR_X_OFFSET = 77;
    private static final int SCROLLBAR_Y_OFFSET = -3;
    private static final int SCROLLBAR_WIDTH = 3;
    private static final int SCROLLBAR_HEIGHT = 12;
    /**
     * The 12-pixel thumb travels over 117 - 12 = 105 pixels of this track.
     */
    private static final int SCROLLBAR_TRACK_HEIGHT = 117;
    private static final int TRADE_HITBOX_WIDTH = 73;

    private boolean isScrolling = false;


    public GothiTradeScreen(GothiTradeMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 306;
        this.f_97727_ = 233;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        // Recomputes the origin after the superclass init and lifts it 60 pixels, e.g. a 300-high
        // screen gives (300 - 233) / 2 - 60 = -27, partly above the top edge.
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2 - 60;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        renderTrades(poseStack, mouseX, mouseY);
        this.m_7025_(poseStack, mouseX, mouseY);
    }

    private void renderTrades(PoseStack poseStack, int mouseX, int mouseY) {
        int startX = this.f_97735_ + TRADE_LIST_X;
        int startY = this.f_97736_ + TRADE_LIST_Y;

        poseStack.m_85836_();
        poseStack.m_85837_(0, 0, 100);

        for (int i = 0; i < TRADES_PER_PAGE; i++) {
            int tradeIndex = scrollIndex + i;
            // Stops early when fewer than six trades remain, e.g. with 4 trades only rows 0 to 3
            // are drawn.
            if (tradeIndex >= this.f_97732_.getTrades().size()) break;

            GothiTradeMenu.Trade trade = this.f_97732_.getTrades().get(tradeIndex);
            int y = startY + (i * TRADE_HEIGHT);

            if (tradeIndex == selectedTradeIndex) {
                // The highlight runs from 2 pixels left of and above the row to the hit box's
                // right edge and y + 17, in white at alpha 0x80.
                m_93172_(poseStack, startX - 2, y - 2, startX + TRADE_HITBOX_WIDTH, y + 17, 0x80FFFFFF);
            }

            renderTradeItem(poseStack, trade, startX, y, mouseX, mouseY, tradeIndex, startY);
        }

        poseStack.m_85849_();
    }

    private void renderTradeItem(PoseStack poseStack, GothiTradeMenu.Trade trade, int startX, int y,
                                 int mouseX, int mouseY, int tradeIndex, int startY) {
        int input1X = startX;
        int input2X = startX + 25;
        int outputX = startX + 56;

        poseStack.m_85836_();
        poseStack.m_85837_(0, 0, 0);
        this.f_96542_.m_115203_(trade.getInput1(), input1X, y);
        renderItemCount(poseStack, trade.getInput1(), input1X, y, startY);
        poseStack.m_85849_();

        if (!trade.getInput2().m_41619_()) {
            poseStack.m_85836_();
            poseStack.m_85837_(0, 0, 1);
            this.f_96542_.m_115203_(trade.getInput2(), input2X, y);
            renderItemCount(poseStack, trade.getInput2(), input2X, y, startY);
            poseStack.m_85849_();
        }

        poseStack.m_85836_();
        poseStack.m_85837_(0, 0, 2);
        this.f_96542_.m_115203_(trade.getOutput(), outputX, y);
        renderItemCount(poseStack, trade.getOutput(), outputX, y, startY);
        poseStack.m_85849_();

        // Show the output tooltip while hovering the trade row
        if (mouseX >= startX && mouseX < startX + TRADE_HITBOX_WIDTH &&
                mouseY >= y && mouseY < y + 17) {
            // Uses the same 73-by-17 box as click selection, so hovering anywhere in a row, inputs
            // included, shows the output's tooltip.
            this.m_6057_(poseStack, trade.getOutput(), mouseX, mouseY);
        }
    }

    private boolean isMouseClicked(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width &&
                mouseY >= y && mouseY < y + height;
    }

    private void renderItemCount(PoseStack poseStack, ItemStack stack, int x, int y, int startY) {
        // Only stacks of two or more get a number, aligned to the 16-pixel slot's bottom-right
        // corner; a 12-pixel-wide count drawn for x gives textX = x + 4.
        if (!stack.m_41619_() && stack.m_41613_() > 1) {
            String count = String.valueOf(stack.m_41613_());
            int textX = x + 16 - this.f_96547_.m_92895_(count);
            int textY = y + 16 - this.f_96547_.f_92710_;

            poseStack.m_85836_();
            poseStack.m_85837_(0, 0, 200);

            this.f_96547_.m_92883_(poseStack, count, textX, textY, 0xFFFFFF);

            poseStack.m_85849_();
        }
    }

    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1, 1, 1, 1);
        RenderSystem.m_157456_(0, GUI_TEXTURE);
        m_93133_(poseStack, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

        // The thumb appears only past one page, which also keeps totalScrollable at 1 or more, so
        // the division below never divides by zero.
        if (this.f_97732_.getTrades().size() > TRADES_PER_PAGE) {
            int scrollBarX = this.f_97735_ + TRADE_LIST_X + SCROLLBAR_X_OFFSET;
            int scrollBarY = this.f_97736_ + TRADE_LIST_Y + SCROLLBAR_Y_OFFSET;

            int totalScrollable = this.f_97732_.getTrades().size() - TRADES_PER_PAGE;
            float scrollRatio = (float)scrollIndex / totalScrollable;
            // With 10 trades totalScrollable is 4, and index 2 gives 0.5 * 105 = 52.5, truncated
            // to 52 pixels down the track.
            int scrollPos = (int)(scrollRatio * (SCROLLBAR_TRACK_HEIGHT - SCROLLBAR_HEIGHT));

            RenderSystem.m_157456_(0, HOTBAR_TEXTURE);
            m_93133_(poseStack, scrollBarX, scrollBarY + scrollPos, 0, 0,
                    SCROLLBAR_WIDTH, SCROLLBAR_HEIGHT,
                    SCROLLBAR_WIDTH, SCROLLBAR_HEIGHT);
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (this.f_97732_.getTrades().size() > TRADES_PER_PAGE) {
            if (delta > 0) {
                scrollIndex = Math.max(0, scrollIndex - 1);
            } else {
                // Positive delta moves toward the first trade; anything else moves down, capped at
                // size - 6 so the last page stays full. Returning true keeps the wheel from the
                // superclass whenever scrolling is possible.
                scrollIndex = Math.min(this.f_97732_.getTrades().size() - TRADES_PER_PAGE, scrollIndex + 1);
            }
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (isScrolling && this.f_97732_.getTrades().size() > TRADES_PER_PAGE) {
            // 106 - 3 equals TRADE_LIST_Y + SCROLLBAR_Y_OFFSET, the track top used by m_6375_ and
            // m_7286_, but written as literals, so it must be kept in step by hand.
            int scrollBarTrackY = this.f_97736_ + 106 - 3;
            // Subtracting half the thumb makes its centre follow the cursor: 58.5 pixels below the
            // track top gives (58.5 - 6) / 105 = 0.5.
            float clickY = (float)(mouseY - scrollBarTrackY - (SCROLLBAR_HEIGHT / 2.0));
            float ratio = clickY / (SCROLLBAR_TRACK_HEIGHT - SCROLLBAR_HEIGHT);

            // Clamp the ratio between 0 and 1
            ratio = Math.max(0, Math.min(1, ratio));

            // Update scroll index
            int totalScrollable = this.f_97732_.getTrades().size() - TRADES_PER_PAGE;
            // Rounds instead of truncating, so with 4 scrollable positions a ratio of 0.4 gives
            // 1.6 and selects index 2.
            this.scrollIndex = Math.round(ratio * totalScrollable);

            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) { // Left click
            // Check for a click on the scrollbar
            if (this.f_97732_.getTrades().size() > TRADES_PER_PAGE) {
                int scrollBarTrackX = this.f_97735_ + TRADE_LIST_X + SCROLLBAR_X_OFFSET;
                int scrollBarTrackY = this.f_97736_ + TRADE_LIST_Y + SCROLLBAR_Y_OFFSET;

                if (mouseX >= scrollBarTrackX && mouseX < scrollBarTrackX + SCROLLBAR_WIDTH &&
                        mouseY >= scrollBarTrackY && mouseY < scrollBarTrackY + SCROLLBAR_TRACK_HEIGHT) {
                    isScrolling = true;
                    return true;
                }
            }

            // Check for trade selection
            int startX = this.f_97735_ + TRADE_LIST_X;
            int startY = this.f_97736_ + TRADE_LIST_Y;

            for (int i = 0; i < TRADES_PER_PAGE; i++) {
                int tradeIndex = scrollIndex + i;
                if (tradeIndex >= this.f_97732_.getTrades().size()) break;

                int y = startY + (i * TRADE_HEIGHT);

                // The 17-pixel hit height leaves a 2-pixel gap between 19-pixel rows where clicks
                // fall through to the superclass.
                if (isMouseClicked(mouseX, mouseY, startX, y, TRADE_HITBOX_WIDTH, 17)) {
                    selectedTradeIndex = tradeIndex;
                    // 340 = left shift, 344 = right shift
                    final boolean shift = InputConstants.m_84830_(this.f_96541_.m_91268_().m_85439_(), 340)
                            || InputConstants.m_84830_(this.f_96541_.m_91268_().m_85439_(), 344);

                    this.f_96541_.f_91074_.m_5496_(SoundEvents.f_12490_, 1.0F, 1.0F);
                    // Sends the absolute trade index, not the visible row, together with whether
                    // either shift key is down.
                    SelectTradePacket.sendToServer(selectedTradeIndex, shift);
                    return true;
                }
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0) { // Left click
            // Any left release ends a drag, even one that began elsewhere.
            isScrolling = false;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }
}
