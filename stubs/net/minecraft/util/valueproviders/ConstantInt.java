// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.util.valueproviders;

public class ConstantInt extends IntProvider {
    private final int value;

    private ConstantInt(int value) { this.value = value; }

    public static ConstantInt m_146483_(int value) { return new ConstantInt(value); }

    @Override
    public int min() { return value; }

    @Override
    public int max() { return value; }
}
