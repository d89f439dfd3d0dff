// Stand-in for Minecraft 1.18.2 (the host, absent here): the common type of the int providers the mod builds.
package net.minecraft.util.valueproviders;

public abstract class IntProvider {
    public abstract int min();

    public abstract int max();
}
