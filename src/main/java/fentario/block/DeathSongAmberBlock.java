/*
 * Defines a translucent amber block with fixed properties and no state properties of its own. Its
 * static client hook ties it to RenderType.m_110466_, while the other blocks shown here use
 * m_110463_.
 */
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
 * See-through amber block. m_60955_ keeps its neighbours' faces drawn behind the translucent
 * model.
 */
public class DeathSongAmberBlock extends Block {

    public DeathSongAmberBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60918_(SoundType.f_56744_).m_60913_(1.5f, 6f).m_60955_());
    }

    /**
     * Client only. It reads the block through get() on FentaRioModBlocks, so call it from client
     * setup after registration.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.DEATH_SONG_AMBER.get(),
                renderType -> renderType == RenderType.m_110466_()
        );
    }
}
