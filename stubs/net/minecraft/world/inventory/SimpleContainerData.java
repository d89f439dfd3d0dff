// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.inventory;

public class SimpleContainerData implements ContainerData {
    private final int[] ints;

    public SimpleContainerData(int count) {
        this.ints = new int[count];
    }

    @Override
    public int m_6413_(int index) {
        return ints[index];
    }

    @Override
    public void m_8050_(int index, int value) {
        ints[index] = value;
    }

    @Override
    public int m_6499_() {
        return ints.length;
    }
}
