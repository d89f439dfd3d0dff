/*
 * Client screen for ToothlessMenu that draws a single 202 by 256 background texture, shows no
 * title or inventory labels, and adds one 18 by 18 image button for putting the backpack on or
 * taking it off. World, position and player are copied from the menu at construction, and guistate
 * holds the menu's own static map rather than a copy. m_7856_ sets the f_91068_ flag to true and
 * m_7379_ sets it back to false, so the two calls bracket the time the screen is open. Key code
 * 256 is intercepted and passed to the player instead of the base class.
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
import fentario.item.ToothlessBackpack;
import fentario.network.RemoveBackpackPacket;
import fentario.network.WearBackpackPacket;
import fentario.world.inventory.ToothlessMenu;

public class ToothlessScreen extends AbstractContainerScreen<ToothlessMenu> {
    private final static HashMap<String, Object> guistate = ToothlessMenu.guistate;
    private final Level world;
    private final int x, y, z;
    private final Player entity;

    public ToothlessScreen(ToothlessMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        this.f_97726_ = 202; // GUI width
        this.f_97727_ = 256; // GUI height
        // The label row sits 94 pixels above the bottom edge: 256 - 94 = 162.
        this.f_97731_ = this.f_97727_ - 94; // Inventory label position
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private static final ResourceLocation TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/toothless_backpack_gui.png");
    private static final ResourceLocation WEAR_BUTTON_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/button/toothless_backpack_button.png");
    private ImageButton wearButton;

    @Override
    public void m_6305_(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(ms); // renderBackground
        super.m_6305_(ms, mouseX, mouseY, partialTicks);
        this.m_7025_(ms, mouseX, mouseY); // renderTooltip
    }

    @Override
    protected void m_7286_(PoseStack ms, float partialTicks, int gx, int gy) {
        RenderSystem.m_157429_(1F, 1F, 1F, 1F);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_157456_(0, TEXTURE);
        // The source region and the texture size both equal the GUI size, so the whole 202 by 256
        // image is drawn once at the screen's top-left corner without scaling.
        this.m_93133_(ms, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
        RenderSystem.m_69461_();
    }

    @Override
    public boolean m_7933_(int key, int b, int c) {
        // Returning true keeps the base class from also handling key 256.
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
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        // No title or inventory labels are drawn
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // Reaches the client through Minecraft.m_91087_() rather than f_96541_ and undoes the true
        // set in m_7856_.
        Minecraft.m_91087_().f_91068_.m_90926_(false);
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        this.f_96541_.f_91068_.m_90926_(true);
        // Add wear/unwear button
        wearButton = new ImageButton(
                this.f_97735_ + 92, this.f_97736_ + 148,
                18, 18,
                0, 0, 0,
                WEAR_BUTTON_TEXTURE,
                18, 18,
                button -> {
                    // With no client or no player, a press does nothing.
                    if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                        // Already wearing a backpack takes priority: the button then only sends
                        // the removal request, even when the main hand holds a backpack.
                        if (BackpackSlot.isWearingBackpack(this.f_96541_.f_91074_)) {
                            FentaRioMod.PACKET_HANDLER.sendToServer(new RemoveBackpackPacket());
                        } else {
                            ItemStack stack = this.f_96541_.f_91074_.m_21205_();
                            // When no backpack is worn, a wear request goes out only if the main
                            // hand holds a ToothlessBackpack. Otherwise the press has no effect,
                            // and the off hand is never checked.
                            if (stack.m_41720_() instanceof ToothlessBackpack) {
                                FentaRioMod.PACKET_HANDLER.sendToServer(new WearBackpackPacket(InteractionHand.MAIN_HAND));
                            }
                        }
                    }
                },
                new TextComponent("Wear/Unwear Backpack")
        );
        // The button is placed relative to f_97735_ and f_97736_, so it is rebuilt with fresh
        // coordinates each time m_7856_ runs.
        this.m_142416_(wearButton);
    }
}
