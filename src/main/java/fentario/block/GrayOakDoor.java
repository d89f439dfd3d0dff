/*
 * Defines the gray oak door: a vanilla door built with the gray oak planks' properties, plus a
 * static client hook that assigns its render layer.
 */
package fentario.block;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlocks;

public class GrayOakDoor extends DoorBlock {

    /**
     * Uses the same material, sound and m_60913_ values as the other gray oak blocks, plus
     * m_60955_.
     */
    public GrayOakDoor() {
        super(Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(2f, 3f).m_60955_());
    }

    /**
     * Client side only; it fetches the block through FentaRioModBlocks, so call it only after
     * block registration has run.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.GRAY_OAK_DOOR.get(), RenderType.m_110463_());
    }
}
