// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

/** One player's progress on each advancement. */
public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new LinkedHashMap<>();

    public PlayerAdvancements(ServerPlayer player) {
    }

    /** getOrStartProgress */
    public AdvancementProgress m_135996_(Advancement advancement) {
        return progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.getCriteria()));
    }

    /** award: grants the criterion; true if it was not granted before */
    public boolean m_135988_(Advancement advancement, String criterion) {
        return m_135996_(advancement).m_8196_(criterion);
    }
}
