/*
 * Places a TheCatapultsEntity when the item is used on a block. m_6225_ spawns it beside the
 * clicked face, turns it to the player's yaw, and consumes one item unless player.m_7500_() is
 * true.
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

import fentario.entity.TheCatapultsEntity;
import fentario.init.FentaRioModEntities;

public class TheCatapults extends Item{
	public TheCatapults(Item.Properties props) {
		super(props);
	}

	public InteractionResult m_6225_(UseOnContext context) {
			Level level = context.m_43725_();
			// Spawning happens only when level.f_46443_ is false; the other side returns SUCCESS
			// without creating anything.
			if (!level.f_46443_) {
				Player player = context.m_43723_();
				// With no player there is no yaw to copy and no stack to charge, so the use is
				// passed on untouched.
				if (player == null) {
					return InteractionResult.PASS;
				}
				ItemStack stack = context.m_43722_();
				Direction face = context.m_43719_();
				BlockPos pos = context.m_8083_().m_142300_(face);
				// Adds 0.5 to x and z to centre the entity on the block: pos (10, 65, -3) gives
				// the spawn point (10.5, 65.0, -2.5).
				Vec3 spawnPos = new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
				TheCatapultsEntity catapults = new TheCatapultsEntity( 
						FentaRioModEntities.THE_CATAPULTTS.get() , level);
				
				catapults.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
				float yaw = player.m_6080_();
				catapults.m_146922_(yaw);
				// Copies the yaw read back from m_146908_ into f_20883_ and f_20885_, so all three
				// rotation fields agree when the entity spawns.
				catapults.f_20883_ = catapults.m_146908_();
				catapults.f_20885_ = catapults.m_146908_();
				level.m_7967_(catapults);
				if (!player.m_7500_()) {
					stack.m_41774_(1);
				}
				return InteractionResult.SUCCESS;
			} 
			return InteractionResult.SUCCESS;
	}
	
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		return super.m_7203_(level, player, hand);
	}

}
