/*
 * Lets a mug item be placed as an EmptyMugBlock and gives it no other use. When m_6144_ is true, a
 * ray cast that ignores fluids finds a block face, and the target position comes from m_142300_ of
 * that face. If that position passes m_60795_, the block is set there with FACING from
 * player.m_6350_().m_122424_(), but only where f_46443_ is false. One item is then removed unless
 * m_7500_ holds.
 */
package fentario.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import fentario.block.EmptyMugBlock;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModTabs;

public class EmptyMug extends Item {
   public EmptyMug() {
      super((new Item.Properties()).m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(1));
   }

   public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
      ItemStack itemstack = player.m_21120_(hand);

      if (player.m_6144_()) {
         HitResult hitResult = m_41435_(world, player, ClipContext.Fluid.NONE);

         if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
            BlockHitResult blockHit = (BlockHitResult) hitResult;
            BlockPos placePos = blockHit.m_82425_().m_142300_(blockHit.m_82434_());
            if (world.m_8055_(placePos).m_60795_()) {
               if (!world.f_46443_) {
                  world.m_7731_(placePos, FentaRioModBlocks.EMPTY_MUG.get().m_49966_().m_61124_(EmptyMugBlock.FACING, player.m_6350_().m_122424_()), 3);
                  if (!player.m_7500_()) {
                     itemstack.m_41774_(1);
                  }
               }

               return InteractionResultHolder.m_19090_(itemstack);
            }
         }

         // A miss, or a target position that fails m_60795_, returns m_19100_ with the stack
         // unchanged.
         return InteractionResultHolder.m_19100_(itemstack);
      }

      // Without m_6144_ the mug does nothing and returns m_19098_.
      return InteractionResultHolder.m_19098_(itemstack);
   }
}
