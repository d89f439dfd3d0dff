/*
 * Gives the satchel menu its title and builds a SatchelMenu whose extra data is one byte naming
 * the hand the satchel was used from.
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

public class SatchelMenuProvider implements MenuProvider {
	private final ItemStack satchelStack;
	private final InteractionHand hand;

	public SatchelMenuProvider(ItemStack satchelStack, InteractionHand hand) {
		this.satchelStack = satchelStack;
		this.hand = hand;
	}

	@Override
	public Component m_5446_() {
		// Fixed literal text rather than a translation key.
		return new TextComponent("Berk Satchel");
	}

	@Override
	public AbstractContainerMenu m_7208_(int windowID, Inventory playerInventory, Player player) {
		// Pass 1 byte, with hand being encoded as follows
		// -1 = Backpack (equipped)
		// 0 = Main Hand
		// 1 = Off hand
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		// Writes only 0 or 1: the main hand gives 0 and any other hand gives 1, which SatchelMenu
		// reads as the off hand.
		buffer.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1);

		return new SatchelMenu(windowID, playerInventory, buffer);
	}

}
