package fentario.block;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlocks;

/**
 * Leaves of the gray oak tree, placed by its tree features. A plain block with leaf material and
 * sound; m_60955_ because the leaf model has holes.
 */
public class GrayOakLeafBlock extends Block {

    public GrayOakLeafBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76274_).m_60918_(SoundType.f_56740_).m_60978_(0.2f).m_60955_());
    }

    /**
     * Client only. Call it during client setup so the block uses RenderType.m_110463_ alone.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.GRAY_OAK_LEAF.get(),
                renderType -> renderType == RenderType.m_110463_());
    }
}
