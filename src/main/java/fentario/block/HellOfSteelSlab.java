/*
 * Subclasses the slab and changes only its properties: the shared HellOfSteel material, sound,
 * paired values and a lambda giving 10 for every state.
 */
package fentario.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class HellOfSteelSlab extends SlabBlock {

    public HellOfSteelSlab() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                .m_60918_(SoundType.f_56743_)
                .m_60913_(-1.0f, 3.6e+6f)
                .m_60953_(s -> 10));
    }
}
