// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

/** A setup event whose enqueued work is kept and run by the loader after the event was posted. */
public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable runnable) {
        work.add(runnable);
    }

    /** The host's part (the start calls it after posting): runs the enqueued work in order, once. */
    public void runEnqueuedWork() {
        List<Runnable> now = new ArrayList<>(work);
        work.clear();
        for (Runnable r : now) r.run();
    }
}
