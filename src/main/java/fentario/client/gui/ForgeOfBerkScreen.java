/*
 * Shows a ForgeOfBerkMenu in a 176-by-166 container frame but draws a larger 320-by-208 texture
 * shifted left and up from the frame origin, so the art overhangs the frame. The empty m_7027_
 * draws no labels, and guistate refers to BlackSmithTableMenu's static map, not one from
 * ForgeOfBerkMenu.
 */
package fentario.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import fentario.world.inventory.BlackSmithTableMenu;
import fentario.world.inventory.ForgeOfBerkMenu;

public class ForgeOfBerkScreen extends AbstractContainerScreen<ForgeOfBerkMenu> {
    private final static HashMap<String, Object> guistate = BlackSmithTableMenu.guistate;

    public ForgeOfBerkScreen(ForgeOfBerkMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    @Override
    public void m_6305_(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(ms);
        super.m_6305_(ms, mouseX, mouseY, partialTicks);
        this.m_7025_(ms, mouseX, mouseY);
    }

    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
    }

    @Override
    protected void m_7286_(PoseStack ms, float partialTicks, int gx, int gy) {
        RenderSystem.m_157429_(1, 1, 1, 1);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_157456_(0, new ResourceLocation("rise_of_the_pkg_islands:textures/screens/forge_of_berk.png"));
        // The -50 and -12 offsets make the art extend past the frame on every side: 50 pixels
        // left, 320 - 176 - 50 = 94 right, 12 above and 208 - 166 - 12 = 30 below.
        this.m_93133_(ms, this.f_97735_ - 50, this.f_97736_ - 12, 0, 0, 320, 208, 320, 208);
        RenderSystem.m_69461_();
    }
}
