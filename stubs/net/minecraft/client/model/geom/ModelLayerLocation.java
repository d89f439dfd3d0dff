// Stand-in for Minecraft 1.18.2's model layer ids (the host, absent here): written from the mod's calls.
package net.minecraft.client.model.geom;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/** Names one baked model layer: a model id plus a layer name ("main", "inner_armor"...). */
public final class ModelLayerLocation {
    private final ResourceLocation model;
    private final String layer;

    public ModelLayerLocation(ResourceLocation model, String layer) {
        this.model = model;
        this.layer = layer;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelLayerLocation other && model.equals(other.model) && layer.equals(other.layer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(model, layer);
    }

    @Override
    public String toString() {
        return model + "#" + layer;
    }
}
