/*
 * Defines a door with the shared HellOfSteel properties plus m_60955_, and a client-only hook that
 * assigns it one render type.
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

public class HellOfSteelDoor extends DoorBlock {

    public HellOfSteelDoor() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                .m_60918_(SoundType.f_56743_)
                .m_60913_(-1.0f, 3.6e+6f)
                .m_60953_(s -> 10)
                .m_60955_());
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // Unlike the trapdoor, this passes RenderType.m_110463_() directly instead of a predicate.
        // It calls get() on HELL_OF_STEEL_DOOR, so it must run after blocks are registered.
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.HELL_OF_STEEL_DOOR.get(), RenderType.m_110463_());
    }
}
