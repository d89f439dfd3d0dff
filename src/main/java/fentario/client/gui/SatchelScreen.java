/*
 * Builds the client-side panel for the satchel menu, with a 196 by 183 panel drawn from one image
 * and a single 18 by 18 wear button near its top-right. Unlike the single-type backpack screens,
 * its button accepts any of six backpack item classes and checks both hands. Clicking sends
 * FentaRioMod.PACKET_HANDLER either a RemoveBackpackPacket when a backpack is worn or a
 * WearBackpackPacket naming the hand that holds a backpack, and isBackpackItem makes that choice.
 * The m_90926_(true) call in m_7856_ is undone by m_90926_(false) in m_7379_.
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
import fentario.item.BerkSatchelItem;
import fentario.item.DartBackpack;
import fentario.item.LightFuryBackpack;
import fentario.item.PouncerBackpack;
import fentario.item.RuffrunnerBackpack;
import fentario.item.ToothlessBackpack;
import fentario.network.RemoveBackpackPacket;
import fentario.network.WearBackpackPacket;
import fentario.world.inventory.SatchelMenu;

public class SatchelScreen extends AbstractContainerScreen<SatchelMenu> {
	private final static HashMap<String, Object> guistate = SatchelMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private ImageButton wearButton;

	public SatchelScreen(SatchelMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 196;
		this.f_97727_ = 183;
		// Derived from the shorter height: 183 - 94 = 89.
		this.f_97731_ = this.f_97727_ - 94;
	}

	@Override
	public boolean m_7043_() {
		// Always false, independent of menu or player state.
		return false;
	}

	private final static ResourceLocation TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/backpack_gui.png");
	private final static ResourceLocation WEAR_BUTTON_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/button/satchel_wear_button.png");

	@Override
	public void m_6305_(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
		// m_7333_ runs before the superclass pass and m_7025_ after it, so whatever m_7025_ draws
		// covers the superclass output.
		this.m_7333_(ms);
		super.m_6305_(ms, mouseX, mouseY, partialTicks);
		this.m_7025_(ms, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(PoseStack ms, float partialTicks, int mouseX, int mouseY) {
		// Render state is set up before TEXTURE goes to slot 0; m_69461_ after the draw pairs with
		// m_69478_.
		RenderSystem.m_157429_(1, 1, 1, 1);
		RenderSystem.m_69478_();
		RenderSystem.m_69453_();
		RenderSystem.m_157456_(0, TEXTURE);

		// The 196 by 183 panel size is given as both drawn size and texture size from offset 0,0,
		// so the whole image fills the panel once.
		this.m_93133_(ms, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

		RenderSystem.m_69461_();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is handled here and returns true, so it never reaches the superclass; other
		// keys do.
		if (key == 256) {
			// Assumes f_96541_ and its f_91074_ are present, since this path has no null check.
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
		// Clears the true set in m_7856_, reaching the client through Minecraft.m_91087_().
		Minecraft.m_91087_().f_91068_.m_90926_(false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Follows super.m_7856_() and is reset to false in m_7379_.
		this.f_96541_.f_91068_.m_90926_(true);

		// Offsets 170 and 4 from the panel origin place the button near the top-right of the
		// 196-wide panel (170 + 18 = 188); each m_7856_ call builds a new one into this field.
		this.wearButton = new ImageButton(
			this.f_97735_ + 170, this.f_97736_ + 4, 18, 18, 0, 0, 0,
			WEAR_BUTTON_TEXTURE, 18, 18,
			button -> {
				// With a null client or player, the click does nothing.
				if (f_96541_ != null && f_96541_.f_91074_ != null) {
					// If a backpack is worn, removal wins even when a backpack is also held.
					var cap = BackpackSlot.isWearingBackpack(f_96541_.f_91074_);
					if (cap) {
						// Send packet to remove backpack
						FentaRioMod.PACKET_HANDLER.sendToServer(new RemoveBackpackPacket());
					} else {
						// Check main hand first, then off hand
						ItemStack mainHandStack = f_96541_.f_91074_.m_21205_();
						ItemStack offHandStack = f_96541_.f_91074_.m_21206_();
						
						// Stays null when neither hand holds a backpack, and then no packet is
						// sent.
						InteractionHand hand = null;
						// Main hand has priority: with backpacks in both hands, MAIN_HAND is sent.
						// Example: satchel in main hand and a backpack in off hand gives
						// MAIN_HAND.
						if (isBackpackItem(mainHandStack)) {
							hand = InteractionHand.MAIN_HAND;
						} else if (isBackpackItem(offHandStack)) {
							hand = InteractionHand.OFF_HAND;
						}
						
						if (hand != null) {
							FentaRioMod.PACKET_HANDLER.sendToServer(new WearBackpackPacket(hand));
						}
					}
				}
			},
			new TextComponent("Wear/Unwear Backpack")
		);
		this.m_142416_(wearButton);
	}

	/**
	 * True only for a non-empty stack whose item is one of the six backpack classes; the m_41619_
	 * test runs first, so an empty stack is rejected before any item check.
	 */
	private boolean isBackpackItem(ItemStack stack) {
		return !stack.m_41619_() && (
			stack.m_41720_() instanceof BerkSatchelItem ||
			stack.m_41720_() instanceof LightFuryBackpack ||
			stack.m_41720_() instanceof DartBackpack ||
			stack.m_41720_() instanceof PouncerBackpack ||
			stack.m_41720_() instanceof ToothlessBackpack ||
			stack.m_41720_() instanceof RuffrunnerBackpack
		);
	}
}
