/*
 * Client screen for a backpack container that draws one fixed-size background texture and adds an
 * 18x18 image button near the panel's top-right corner. The button toggles wearing. If
 * BackpackSlot reports that the local player already wears a backpack, it sends
 * RemoveBackpackPacket. Otherwise it checks the main hand and then the off hand for one of seven
 * backpack item classes, and sends WearBackpackPacket naming the first hand that holds one. No
 * packet is sent when neither hand qualifies.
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
import fentario.item.HeatherSatchelItem;
import fentario.item.LightFuryBackpack;
import fentario.item.PouncerBackpack;
import fentario.item.RuffrunnerBackpack;
import fentario.item.ToothlessBackpack;
import fentario.network.RemoveBackpackPacket;
import fentario.network.WearBackpackPacket;
import fentario.world.inventory.HeatherSatchelMenu;

public class HeatherSatchelScreen extends AbstractContainerScreen<HeatherSatchelMenu> {
	/**
	 * Refers to the same map object as HeatherSatchelMenu.guistate, so a change made through
	 * either name is visible through the other.
	 */
	private final static HashMap<String, Object> guistate = HeatherSatchelMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private ImageButton wearButton;
	public HeatherSatchelScreen(HeatherSatchelMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
		// The panel is 196 by 183, and f_97731_ is derived from the height as 183 - 94 = 89.
		this.f_97726_ = 196;
		this.f_97727_ = 183;
        this.f_97731_ = this.f_97727_ - 94;
	}
	@Override 
	public boolean m_7043_() {
		return false;
	}
	private static final ResourceLocation TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/heather_backpack_gui.png");
	private static final ResourceLocation WEAR_BUTTON_TEXTURE = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/button/heather_backpack_button.png");
	@Override
	public void m_6305_(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
		this.m_7333_(ms);
		super.m_6305_(ms, mouseX, mouseY, partialTicks);
		this.m_7025_(ms, mouseX, mouseY);
	}
	@Override
	protected void m_7027_(PoseStack ms, int mouseX, int mouseY) {
	}
	@Override
	protected void m_7286_(PoseStack ms, float partialTicks, int gx, int gy) {
		RenderSystem.m_157429_(1, 1, 1, 1);
		RenderSystem.m_69478_();
		RenderSystem.m_69453_();
		RenderSystem.m_157456_(0, TEXTURE);
		// The panel width and height are passed both as the drawn size and as the texture size, so
		// the image is drawn whole at the panel's top-left corner.
		this.m_93133_(ms, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.m_69461_();
	}
	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is consumed here and returns true, so the superclass never receives it;
		// every other key falls through unchanged.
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
	public void m_7379_() {
		super.m_7379_();
		Minecraft.m_91087_().f_91068_.m_90926_(false);
	}
	@Override
	public void m_7856_() {
		super.m_7856_();
		f_96541_.f_91068_.m_90926_(true);
		// At x + 175 with width 18, the button spans 175 to 193 inside the 196-wide panel, 4
		// pixels below its top. The handler re-reads the client's player on each press instead of
		// using the entity field, and does nothing if the client or player is null.
		wearButton = new ImageButton(this.f_97735_ + 175, this.f_97736_ + 4, 18, 18, 0, 0, 0, WEAR_BUTTON_TEXTURE, 18, 18, e -> {
			if (f_96541_ != null && f_96541_.f_91074_ != null) {
				if (BackpackSlot.isWearingBackpack(f_96541_.f_91074_)) {
					FentaRioMod.PACKET_HANDLER.sendToServer(new RemoveBackpackPacket());
				} else {
					ItemStack mainHand = f_96541_.f_91074_.m_21205_();
					ItemStack offHand = f_96541_.f_91074_.m_21206_();
					// The main hand wins when both hands hold a backpack. For example, an empty
					// main hand and a satchel in the off hand yields OFF_HAND.
					InteractionHand hand = isBackpackItem(mainHand) ? InteractionHand.MAIN_HAND : 
										 isBackpackItem(offHand) ? InteractionHand.OFF_HAND : null;
					if (hand != null) {
						FentaRioMod.PACKET_HANDLER.sendToServer(new WearBackpackPacket(hand));
					}
				}
			}
		}, new TextComponent("Wear/Unwear Backpack"));
		this.m_142416_(wearButton);
	}
	/**
	 * True only for a non-empty stack whose item is an instance of one of the seven listed
	 * classes; the empty check runs first.
	 */
	private boolean isBackpackItem(ItemStack stack) {
		return !stack.m_41619_() && (
			stack.m_41720_() instanceof HeatherSatchelItem ||
			stack.m_41720_() instanceof BerkSatchelItem ||
			stack.m_41720_() instanceof LightFuryBackpack ||
			stack.m_41720_() instanceof DartBackpack ||
			stack.m_41720_() instanceof PouncerBackpack ||
			stack.m_41720_() instanceof ToothlessBackpack ||
			stack.m_41720_() instanceof RuffrunnerBackpack
		);
	}
}
