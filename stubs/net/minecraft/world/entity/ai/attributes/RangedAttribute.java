// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double min, max;

    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        this.min = min;
        this.max = max;
    }

    @Override
    double sanitize(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }
}
