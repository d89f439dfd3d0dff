// Stand-in for Minecraft 1.18.2's button (the host, absent here): pressing calls its handler.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * Narration output is left empty here, whereas Minecraft's Button adds its default button
 * narration.
 */
public class Button extends AbstractButton {
    protected final OnPress f_93717_;

    public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.f_93717_ = onPress;
    }

    @Override
    public void m_5691_() {
        f_93717_.m_93750_(this);
    }

    @Override
    public void m_142291_(NarrationElementOutput output) {}

    public interface OnPress {
        void m_93750_(Button button);
    }
}
