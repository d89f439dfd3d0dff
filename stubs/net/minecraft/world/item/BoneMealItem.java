// Stand-in for Minecraft 1.18.2 (the host, absent here): bone meal, used on the mod's bonemealable crops.
// Used on a BonemealableBlock that is a valid target: the block may grow (server side), and one is used up.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BoneMealItem extends Item {
    public BoneMealItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);
        if (!(state.m_60734_() instanceof BonemealableBlock block) || !block.m_7370_(level, pos, state, level.f_46443_))
            return InteractionResult.PASS;
        if (level instanceof ServerLevel server) {
            if (block.m_5491_(level, level.f_46441_, pos, state)) block.m_7719_(server, level.f_46441_, pos, state);
            context.m_43722_().m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
