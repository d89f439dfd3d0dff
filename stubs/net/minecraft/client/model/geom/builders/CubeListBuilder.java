// Stand-in for Minecraft 1.18.2's model builders (the host, absent here): written from the mod's calls.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

/** Collects the boxes of one part, each with the texture offset and mirror flag current when added. */
public class CubeListBuilder {
    private final List<ModelPart.Cube> cubes = new ArrayList<>();
    private int texU, texV;
    private boolean mirror;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) {
        this.texU = u;
        this.texV = v;
        return this;
    }

    public CubeListBuilder m_171480_() {
        return m_171555_(true);
    }

    public CubeListBuilder m_171555_(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        cubes.add(new ModelPart.Cube(texU, texV, x, y, z, width, height, depth, deformation.grow, mirror));
        return this;
    }

    List<ModelPart.Cube> cubes() {
        return cubes;
    }
}
