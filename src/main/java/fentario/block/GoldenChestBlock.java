/*
 * Defines a chest-like block whose state holds a horizontal FACING and an OPEN flag, and whose
 * contents live in a GoldenChestBlockEntity. When the block is broken, the block entity's saved
 * tag is written into a single dropped item under BlockEntityTag. When that item is placed,
 * m_6402_ reads the tag back into the new block entity. On the server, a right-click calls m_5856_
 * on the block entity and then opens a ChestMenu through NetworkHooks. Removal, neighbour changes
 * and block events are each passed on to the block entity.
 */
package fentario.block;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;

import fentario.block.entity.GoldenChestBlockEntity;
import fentario.init.FentaRioModBlocks;
import fentario.world.inventory.ChestMenu;

public class GoldenChestBlock extends BaseEntityBlock {
    /**
     * Shared by placement, rotation, mirroring and the shape switch in m_5940_, so those four stay
     * consistent.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Both the constructor and m_5573_ set this to false; nothing in this class ever sets it to
     * true.
     */
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
	
    /**
     * Always returns exactly one stack of this block. The tag from m_187482_ is attached only when
     * m_7983_ returns false, and m_6402_ later reads that tag back. If the loot context has no
     * GoldenChestBlockEntity, a plain stack is returned.
     */
    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
 	   BlockEntity blockEntity = builder.m_78982_(LootContextParams.f_81462_);
 	   if (blockEntity instanceof GoldenChestBlockEntity chestEntity) {
 	      ItemStack itemstack = new ItemStack(this);
 	      CompoundTag compoundtag = chestEntity.m_187482_();
 	      if (!chestEntity.m_7983_()) {
 	         itemstack.m_41700_("BlockEntityTag", compoundtag);
 	      }

 	      return Collections.singletonList(itemstack);
 	   } else {
 	      return Collections.singletonList(new ItemStack(this));
 	   }
 	}
    
    /**
     * Combines a body box from y 0.9 to 7.2 with four small feet at its corners, each 0.9 high.
     * North and south use the same layout. East and west swap its x and z ranges: the south body
     * spans x 4.5–11.5, z 5–11, and the east body spans x 5–11, z 4.5–11.5.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context){ 
    	VoxelShape shape;
    	switch (state.m_61143_(FACING)) {
    		case SOUTH: shape = Shapes.m_83124_(m_49796_(4.5, 0.9, 5, 11.5, 7.2, 11), 
    				m_49796_(10.5, 0, 10, 11.5, 0.9, 11),
    				m_49796_(4.5, 0, 10, 5.5, 0.9, 11),
    				m_49796_(10.5, 0, 5, 11.5, 0.9, 6),
    				m_49796_(4.5, 0, 5, 5.5, 0.9, 6)
    				);
    		break;
    		case EAST: shape = Shapes.m_83124_(m_49796_(5, 0.9, 4.5, 11, 7.2, 11.5),
    				m_49796_(10, 0, 4.5, 11, 0.9, 5.5),
    				m_49796_(5, 0, 4.5, 6, 0.9, 5.5),
    				m_49796_(10, 0, 10.5, 11, 0.9, 11.5),
    				m_49796_(5, 0, 10.5, 6, 0.9, 11.5)
    				);
    		break;
    		case NORTH: shape = Shapes.m_83124_(m_49796_(4.5, 0.9, 5, 11.5, 7.2, 11),
    				m_49796_(10.5, 0, 10, 11.5, 0.9, 11),
    				m_49796_(4.5, 0, 10, 5.5, 0.9, 11),
    				m_49796_(10.5, 0, 5, 11.5, 0.9, 6),
    				m_49796_(4.5, 0, 5, 5.5, 0.9, 6)
    				);
    		break;
    		// These are the same five boxes as the EAST case, only listed in a different order.
    		case WEST: shape = Shapes.m_83124_(m_49796_(5, 0.9, 4.5, 11, 7.2, 11.5),
    				m_49796_(5, 0, 4.5, 6, 0.9, 5.5),
    				m_49796_(10, 0, 4.5, 11, 0.9, 5.5),
    				m_49796_(5, 0, 10.5, 6, 0.9, 11.5),
    				m_49796_(10, 0, 10.5, 11, 0.9, 11.5)
    				);
    		break;
        default :
        	// This fallback returns only the body box, without feet.
        	shape = m_49796_(4.5, 0.9, 5, 11.5, 7.2,11);
        break;
    }
    return shape;
    }
    
    /**
     * Strength is given as the pair (2, 6). The default state faces north and is closed; FACING
     * and OPEN must already be registered by m_7926_ for this to work.
     */
    public GoldenChestBlock() {
    	super(Properties.m_60939_(Material.f_76278_).m_60918_(SoundType.f_56742_).m_60913_(2, 6).m_60955_());
    	this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, false));
    }
    
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING is the context's m_8125_ direction passed through m_122424_. The placed block
        // always starts closed.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(OPEN, false);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
       // Only stacks for which m_41782_ is true are examined. If a BlockEntityTag from m_7381_ or
       // m_5707_ is present, it is loaded with m_142466_, so the contents survive a
       // break-and-place cycle. Without that tag, the block entity keeps its freshly created
       // state.
       if (stack.m_41782_()) {
          BlockEntity blockEntity = level.m_7702_(pos);
          if (blockEntity instanceof GoldenChestBlockEntity chestEntity) {
             CompoundTag blockEntityTag = stack.m_41737_("BlockEntityTag");
             if (blockEntityTag != null) {
                chestEntity.m_142466_(blockEntityTag);
             }
          }
       }
    }
    
    @Override
    public void m_5707_(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
	       // Acts only on the server (f_46443_ false), when m_7500_ is true for the player and
	       // m_7983_ is false for the block entity. It then spawns an item holding the contents at
	       // the block centre (+0.5 on each axis) with m_32060_ applied, before the superclass
	       // handling runs.
	       BlockEntity blockentity = pLevel.m_7702_(pPos);
	       if (blockentity instanceof GoldenChestBlockEntity chestEntity) {
	          if (!pLevel.f_46443_ && pPlayer.m_7500_() && !chestEntity.m_7983_()) {
	             ItemStack itemstack = new ItemStack(this);
	             CompoundTag compoundtag = chestEntity.m_187482_();
	             itemstack.m_41700_("BlockEntityTag", compoundtag);
	             ItemEntity itementity = new ItemEntity(pLevel, (double)pPos.m_123341_() + 0.5D, (double)pPos.m_123342_() + 0.5D, (double)pPos.m_123343_() + 0.5D, itemstack);
	             itementity.m_32060_();
	             pLevel.m_7967_(itementity);
	          }
	       }
	       super.m_5707_(pLevel, pPos, pState, pPlayer);
	    }
    
    /**
     * Turns FACING by the given Rotation; OPEN is kept.
     */
    public BlockState m_6843_(BlockState state, Rotation rot) {
	      return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	   }

	   public BlockState m_6943_(BlockState state, Mirror mirror) {
	      // Applies the rotation that the mirror derives from the current FACING, through
	      // m_60717_.
	      return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
	   }
	   
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers both properties that the default state and the placement state rely on.
        builder.m_61104_(FACING, OPEN);
    }
    
    /**
     * Works only when m_5776_ is false. The result passed to m_19078_ depends only on that flag,
     * not on whether a menu was opened.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!world.m_5776_()) {
           BlockEntity blockEntity = world.m_7702_(pos);
           if (blockEntity instanceof GoldenChestBlockEntity goldenChest) {
              // An anonymous provider titled "Golden Chest" is built for each use instead of using
              // m_7246_.
              MenuProvider menuProvider = new MenuProvider() {
                 @Override
                 public Component m_5446_() {
                    return new TextComponent("Golden Chest");
                 }
     
                 @Override
                 public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
                    // Each call gives ChestMenu a new buffer that holds only pos.
                    return new ChestMenu(containerId, playerInventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
                 }
              };
              // m_5856_ is called on the block entity before the screen opens, and
              // NetworkHooks.openGui also sends pos as extra data.
              goldenChest.m_5856_(player);
              NetworkHooks.openGui((ServerPlayer) player, menuProvider, pos);
           }
        }
        return InteractionResult.m_19078_(world.m_5776_());
     }
    
    /**
     * Returns the block entity itself when it implements MenuProvider, and null otherwise.
     */
    public MenuProvider m_7246_(BlockState state, Level worldIn, BlockPos pos) {
        BlockEntity tileEntity = worldIn.m_7702_(pos);
        return tileEntity instanceof MenuProvider ? (MenuProvider) tileEntity : null;
    }
    
    /**
     * Each placed block gets its own new block entity at its position and state.
     */
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new GoldenChestBlockEntity(pos, state);
    }
    
    /**
     * The superclass result is ignored. The method returns true only when a block entity exists
     * here and its m_7531_ accepts the event id and parameter.
     */
    @Override
    public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
       super.m_8133_(state, world, pos, eventID, eventParam);
       BlockEntity blockEntity = world.m_7702_(pos);
       return blockEntity != null && blockEntity.m_7531_(eventID, eventParam);
    }
    
    /**
     * ENTITYBLOCK_ANIMATED makes the block's look come from its block entity renderer instead of a
     * static model.
     */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
    
    @Override
    @SuppressWarnings("deprecation")
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Work happens only when the block itself changes. A state-only change, such as OPEN
        // toggling, keeps the block entity and skips both onRemovedSafely and the superclass call.
        if (state.m_60734_() != newState.m_60734_()) {
           BlockEntity blockEntity = world.m_7702_(pos);
           if (blockEntity instanceof GoldenChestBlockEntity goldenChest) {
              goldenChest.onRemovedSafely();
           }
           super.m_6810_(state, world, pos, newState, isMoving);
        }
     }
    
    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // After the superclass runs, every neighbour change calls m_6596_ on the block entity.
        super.m_6861_(state, world, pos, block, fromPos, isMoving);
        BlockEntity blockEntity = world.m_7702_(pos);
        if (blockEntity instanceof GoldenChestBlockEntity goldenChest) {
           goldenChest.m_6596_();
        }
     }
	/**
	 * Client-only. It limits the GOLDEN_CHEST block to the single render type returned by
	 * RenderType.m_110463_.
	 */
	@OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.GOLDEN_CHEST.get(), (Predicate<RenderType>) renderType -> renderType == RenderType.m_110463_());
    }
}
