/*
 * Builds the client-side panel for the Pouncer backpack menu. It copies world, position and player
 * from the PouncerMenu, draws one background image sized to a 202 by 256 panel, and adds a single
 * 18 by 18 image button. That button asks the server, through FentaRioMod.PACKET_HANDLER, either
 * to take off a worn backpack or to put on a PouncerBackpack held in the main hand, so this screen
 * changes no inventory itself. The m_90926_(true) call in m_7856_ and the m_90926_(false) call in
 * m_7379_ bracket the time the screen is open.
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
import fentario.item.PouncerBackpack;
import fentario.network.RemoveBackpackPacket;
import fentario.network.WearBackpackPacket;
import fentario.world.inventory.PouncerMenu;

public class PouncerScreen extends AbstractContainerScreen<PouncerMenu> {
    private static final HashMap<String, Object> guistate = PouncerMenu.guistate;
    private final Level world;
    private final int x, y, z;
    private final Player entity;
    private ImageButton wearButton;

    public PouncerScreen(PouncerMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        this.f_97726_ = 202;
        this.f_97727_ = 256;
        // Derived from the height, 256 - 94 = 162, so it follows any change to f_97727_.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    public boolean m_7043_() {
        // Fixed answer: no menu or player state can make this return true.
        return false;
    }

    private final static ResourceLocation TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/pouncer_backpack_gui.png");
    private final static ResourceLocation WEAR_BUTTON_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/button/pouncer_backpack_button.png");

    @Override
    public void m_6305_(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
        // Order matters: m_7333_ runs before the superclass pass and m_7025_ after it, so anything
        // m_7025_ draws lands over what the superclass drew.
        this.m_7333_(ms);
        super.m_6305_(ms, mouseX, mouseY, partialTicks);
        this.m_7025_(ms, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(PoseStack ms, float partialTicks, int mouseX, int mouseY) {
        // State is set before the texture is bound, and the m_69461_ call after the draw pairs
        // with m_69478_ here.
        RenderSystem.m_157429_(1, 1, 1, 1);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_157456_(0, TEXTURE);
        // Panel width and height are passed twice, as drawn size and as texture size, with offset
        // 0,0, so the whole image is mapped once onto the panel.
        this.m_93133_(ms, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
        RenderSystem.m_69461_();
    }

    @Override
    public boolean m_7933_(int key, int b, int c) {
        // Key code 256 is consumed here: it returns true and never reaches the superclass handler,
        // while every other key does.
        if (key == 256) {
            // Relies on f_96541_ and its f_91074_ being set while the screen is open; unlike the
            // button callback, nothing checks them here.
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
        // Labels are intentionally not drawn
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // Undoes the m_90926_(true) from m_7856_, reaching the client through Minecraft.m_91087_()
        // instead of f_96541_.
        Minecraft.m_91087_().f_91068_.m_90926_(false);
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        // Runs after super.m_7856_(), and is reset to false in m_7379_.
        this.f_96541_.f_91068_.m_90926_(true);

        // The offsets 92 and 148 are added to the panel origin f_97735_/f_97736_, so the button
        // moves with the panel, and each m_7856_ call builds a new button into this field.
        this.wearButton = new ImageButton(
            this.f_97735_ + 92, this.f_97736_ + 148, 18, 18, 0, 0, 0,
            WEAR_BUTTON_TEXTURE, 18, 18,
            button -> {
                // If either reference is null, the click sends nothing.
                if (f_96541_ != null && f_96541_.f_91074_ != null) {
                    // Worn state picks the branch, so a worn backpack is always removed first,
                    // even when another one is held.
                    var cap = BackpackSlot.isWearingBackpack(f_96541_.f_91074_);
                    if (cap) {
                        // Send packet to remove backpack
                        FentaRioMod.PACKET_HANDLER.sendToServer(new RemoveBackpackPacket());
                    } else {
                        // Check the item in the main hand
                        ItemStack stack = f_96541_.f_91074_.m_21205_();
                        // Only the main hand is looked at, and only a PouncerBackpack qualifies;
                        // any other item, or a backpack in the off hand, leaves the click with no
                        // packet.
                        if (stack.m_41720_() instanceof PouncerBackpack) {
                            FentaRioMod.PACKET_HANDLER.sendToServer(new WearBackpackPacket(InteractionHand.MAIN_HAND));
                        }
                    }
                }
            },
            new TextComponent("Wear/Unwear Backpack")
        );
        // Hands the button to m_142416_; without this call it would exist only in the field.
        this.m_142416_(wearButton);
    }
}
