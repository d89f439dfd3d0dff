/*
 * Client screen that lists trades from JohannTradeMenu six rows at a time and shows a scrollbar
 * when the list is longer. scrollIndex is the index of the first visible trade. Rendering, wheel
 * scrolling, thumb dragging and click hit-testing all map row i to trade scrollIndex + i, so they
 * must change together. Left-clicking a row records it as selectedTradeIndex, plays a click sound
 * and sends SelectTradePacket with the index and whether a shift key is held. Pressing on the
 * scrollbar track sets isScrolling, which drag events use until the left button is released.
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
import fentario.world.inventory.JohannTradeMenu;

@OnlyIn(Dist.CLIENT)
public class JohannTradeScreen extends AbstractContainerScreen<JohannTradeMenu> {
    /**
     * The wheel and drag handlers keep this between 0 and the trade count minus six.
     */
    private int scrollIndex = 0;
    private boolean isScrolling = false;
    
    // Trades shown at once
    private static final int TRADES_PER_PAGE = 6;
    /**
     * Rows are 19 apart but their hit boxes are 17 high, which leaves a 2-pixel gap between rows
     * that neither hovers nor clicks.
     */
    private static final int TRADE_HEIGHT = 19; // Vertical spacing between trades
    
    /**
     * A value of -1 means nothing is selected yet. Because it holds an absolute trade index, the
     * highlight follows that trade while scrolling and is not drawn when the trade is off screen.
     */
    private int selectedTradeIndex = -1;
    
    // Coordinates for the trade list
    private static final int TRADE_LIST_X = -4;        // 4 pixels to the left
    private static final int TRADE_LIST_Y = 2;         // Starting y position at 2
    private static final int SCROLLBAR_X_OFFSET = 71;  // Relative to the trade list
    private static final int SCROLLBAR_Y_OFFSET = -3;  // Scrollbar vertical offset
    private static final int SCROLLBAR_WIDTH = 3;      // Width of scrollbar
    private static final int SCROLLBAR_HEIGHT = 12;    // Height of scrollbar
    private static final int SCROLLBAR_TRACK_HEIGHT = 114; // Height of draggable section
    
    private static final ResourceLocation TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/null.png");
    private static final ResourceLocation SCROLLBAR_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/button/johann_hotbar.png");

    public JohannTradeScreen(JohannTradeMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 282;
        this.f_97727_ = 143;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Recentres the panel for the 282x143 size set in the constructor. For example, a 400-wide
        // window gives a left edge of (400 - 282) / 2 = 59.
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
        
        this.f_97728_ = -4;
        this.f_97729_ = 10;
        this.f_97730_ = 0;
        this.f_97731_ = 0;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        
        // Render trades
        renderTrades(poseStack, mouseX, mouseY);
        
        this.m_7025_(poseStack, mouseX, mouseY);
    }

    private void renderTrades(PoseStack poseStack, int mouseX, int mouseY) {
        final int startX = f_97735_ + TRADE_LIST_X;
        final int startY = f_97736_ + TRADE_LIST_Y;
        
        poseStack.m_85836_();
        // A z offset of 100 is pushed for the whole list and popped after the loop, so it is gone
        // before m_6305_ draws the tooltip.
        poseStack.m_85837_(0, 0, 100);
        
        for (int i = 0; i < TRADES_PER_PAGE; i++) {
            int tradeIndex = scrollIndex + i;
            // Stops early when fewer than six trades remain from scrollIndex. For example, 8
            // trades with scrollIndex 2 fill rows 0 to 5 with trades 2 to 7.
            if (tradeIndex >= f_97732_.getTrades().size()) break;
            
            JohannTradeMenu.Trade trade = f_97732_.getTrades().get(tradeIndex);
            int y = startY + i * TRADE_HEIGHT;
            
            // Draw selected highlight
            if (tradeIndex == selectedTradeIndex) {
                // The highlight is 69x19, starting two pixels above and left of the row; alpha
                // 0x80 makes the white half-transparent.
                m_93172_(poseStack, startX - 2, y - 2, startX + 67, y + 17, 0x80FFFFFF);
            }
            
            renderTradeItem(poseStack, trade, startX, y, mouseX, mouseY, tradeIndex, startY);
        }
        
        poseStack.m_85849_();
    }
    
    private void renderTradeItem(PoseStack poseStack, JohannTradeMenu.Trade trade, 
                               int startX, int y, int mouseX, int mouseY, 
                               int tradeIndex, int startY) {
        final int input1X = startX;
        // Input slots sit 0 and 22 pixels from the list edge and the output sits at 49. The second
        // input and its count are drawn only when that stack is non-empty.
        final int input2X = startX + 22;
        final int outputX = startX + 49;
        
        // Calculate total width of trade area
        final int totalWidth = outputX - startX + 17;  // Always 66 regardless of slots
        
        // Render items
        poseStack.m_85836_();
        poseStack.m_85837_(0, 0, 0);  // Base layer
        f_96542_.m_115203_(trade.getInput1(), input1X, y);
        renderItemCount(poseStack, trade.getInput1(), input1X, y, startY);
        poseStack.m_85849_();

        if (!trade.getInput2().m_41619_()) {
            poseStack.m_85836_();
            poseStack.m_85837_(0, 0, 1);  // Slightly above
            f_96542_.m_115203_(trade.getInput2(), input2X, y);
            renderItemCount(poseStack, trade.getInput2(), input2X, y, startY);
            poseStack.m_85849_();
        }

        poseStack.m_85836_();
        poseStack.m_85837_(0, 0, 2);  // Highest layer
        f_96542_.m_115203_(trade.getOutput(), outputX, y);
        renderItemCount(poseStack, trade.getOutput(), outputX, y, startY);
        poseStack.m_85849_();
        
        // Handle hover using the available total width
        if (mouseX >= startX && mouseX < startX + totalWidth &&
            mouseY >= y && mouseY < y + 17) {
            m_6057_(poseStack, trade.getOutput(), mouseX, mouseY);
        }
    }

    /**
     * Half-open rectangle test: the left and top edges count as inside, the right and bottom edges
     * do not.
     */
    private boolean isMouseClicked(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    private void renderItemCount(PoseStack poseStack, ItemStack stack, int x, int y, int startY) {
        // Empty stacks and stacks of exactly one draw no number.
        if (!stack.m_41619_() && stack.m_41613_() > 1) {
            String count = String.valueOf(stack.m_41613_());
            // Right-aligns the count to the slot's 16-pixel edge. For example, a string 12 pixels
            // wide starts at x + 4.
            int textX = x + 16 - f_96547_.m_92895_(count);
            int textY = y + 16 - f_96547_.f_92710_;  // Position at absolute bottom
            
            poseStack.m_85836_();
            // The count is pushed to z 200, above the item layers pushed at 0, 1 and 2.
            poseStack.m_85837_(0, 0, 200);
            
            f_96547_.m_92883_(poseStack, count, textX, textY, 0xFFFFFF);
            
            poseStack.m_85849_();
        }
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);
        this.m_93228_(poseStack, f_97735_, f_97736_, 0, 0, this.f_97726_, this.f_97727_);

        RenderSystem.m_157456_(0, new ResourceLocation("rise_of_the_pkg_islands:textures/screens/johann_gui.png"));
        // The frame texture is 298x143 and drawn 11 pixels left and 23 up from the panel origin,
        // so it reaches past the 282-wide panel on both sides.
        this.m_93133_(poseStack, f_97735_-11, f_97736_-23, 0.0F, 0.0F, 298, 143, 298, 143);

        // Scrollbar
        if (f_97732_.getTrades().size() > TRADES_PER_PAGE) {
            int scrollBarX = f_97735_ + TRADE_LIST_X + SCROLLBAR_X_OFFSET;
            int scrollBarY = f_97736_ + TRADE_LIST_Y + SCROLLBAR_Y_OFFSET;
            
            int totalScrollable = f_97732_.getTrades().size() - TRADES_PER_PAGE;
            // For example, 10 trades gives totalScrollable 4, and scrollIndex 2 gives ratio 0.5
            // and a thumb offset of (int)(0.5 * 102) = 51.
            float scrollRatio = (float) scrollIndex / totalScrollable;
            int scrollPos = (int) (scrollRatio * (SCROLLBAR_TRACK_HEIGHT - SCROLLBAR_HEIGHT)); // 114-12 = 102
            
            RenderSystem.m_157456_(0, SCROLLBAR_TEXTURE);
            this.m_93133_(poseStack, scrollBarX, scrollBarY + scrollPos, 
                     0, 0, SCROLLBAR_WIDTH, SCROLLBAR_HEIGHT, SCROLLBAR_WIDTH, SCROLLBAR_HEIGHT);
        }
    }

    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (f_97732_.getTrades().size() > TRADES_PER_PAGE) {
            // A positive delta moves up one trade; any other delta, zero included, moves down.
            // Both directions are clamped, and the event is consumed even when already at an end.
            if (delta > 0) {
                scrollIndex = Math.max(0, scrollIndex - 1);
            } else {
                scrollIndex = Math.min(f_97732_.getTrades().size() - TRADES_PER_PAGE, scrollIndex + 1);
            }
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (isScrolling && f_97732_.getTrades().size() > TRADES_PER_PAGE) {
            int scrollBarTrackY = f_97736_ + TRADE_LIST_Y + SCROLLBAR_Y_OFFSET;
            
            // Calculate scroll position based on the full trackable height
            float clickY = (float) (mouseY - scrollBarTrackY - SCROLLBAR_HEIGHT/2);
            
            // Convert click position to scroll ratio
            float ratio = clickY / (SCROLLBAR_TRACK_HEIGHT - SCROLLBAR_HEIGHT);
            // Clamping keeps the cursor above or below the track from producing an index outside 0
            // to totalScrollable.
            ratio = Math.max(0.0f, Math.min(1.0f, ratio));
            
            // Convert ratio to scroll index
            int totalScrollable = f_97732_.getTrades().size() - TRADES_PER_PAGE;
            // For example, with the cursor 57 pixels below the track top: (57 - 6) / 102 = 0.5,
            // and with 10 trades round(0.5 * 4) = 2.
            scrollIndex = Math.round(ratio * totalScrollable);
            
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {  // Left click
            if (f_97732_.getTrades().size() > TRADES_PER_PAGE) {
                int scrollBarTrackX = f_97735_ + TRADE_LIST_X + SCROLLBAR_X_OFFSET;
                int scrollBarTrackY = f_97736_ + TRADE_LIST_Y + SCROLLBAR_Y_OFFSET;
                
                // The hit area is the full 3x114 track, not just the thumb. A press anywhere on it
                // starts dragging, but the list does not move until the first drag event.
                if (mouseX >= scrollBarTrackX && mouseX < scrollBarTrackX + SCROLLBAR_WIDTH &&
                    mouseY >= scrollBarTrackY && mouseY < scrollBarTrackY + SCROLLBAR_TRACK_HEIGHT) {
                    
                    isScrolling = true;
                    return true;
                }
            }
            
            final int startX = f_97735_ + TRADE_LIST_X;
            final int startY = f_97736_ + TRADE_LIST_Y;
            
            for (int i = 0; i < TRADES_PER_PAGE; i++) {
                int tradeIndex = scrollIndex + i;
                if (tradeIndex >= f_97732_.getTrades().size()) break;
                
                int y = startY + i * TRADE_HEIGHT;
                // Each hit box is 67x17, and the value stored and sent is the absolute trade
                // index, not the row number.
                if (isMouseClicked(mouseX, mouseY, startX, y, 67, 17)) {
                    selectedTradeIndex = tradeIndex;
                    // Check if shift is held down (left shift 340, right shift 344)
                    boolean isShiftClick = InputConstants.m_84830_(f_96541_.m_91268_().m_85439_(), 
                        340) || 
                        InputConstants.m_84830_(f_96541_.m_91268_().m_85439_(), 
                        344);
                    // Play click sound
                    f_96541_.f_91074_.m_5496_(SoundEvents.f_12490_, 1.0F, 1.0F);
                    // Send packet to server with shift-click state
                    SelectTradePacket.sendToServer(selectedTradeIndex, isShiftClick);
                    return true;  // Consume the click
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // Any left-button release ends dragging, even one that did not start on the track.
            isScrolling = false;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }
}
