// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Holds a mob's goals with their priorities (no scheduling).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class GoalSelector {
    private final List<Map.Entry<Integer, Goal>> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) { goals.add(Map.entry(priority, goal)); }

    /** getRunningGoals: nothing schedules goals here, so none is running */
    public Stream<WrappedGoal> m_25386_() { return Stream.empty(); }

    /** Stand-in: the goals added so far, as (priority, goal) in insertion order. */
    public List<Map.Entry<Integer, Goal>> goals() { return Collections.unmodifiableList(goals); }
}
