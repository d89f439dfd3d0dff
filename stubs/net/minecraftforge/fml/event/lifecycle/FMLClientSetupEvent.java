// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.fml.event.lifecycle;

/** Posted on the mod bus by the loader; see ParallelDispatchEvent for the enqueued work. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
