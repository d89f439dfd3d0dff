/*
 * Subclasses the fence gate and changes only its properties, which are the same HellOfSteel
 * material, sound, paired values and constant-10 lambda as the fence.
 */
package fentario.block;

import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class HellOfSteelFenceGate extends FenceGateBlock {

    public HellOfSteelFenceGate() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                .m_60918_(SoundType.f_56743_)
                .m_60913_(-1.0f, 3.6e+6f)
                .m_60953_(s -> 10));
    }
}
