/*
 * Defines a dyeable, horizontally facing block whose colour is held in its COLOR state property
 * and carried to and from items through a "color" entry in the item tag. m_5573_ reads that entry
 * on placement, m_7381_ and m_7397_ write it back from the state, and m_6227_ recolours the placed
 * block when a PaintbrushItem is used on it. The outline is a thin panel about two cells tall
 * aligned with FACING, the m_5909_ shape comes from Shapes.m_83040_(), and rendering goes to the
 * block entity that m_142194_ creates.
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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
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

public class BerserkerFlagBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * The constructor makes PURPLE the default value, which is also what placement keeps when the
     * item tag carries no colour.
     */
    public static final EnumProperty<DyeColor> COLOR = EnumProperty.m_61587_("color", DyeColor.class);

    public BerserkerFlagBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76272_)
                .m_60918_(SoundType.f_56745_)
                .m_60913_(1.0F, 10.0F)
                .m_60955_()
                .m_60924_((bs, br, bp) -> false));
        // These m_61124_ calls depend on m_7926_ having registered FACING and COLOR; the default
        // state faces NORTH and is PURPLE.
        this.m_49959_(f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(COLOR, DyeColor.PURPLE));
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) { return true; }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        VoxelShape shape;
        // Sizes are in sixteenths of a cell: 6.2 to 9.8 is a 3.6-unit thick panel centred on 8,
        // and the top at 32.5 reaches 16.5 units above its own cell. NORTH and SOUTH share one
        // box, and EAST and WEST use the same box with x and z swapped, because the panel is
        // symmetric about the centre.
        switch (state.m_61143_(FACING)) {
            case NORTH:
                shape = m_49796_(0.0D, 0.0D, 6.2D, 16.0D, 32.5D, 9.8D); // Centered on its own 16-unit cell
                break;
            case SOUTH:
                shape = m_49796_(0.0D, 0.0D, 6.2D, 16.0D, 32.5D, 9.8D); // Centered on its own 16-unit cell
                break;
            case EAST:
                shape = m_49796_(6.2D, 0.0D, 0.0D, 9.8D, 32.5D, 16.0D); // Centered on its own 16-unit cell
                break;
            case WEST:
                shape = m_49796_(6.2D, 0.0D, 0.0D, 9.8D, 32.5D, 16.0D); // Centered on its own 16-unit cell
                break;
            default:
                shape = m_49796_(0.0D, 0.0D, 6.2D, 16.0D, 32.5D, 9.8D); // Default case for safety
                break;
        }
        return shape;
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, COLOR);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING is taken from context.m_8125_() passed through m_122424_(); COLOR keeps the
        // PURPLE default unless the item tag has a "color" entry.
        BlockState state = this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
        ItemStack itemstack = context.m_43722_();
        CompoundTag compoundtag = itemstack.m_41783_();
        if (compoundtag != null && compoundtag.m_128441_("color")) {
            // PURPLE is passed to m_41057_ alongside the stored name as its fallback colour.
            return state.m_61124_(COLOR, DyeColor.m_41057_(compoundtag.m_128461_("color"), DyeColor.PURPLE));
        }
        return state;
    }

    @Override public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // Always drops exactly one stack, whatever the loot context, tagged with the current
        // colour under the same "color" key m_5573_ reads, so the colour survives the round trip
        // from block to item and back.
        ItemStack stack = new ItemStack(this);
        CompoundTag compoundtag = new CompoundTag();
        compoundtag.m_128359_("color", state.m_61143_(COLOR).m_41065_());
        stack.m_41751_(compoundtag);
        return Collections.singletonList(stack);
    }

    @Override public ItemStack m_7397_(BlockGetter world, BlockPos pos, BlockState state) {
        ItemStack stack = new ItemStack(this);
        CompoundTag compoundtag = new CompoundTag();
        compoundtag.m_128359_("color", state.m_61143_(COLOR).m_41065_());
        stack.m_41751_(compoundtag);
        return stack;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Recolouring needs level.f_46443_ to be false and the main hand. The off hand, any other
        // item, a null dye, or a dye equal to the current COLOR all fall through to PASS without
        // touching the item.
        if (!level.f_46443_ && hand == InteractionHand.MAIN_HAND) {
            ItemStack held = player.m_21120_(hand);
            if (held.m_41720_() instanceof PaintbrushItem) {
                DyeColor dye = PaintbrushItem.getDyeColor(held);
                if (dye != null && state.m_61143_(COLOR) != dye) {
                    level.m_7731_(pos, state.m_61124_(COLOR, dye), 3);
                    // One point of durability is taken through m_41622_ unless the player's
                    // m_150110_().f_35937_ flag is set; the callback passes the same hand to
                    // m_21190_.
                    if (!player.m_150110_().f_35937_) {
                        held.m_41622_(1, player, entity -> entity.m_21190_(hand));
                    }
                    return InteractionResult.SUCCESS;
                }
            }
        }
        return InteractionResult.PASS;
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.BERSERKER_FLAG.get(), (Predicate<RenderType>) renderType -> {
            return renderType == RenderType.m_110463_();
        });
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Creates the paired block entity through the BERSERKER_FLAG block entity type's
        // m_155264_, at the same position and state.
        return FentaRioModBlockEntities.BERSERKER_FLAG.get().m_155264_(pos, state);
    }
}
