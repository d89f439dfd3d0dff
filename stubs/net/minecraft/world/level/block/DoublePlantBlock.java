// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class DoublePlantBlock extends Block {
    /** HALF */
    public static final EnumProperty<DoubleBlockHalf> f_52858_ = BlockStateProperties.f_61401_;

    public DoublePlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
