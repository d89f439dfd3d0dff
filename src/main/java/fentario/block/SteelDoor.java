/*
 * A door that keeps all DoorBlock behaviour and is built from the steel property chain plus
 * m_60955_. It adds a client-only hook that sets its render layer.
 */
package fentario.block;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlocks;

public class SteelDoor extends DoorBlock
{

	public SteelDoor()
	{
		super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60918_(SoundType.f_56743_).m_60913_(-1, 3600000).m_60955_());
	}

	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer()
	{
		// Passes the render type itself rather than a predicate, and needs STEEL_DOOR to be
		// registered before .get() is called.
		ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.STEEL_DOOR.get(), RenderType.m_110463_());
	}

}
