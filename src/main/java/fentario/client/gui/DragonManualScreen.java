/*
 * Draws a book-style manual for a DragonManualMenu whose currentPage field is the only page state.
 * Two PageButtons step that page between 0 and MAX_PAGES. Each press changes the page locally,
 * sends it to the server in a DragonManualPagePacket and then refreshes which buttons are visible.
 * m_7286_ draws the book and, on page 0, a snow wraith picture over it, while m_7027_ writes page
 * 0's description, stats and ending text.
 */
package fentario.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;

import fentario.FentaRioMod;
import fentario.network.DragonManualPagePacket;
import fentario.world.inventory.DragonManualMenu;

public class DragonManualScreen extends AbstractContainerScreen<DragonManualMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/dragon_manual_gui.png");
    private static final ResourceLocation SNOW_WRAITH_IMAGE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/dragon_manuel_snow_wraith.png");

    /**
     * Highest page index rather than a count: with 1 the pages are 0 and 1, and only page 0 has
     * art or text.
     */
    private final int MAX_PAGES = 1;
    private final int bookWidth = 292;
    private final int bookHeight = 180;
    private PageButton nextButton;
    private PageButton prevButton;

    public DragonManualScreen(DragonManualMenu container, Inventory inventory, Component title) {
        super(container, inventory, title);
        this.f_97726_ = bookWidth;  // Match texture dimensions
        this.f_97727_ = bookHeight;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the book, e.g. (427 - 292) / 2 = 67 on a 427-wide screen; m_7286_ repeats this
        // formula, so buttons and texture stay aligned.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Position buttons at bottom corners of the book
        nextButton = m_142416_(new PageButton(
                x + f_97726_ - 16,  // Right edge
                y + f_97727_ - 22, // Bottom edge
                true,
                button -> {
                    if(f_97732_.currentPage < MAX_PAGES) {
                        f_97732_.currentPage++;
                        // The page changes locally before the packet is sent, so this screen shows
                        // the new page without any reply from the server.
                        FentaRioMod.PACKET_HANDLER.sendToServer(new DragonManualPagePacket(f_97732_.currentPage));
                        updateButtonVisibility();
                    }
                }
        ));
        // The next button sits at x + 276 and this one at x + 7, so with their 9-pixel width each
        // is 7 pixels in from its edge; both start at y + 158, leaving 9 pixels below their
        // 13-pixel height.
        prevButton = m_142416_(new PageButton(
                x + 7,               // Left edge
                y + f_97727_ - 22,// Bottom edge
                false,
                button -> {
                    if(f_97732_.currentPage > 0) {
                        f_97732_.currentPage--;
                        FentaRioMod.PACKET_HANDLER.sendToServer(new DragonManualPagePacket(f_97732_.currentPage));
                        updateButtonVisibility();
                    }
                }
        ));
        updateButtonVisibility();
    }

    /**
     * Visibility depends only on currentPage, so this must run after every page change; on page 1
     * the next button hides and the previous one shows.
     */
    private void updateButtonVisibility() {
        nextButton.f_93624_ = f_97732_.currentPage < MAX_PAGES;
        prevButton.f_93624_ = f_97732_.currentPage > 0;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        m_7025_(poseStack, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157429_(1, 1, 1, 1);
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Draw base book texture
        RenderSystem.m_157456_(0, TEXTURE);
        m_93133_(poseStack, x, y, 0, 0, f_97726_, f_97727_, f_97726_, f_97727_);

        // The picture covers the whole 292 by 180 book at the same origin, so it has to be drawn
        // after the base texture.
        if(f_97732_.currentPage == 0) {
            RenderSystem.m_157456_(0, SNOW_WRAITH_IMAGE);
            m_93133_(poseStack, x, y, 0, 0, 292, 180, 292, 180);
        }
    }

    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        if (f_97732_.currentPage == 0) {
            /* DESCRIPTION -------------------------------------------------------- */
            int textColor = 0x303030;           // 3158064
            int leftX     = 20;                 // left margin
            int leftY     = 110;                // y of first line
            int pageWidth = 110;

            // Wrapped at 110 pixels from (20, 110); this call takes no pose stack, so the 0.75
            // scale pushed below never affects it.
            f_96547_.m_92857_(
                    new TranslatableComponent("gui.rise_of_the_pkg_islands.snow_wraith.desc"),
                    leftX, leftY, pageWidth, textColor);

            /* STATS -------------------------------------------------------------- */
            int rightX     = 165;
            poseStack.m_85836_();
            float stats_scale = 0.75F;
            poseStack.m_85841_(stats_scale, stats_scale, stats_scale);
            // Positions are divided by the scale so they land at the intended screen spot: 165 /
            // 0.75 = 220, and 73 / 0.75 truncates to 97, which scale back to 165 and about 73.
            int statsX = (int) (rightX / stats_scale);  // Adjust position for scale
            int statsY = (int) (73.0F / stats_scale);
            int statsLineHeight = 12;
            // 120 scaled units wrap the ending at 90 screen pixels, while the 12-unit line step
            // shows as 9 pixels.
            int statsPageWidth = (int) (90.0F / stats_scale);

            f_96547_.m_92889_(poseStack, new TranslatableComponent("gui.rise_of_the_pkg_islands.snow_wraith.class"), statsX, statsY, textColor);
            f_96547_.m_92889_(poseStack, new TranslatableComponent("gui.rise_of_the_pkg_islands.snow_wraith.shot_limit"), statsX, statsY + statsLineHeight, textColor);
            f_96547_.m_92889_(poseStack, new TranslatableComponent("gui.rise_of_the_pkg_islands.snow_wraith.speed"), statsX, statsY + statsLineHeight * 2, textColor);
            f_96547_.m_92889_(poseStack, new TranslatableComponent("gui.rise_of_the_pkg_islands.snow_wraith.abilities"), statsX, statsY + statsLineHeight * 3, textColor);
            f_96547_.m_92889_(poseStack, new TranslatableComponent("gui.rise_of_the_pkg_islands.snow_wraith.diet"), statsX, statsY + statsLineHeight * 4, textColor);
            // Draw the ending text over the stat lines in dark red
            int endingY = statsY + statsLineHeight * 3;
            for (FormattedCharSequence endingLine : f_96547_.m_92923_(
                    new TranslatableComponent("gui.rise_of_the_pkg_islands.snow_wraith.ending"),
                    statsPageWidth)) { // Use the scaled width
                // statsX - 58 is 162 scaled units, about 121 screen pixels, so the ending starts
                // left of the 165-pixel stat column.
                f_96547_.m_92877_(poseStack, endingLine,
                        statsX - 58,    // Reset X to left for wrapping
                        endingY,
                        0xAA0000        // A nice dark red for the ending text
                );
                endingY += f_96547_.f_92710_;
            }
            // Pops the scale pushed above so it does not carry into later drawing on this pose
            // stack.
            poseStack.m_85849_();
        }
    }

    private static class PageButton extends AbstractButton {
        private final boolean isNext;
        private final Button.OnPress onPress;

        private static final ResourceLocation NEXT_TEX = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/next_page.png");
        private static final ResourceLocation NEXT_HOVER_TEX = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/next_page_hover.png");
        private static final ResourceLocation PREV_TEX = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/denext_page.png");
        private static final ResourceLocation PREV_HOVER_TEX = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/denext_page_hover.png");

        public PageButton(int x, int y, boolean isNext, Button.OnPress onPress) {
            super(x, y, 9, 13, TextComponent.f_131282_);
            this.isNext = isNext;
            this.onPress = onPress;
        }

        @Override
        public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
            RenderSystem.m_157429_(1, 1, 1, 1);
            boolean hovered = m_198029_();
            ResourceLocation texture = isNext ?
                    (hovered ? NEXT_HOVER_TEX : NEXT_TEX) :
                    (hovered ? PREV_HOVER_TEX : PREV_TEX);

            RenderSystem.m_157456_(0, texture);
            // The source region is fixed at 9 by 13, the same size given to the constructor, so
            // each texture maps one pixel to one pixel.
            m_93133_(poseStack, f_93620_, f_93621_, 0, 0, f_93618_, f_93619_, 9, 13);
        }

        @Override
        public void m_5691_() {
            // Calls the callback with null as the button; both lambdas in m_7856_ ignore their
            // argument.
            onPress.m_93750_(null);
        }

        @Override
        public void m_142291_(NarrationElementOutput output) {
            // Skip narration
        }
    }
}
