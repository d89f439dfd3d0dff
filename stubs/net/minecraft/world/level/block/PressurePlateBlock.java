// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** A pressure plate: powered or not, and what it senses (entity checks are not computed). */
public class PressurePlateBlock extends Block {
    private final Sensitivity sensitivity;

    public PressurePlateBlock(Sensitivity sensitivity, BlockBehaviour.Properties properties) {
        super(properties);
        this.sensitivity = sensitivity;
        m_49959_(f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61448_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61448_);
    }

    public enum Sensitivity { EVERYTHING, MOBS }
}
