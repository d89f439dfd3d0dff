// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Placing a block: the target is the clicked block if it can be replaced, else its neighbour on the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        this(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.hitResult());
    }

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        super(level, player, hand, stack, hit);
        this.relativePos = hit.m_82425_().m_142300_(hit.m_82434_());
        this.replaceClicked = level.m_8055_(hit.m_82425_()).m_60629_(this);
    }

    @Override
    public BlockPos m_8083_() { return replaceClicked ? super.m_8083_() : relativePos; }
}
