/*
 * Defines a bars block with fixed properties and one outline shape that ignores state, world and
 * position. A static client hook sets its render layer to RenderType.m_110463_ once the block is
 * registered.
 */
package fentario.block;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlocks;

/**
 * Bars with the dragon-proof values. The shape is a fixed cross of two 2-pixel panes through the
 * block's centre, one along each horizontal axis.
 */
public class DragonProofBarsBlock extends Block {

    public DragonProofBarsBlock() {
        // m_60913_ gets 15 and 1500, the same pair as the other dragon-proof blocks, with m_60999_
        // and m_60955_ added.
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60918_(SoundType.f_56743_).m_60913_(15f, 1500f).m_60999_().m_60955_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Shapes.m_83124_ joins the x 7–9 pane, which runs the full z depth, with the z 7–9 pane,
        // which runs the full x width; both are 16 high. No neighbour or state is read, so the
        // cross never changes.
        return Shapes.m_83124_(m_49796_(7, 0, 0, 9, 16, 16), m_49796_(0, 0, 7, 16, 16, 9));
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // Accepts only RenderType.m_110463_(). Call it from client setup, after registration.
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.DRAGON_PROOF_BARS.get(),
                renderType -> renderType == RenderType.m_110463_());
    }
}
