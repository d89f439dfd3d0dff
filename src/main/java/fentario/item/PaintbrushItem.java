/*
 * Implements a brush that takes its colour from a dye held in the off hand and keeps it as an int
 * under the "dye_color" key of the stack's tag. The use handler writes that key on a server-side
 * copy of the brush, and getDyeColor reads it back. The bar, colour and description-id overrides
 * all branch on whether a colour is present. On the client, rendering goes to
 * PaintbrushItemRenderer.
 */
package fentario.item;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.IItemRenderProperties;

import fentario.client.renderer.PaintbrushItemRenderer;
import fentario.init.FentaRioModTabs;

public class PaintbrushItem extends Item {
	/**
	 * Passed to the properties builder and reused as the divisor in the 13-step scaling below, so
	 * both must stay in step.
	 */
	public static final int MAX_DAMAGE = 64;

	public PaintbrushItem() {
		super(new Item.Properties().m_41487_(1).m_41503_(MAX_DAMAGE)
				.m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND));
	}

	/**
	 * Acts only when the off hand holds a DyeItem whose colour differs from the brush's; dipping
	 * again in the same colour, or holding no dye, falls through to a pass. On the server, one dye
	 * is consumed unless the player's f_35937_ ability flag is set.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack brush = player.m_21120_(hand);
		ItemStack dyeStack = player.m_21120_(InteractionHand.OFF_HAND);
		if (!dyeStack.m_41619_() && dyeStack.m_41720_() instanceof DyeItem dyeItem) {
			DyeColor dyeColor = dyeItem.m_41089_();
			DyeColor brushColor = getDyeColor(brush);
			if (brushColor != dyeColor) {
				if (!level.f_46443_) {
					// The colour is written to a copy, which then replaces the stack in the hand.
					// The returned holder still wraps the original brush.
					ItemStack newBrush = brush.m_41777_();
					newBrush.m_41784_().m_128405_("dye_color", dyeColor.m_41060_());
					if (!player.m_150110_().f_35937_)
						dyeStack.m_41774_(1);
					player.m_21008_(hand, newBrush);
					level.m_5594_(null, player.m_142538_(), SoundEvents.f_144133_, SoundSource.PLAYERS, 1, 1);
				}
				// Both sides reach this return; the world change happened only in the server
				// branch above.
				return InteractionResultHolder.m_19092_(brush, level.m_5776_());
			}
		}
		return InteractionResultHolder.m_19098_(brush);
	}

	/**
	 * Returns null when the stack has no tag or no "dye_color" key, so every caller treats null as
	 * unpainted. Otherwise the stored int is mapped back through DyeColor.m_41053_.
	 */
	public static DyeColor getDyeColor(ItemStack stack) {
		if (stack.m_41782_() && stack.m_41783_().m_128441_("dye_color")) {
			return DyeColor.m_41053_(stack.m_41783_().m_128451_("dye_color"));
		}
		return null;
	}

	@Override
	public boolean m_142522_(ItemStack stack) {
		return getDyeColor(stack) != null || stack.m_41768_();
	}

	/**
	 * Scales damage to 13 steps. With 32 damage, 13 - 32*13/64 = 6.5, which Math.round makes 7. No
	 * damage gives 13, and 64 damage gives 0.
	 */
	@Override
	public int m_142158_(ItemStack stack) {
		return Math.round(13.0F - (float) stack.m_41773_() * 13.0F / (float) MAX_DAMAGE);
	}

	/**
	 * Painted brushes report the dye's m_41071_ value; unpainted ones fall back to the superclass.
	 */
	@Override
	public int m_142159_(ItemStack stack) {
		DyeColor dyeColor = getDyeColor(stack);
		return dyeColor != null ? dyeColor.m_41071_() : super.m_142159_(stack);
	}

	@Override
	public String m_5671_(ItemStack stack) {
		DyeColor dyeColor = getDyeColor(stack);
		// Each colour gets its own translation key, ending in dyeColor.m_41065_().
		return dyeColor != null ? "item.rise_of_the_pkg_islands.paint_brush." + dyeColor.m_41065_()
				: super.m_5671_(stack);
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void initializeClient(Consumer<IItemRenderProperties> consumer) {
		// A new PaintbrushItemRenderer is built each time getItemStackRenderer is called.
		consumer.accept(new IItemRenderProperties() {
			@Override
			public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
				return new PaintbrushItemRenderer();
			}
		});
	}
}
