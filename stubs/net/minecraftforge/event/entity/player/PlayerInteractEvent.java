// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** The player uses a hand on something; canceling stops the interaction. */
public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;
    private final BlockPos pos;

    private PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos) {
        super(player);
        this.hand = hand;
        this.pos = pos;
    }

    public InteractionHand getHand() {
        return hand;
    }

    /** The stack in the hand used. */
    public ItemStack getItemStack() {
        return getPlayer().m_21120_(hand);
    }

    public BlockPos getPos() {
        return pos;
    }

    public Level getWorld() {
        return getPlayer().f_19853_;
    }

    /** Right-click on an entity. */
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand, target.m_142538_());
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }

    /** Right-click on a block. */
    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) {
            super(player, hand, pos);
        }
    }

    /** Right-click with an item in the air. */
    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player, InteractionHand hand) {
            super(player, hand, player.m_142538_());
        }
    }

    /** Left-click (start digging) on a block. */
    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(Player player, BlockPos pos) {
            super(player, InteractionHand.MAIN_HAND, pos);
        }
    }
}
