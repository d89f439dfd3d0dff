// Stand-in for the host (shell; to be filled from the mod's calls).
package net.minecraftforge.event.entity.player;

public class PlayerInteractEvent {
}
