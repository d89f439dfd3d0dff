/*
 * A directional ore block whose drops depend on the breaking tool. FACING is set at placement to
 * the opposite of the context's direction and is remapped on rotation and mirroring. The loot
 * method reads the tool from the loot context. A pickaxe at or above the level of Tiers.IRON
 * yields either the block itself or raw bauxite, and one enchantment level raises the count. Any
 * other tool, or none, yields nothing.
 */
package fentario.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModItems;

public class AluminumOre extends Block {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public AluminumOre() {
        super(Properties.m_60939_( Material.f_76278_ ).m_60918_(SoundType.f_56742_).m_60913_(0.5f, 3.0f).m_60955_()
        );
        // Only FACING is registered here, so the default sets only that.
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter world, BlockPos pos) {
        // The same value, 15, is returned for every state and position.
        return 15;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_( new Property[]{FACING} );
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // As in the torch, the stored facing is the opposite of the context's direction.
        return m_49966_().m_61124_( FACING, context.m_8125_().m_122424_() );
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_( FACING, rot.m_55954_( state.m_61143_( FACING ) ) );
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_( mirror.m_54846_( state.m_61143_( FACING ) ) );
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.ALUMINUM_ORE.get(),
                renderType -> renderType == RenderType.m_110466_()
        );
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // The block state passed in goes unused; only the tool parameter decides the drops.
        ItemStack tool = builder.m_78970_( LootContextParams.f_81463_ );
        List<ItemStack> drops = new ArrayList<>();

        // A null tool or a non-pickaxe reaches the final return, which hands back the immutable
        // shared empty list from Collections.
        if ( tool != null && tool.m_41720_() instanceof PickaxeItem ) {
            PickaxeItem pickaxe = ( PickaxeItem ) tool.m_41720_();
            // Tiers are compared by the number from m_6604_. Iron and any tier with an equal or
            // higher value pass, and lower tiers drop nothing.
            if (pickaxe.m_43314_().m_6604_() >= Tiers.IRON.m_6604_()) {
                int fortune = EnchantmentHelper.m_44843_(Enchantments.f_44987_, tool);
                int count = 1;
                // With level f of f_44987_, the count is 1 + nextInt(f + 1), so level 3 gives 1 to
                // 4. A new Random is created on each call.
                if (fortune > 0) {
                    Random random = new Random();
                    count += random.nextInt(fortune+1);
                }
                // Any level of f_44985_ drops a single block item instead and ignores the computed
                // count.
                if (EnchantmentHelper.m_44843_(Enchantments.f_44985_, tool) > 0) {
                    drops.add( new ItemStack( m_5456_() ) );
                } else {
                    // Otherwise RAW_BAUXITE drops with the computed count, which is 1 when there
                    // is no f_44987_ level.
                    drops.add(new ItemStack(FentaRioModItems.RAW_BAUXITE.get(), count));
                }
                return drops;
            }
        }
        return Collections.emptyList();
    }
}
