/*
 * Shows the dart backpack menu as one 202 x 256 image with no labels, plus an 18 x 18 button that
 * toggles wearing a backpack by sending packets to the server. The button checks
 * BackpackSlot.isWearingBackpack on the client player. If that is true it sends
 * RemoveBackpackPacket. Otherwise it sends WearBackpackPacket for MAIN_HAND, but only when the
 * m_21205_ stack holds a DartBackpack. Escape handling and the f_91068_ flag follow the same
 * pattern as ChestScreen.
 */
package fentario.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import fentario.FentaRioMod;
import fentario.capability.BackpackSlot;
import fentario.item.DartBackpack;
import fentario.network.RemoveBackpackPacket;
import fentario.network.WearBackpackPacket;
import fentario.world.inventory.DartMenu;

public class DartScreen extends AbstractContainerScreen<DartMenu> {
    private final static HashMap<String, Object> guistate = DartMenu.guistate;
    private final Level world;
    private final int x, y, z;
    private final Player entity;
    private ImageButton wearButton;

    public DartScreen(DartMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        this.f_97726_ = 202;
        this.f_97727_ = 256;
        // Works out as 256 - 94 = 162.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    public boolean m_7043_() {
        // Returns false, where DragonEyeGuiScreen returns true.
        return false;
    }

    private static final ResourceLocation TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/dart_backpack_gui.png");
    private static final ResourceLocation WEAR_BUTTON_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/button/dart_backpack_button.png");

    @Override
    public void m_6305_(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(ms);
        super.m_6305_(ms, mouseX, mouseY, partialTicks);
        this.m_7025_(ms, mouseX, mouseY);
    }

    @Override
    protected void m_7027_(PoseStack ms, int mouseX, int mouseY) {
        // All labels removed
    }

    @Override
    protected void m_7286_(PoseStack ms, float partialTicks, int gx, int gy) {
        RenderSystem.m_157429_(1, 1, 1, 1);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_157456_(0, TEXTURE);
        // Only one image is drawn, stretched to the full 202 x 256 panel, with no base image under
        // it.
        this.m_93133_(ms, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
        RenderSystem.m_69461_();
    }

    @Override
    public boolean m_7933_(int key, int b, int c) {
        if (key == 256) {
            this.f_96541_.f_91074_.m_6915_();
            return true;
        }
        return super.m_7933_(key, b, c);
    }

    @Override
    public void m_181908_() {
        super.m_181908_();
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        Minecraft.m_91087_().f_91068_.m_90926_(false);
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        this.f_96541_.f_91068_.m_90926_(true);
        // A new button is created on each m_7856_ call at offset 92, 148 from f_97735_/f_97736_,
        // read after super.m_7856_() has run. Its texture offsets and y step are all 0, so one 18
        // x 18 region is always sampled.
        this.wearButton = new ImageButton(this.f_97735_ + 92, this.f_97736_ + 148, 18, 18, 0, 0, 0, WEAR_BUTTON_TEXTURE, 18, 18, button -> {
            // No packet is sent when there is no f_96541_ or no player.
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                if (BackpackSlot.isWearingBackpack(this.f_96541_.f_91074_)) {
                    FentaRioMod.PACKET_HANDLER.sendToServer(new RemoveBackpackPacket());
                } else {
                    // If nothing is worn and the main-hand item is not a DartBackpack, the press
                    // does nothing. The packet names MAIN_HAND, the same hand checked here.
                    ItemStack stack = this.f_96541_.f_91074_.m_21205_();
                    if (stack.m_41720_() instanceof DartBackpack) {
                        FentaRioMod.PACKET_HANDLER.sendToServer(new WearBackpackPacket(InteractionHand.MAIN_HAND));
                    }
                }
            }
        }, new TextComponent("Wear/Unwear Backpack"));
        this.m_142416_(this.wearButton);
    }
}
