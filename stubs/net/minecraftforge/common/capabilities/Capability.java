// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common.capabilities;

/** A capability key: one instance per capability type (CapabilityManager.get), compared by identity. */
public class Capability<T> {
    private final String name;

    Capability(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
