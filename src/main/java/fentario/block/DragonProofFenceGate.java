/*
 * A fence gate type that changes only its block properties: Material.f_76279_, SoundType.f_56743_,
 * strength 15 and 1500, and m_60999_.
 */
package fentario.block;

import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class DragonProofFenceGate extends FenceGateBlock {
    public DragonProofFenceGate() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                .m_60918_(SoundType.f_56743_)
                .m_60913_(15f, 1500f)
                .m_60999_());
    }
}
