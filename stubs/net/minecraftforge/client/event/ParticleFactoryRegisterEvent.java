// Stand-in for Forge 1.18.2's particle factory registration event (the host, absent here): mod bus, client side.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ParticleFactoryRegisterEvent extends Event {
    public ParticleFactoryRegisterEvent() {}
}
