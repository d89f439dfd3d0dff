/*
 * Provides the client screen for the yaknog barrel menu. It draws a centred 290 by 207 background
 * and, on top, a vertical progress bar with a hover tooltip. The bar reads its state from the
 * menu's block entity on every frame: the ingredients, crafting and ready flags, plus the current
 * and maximum progress. m_6305_ fixes the order. The background and superclass contents come
 * first, then the bar and tooltip, then m_7025_. Labels are suppressed by the empty m_7027_.
 */
package fentario.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import fentario.world.inventory.YaknogBarrelMenu;

public class YaknogTableScreen extends AbstractContainerScreen<YaknogBarrelMenu> {

    // Textures
    private static final ResourceLocation TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/yaknog_barrel.png");
    private static final ResourceLocation PROGRESS_BAR_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/yaknog_barrel_progress_bar.png");
    private static final ResourceLocation PROGRESS_BAR_READY = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/yaknog_barrel_progress_bar.png");

    public YaknogTableScreen(YaknogBarrelMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        this.f_97726_ = 290;  // GUI width matching the background
        this.f_97727_ = 207; // GUI height matching the background
    }

    /**
     * Renders the progress bar and its tooltip based on the barrel state
     */
    private void renderProgressBar(PoseStack poseStack, int mouseX, int mouseY) {
        // Without a block entity, neither the bar nor the tooltip is drawn.
        if (this.f_97732_.getBlockEntity() == null) return;

        // Get barrel state
        boolean hasAllIngredients = this.f_97732_.getBlockEntity().hasAllIngredients();
        boolean isCrafting = this.f_97732_.getBlockEntity().isCrafting();
        boolean isReady = this.f_97732_.getBlockEntity().isReady();
        int progress = this.f_97732_.getBlockEntity().getProgress();
        int maxProgress = this.f_97732_.getBlockEntity().getMaxProgress();

        // Progress bar position
        int barX = this.f_97735_ + 128;  // X position
        int barY = this.f_97736_ + 38;   // Y position
        int barWidth = 16;             // Width of the progress bar
        final int barHeight = 44;           // Full height of the progress bar

        // When all ingredients are present but crafting has not started, the texture is bound but
        // no fill is drawn, so the bar looks empty.
        if (isReady || hasAllIngredients) {
            RenderSystem.m_157427_(GameRenderer::m_172817_);
            RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);

            if (isReady) {
                // Crafting complete - fully filled
                RenderSystem.m_157456_(0, PROGRESS_BAR_READY);
                this.m_93133_(poseStack, barX, barY, 0, 0, barWidth, barHeight, barWidth, barHeight); // Full bar
            } else {
                // Draw the actual progress bar fill
                RenderSystem.m_157456_(0, PROGRESS_BAR_TEXTURE);

                if (isCrafting) {
                    // Worked example: progress 30 of 120 gives 0.25, so filledHeight is (int)(44 *
                    // 0.25) = 11. The fill then starts 33 pixels below barY. If maxProgress is 0,
                    // the float division gives Infinity or NaN, and the check below skips the
                    // draw.
                    float progressPercent = (float)progress / maxProgress;
                    int filledHeight = (int)(barHeight * progressPercent);

                    // The check skips a zero-height fill and any fill taller than 44 pixels, which
                    // happens when progress exceeds maxProgress.
                    if (filledHeight > 0 && filledHeight <= barHeight) {
                        // Draw the filled part FROM BOTTOM TO TOP
                        this.m_93133_(poseStack, barX, barY + (barHeight - filledHeight), 0, 0, barWidth, filledHeight, barWidth, barHeight);
                    }
                }
            }
        }

        // The hit test is half-open, so pixels barX to barX+15 and barY to barY+43 count as
        // inside.
        if ((isReady || isCrafting) && mouseX >= barX && mouseX < barX + barWidth &&
                mouseY >= barY && mouseY < barY + barHeight) {

            Component tooltip;

            if (isReady) {
                tooltip = new TranslatableComponent("gui.fentario.crafting_ready");
            } else if (isCrafting) {
                int remainingTicks = maxProgress - progress;
                // Adding 19 before dividing by 20 rounds up to whole seconds: 21 ticks give 2 and
                // 20 ticks give 1. Java's division truncates toward zero, so -5 ticks give 0, and
                // Math.max turns -40 ticks (which give -1) into 0.
                int remainingSeconds = Math.max(0, (remainingTicks + 19) / 20);
                tooltip = new TranslatableComponent("gui.fentario.remaining_time", remainingSeconds);
            } else {
                tooltip = new TranslatableComponent("gui.fentario.waiting");
            }

            this.m_96602_(poseStack, tooltip, mouseX, mouseY);
        }
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        // Main background
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);
        // Centres the panel, for example (480 - 290) / 2 = 95 when f_96543_ is 480.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        // The texture size is hard-coded to 290 by 207 to match the constructor values, so the
        // image maps one-to-one onto the panel.
        this.m_93133_(poseStack, x, y, 0, 0, this.f_97726_, this.f_97727_,290, 207);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);

        // Draw custom progress bar and tooltip
        this.renderProgressBar(poseStack, mouseX, mouseY);
        // m_7025_ runs after the progress bar, so anything it draws appears above the bar.
        this.m_7025_(poseStack, mouseX, mouseY);
    }

    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        // Empty method - we don't want to draw any labels
    }
}
