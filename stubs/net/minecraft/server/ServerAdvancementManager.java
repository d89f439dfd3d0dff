// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

/** The advancements loaded from data packs, by id (none ship: the start or a test adds them). */
public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    /** Stand-in: what loading an advancement file would do. */
    public void add(Advancement advancement) {
        advancements.put(advancement.getId(), advancement);
    }

    /** getAdvancement */
    public Advancement m_136041_(ResourceLocation id) {
        return advancements.get(id);
    }
}
