/*
 * A flag block that keeps a horizontal facing and a dye color in its block state. The color moves
 * from the placing item's tag into the state, back into any item built from the block, and can be
 * changed in place with a paintbrush. Placement reads the item tag, the two item-building methods
 * write the same "color" key, and the use handler rewrites the state and wears down the brush. A
 * block entity created per position draws the flag, and a client-only static method sets its
 * render layer.
 */
package fentario.block.flag;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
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
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;
import fentario.item.PaintbrushItem;

public class SkullFlagBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * The property name "color" is also the item tag key used below, so the state value and the
     * item data share one name.
     */
    public static final EnumProperty<DyeColor> COLOR = EnumProperty.m_61587_("color", DyeColor.class);

    public SkullFlagBlock() {
        // The lambda answers false for every state, reader and position.
        super(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60918_(SoundType.f_56745_).m_60913_(1.0F, 10.0F).m_60955_().m_60924_((state, reader, pos) -> {
            return false;
        }));
        // Default state before placement: facing NORTH, color WHITE; m_5573_ starts from this and
        // overrides facing always and color only when the item carries one.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(COLOR, DyeColor.WHITE));
    }

    /**
     * Constant true, the same for every facing and color.
     */
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    /**
     * Zero for every state, regardless of facing or color.
     */
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    /**
     * The box depends only on the axis of FACING: NORTH and SOUTH share one box, EAST and WEST
     * share its mirror, and any other value falls into the NORTH branch so the variable is always
     * assigned.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        VoxelShape voxelshape2;

        switch (state.m_61143_(FACING)) {
            case NORTH:
            default:
                // Spans the full 0–16 width along x and a thin 6.2–9.8 band along z, 3.6 thick and
                // centred on 8; the 32.5 height is about twice the 16 span, so the box reaches up
                // past its own cell.
                voxelshape2 = m_49796_(0, 0, 6.2, 16, 32.5, 9.8);
                break;
            case SOUTH:
                voxelshape2 = m_49796_(0, 0, 6.2, 16, 32.5, 9.8);
                break;
            case EAST:
                // The same box with x and z swapped, so the thin band lies along x for flags
                // facing east or west.
                voxelshape2 = m_49796_(6.2, 0, 0, 9.8, 32.5, 16);
                break;
            case WEST:
                voxelshape2 = m_49796_(6.2, 0, 0, 9.8, 32.5, 16);
        }

        return voxelshape2;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING and COLOR must both be listed here, since the constructor's default state and
        // every state update in this class set them.
        builder.m_61104_(new Property[]{FACING, COLOR});
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // Facing comes from the context's direction passed through m_122424_; color starts at the
        // default WHITE.
        BlockState blockstate = this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
        ItemStack itemstack = context.m_43722_();
        CompoundTag compoundtag = itemstack.m_41783_();
        // With no tag, or a tag lacking "color", the default WHITE is kept.
        if (compoundtag != null && compoundtag.m_128441_("color")) {
            // The stored string is passed to DyeColor.m_41057_ with WHITE as the fallback
            // argument.
            return blockstate.m_61124_(COLOR, DyeColor.m_41057_(compoundtag.m_128461_("color"), DyeColor.WHITE));
        } else {
            return blockstate;
        }
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        ItemStack itemstack = new ItemStack(this);
        CompoundTag compoundtag = new CompoundTag();
        // Writes the state's color in string form under the same "color" key m_5573_ reads, so a
        // RED flag yields an item that places back as RED.
        compoundtag.m_128359_("color", state.m_61143_(COLOR).m_41065_());
        itemstack.m_41751_(compoundtag);
        return Collections.singletonList(itemstack);
    }

    public ItemStack m_7397_(BlockGetter world, BlockPos pos, BlockState state) {
        // Same item as the drop, built without a loot context.
        ItemStack itemstack = new ItemStack(this);
        CompoundTag compoundtag = new CompoundTag();
        compoundtag.m_128359_("color", state.m_61143_(COLOR).m_41065_());
        itemstack.m_41751_(compoundtag);
        return itemstack;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Acts only when level.f_46443_ is false and on the main hand; every other case falls
        // through to PASS.
        if (!level.f_46443_ && hand == InteractionHand.MAIN_HAND) {
            ItemStack heldItem = player.m_21120_(hand);
            if (heldItem.m_41720_() instanceof PaintbrushItem) {
                DyeColor newColor = PaintbrushItem.getDyeColor(heldItem);
                // A null color from the brush, or one equal to the current color, changes nothing
                // and returns PASS without wearing the brush.
                if (newColor != null && state.m_61143_(COLOR) != newColor) {
                    // Only COLOR is replaced, so facing is kept; 3 is the update flag passed to
                    // m_7731_.
                    level.m_7731_(pos, state.m_61124_(COLOR, newColor), 3);
                    // When the player's f_35937_ ability is set, the brush takes no damage.
                    if (!player.m_150110_().f_35937_) {
                        // Damages the brush by 1; the callback receives the player and the hand
                        // the brush was used from.
                        heldItem.m_41622_(1, player, (p) -> {
                            p.m_21190_(hand);
                        });
                    }

                    return InteractionResult.SUCCESS;
                }
            }
        }

        return InteractionResult.PASS;
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // The raw Predicate cast lets the lambda be passed as is; it accepts only
        // RenderType.m_110463_() for the registered SKULL_FLAG block.
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.SKULL_FLAG.get(), (Predicate) (renderType) -> {
            return renderType == RenderType.m_110463_();
        });
    }

    public RenderShape m_7514_(BlockState state) {
        // ENTITYBLOCK_ANIMATED hands drawing to the block entity's renderer instead of a static
        // block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed flag gets a new entity of the SKULL_FLAG type at its position and state.
        return ((BlockEntityType) FentaRioModBlockEntities.SKULL_FLAG.get()).m_155264_(pos, state);
    }
}
