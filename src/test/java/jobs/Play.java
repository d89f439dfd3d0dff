package jobs;

import example.Start;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * What the tests share: the mod loaded by the start, the stand-in world, and the player's hands
 * (the game's order of a right-click: the Forge event, then the block, then the held item).
 */
public final class Play {
    private Play() {
    }

    /** The mod loaded and the world started (once for the whole run). */
    public static ServerLevel level() {
        try {
            Start.world();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Start.level;
    }

    public static ServerPlayer player() {
        level();
        return Start.player;
    }

    /** Empties the player's inventory and closes any open menu; a test starts from this. */
    public static ServerPlayer freshPlayer() {
        ServerPlayer player = player();
        player.m_150109_().m_6211_();
        player.f_36096_ = player.f_36095_;
        return player;
    }

    /** Sets the block's default state at pos (its hooks run and its block entity is made). */
    public static BlockState place(Block block, BlockPos pos) {
        level().m_46597_(pos, block.m_49966_());
        return level().m_8055_(pos);
    }

    public static void hold(ItemStack stack) {
        player().m_21008_(InteractionHand.MAIN_HAND, stack);
    }

    /** Right-clicks the top of the block at pos with the main hand, as the game does. */
    public static InteractionResult use(BlockPos pos) {
        ServerPlayer player = player();
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos)))
            return InteractionResult.FAIL;
        BlockState state = level().m_8055_(pos);
        InteractionResult result = state.m_60734_().m_6227_(state, level(), pos, player, InteractionHand.MAIN_HAND, hit);
        if (result.m_19077_()) return result;
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        return held.m_41619_() ? result : held.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
    }

    /** Right-clicks the air with the main-hand item. */
    public static InteractionResult useItem() {
        ServerPlayer player = player();
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND)))
            return InteractionResult.FAIL;
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        return held.m_41720_().m_7203_(level(), player, InteractionHand.MAIN_HAND).m_19089_();
    }

    /** Right-clicks the entity with the main hand (the entity posts Forge's event first). */
    public static InteractionResult interact(Entity target) {
        return target.m_6096_(player(), InteractionHand.MAIN_HAND);
    }
}
