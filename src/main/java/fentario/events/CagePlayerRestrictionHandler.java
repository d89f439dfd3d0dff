package fentario.events;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.block.DragonProofHumanCage;
import fentario.block.entity.DragonProofHumanCageEntity;

/**
 * Event handler to restrict player interactions with blocks when trapped in cages
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CagePlayerRestrictionHandler {

    /**
     * Cancelling BreakSpeed stops mining progress while trapped.
     */
    @SubscribeEvent
    public static void onBlockBreak(PlayerEvent.BreakSpeed event) {
        Player player = event.getPlayer();
        
        // Creative and spectator players bypass this restriction
        if (player.m_7500_() || player.m_5833_()) return;
        
        // Check if player is inside a closed cage
        if (isPlayerTrappedInCage(player)) {
            // Cancel the break attempt
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getPlayer();
        
        // Creative and spectator players bypass this restriction
        if (player.m_7500_() || player.m_5833_()) return;
        
        // Check if player is inside a closed cage
        if (isPlayerTrappedInCage(player)) {
            // Get the block that was clicked
            BlockPos clickedPos = event.getPos();
            // Only the clicked block's type is checked, so either half of any cage block passes,
            // not just the one holding the player.
            BlockState clickedState = event.getWorld().m_8055_(clickedPos);
            
            // Allow interaction with the cage itself (to escape)
            if (clickedState.m_60734_() instanceof DragonProofHumanCage) {
                return; // Allow cage interaction
            }
            
            // Block all other interactions
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getPlayer();
        
        // Creative and spectator players bypass this restriction
        if (player.m_7500_() || player.m_5833_()) return;
        
        // Check if player is inside a closed cage
        if (isPlayerTrappedInCage(player)) {
            // Cancel item use
            event.setCanceled(true);
        }
    }

    /**
     * Left click handler to restrict attacking/mining blocks while caged
     */
    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getPlayer();
        
        // Creative and spectator players bypass this restriction
        if (player.m_7500_() || player.m_5833_()) return;
        
        // Check if player is inside a closed cage
        if (isPlayerTrappedInCage(player)) {
            // Cancel left-click actions (attacking, mining)
            event.setCanceled(true);
        }
    }
    
    /**
     * Comprehensive check for whether a player is trapped in a cage
     * @param player The player to check
     * @return true if the player is inside a closed cage
     */
    private static boolean isPlayerTrappedInCage(Player player) {
        // Scans a 3x4x3 box (36 positions) around the player's block, from one below to two above.
        // This reaches both halves of a two-high cage beside or around the player.
        Level level = player.f_19853_;
        BlockPos playerPos = player.m_142538_();
        
        // Check positions around the player for cages
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 2; y++) { // Check from below the feet to above the head
                for (int z = -1; z <= 1; z++) {
                    BlockPos checkPos = playerPos.m_142082_(x, y, z);
                    BlockState state = level.m_8055_(checkPos);
                    
                    if (state.m_60734_() instanceof DragonProofHumanCage) {
                        // Get the cage's bottom position
                        BlockPos lowerPos = state.m_61143_(DragonProofHumanCage.HALF) == 
                                          DoubleBlockHalf.UPPER
                                          ? checkPos.m_7495_() : checkPos;
                        
                        // Check if this cage is closed (has entity that's closed)
                        BlockEntity blockEntity = level.m_7702_(lowerPos);
                        // Cages with no matching block entity, or ones that are open, never trap
                        // anyone.
                        if (blockEntity instanceof DragonProofHumanCageEntity cageEntity) {
                            if (!cageEntity.isOpen()) {
                                // Found a closed cage - check if player is actually inside it
                                // Player should be within the cage's collision box
                                AABB cageArea = new AABB(
                                    lowerPos.m_123341_() + 0.125, lowerPos.m_123342_(), lowerPos.m_123343_() + 0.125,
                                    lowerPos.m_123341_() + 0.875, lowerPos.m_123342_() + 2.0, lowerPos.m_123343_() + 0.875
                                );
                                
                                // The first closed cage whose box contains the player's position
                                // decides; the remaining positions are not checked.
                                if (cageArea.m_82390_(player.m_20182_())) {
                                    return true; // Player is trapped in this cage
                                }
                            }
                        }
                    }
                }
            }
        }
        
        return false; // Player is not trapped in any cage
    }
}
