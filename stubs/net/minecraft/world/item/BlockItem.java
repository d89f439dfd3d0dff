// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// The item of a block. Using it on a block places the block's placement state (the block decides it),
// calls the block's setPlacedBy and uses up one item (creative players keep it).
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        synchronized (BY_BLOCK) {
            BY_BLOCK.putIfAbsent(block, this);
        }
    }

    public Block m_40614_() { return block; }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext ctx = new BlockPlaceContext(context);
        Level level = ctx.m_43725_();
        if (!level.m_8055_(ctx.m_8083_()).m_60629_(ctx)) return InteractionResult.FAIL;
        BlockState state = placementState(ctx);
        if (state == null) return InteractionResult.FAIL;
        level.m_7731_(ctx.m_8083_(), state, 11);
        ItemStack stack = ctx.m_43722_();
        Player player = ctx.m_43723_();
        state.m_60734_().m_6402_(level, ctx.m_8083_(), state, player, stack);
        if (player == null || !player.m_7500_()) stack.m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /** The state to place (the block's getStateForPlacement). */
    protected BlockState placementState(BlockPlaceContext ctx) { return block.m_5573_(ctx); }
}
