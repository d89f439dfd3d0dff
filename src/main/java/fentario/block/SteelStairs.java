package fentario.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

/**
 * Stairs in the Steel set.
 */
public class SteelStairs extends StairBlock {

    public SteelStairs() {
        // As in HellOfSteelStairs, the base state is looked up through a supplier when the stair
        // asks for it.
        super(() -> Blocks.f_50075_.m_49966_(),
                BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                        .m_60918_(SoundType.f_56743_)
                        .m_60913_(-1, 3600000));
    }
}
