// Stand-in for Minecraft 1.18.2's screen (the host, absent here): keeps its widgets and routes input to them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Widget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Minecraft.m_91152_ (setScreen) calls m_6575_, which sets the size and fields and runs m_7856_
 * (init), where the mod adds its widgets. Clicks, keys and typed characters go to the widgets;
 * drawing is a no-op.
 */
public abstract class Screen extends GuiComponent implements Widget, GuiEventListener {
    protected final Component f_96539_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Widget> renderables = new ArrayList<>();
    private GuiEventListener focused;
    protected Minecraft f_96541_;
    protected ItemRenderer f_96542_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** The widgets that take input, in the order they were added. */
    public List<? extends GuiEventListener> m_6702_() {
        return children;
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96542_ = minecraft.m_91291_();
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_169413_();
        m_7856_();
    }

    protected void m_7856_() {}

    public void m_96624_() {}

    protected <T extends GuiEventListener & Widget> T m_142416_(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    protected void m_169411_(GuiEventListener listener) {
        if (listener instanceof Widget w) renderables.remove(w);
        children.remove(listener);
        if (focused == listener) focused = null;
    }

    protected void m_169413_() {
        renderables.clear();
        children.clear();
        focused = null;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        for (Widget widget : new ArrayList<>(renderables)) widget.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    public void m_7333_(PoseStack poseStack) {}

    public void m_96602_(PoseStack poseStack, Component text, int mouseX, int mouseY) {}

    protected void m_6057_(PoseStack poseStack, ItemStack stack, int mouseX, int mouseY) {}

    public boolean m_7043_() {
        return true;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public void m_7861_() {}

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : new ArrayList<>(children)) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Minecraft ends dragging and passes a release to the child under the mouse; here it goes
        // to the focused child.
        return focused != null && focused.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Minecraft forwards only a left-button drag while dragging; here any drag reaches the
        // focused child.
        return focused != null && focused.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Every child is offered the scroll in order, while Minecraft offers it only to the child
        // under the mouse.
        for (GuiEventListener child : new ArrayList<>(children))
            if (child.m_6050_(mouseX, mouseY, delta)) return true;
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape closes without asking m_7043_, whereas Minecraft closes only when that returns
        // true and also moves focus on Tab.
        if (keyCode == 256) {
            m_7379_();
            return true;
        }
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        return focused != null && focused.m_5534_(codePoint, modifiers);
    }
}
