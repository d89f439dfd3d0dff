// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A two-block-high block's item (the block's setPlacedBy adds the upper half).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class DoubleHighBlockItem extends BlockItem {
    public DoubleHighBlockItem(Block block, Properties properties) { super(block, properties); }
}
