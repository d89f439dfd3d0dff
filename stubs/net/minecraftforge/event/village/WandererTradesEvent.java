// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.event.village;

import java.util.List;

import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraftforge.eventbus.api.Event;

/** Posted when the wandering trader's trades are built; listeners add to the list. */
public class WandererTradesEvent extends Event {
    private final List<VillagerTrades.ItemListing> generic;

    public WandererTradesEvent(List<VillagerTrades.ItemListing> generic) {
        this.generic = generic;
    }

    public List<VillagerTrades.ItemListing> getGenericTrades() {
        return generic;
    }
}
