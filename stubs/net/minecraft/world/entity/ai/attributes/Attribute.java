// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.ai.attributes;

import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * An attribute's name and default value; base sanitizing returns values unchanged, RangedAttribute
 * clamps.
 */
public class Attribute extends ForgeRegistryEntry<Attribute> {
    private final double defaultValue;
    private final String descriptionId;
    private boolean syncable;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    double defaultValue() { return defaultValue; }

    double sanitize(double value) { return value; }

    public Attribute m_22084_(boolean syncable) {
        this.syncable = syncable;
        return this;
    }

    @Override
    public String toString() { return descriptionId; }
}
