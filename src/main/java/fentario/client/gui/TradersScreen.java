package fentario.client.gui;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.network.SelectTradePacket;
import fentario.world.inventory.TradersMenu;

/**
 * Shows the menu's trades six rows at a time, with a scrollbar once there are more than six.
 * Clicking a row sends its index to the server.
 */
@OnlyIn(Dist.CLIENT)
public class TradersScreen extends AbstractContainerScreen<TradersMenu> {
	/**
	 * Only the scroll handlers change this, and only when there are more than six trades, keeping
	 * it within 0..size-6.
	 */
	private int scrollIndex = 0; // Index of the first visible trade
	private static final int TRADES_PER_PAGE = 6; // Number of trades visible at once
	private static final int TRADE_HEIGHT = 19; // Height of each trade row in pixels
	/**
	 * An absolute index into getTrades(), not a screen row, so the highlight follows the trade
	 * while scrolling.
	 */
	private int selectedTradeIndex = -1; // Index of the selected trade
	private boolean isScrolling = false; // Track scrollbar dragging
	
	// Align all trades with the same starting x position and y offset from screen top
	private static final int TRADE_LIST_X = 13; // X offset from screen left
	private static final int TRADE_LIST_Y = 106; // Y offset from screen top
	private static final int SCROLLBAR_X_OFFSET = 77; // X offset for scrollbar from TRADE_LIST_X
	private static final int SCROLLBAR_Y_OFFSET = -3; // Y offset for scrollbar from TRADE_LIST_Y
	private static final int SCROLLBAR_WIDTH = 3; // Scrollbar handle width
	private static final int SCROLLBAR_HEIGHT = 12; // Scrollbar handle height
	/**
	 * A 117 track minus the 12 handle leaves 105 pixels of handle travel.
	 */
	private static final int SCROLLBAR_TRACK_HEIGHT = 117; // Scrollbar track height
	private static final int TRADE_HITBOX_WIDTH = 73; // Width for trade row hitbox

