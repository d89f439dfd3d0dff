/*
 * Trapdoor block with fixed block properties, plus a client-only helper that sets its render
 * layer. The helper reads the block from FentaRioModBlocks, so it must run only after that
 * registry entry holds a value.
 */
package fentario.block;

import java.util.function.Predicate;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlocks;

public class DragonProofTrapdoorBlock extends TrapDoorBlock {

	public DragonProofTrapdoorBlock() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60918_(SoundType.f_56743_).m_60913_(15f, 1500f)
				.m_60955_());
	}

	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {

		// The predicate matches only the one RenderType returned by RenderType.m_110463_.
		ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.DRAGON_PROOF_TRAPDOOR_BLOCK.get(),
				(Predicate<RenderType>) renderType -> renderType == RenderType.m_110463_());
	}
}
