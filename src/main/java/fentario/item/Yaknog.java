/*
 * Defines a food item with the DRINK animation. On use it either starts a normal use through
 * m_6672_ or, when m_6144_() is true, tries to put a YAKNOG block beside the block the player
 * targets. The block placement and the stack change happen only where world.f_46443_ is false.
 * Finishing a use hands the player an EMPTY_MUG and still returns the parent's result.
 */
package fentario.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import fentario.block.YaknogBlock;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModTabs;

public class Yaknog extends Item {
	public Yaknog() {
		super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(1)
				.m_41489_((new FoodProperties.Builder()).m_38760_(7).m_38758_(0.8f).m_38765_().m_38767_()));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		if (player.m_6144_()) {
			// Fluid.NONE lets the trace pass through fluids. A miss, or any hit that is not BLOCK,
			// returns m_19100_ and leaves the stack untouched.
			HitResult rayTraceResult = m_41435_(world, player, ClipContext.Fluid.NONE);
			if (rayTraceResult.m_6662_() != HitResult.Type.BLOCK) {
				return InteractionResultHolder.m_19100_(itemstack);
			} else {
				if (rayTraceResult instanceof BlockHitResult) {
					BlockHitResult blockraytraceresult = (BlockHitResult) rayTraceResult;
					BlockPos blockpos = blockraytraceresult.m_82425_();
					Direction direction = blockraytraceresult.m_82434_();
					// blockpos1 is derived from the hit block and the face that was hit. Placement
					// goes ahead only when m_60795_ holds for the state there; otherwise control
					// drops to m_19100_.
					BlockPos blockpos1 = blockpos.m_142300_(direction);
					if (world.m_8055_(blockpos1).m_60795_()) {
						// Only where f_46443_ is false is the block set (flag 3) and m_41774_(1)
						// applied, and that is skipped when m_7500_() is true. Both sides still
						// return m_19090_.
						if (!world.f_46443_) {
							world.m_7731_(blockpos1, FentaRioModBlocks.YAKNOG.get().m_49966_().m_61124_(YaknogBlock.FACING, player.m_6350_().m_122424_()), 3);
							if (!player.m_7500_()) {
								itemstack.m_41774_(1);
							}
						}

						return InteractionResultHolder.m_19090_(itemstack);
					}
				}
				return InteractionResultHolder.m_19100_(itemstack);
			}
		} else {
			player.m_6672_(hand);
			return InteractionResultHolder.m_19096_(itemstack);
		}
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.DRINK;
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		return 48;
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		ItemStack retval = (super.m_5922_(itemstack, world, entity));
		// This runs after the parent call, whose result is what gets returned. The mug is offered
		// to m_36054_ first and goes to m_36176_ only when that returns false; no m_7500_ check
		// applies here.
		if (entity instanceof Player player && !world.f_46443_) {
			ItemStack emptyCup = new ItemStack(FentaRioModItems.EMPTY_MUG.get());
			if (!player.m_150109_().m_36054_(emptyCup))
				player.m_36176_(emptyCup, false);
		}

		return retval;
	}
}
