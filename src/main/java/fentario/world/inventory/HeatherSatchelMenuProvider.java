/*
 * Opens the satchel menu for one hand by writing a single byte, 0 for the main hand and 1 for the
 * off hand, into a fresh buffer. That buffer goes to the HeatherSatchelMenu constructor, which
 * reads the byte back to choose the held stack.
 */
package fentario.world.inventory;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class HeatherSatchelMenuProvider implements MenuProvider {

	private final ItemStack satchelStack;
	private final InteractionHand hand;

	public HeatherSatchelMenuProvider(ItemStack satchelStack, InteractionHand hand) {
		this.satchelStack = satchelStack;
		this.hand = hand;
	}

	@Override
	public Component m_5446_() {
		return new TextComponent("Heather Satchel");
	}

	@Override
	public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
		// Créer un FriendlyByteBuf et y écrire la bonne main
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		buffer.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1); // 0 pour MAIN_HAND, 1 pour OFF_HAND
		// This path never writes -1, so a menu opened here never takes the worn-slot branch.
		return new HeatherSatchelMenu(containerId, playerInventory, buffer);
	}
}
