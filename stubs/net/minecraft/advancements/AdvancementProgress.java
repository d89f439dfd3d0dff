// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Which criteria of an advancement a player has; done when all are granted. */
public class AdvancementProgress {
    private final Map<String, Boolean> criteria = new LinkedHashMap<>();

    public AdvancementProgress(List<String> criteria) {
        for (String c : criteria) this.criteria.put(c, false);
    }

    /** isDone */
    public boolean m_8193_() {
        return !criteria.isEmpty() && !criteria.containsValue(false);
    }

    /** grantProgress: true if the criterion exists and was not granted yet */
    public boolean m_8196_(String criterion) {
        if (!Boolean.FALSE.equals(criteria.get(criterion))) return false;
        criteria.put(criterion, true);
        return true;
    }

    /** Stand-in: whether one criterion is granted. */
    public boolean isGranted(String criterion) {
        return Boolean.TRUE.equals(criteria.get(criterion));
    }
}
