/*
 * Renders the forge menu's panel from two background images, then an animated fuel indicator and a
 * craft progress bar. Their values come from the menu's getBurnProgress, getMaxBurn,
 * getCraftProgress and getMaxCraft. Both indicators are placed relative to the x and y computed in
 * m_7286_. Each shows a tooltip with its tick value turned into whole seconds while hovered.
 * updateAnimationFrame steps through a 7-frame strip using currentFrame and frameTimer, which
 * persist across draws of the same screen instance.
 */
package fentario.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import fentario.world.inventory.BerserkerForgeMenu;

public class BerserkerForgeScreen extends AbstractContainerScreen<BerserkerForgeMenu> {
    private final static ResourceLocation TEX = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/null.png");
    private final static ResourceLocation GUI_BG = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/berserker_forge_gui.png");
    private final static ResourceLocation PROGRESS_BAR_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/berserker_forge_bar.png");
    private final static ResourceLocation CRAFT_BAR_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/button/berserker_forge_craft.png");

    private final static int PROGRESS_BAR_FRAME_COUNT = 7;
    private final static float PROGRESS_BAR_FRAME_TIME = 1.0f;

    private int currentFrame = 0;
    private float frameTimer = 0.0f;

    public BerserkerForgeScreen(BerserkerForgeMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 260;
        this.f_97727_ = 239;
    }

    @Override
    protected void m_7286_(PoseStack ps, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157456_(0, TEX);
        // x, y is the origin of the 260 x 239 base image, 25 left of f_97735_ and 12 above
        // f_97736_. Both bars are placed from it, so moving it moves them too.
        int x = f_97735_ - 25;
        int y = f_97736_ - 12;
        m_93133_(ps, x, y, 0, 0, 260, 239, 260, 239);

        RenderSystem.m_157456_(0, GUI_BG);
        // This 320 x 208 image starts 45 left of f_97735_, wider than the 260 panel. It is drawn
        // after the base image and lies over it where they overlap.
        m_93133_(ps, f_97735_ - 45, f_97736_ + 0, 0, 0, 320, 208, 320, 208);

        updateAnimationFrame(partialTicks);
        // The fuel frame lands at x + 233, y + 95, then 5 higher inside renderProgressBar. The
        // craft bar gets x + 79, y + 9 plus the +63, +42 offsets inside renderCraftBar, which is
        // f_97735_ + 117, f_97736_ + 39.
        renderProgressBar(ps, x + 235 - 2, y + 92 + 3, this.f_97732_.getBurnProgress(), this.f_97732_.getMaxBurn(), mouseX, mouseY);
        renderCraftBar(ps, x + 80 - 1, y + 18 - 9, this.f_97732_.getCraftProgress(), this.f_97732_.getMaxCraft(), mouseX, mouseY);
    }

    private void renderProgressBar(PoseStack ms, int barX, int barY, int progress, int max, int mouseX, int mouseY) {
        // While progress is zero or negative, neither the frame nor its tooltip is drawn.
        if (progress <= 0) return;

        int frameHeight = 12;
        int frameWidth = 7;
        // Frames are stacked vertically in a 7 x 84 image (7 frames of height 12), so frame 3
        // samples rows 36 to 47.
        int vOffset = currentFrame * frameHeight;

        RenderSystem.m_157456_(0, PROGRESS_BAR_TEXTURE);
        m_93133_(ms, barX, barY - 5, 0, vOffset, frameWidth, frameHeight, frameWidth, frameHeight * PROGRESS_BAR_FRAME_COUNT);

        if (mouseX >= barX && mouseX < barX + frameWidth && mouseY >= barY - 5 && mouseY < barY - 5 + frameHeight) {
            // Integer division truncates: 39 ticks shows 1 second, and anything under 20 shows 0.
            int seconds = progress / 20; // Ticks to seconds (20 ticks = 1 second)
            this.m_96602_(ms, new TranslatableComponent("gui.rise_of_the_pkg_islands.fuel_time", seconds), mouseX, mouseY);
        }
    }

    private void renderCraftBar(PoseStack ms, int barX, int barY, int progress, int max, int mouseX, int mouseY) {
        RenderSystem.m_157456_(0, CRAFT_BAR_TEXTURE);
        // With no progress, the full 23 x 16 image is drawn and the no_craft tooltip replaces the
        // time.
        if (progress <= 0) {
            m_93133_(ms, barX + 63, barY + 42, 0, 0, 23, 16, 23, 16);
            if (mouseX >= barX + 63 && mouseX < barX + 63 + 23 && mouseY >= barY + 42 && mouseY < barY + 42 + 16) {
                this.m_96602_(ms, new TranslatableComponent("gui.rise_of_the_pkg_islands.no_craft"), mouseX, mouseY);
            }
            return;
        }

        // Width scales with progress / max: 50 of 200 gives 0.25 * 23 = 5.75, cast to 5. A max of
        // 0 gives infinity, which the int cast turns into Integer.MAX_VALUE. That case and
        // progress above max are both capped at 23 by the next line.
        int progressWidth = (int)((float)progress / max * 23);
        if (progressWidth > 23) progressWidth = 23;
        m_93133_(ms, barX + 63, barY + 42, 0, 0, progressWidth, 16, 23, 16);

        if (mouseX >= barX + 63 && mouseX < barX + 63 + 23 && mouseY >= barY + 42 && mouseY < barY + 42 + 16) {
            int seconds = progress / 20; // Ticks to seconds
            this.m_96602_(ms, new TranslatableComponent("gui.rise_of_the_pkg_islands.craft_time", seconds), mouseX, mouseY);
        }
    }

    private void updateAnimationFrame(float partialTicks) {
        // Frames stop advancing while f_96541_ is null or its m_91104_() returns true.
        if (this.f_96541_ == null || this.f_96541_.m_91104_()) return;
        // partialTicks is summed across calls and at most one frame advances per call, with the
        // overshoot carried over. Steps of 0.4 reach 1.2 on the third call, advance one frame and
        // leave 0.2. Frame 6 wraps to 0.
        frameTimer += partialTicks;
        if (frameTimer >= PROGRESS_BAR_FRAME_TIME) {
            currentFrame = (currentFrame + 1) % PROGRESS_BAR_FRAME_COUNT;
            frameTimer -= PROGRESS_BAR_FRAME_TIME;
        }
    }

    @Override
    public void m_6305_(PoseStack ps, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(ps);
        super.m_6305_(ps, mouseX, mouseY, partialTicks);
        this.m_7025_(ps, mouseX, mouseY);
    }

    @Override
    protected void m_7027_(PoseStack ps, int x, int y) {
        // Başlık dahil tüm yazıları gizle
    }
}
