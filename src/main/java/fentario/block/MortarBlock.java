/*
 * Implements a mortar block whose contents are held in a MortarBlockEntity and changed by
 * right-clicks handled on one side only. The click handler tries these steps in order: a glass
 * bottle, a water bottle, an ingredient, the pestle, grinding, a bowl in the offhand, and an empty
 * hand. The first step whose conditions hold returns. Inserting an ingredient, placing the pestle
 * and grinding also need an OvenBlock directly below with LIT set; bottling, bowl collection and
 * empty-hand removal do not. When the block is replaced by a different block, the entity's
 * contents are dropped before the inherited removal runs.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

import fentario.block.entity.MortarBlockEntity;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModItems;

public class MortarBlock extends BaseEntityBlock {
	/**
	 * Shares the DirectionProperty of HorizontalDirectionalBlock; FACING is stored and rotated,
	 * but neither shape depends on it.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	
	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {
		// Client-only; FentaRioModBlocks.MORTAR must be registered before this runs.
		ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.MORTAR.get(), renderType -> renderType == RenderType.m_110463_());
	}
	
    public MortarBlock() {
        // Unlike the statue and throne, no sound type or m_60955_/m_60953_ calls are set, only
        // m_60913_ with 1.0 and 5.
        super(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
            .m_60913_(1.0f, 5f));
        // FACING defaults to NORTH, relying on m_7926_ to declare it.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
	    List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
	    // One item of this block is returned only if the inherited drop list is empty.
	    if (!dropsOriginal.isEmpty())
	        return dropsOriginal;
	    return Collections.singletonList(new ItemStack(this, 1));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Constructs MortarBlockEntity directly rather than through a registered type's factory.
		return new MortarBlockEntity(pos, state);
	}
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		// Returns true for every state and position.
		return true;
	}
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// Returns 0 for every state and position.
		return 0;
	}
	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Returns Shapes.m_83040_() whatever the state, separate from the box built in m_5940_.
		return Shapes.m_83040_();
	}
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// These are fractions of a block, not 0 to 16 units: 5/16 = 0.3125 to 11/16 = 0.6875 on x
		// and z, and 0 to 8/16 = 0.5 up. That gives a centred box 6/16 wide whatever FACING is.
		float shapeSizeMin = 5f/16f;
		float shapeSizeMax = (16f - 5f)/16f;
		float shapeHight = 8f/16f;
		return Shapes.m_83048_(shapeSizeMin, 0, shapeSizeMin, shapeSizeMax, shapeHight, shapeSizeMax);
	}
	@Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }
	@Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }
	@Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }
    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }
    @Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		// Contents are dropped and super is called only when the new state belongs to a different
		// block. A state change on the same block, such as a new FACING, skips both.
		if (!state.m_60713_(newState.m_60734_())) {
			BlockEntity tileentity = level.m_7702_(pos);
			if (tileentity instanceof MortarBlockEntity) {
				((MortarBlockEntity)tileentity).dropContents();
			}
			super.m_6810_(state, level, pos, newState, isMoving);
		}
	}
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // On the side where f_46443_ is set nothing is changed; every step below runs only on the
        // other side.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // Off-hand calls return early so each click acts once, through the main hand; the offhand
        // stack is still read below for bowls.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }

        MortarBlockEntity mortar = (MortarBlockEntity) level.m_7702_(pos);
        // With no block entity at pos the click returns FAIL before any item is inspected.
        if (mortar == null) return InteractionResult.FAIL;

        BlockState belowState = level.m_8055_(pos.m_7495_());

        // Counts as lit only when the block below is an OvenBlock with LIT true; any other block
        // below counts as unlit.
        boolean isOvenLit = belowState.m_60734_() instanceof OvenBlock && belowState.m_61143_(OvenBlock.LIT);
        ItemStack heldItem = player.m_21120_(hand);
        ItemStack offhandItem = player.m_21206_();

        // Glass bottle logic
        if (heldItem.m_150930_(Items.f_42590_)) {
            if (mortar.extractFluid(level, pos, player)) {
                return InteractionResult.SUCCESS;
            } else {
            	return InteractionResult.PASS;
            }
        }
        
        // Waterbottle logic
        if (heldItem.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(heldItem) == Potions.f_43599_) {
        	if (!mortar.isProcessed()) {
        		mortar.insertItem(0, heldItem, level, pos);
        		return InteractionResult.SUCCESS;
        	}
        }
        // 1. Insert ingredient into slot 1
        if (!heldItem.m_41619_() && mortar.canPlaceItem(1, heldItem)) {
            if (isOvenLit && !mortar.isProcessed()) {
                mortar.insertItem(1, heldItem, level, pos);
                return InteractionResult.SUCCESS;
            }
        }

        // 2. Place pestle if it is in main hand
        if (heldItem.m_150930_(FentaRioModItems.PESTLE.get())) {
            if (!mortar.hasPestle() && isOvenLit) {
            	mortar.setPestle(heldItem); // put it into internal storage
                if (!player.m_150110_().f_35937_) {
                    heldItem.m_41774_(1);
                }
                level.m_5594_(null, pos, SoundEvents.f_12013_, SoundSource.BLOCKS, 1f, 1f);
                return InteractionResult.SUCCESS;
            }
        }
        
        // The sound is looked up on every click that gets this far, before it is known whether
        // grinding will run.
        SoundEvent dragonEyeSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("rise_of_the_pkg_islands", "mortar_water_spin"));

        // 3. Grind with right-click
        if (mortar.canProcess() && isOvenLit) {
            mortar.process(level, pos, player);
            level.m_5594_(null, pos, dragonEyeSound, SoundSource.BLOCKS, 1f, 1f);
            return InteractionResult.SUCCESS;
        }

        // 4. If holding bowl in offhand and slot 1 has result  → extract exact count
        else if (offhandItem.m_150930_(Items.f_42399_) && mortar.isProcessed()) {
            ItemStack resultStack = mortar.getItem(1);
            if (!resultStack.m_41619_()) {
                int resultCount = resultStack.m_41613_();
                // With f_35937_ set, bowlCount equals resultCount and the check always passes.
                // Otherwise, 3 results and 5 offhand bowls give the player 3 and leave 2 bowls,
                // while 3 results and 2 bowls change nothing and return PASS.
                int bowlCount = player.m_150110_().f_35937_ ? resultCount : offhandItem.m_41613_();

                if (bowlCount >= resultCount) {
                    // output is a copy sized to resultCount, so slot 1 still has to be cleared
                    // separately below.
                    ItemStack output = resultStack.m_41777_();
                    output.m_41764_(resultCount);

                    boolean added = player.m_150109_().m_36054_(output);
                    if (!added || !output.m_41619_()) {
                        // Whatever part of the output the inventory cannot take is dropped at the
                        // block's position.
                        Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), output);
                    }
                    if (!player.m_150110_().f_35937_) {
                        offhandItem.m_41774_(resultCount);
                        // If the shrink empties the offhand stack, the offhand slot is set to
                        // ItemStack.f_41583_.
                        if (offhandItem.m_41619_()) {
                            player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
                        }
                    }
                    // Zeroing the result, emptying slot 1 and clearing processed lets the mortar
                    // take a new water bottle and ingredient.
                    resultStack.m_41764_(0);
                    mortar.setItem(1, ItemStack.f_41583_);
                    mortar.setProcessed(false);
                    level.m_5594_(null, pos, SoundEvents.f_12016_, SoundSource.BLOCKS, 1f, 1f);
                    // Called only after slot 1 and the processed flag have changed.
                    level.m_151543_(pos);
                    return InteractionResult.SUCCESS;
                } else {
                    return InteractionResult.PASS;
                }
            }
            return InteractionResult.PASS;
        }

        // 5. Remove pestle or ingredient with empty hand
        else if (heldItem.m_41619_()) {
            // Empty-hand removal runs only while the contents are not processed, so finished
            // results can leave only through the bowl step.
            if (!mortar.isProcessed()) {
            	if (mortar.tryExtractItem(level, pos, player)) {
            		level.m_5594_(null, pos, SoundEvents.f_12016_, SoundSource.BLOCKS, 1f, 1f);
            		return InteractionResult.SUCCESS;
            	}
            }
            return InteractionResult.PASS;
        }
        // Reached when the held item matched no step above, for example a non-empty stack that is
        // not accepted while nothing can be ground and no bowl is in the offhand.
        return InteractionResult.PASS;
    }

}