	public TradersScreen(TradersMenu menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title);
		this.f_97726_ = 306; // GUI width
		this.f_97727_ = 233; // GUI height
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		// Center the GUI, shifted upwards
		this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
		// Moves the 233-pixel-tall GUI 60 pixels above true centre.
		this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2 - 60;
		// Position title at the top left with some padding
		this.f_97728_ = 13; // Horizontal padding
		this.f_97729_ = 10; // Vertical padding
	}

	@Override
	public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
		this.m_7333_(poseStack);
		super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
		// Render trade offers
		renderTrades(poseStack, mouseX, mouseY);
		// Render slot tooltips
		this.m_7025_(poseStack, mouseX, mouseY);
	}

	private void renderTrades(PoseStack poseStack, int mouseX, int mouseY) {
		// Use consistent x position and y offset for all trades
		int startX = this.f_97735_ + TRADE_LIST_X;
		int startY = this.f_97736_ + TRADE_LIST_Y;
		poseStack.m_85836_();
		poseStack.m_85837_(0, 0, 100); // Slightly above background
		for (int i = 0; i < TRADES_PER_PAGE; i++) {
			int tradeIndex = scrollIndex + i;
			// Stops early when fewer trades remain than rows on the page.
			if (tradeIndex >= this.f_97732_.getTrades().size())
				break;
			TradersMenu.Trade trade = this.f_97732_.getTrades().get(tradeIndex);
			int y = startY + i * TRADE_HEIGHT;
			// Highlight the selected trade with a translucent white box
			if (tradeIndex == selectedTradeIndex) {
				// Box from two pixels before the row to the hitbox width and 17 pixels down. Alpha
				// 0x80 makes it half transparent.
				this.m_93172_(poseStack, startX - 2, y - 2, startX + TRADE_HITBOX_WIDTH, y + 17, 0x80FFFFFF);
			}
			renderTradeItem(poseStack, trade, startX, y, mouseX, mouseY, tradeIndex, startY);
		}
		poseStack.m_85849_();
	}

	private void renderTradeItem(PoseStack poseStack, TradersMenu.Trade trade, int startX, int y, int mouseX, int mouseY,
			int tradeIndex, int startY) {
		// Item positions relative to the row's left edge
		int input1X = startX;
		// Columns at 0, 25 and 55. The 73-pixel hitbox covers the output icon ending at 55 + 16 =
		// 71.
		int input2X = startX + 25;
		int outputX = startX + 55;
		// Render input1 item
		poseStack.m_85836_();
		poseStack.m_85837_(0, 0, 0);
		this.f_96542_.m_115203_(trade.getInput1(), input1X, y);
		renderItemCount(poseStack, trade.getInput1(), input1X, y, startY);
		poseStack.m_85849_();
		// Render input2 item (if present)
		if (!trade.getInput2().m_41619_()) {
			poseStack.m_85836_();
			poseStack.m_85837_(0, 0, 1);
			this.f_96542_.m_115203_(trade.getInput2(), input2X, y);
			renderItemCount(poseStack, trade.getInput2(), input2X, y, startY);
			poseStack.m_85849_();
		}
		// Render output item
		poseStack.m_85836_();
		poseStack.m_85837_(0, 0, 2);
		this.f_96542_.m_115203_(trade.getOutput(), outputX, y);
		renderItemCount(poseStack, trade.getOutput(), outputX, y, startY);
		poseStack.m_85849_();
		// Render output tooltip if hovered
		if (mouseX >= startX && mouseX < startX + TRADE_HITBOX_WIDTH && mouseY >= y && mouseY < y + 17) {
			this.m_6057_(poseStack, trade.getOutput(), mouseX, mouseY);
		}
	}

	private boolean isMouseClicked(double mouseX, double mouseY, int x, int y, int width, int height) {
		// Half-open box: the left and top edges are inside, the right and bottom edges are not.
		return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
	}

	private void renderItemCount(PoseStack poseStack, ItemStack stack, int x, int y, int startY) {
		// Counts of 1 are not drawn. The text is right-aligned to the icon's right edge and bottom
		// edge, and z 200 draws it over the item.
		if (!stack.m_41619_() && stack.m_41613_() > 1) {
			String count = String.valueOf(stack.m_41613_());
			int textX = x + 16 - this.f_96547_.m_92895_(count);
			int textY = y + 16 - this.f_96547_.f_92710_;
			poseStack.m_85836_();
			poseStack.m_85837_(0, 0, 200);
			this.f_96547_.m_92883_(poseStack, count, textX, textY, 0xFFFFFF);
			poseStack.m_85849_();
		}
	}

	@Override
	protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
		// Draw title at the top left (like inventory)
		this.f_96547_.m_92889_(poseStack, this.f_96539_, this.f_97728_, this.f_97729_, 0x404040);
	}

	@Override
	protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.m_157427_(GameRenderer::m_172817_);
		RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
		// Select texture based on trader variant
		ResourceLocation guiTexture;
		ResourceLocation scrollbarTexture;
		// Variant picks the background. Unknown variants and a missing entity both fall back to
		// the Zachariah texture, and every branch uses the same scrollbar texture.
		if (this.f_97732_.getTradersEntity() != null) {
			int variant = this.f_97732_.getTradersEntity().getVariant();
			switch (variant) {
			case 0: // Zachariah
				guiTexture = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/zachariah_gui.png");
				scrollbarTexture = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/button/lena_hotbar.png");
				break;
			case 1: // Lena
				guiTexture = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/lena_gui.png");
				scrollbarTexture = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/button/lena_hotbar.png");
				break;
			default: // Fallback
				guiTexture = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/zachariah_gui.png");
				scrollbarTexture = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/button/lena_hotbar.png");
				break;
			}
		} else {
			// Default to Zachariah if no entity
			guiTexture = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/zachariah_gui.png");
			scrollbarTexture = new ResourceLocation("rise_of_the_pkg_islands:textures/screens/button/lena_hotbar.png");
		}
		RenderSystem.m_157456_(0, guiTexture);
		this.m_93133_(poseStack, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// More than six trades guarantees totalScrollable is at least 1, so the division below
		// never divides by zero.
		if (this.f_97732_.getTrades().size() > TRADES_PER_PAGE) {
			// Use consistent offsets for scrollbar
			int scrollBarX = this.f_97735_ + TRADE_LIST_X + SCROLLBAR_X_OFFSET;
			int scrollBarY = this.f_97736_ + TRADE_LIST_Y + SCROLLBAR_Y_OFFSET;
			int totalScrollable = this.f_97732_.getTrades().size() - TRADES_PER_PAGE;
			float scrollRatio = (float) scrollIndex / totalScrollable;
			// Example: 16 trades give totalScrollable 10. At scrollIndex 5 the ratio is 0.5, so
			// the handle sits 52 pixels down (105 * 0.5, truncated).
			int scrollPos = (int) (scrollRatio * (SCROLLBAR_TRACK_HEIGHT - SCROLLBAR_HEIGHT));
			RenderSystem.m_157456_(0, scrollbarTexture);
			this.m_93133_(poseStack, scrollBarX, scrollBarY + scrollPos, 0.0F, 0.0F, 3, 12, 3, 12);
		}
	}

	@Override
	public boolean m_6050_(double mouseX, double mouseY, double delta) {
		if (this.f_97732_.getTrades().size() > TRADES_PER_PAGE) {
			if (delta > 0) {
				// Moves one row per wheel event whatever the delta's size. Any non-positive delta
				// counts as down, and both directions are clamped to 0..size-6.
				scrollIndex = Math.max(0, scrollIndex - 1);
			} else {
				scrollIndex = Math.min(this.f_97732_.getTrades().size() - TRADES_PER_PAGE, scrollIndex + 1);
			}
			return true;
		}
		return super.m_6050_(mouseX, mouseY, delta);
	}

	@Override
	public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
		if (isScrolling && this.f_97732_.getTrades().size() > TRADES_PER_PAGE) {
			int scrollBarTrackY = this.f_97736_ + TRADE_LIST_Y + SCROLLBAR_Y_OFFSET;
			// Map the drag position on the track to a scroll index
			float clickY = (float) (mouseY - scrollBarTrackY - SCROLLBAR_HEIGHT / 2.0); // Center handle on click
			float ratio = clickY / (SCROLLBAR_TRACK_HEIGHT - SCROLLBAR_HEIGHT);
			// Clamping lets the drag stay pinned at either end when the cursor leaves the track.
			ratio = Math.max(0.0f, Math.min(1.0f, ratio));
			int totalScrollable = this.f_97732_.getTrades().size() - TRADES_PER_PAGE;
			scrollIndex = Math.round(ratio * totalScrollable);
			return true;
		}
		return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		if (button == 0) {
			// Scrollbar drag detection
			if (this.f_97732_.getTrades().size() > TRADES_PER_PAGE) {
				int scrollBarTrackX = this.f_97735_ + TRADE_LIST_X + SCROLLBAR_X_OFFSET;
				int scrollBarTrackY = this.f_97736_ + TRADE_LIST_Y + SCROLLBAR_Y_OFFSET;
				// A press anywhere on the 3x117 track starts a drag. scrollIndex changes only once
				// the mouse moves while held.
				if (mouseX >= scrollBarTrackX && mouseX < scrollBarTrackX + SCROLLBAR_WIDTH && mouseY >= scrollBarTrackY
						&& mouseY < scrollBarTrackY + SCROLLBAR_TRACK_HEIGHT) {
					isScrolling = true;
					return true;
				}
			}
			int startX = this.f_97735_ + TRADE_LIST_X;
			int startY = this.f_97736_ + TRADE_LIST_Y;
			for (int i = 0; i < TRADES_PER_PAGE; i++) {
				int tradeIndex = scrollIndex + i;
				if (tradeIndex >= this.f_97732_.getTrades().size())
					break;
				int y = startY + i * TRADE_HEIGHT;
				// Use TRADE_HITBOX_WIDTH for hitbox
				if (isMouseClicked(mouseX, mouseY, startX, y, TRADE_HITBOX_WIDTH, 17)) {
					selectedTradeIndex = tradeIndex;
					// 340 and 344 are the GLFW codes for left and right Shift; either one makes
					// this a shift-click.
					boolean isShiftClick = InputConstants.m_84830_(f_96541_.m_91268_().m_85439_(), 340)
							|| InputConstants.m_84830_(f_96541_.m_91268_().m_85439_(), 344);
					f_96541_.f_91074_.m_5496_(SoundEvents.f_12490_, 1.0F, 1.0F);
					// Sends the absolute index into getTrades(), so it names the intended trade
					// only while the server's list has the same order.
					SelectTradePacket.sendToServer(selectedTradeIndex, isShiftClick);
					return true;
				}
			}
		}
		return super.m_6375_(mouseX, mouseY, button);
	}

	@Override
	public boolean m_6348_(double mouseX, double mouseY, int button) {
		if (button == 0) {
			// Releasing the left button anywhere ends a drag, even outside the track.
			isScrolling = false;
		}
		return super.m_6348_(mouseX, mouseY, button);
	}
}
