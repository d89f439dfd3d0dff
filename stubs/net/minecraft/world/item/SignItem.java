// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Places the wall sign on a block's side, the standing sign otherwise.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class SignItem extends BlockItem {
    private final Block wallBlock;

    public SignItem(Properties properties, Block standingBlock, Block wallBlock) {
        super(standingBlock, properties);
        this.wallBlock = wallBlock;
    }

    @Override
    protected BlockState placementState(BlockPlaceContext ctx) {
        if (ctx.m_43719_().m_122434_().m_122478_()) {
            BlockState wall = wallBlock.m_5573_(ctx);
            if (wall != null) return wall;
        }
        return super.placementState(ctx);
    }
}
