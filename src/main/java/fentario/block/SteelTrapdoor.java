/*
 * A trapdoor that keeps all TrapDoorBlock behaviour, built like the steel door with m_60955_ and
 * given a client-only render-layer hook.
 */
package fentario.block;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlocks;

public class SteelTrapdoor extends TrapDoorBlock
{

	public SteelTrapdoor()
	{
		super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60918_(SoundType.f_56743_).m_60913_(-1, 3600000).m_60955_());
	}

	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer()
	{
		// Must run on the client after STEEL_TRAPDOOR is registered, since .get() reads that
		// entry; it sets RenderType.m_110463_() directly.
		ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.STEEL_TRAPDOOR.get(), RenderType.m_110463_());
	}

}
