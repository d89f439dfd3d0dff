// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

/** An advancement: its id and the criteria that must all be granted. */
public class Advancement {
    private final ResourceLocation id;
    private final List<String> criteria;

    public Advancement(ResourceLocation id, List<String> criteria) {
        this.id = id;
        this.criteria = new ArrayList<>(criteria);
    }

    public ResourceLocation getId() {
        return id;
    }

    public List<String> getCriteria() {
        return criteria;
    }
}
