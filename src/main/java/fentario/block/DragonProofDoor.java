/*
 * A door type with the same material, sound and strength 15 and 1500 as the other dragon-proof
 * blocks, plus m_60999_ and m_60955_. Its client-only helper sets the render layer for the
 * registry entry DRAGON_PROOF_DOOR_BLOCK.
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

public class DragonProofDoor extends DoorBlock {
    public DragonProofDoor() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                .m_60918_(SoundType.f_56743_)
                .m_60913_(15f, 1500f)
                .m_60999_()
                .m_60955_());
    }

    /**
     * Must be called on the client only; it registers RenderType.m_110463_ for whatever
     * FentaRioModBlocks.DRAGON_PROOF_DOOR_BLOCK holds.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.DRAGON_PROOF_DOOR_BLOCK.get(),
                RenderType.m_110463_());
    }
}
