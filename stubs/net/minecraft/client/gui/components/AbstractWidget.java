// Stand-in for Minecraft 1.18.2's GUI widget base (the host, absent here): written from the mod's calls.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** Position, size, message and the active/visible/hovered/focused state; a click inside calls onClick. */
public abstract class AbstractWidget extends GuiComponent implements Widget, GuiEventListener {
    public int f_93620_;
    public int f_93621_;
    protected int f_93618_;
    protected int f_93619_;
    protected float f_93625_ = 1.0F;
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    protected boolean isHovered;
    private boolean focused;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        isHovered = m_5953_(mouseX, mouseY);
        m_6303_(poseStack, mouseX, mouseY, partialTick);
    }

    /** Drawing is a no-op. */
    public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {}

    public boolean m_198029_() {
        return isHovered || focused;
    }

    public boolean m_93696_() {
        return focused;
    }

    protected void m_93692_(boolean focused) {
        this.focused = focused;
    }

    public boolean m_5953_(double mouseX, double mouseY) {
        return f_93623_ && f_93624_ && mouseX >= f_93620_ && mouseY >= f_93621_ && mouseX < f_93620_ + f_93618_ && mouseY < f_93621_ + f_93619_;
    }

    public void m_5716_(double mouseX, double mouseY) {}

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (f_93623_ && f_93624_ && button == 0 && m_5953_(mouseX, mouseY)) {
            // A left click inside reaches onClick here without the click sound that Minecraft
            // plays first through the sound manager.
            m_5716_(mouseX, mouseY);
            return true;
        }
        return false;
    }

    public void m_93674_(int width) {
        this.f_93618_ = width;
    }

    public void setHeight(int height) {
        this.f_93619_ = height;
    }

    public abstract void m_142291_(NarrationElementOutput output);
}
