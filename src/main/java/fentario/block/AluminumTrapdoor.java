/*
 * A trapdoor configured like the aluminum door, including its extra property call, with a
 * client-only hook that sets its render layer.
 */
package fentario.block;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlocks;

public class AluminumTrapdoor extends TrapDoorBlock {

    public AluminumTrapdoor() {
        super(Properties.m_60939_( Material.f_76279_).m_60918_(SoundType.f_56743_).m_60913_(-1.0f, 3.6E6f).m_60955_());
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.ALUMINUM_TRAPDOOR.get(), RenderType.m_110463_());
    }
}
