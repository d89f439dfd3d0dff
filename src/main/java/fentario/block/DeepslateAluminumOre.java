package fentario.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModItems;

/**
 * Ore block with a horizontal FACING and a fixed 15 from m_7753_. It drops nothing unless mined
 * with a pickaxe whose tier value is at least that of Tiers.IRON.
 */
public class DeepslateAluminumOre extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public DeepslateAluminumOre() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                .m_60918_(SoundType.f_56742_)
                .m_60913_(0.5f, 3f)
                .m_60955_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter world, BlockPos pos) {
        // Same 15 for every state and position.
        return 15;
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
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    /**
     * Exists only in the client distribution, so it must be called only from client-side setup.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.DEEPSLATE_ALUMINUM_ORE.get(),
                (Predicate<RenderType>) (renderType) -> renderType == RenderType.m_110466_());
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // The tool can be absent. A null tool, a non-pickaxe or a lower tier all fall through to
        // the empty list.
        ItemStack tool = builder.m_78970_(LootContextParams.f_81463_);
        List<ItemStack> drops = new ArrayList<>();

        // Check if the tool is present and it's a pickaxe
        if (tool != null && tool.m_41720_() instanceof PickaxeItem) {
            // The instanceof check above guarantees this cast succeeds.
            PickaxeItem pickaxe = (PickaxeItem) tool.m_41720_();

            // Check if the pickaxe tier is iron or better
            if (pickaxe.m_43314_().m_6604_() >= Tiers.IRON.m_6604_()) {
                // Get the Fortune level
                int fortune = EnchantmentHelper.m_44843_(Enchantments.f_44987_, tool);

                // Determine the number of drops based on Fortune level
                int dropCount = 1; // Default to 1 drop
                // With fortune 0 no Random is made and dropCount stays 1.
                if (fortune > 0) {
                    // Use a simple probability to determine additional drops
                    Random random = new Random();
                    // nextInt(fortune + 1) returns 0 to fortune, so fortune 3 gives 1 to 4 raw
                    // bauxite, each equally likely.
                    dropCount += random.nextInt(fortune + 1);  // Random drops from 1 to fortune level + 1
                }

                // Check for Silk Touch: If Silk Touch is present, drop the block itself
                if (EnchantmentHelper.m_44843_(Enchantments.f_44985_, tool) > 0) {
                    // If Silk Touch, add the block itself as the drop
                    drops.add(new ItemStack(this.m_5456_()));
                } else {
                    // Otherwise, add raw bauxite to the drops
                    drops.add(new ItemStack(FentaRioModItems.RAW_BAUXITE.get(), dropCount));
                }

                // The list always holds exactly one stack: a single block item when the f_44985_
                // level is above zero, ignoring dropCount, or else dropCount raw bauxite.
                return drops;
            }
        }

        // If the tool is not a pickaxe or not iron tier or above, return no drops
        return Collections.emptyList();
    }
}
