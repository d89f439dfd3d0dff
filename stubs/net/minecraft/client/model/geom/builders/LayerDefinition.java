// Stand-in for Minecraft 1.18.2's model builders (the host, absent here): written from the mod's calls.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

/** A mesh with its texture size; baking builds a fresh ModelPart tree from it. */
public class LayerDefinition {
    private final MeshDefinition mesh;
    private final int textureWidth, textureHeight;

    private LayerDefinition(MeshDefinition mesh, int textureWidth, int textureHeight) {
        this.mesh = mesh;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition(mesh, textureWidth, textureHeight);
    }

    public ModelPart m_171564_() {
        return mesh.m_171576_().bake();
    }
}
