/*
 * Item that, when used on a block, spawns a TheManglerEntity in the space next to the clicked face
 * and turns it with the player's m_6080_. It takes one item from the stack unless m_7500_ is true.
 */
package fentario.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import fentario.entity.TheManglerEntity;
import fentario.init.FentaRioModEntities;

public class ManglerCompactPackageItem extends Item {
	public ManglerCompactPackageItem(Item.Properties props) {
		super(props);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		// Returns SUCCESS without spawning when f_46443_ is set, so the entity is created only
		// where it is false.
		if (level.f_46443_) {
			return InteractionResult.SUCCESS;
		}
		Player player = context.m_43723_();
		if (player == null) {
			return InteractionResult.PASS;
		}
		ItemStack stack = context.m_43722_();
		Direction face = context.m_43719_();
		BlockPos placePos = context.m_8083_().m_142300_(face);
		// Centres the entity on the neighbouring block's x and z and keeps its y, so placePos (4,
		// 70, -2) gives (4.5, 70, -1.5).
		Vec3 spawnPos = new Vec3(placePos.m_123341_() + 0.5D, placePos.m_123342_(), placePos.m_123343_() + 0.5D);
		TheManglerEntity mangler = new TheManglerEntity(FentaRioModEntities.THE_MANGLER.get(), level);
		mangler.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
		if (player != null) {
			mangler.m_146922_(player.m_6080_());
		}
		level.m_7967_(mangler);
		if (player != null && !player.m_7500_()) {
			stack.m_41774_(1);
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		// Passes straight through to the Item behaviour; only use on a block spawns anything.
		return super.m_7203_(level, player, hand);
	}
}
