// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** A fence (its connections are not modelled). */
public class FenceBlock extends Block {
    public FenceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
