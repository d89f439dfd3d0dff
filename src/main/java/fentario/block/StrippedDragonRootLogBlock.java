/*
 * A pillar block whose only state property is AXIS, with Y as the default axis. m_7753_ returns 15
 * for every state and position. The drop list falls back to one of this block when the loot result
 * is empty.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;

public class StrippedDragonRootLogBlock extends RotatedPillarBlock {
   /**
    * Assigned in the static block from BlockStateProperties.f_61365_; that runs before any
    * constructor, so the default state can set it.
    */
   public static final EnumProperty<Direction.Axis> AXIS;

   public StrippedDragonRootLogBlock() {
      super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60978_(2.0F));
      this.m_49959_(this.f_49792_.m_61090_().m_61124_(AXIS, Direction.Axis.Y));
   }

   /**
    * Constant 15, independent of state, world and position.
    */
   public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
      return 15;
   }

   @Override
   public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
      List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
      if (!dropsOriginal.isEmpty())
         return dropsOriginal;
      // Reached only when super yields no items; the result is a single stack of one.
      return Collections.singletonList(new ItemStack(this, 1));
   }

   protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
      // Only AXIS is registered, so every state of this block holds just that property.
      builder.m_61104_(new Property[] { AXIS });
   }

   static {
      AXIS = BlockStateProperties.f_61365_;
   }
}
