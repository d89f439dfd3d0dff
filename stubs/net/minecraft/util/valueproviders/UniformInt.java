// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// An int drawn uniformly from [min, max] (the bounds are kept; nothing draws here).
package net.minecraft.util.valueproviders;

public class UniformInt extends IntProvider {
    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static UniformInt m_146622_(int min, int max) { return new UniformInt(min, max); }

    @Override
    public int min() { return min; }

    @Override
    public int max() { return max; }
}
