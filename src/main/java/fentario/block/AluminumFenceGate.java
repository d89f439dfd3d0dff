/*
 * A fence gate configured with the same material, sound and -1.0/3.6E6 values as the other
 * aluminum blocks.
 */
package fentario.block;

import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Material;

public class AluminumFenceGate extends FenceGateBlock {

    public AluminumFenceGate() {
        super( Properties.m_60939_(Material.f_76279_).m_60918_(SoundType.f_56743_).m_60913_(-1.0f, 3.6E6f) );
    }
}
