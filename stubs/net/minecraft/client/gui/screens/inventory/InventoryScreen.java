// Stand-in for Minecraft 1.18.2's player inventory screen (the host, absent here): a container screen over the player's own menu.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    public InventoryScreen(Player player) {
        super(player.f_36095_, player.m_150109_(), new TranslatableComponent("container.crafting"));
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY) {}
}
