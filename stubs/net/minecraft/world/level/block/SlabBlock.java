// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** A half block (its top/bottom/double type is not modelled). */
public class SlabBlock extends Block {
    public SlabBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
