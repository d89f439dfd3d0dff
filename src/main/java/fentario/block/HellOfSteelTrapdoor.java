/*
 * Defines a trapdoor with the shared HellOfSteel properties plus m_60955_, and a client-only hook
 * that limits it to one render type through a predicate.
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

public class HellOfSteelTrapdoor extends TrapDoorBlock {

    public HellOfSteelTrapdoor() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                .m_60918_(SoundType.f_56743_)
                .m_60913_(-1.0f, 3.6e+6f)
                .m_60953_(s -> 10)
                .m_60955_());
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // The predicate accepts only RenderType.m_110463_(). Because it calls get() on
        // HELL_OF_STEEL_TRAPDOOR, it must run on the client after block registration.
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.HELL_OF_STEEL_TRAPDOOR.get(),
                renderType -> renderType == RenderType.m_110463_());
    }
}
