// Stand-in for Minecraft 1.18.2's renderable GUI element (the host, absent here): written from the mod's overrides.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

public interface Widget {
    void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick);
}
