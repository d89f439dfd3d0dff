/*
 * Gives a trapdoor extra blocks around it that take their shape, pick result, breaking and clicks
 * from a nearby trapdoor, called the center. Each block keeps its own FACING and TRAPDOOR_TYPE.
 * The shape, pick, break and use overrides all go through findCenterTrapdoor, which scans a window
 * placed by FACING for the nearest trapdoor block registered for that type. The shape is a thin
 * slab while the center is closed, and a wall beside the block on the center's facing side while
 * it is open. No center is cached, so each call rescans the world, and most failures end in the
 * slab, an empty stack or PASS.
 */
package fentario.block.trapdoor;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlocks;

public class TrapdoorCollisionBlock extends Block {
   public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
   /**
    * Records which of the six trapdoor blocks this collision block serves; findCenterTrapdoor
    * accepts only that type's registered block as a center.
    */
   public static final EnumProperty<TrapdoorType> TRAPDOOR_TYPE = EnumProperty.m_61587_("trapdoor_type", TrapdoorType.class);

   /**
    * Used whenever the center is closed, missing or unreadable: a full-width piece two units high
    * at the bottom of the block space.
    */
   private static final VoxelShape CLOSED_SHAPE = m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 2.0D, 16.0D);

   /**
    * Each open shape is a 16 by 16 wall two units thick that sits just outside this block's face
    * on the named side, for example NORTH spans z -2 to 0 and EAST spans x 16 to 18.
    */
   private static final VoxelShape OPEN_NORTH = m_49796_(0.0D, 0.0D, -2.0D, 16.0D, 16.0D, 0.0D);
   private static final VoxelShape OPEN_SOUTH = m_49796_(0.0D, 0.0D, 16.0D, 16.0D, 16.0D, 18.0D);
   private static final VoxelShape OPEN_WEST = m_49796_(-2.0D, 0.0D, 0.0D, 0.0D, 16.0D, 16.0D);
   private static final VoxelShape OPEN_EAST = m_49796_(16.0D, 0.0D, 0.0D, 18.0D, 16.0D, 16.0D);

   public TrapdoorCollisionBlock() {
      super(Properties.m_60939_(Material.f_76320_)
            .m_60955_()
            .m_60978_(1.0f)
            .m_60993_());

      // Until set otherwise, a new state faces NORTH with type GRONCKLE_OAK, so its lookup window
      // is the NORTH one.
      m_49959_(this.f_49792_.m_61090_()
            .m_61124_(FACING, Direction.NORTH)
            .m_61124_(TRAPDOOR_TYPE, TrapdoorType.GRONCKLE_OAK));
   }

   @OnlyIn(Dist.CLIENT)
   public static void registerRenderLayer() {
      // Client only; the predicate accepts exactly one render type, compared by identity with the
      // value RenderType.m_110463_() returns.
      ItemBlockRenderTypes.setRenderLayer(
            FentaRioModBlocks.TRAPDOOR_COLLISION.get(),
            (Predicate<RenderType>) renderType -> renderType == RenderType.m_110463_());
   }

   @Override
   protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
      // Both properties must be declared here, since the constructor's default state and every
      // m_61143_ read of FACING or TRAPDOOR_TYPE depend on them.
      builder.m_61104_(FACING, TRAPDOOR_TYPE);
   }

   @Override
   public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
      // Any exception in the lookup or property reads ends in CLOSED_SHAPE, so a block whose
      // center is gone or unexpected still collides as a slab.
      try {
         // Find the center trapdoor block
         CenterTrapdoorInfo centerInfo = findCenterTrapdoor(world, pos,
               state.m_61143_(FACING), state.m_61143_(TRAPDOOR_TYPE));

         if (centerInfo == null || centerInfo.state == null) {
            return CLOSED_SHAPE;
         }

         // Open or closed comes only from the center; this block stores no open flag of its own.
         boolean isOpen = isTrapdoorOpen(centerInfo.state);

         if (!isOpen) {
            return CLOSED_SHAPE;
         }

         // Get facing from center trapdoor
         Direction facing = getFacingFromState(centerInfo.state);
         // A center whose state lacks the horizontal facing property yields null here, and so the
         // slab.
         if (facing == null) {
            return CLOSED_SHAPE;
         }

         // Return appropriate open shape
         return switch (facing) {
            // The side comes from the center, not from this block's FACING; an open center facing
            // SOUTH gives OPEN_SOUTH, the wall at z 16 to 18.
            case NORTH -> OPEN_NORTH;
            case SOUTH -> OPEN_SOUTH;
            case WEST -> OPEN_WEST;
            case EAST -> OPEN_EAST;
            default -> CLOSED_SHAPE;
         };
      } catch (Exception e) {
         return CLOSED_SHAPE;
      }
   }

   @Override
   public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
      // Both overrides return the same shape, so each call here also runs the full 147-position
      // scan.
      return m_5940_(state, world, pos, context);
   }

   // Helper class to store center trapdoor information
   private static class CenterTrapdoorInfo {
      /**
       * The center's state as read during the lookup; pos is where it was found, used to rank
       * candidates by distance and as the target for breaking and forwarded clicks.
       */
      public final BlockState state;
      public final BlockPos pos;

      public CenterTrapdoorInfo(BlockState state, BlockPos pos) {
         this.state = state;
         this.pos = pos;
      }
   }

   /**
    * Find the center trapdoor block for this collision block
    */
   @Nullable
   private CenterTrapdoorInfo findCenterTrapdoor(BlockGetter world, BlockPos pos, Direction facing,
         TrapdoorType type) {
      // Search for the center trapdoor
      CenterTrapdoorInfo nearest = null;
      for (int i = -3; i <= 3; i++) {
         // Scans 7 x 7 x 3, which is 147 positions. It returns the match nearest to this block, so
         // with two same-type trapdoors in range the nearer one wins.
         for (int j = -3; j <= 3; j++) {
            // The center sits level with its ring and up to two below its open wall.
            for (int k = -2; k <= 0; k++) {
               // Arguments go in as i, k, j, so k is the vertical offset and j the one along z.
               BlockPos checkPos = calculateCheckPos(pos, facing, i, k, j);

               try {
                  // A read that throws only skips this position; the scan goes on.
                  BlockState checkState = world.m_8055_(checkPos);

                  // Collision blocks never match, since only the registered trapdoor block counts.
                  // The strict less-than keeps the earlier candidate on a tie, and the loops run x
                  // outermost, then z, then y, so equally near trapdoors resolve in that order.
                  if (checkState != null && !checkState.m_60795_() &&
                        isMatchingTrapdoorType(checkState, type) &&
                        (nearest == null || checkPos.m_123331_(pos) < nearest.pos.m_123331_(pos))) {
                     nearest = new CenterTrapdoorInfo(checkState, checkPos);
                  }
               } catch (Exception e) {
                  // Skip this position
               }
            }
         }
      }
      // Null when no matching trapdoor lies in the window; every caller treats that as having no
      // center.
      return nearest;
   }

   /**
    * The window is shifted two blocks toward the center, against the side the open wall is placed
    * on. For NORTH, z offsets run -5 to 1. For WEST, x offsets run -5 to 1.
    */
   private BlockPos calculateCheckPos(BlockPos pos, Direction facing, int i, int k, int j) {
      // For SOUTH the z offsets run -1 to 5 and for EAST the x offsets run -1 to 5; any other
      // facing gives an unshifted -3 to 3 window.
      return switch (facing) {
         case NORTH -> pos.m_142082_(i, k, j - 2);
         case SOUTH -> pos.m_142082_(i, k, j + 2);
         case WEST -> pos.m_142082_(i - 2, k, j);
         case EAST -> pos.m_142082_(i + 2, k, j);
         default -> pos.m_142082_(i, k, j);
      };
   }

   private boolean isMatchingTrapdoorType(BlockState state, TrapdoorType type) {
      if (state == null || state.m_60795_())
         return false;

      Block block = state.m_60734_();
      // The switch names all six TrapdoorType constants with no default, so adding a constant
      // without a case here stops compilation.
      return switch (type) {
         case GRONCKLE_OAK -> block == FentaRioModBlocks.GRONCKLE_OAK_TRAPDOOR.get();
         case LIGHT_FURY -> block == FentaRioModBlocks.LIGHT_FURY_TRAPDOOR.get();
         case HIDEOUS_ZIPPLEBACK -> block == FentaRioModBlocks.HIDEOUS_ZIPPLEBACK_TRAPDOOR.get();
         case NIGHT_FURY -> block == FentaRioModBlocks.NIGHT_FURY_TRAPDOOR.get();
         case MONSTER_NIGHTMARE -> block == FentaRioModBlocks.MONSTER_NIGHTMARE_TRAPDOOR.get();
         case DEADLY_NADDER -> block == FentaRioModBlocks.DEADLY_NADDER_TRAPDOOR.get();
      };
   }

   /**
    * True only when the block is one of the six trapdoor classes and its state holds that class's
    * OPEN property set to true; every other case, including a thrown exception, counts as closed.
    */
   private boolean isTrapdoorOpen(BlockState state) {
      if (state == null || state.m_60795_())
         return false;

      Block block = state.m_60734_();

      try {
         if (block instanceof GronckleOakTrapdoor && state.m_61138_(GronckleOakTrapdoor.OPEN)) {
            return state.m_61143_(GronckleOakTrapdoor.OPEN);
         }
         if (block instanceof LightFuryTrapdoor && state.m_61138_(LightFuryTrapdoor.OPEN)) {
            return state.m_61143_(LightFuryTrapdoor.OPEN);
         }
         if (block instanceof HideousZipplebackTrapdoor && state.m_61138_(HideousZipplebackTrapdoor.OPEN)) {
            return state.m_61143_(HideousZipplebackTrapdoor.OPEN);
         }
         if (block instanceof NightFuryTrapdoor && state.m_61138_(NightFuryTrapdoor.OPEN)) {
            return state.m_61143_(NightFuryTrapdoor.OPEN);
         }
         if (block instanceof MonsterNightmareTrapdoor && state.m_61138_(MonsterNightmareTrapdoor.OPEN)) {
            return state.m_61143_(MonsterNightmareTrapdoor.OPEN);
         }
         if (block instanceof DeadlyNadderTrapdoor && state.m_61138_(DeadlyNadderTrapdoor.OPEN)) {
            return state.m_61143_(DeadlyNadderTrapdoor.OPEN);
         }
      } catch (Exception e) {
         return false;
      }

      return false;
   }

   @Nullable
   private Direction getFacingFromState(BlockState state) {
      // Returns null, and so the closed shape upstream, when the center's state lacks the
      // horizontal facing property or cannot be read.
      if (state == null || state.m_60795_())
         return null;

      try {
         if (!state.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
            return null;
         }
         return state.m_61143_(HorizontalDirectionalBlock.f_54117_);
      } catch (Exception e) {
         return null;
      }
   }

   @Override
   public ItemStack m_7397_(BlockGetter world, BlockPos pos, BlockState state) {
      try {
         // The pick result is the center trapdoor's item with its Color, not this block; with no
         // center or a center of an unknown class it falls back to ItemStack.f_41583_.
         CenterTrapdoorInfo centerInfo = findCenterTrapdoor(world, pos,
               state.m_61143_(FACING), state.m_61143_(TRAPDOOR_TYPE));

         if (centerInfo != null && centerInfo.state != null) {
            Block centerBlock = centerInfo.state.m_60734_();
            ItemStack stack = getTrapdoorItemStack(centerBlock, centerInfo.state);
            if (!stack.m_41619_()) {
               return stack;
            }
         }
      } catch (Exception e) {
         // Fallback to empty stack
      }

      return ItemStack.f_41583_;
   }

   /**
    * Picks the item by the center's class rather than by this block's TRAPDOOR_TYPE, and copies
    * the COLOR value's m_7912_ string into a "Color" tag when the state has that property.
    */
   private ItemStack getTrapdoorItemStack(Block block, BlockState state) {
      ItemStack stack = ItemStack.f_41583_;

      try {
         if (block instanceof GronckleOakTrapdoor) {
            // If the tag write throws, the catch returns the stack already built here, without its
            // Color.
            stack = new ItemStack(FentaRioModBlocks.GRONCKLE_OAK_TRAPDOOR.get());
            if (state.m_61138_(GronckleOakTrapdoor.COLOR)) {
               stack.m_41784_().m_128359_("Color", state.m_61143_(GronckleOakTrapdoor.COLOR).m_7912_());
            }
         } else if (block instanceof LightFuryTrapdoor) {
            stack = new ItemStack(FentaRioModBlocks.LIGHT_FURY_TRAPDOOR.get());
            if (state.m_61138_(LightFuryTrapdoor.COLOR)) {
               stack.m_41784_().m_128359_("Color", state.m_61143_(LightFuryTrapdoor.COLOR).m_7912_());
            }
         } else if (block instanceof HideousZipplebackTrapdoor) {
            stack = new ItemStack(FentaRioModBlocks.HIDEOUS_ZIPPLEBACK_TRAPDOOR.get());
            if (state.m_61138_(HideousZipplebackTrapdoor.COLOR)) {
               stack.m_41784_().m_128359_("Color", state.m_61143_(HideousZipplebackTrapdoor.COLOR).m_7912_());
            }
         } else if (block instanceof NightFuryTrapdoor) {
            stack = new ItemStack(FentaRioModBlocks.NIGHT_FURY_TRAPDOOR.get());
            if (state.m_61138_(NightFuryTrapdoor.COLOR)) {
               stack.m_41784_().m_128359_("Color", state.m_61143_(NightFuryTrapdoor.COLOR).m_7912_());
            }
         } else if (block instanceof MonsterNightmareTrapdoor) {
            stack = new ItemStack(FentaRioModBlocks.MONSTER_NIGHTMARE_TRAPDOOR.get());
            if (state.m_61138_(MonsterNightmareTrapdoor.COLOR)) {
               stack.m_41784_().m_128359_("Color", state.m_61143_(MonsterNightmareTrapdoor.COLOR).m_7912_());
            }
         } else if (block instanceof DeadlyNadderTrapdoor) {
            stack = new ItemStack(FentaRioModBlocks.DEADLY_NADDER_TRAPDOOR.get());
            if (state.m_61138_(DeadlyNadderTrapdoor.COLOR)) {
               stack.m_41784_().m_128359_("Color", state.m_61143_(DeadlyNadderTrapdoor.COLOR).m_7912_());
            }
         }
      } catch (Exception e) {
         // Return empty stack
      }

      return stack;
   }

   /**
    * Breaking any collision block breaks the center, with drops unless the player is in creative.
    * It then clears the same-type collision blocks around it that no longer find a trapdoor.
    * Without a center, only this block is removed, with no drops.
    */
   @Override
   public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
      try {
         CenterTrapdoorInfo centerInfo = findCenterTrapdoor(level, pos,
               state.m_61143_(FACING), state.m_61143_(TRAPDOOR_TYPE));

         if (centerInfo != null && centerInfo.pos != null) {
            // The center goes first because removeAllCollisionBlocks clears only blocks whose own
            // lookup then finds nothing; while the center stood, none would be removed.
            level.m_46961_(centerInfo.pos, !player.m_7500_());
            // The sweep is keyed on this block's TRAPDOOR_TYPE and centered on the trapdoor's
            // position, not on this block.
            removeAllCollisionBlocks(level, centerInfo.pos, state.m_61143_(TRAPDOOR_TYPE));
         } else {
            level.m_7471_(pos, false);
         }
      } catch (Exception e) {
         // If anything throws, even after the center was broken, this block is still removed.
         level.m_7471_(pos, false);
      }

      // The parent call runs on every path, after the removal.
      super.m_5707_(level, pos, state, player);
   }

   /**
    * Checks up to 405 positions, and each same-type collision block among them runs a further
    * 147-position lookup.
    */
   private void removeAllCollisionBlocks(Level level, BlockPos center, TrapdoorType type) {
      // This window is 9 x 9, from one below to three above the center, so it is wider than the
      // lookup window. A same-type collision block inside it is cleared only when its own lookup
      // no longer finds a trapdoor, so blocks of a neighbouring trapdoor stay.
      for (int i = -4; i <= 4; i++) {
         for (int j = -4; j <= 4; j++) {
            for (int k = -1; k <= 3; k++) {
               BlockPos checkPos = center.m_142082_(i, k, j);

               try {
                  BlockState checkState = level.m_8055_(checkPos);
                  if (checkState != null &&
                        checkState.m_60713_(FentaRioModBlocks.TRAPDOOR_COLLISION.get()) &&
                        checkState.m_61138_(TRAPDOOR_TYPE) &&
                        checkState.m_61143_(TRAPDOOR_TYPE) == type &&
                        findCenterTrapdoor(level, checkPos, checkState.m_61143_(FACING), type) == null) {
                     // Clearing inside the loop means later lookups in the same sweep see earlier
                     // positions already replaced; that does not change their results, since
                     // collision blocks never count as a center.
                     level.m_7731_(checkPos, Blocks.f_50016_.m_49966_(), 3);
                  }
               } catch (Exception e) {
                  // Skip this position
               }
            }
         }
      }
   }

   @Override
   public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
         Player player, InteractionHand hand, BlockHitResult hit) {
      try {
         CenterTrapdoorInfo centerInfo = findCenterTrapdoor(level, pos,
               state.m_61143_(FACING), state.m_61143_(TRAPDOOR_TYPE));

         if (centerInfo == null || centerInfo.state == null || centerInfo.pos == null) {
            // With no center, the click is reported as not handled.
            return InteractionResult.PASS;
         }

         // Directly interact with the center trapdoor
         Block block = centerInfo.state.m_60734_();

         // State and pos are the center's, but the hit result is passed on unchanged, so the
         // center's handler receives the hit on this collision block.
         return block.m_6227_(centerInfo.state, level, centerInfo.pos, player, hand, hit);
      } catch (Exception e) {
         // Return pass
      }

      return InteractionResult.PASS;
   }

   @Nullable
   private BooleanProperty getOpenProperty(TrapdoorType type) {
      // Like isMatchingTrapdoorType, the switch names every constant, so a new TrapdoorType needs
      // a case here too.
      return switch (type) {
         case GRONCKLE_OAK -> GronckleOakTrapdoor.OPEN;
         case LIGHT_FURY -> LightFuryTrapdoor.OPEN;
         case HIDEOUS_ZIPPLEBACK -> HideousZipplebackTrapdoor.OPEN;
         case NIGHT_FURY -> NightFuryTrapdoor.OPEN;
         case MONSTER_NIGHTMARE -> MonsterNightmareTrapdoor.OPEN;
         case DEADLY_NADDER -> DeadlyNadderTrapdoor.OPEN;
      };
   }
}
